/*
 * Builds and sends a work record (title, category, participants, time, content, remark and
 * pictures), either new or loaded for editing. initView reads the mode flag and record from the
 * intent and sets which buttons appear by mode and user type. In modify mode it requests
 * GET_RECORD_SIGNLE, and onSuccess fills the form, the participant map and pictureList from the
 * reply. The save buttons call save with a state code, which validates the form and builds
 * addRecordInfo. If any local picture exists, sendPicture uploads first and onAsyncTaskResult then
 * issues ADD_RECORD or EDIT_RECORD; otherwise save issues EDIT_RECORD directly. Requests run in
 * doInBackground and their results land in onSuccess, while pictureList, delegateList and
 * selectedHashMap are shared state edited by the listeners and by onActivityResult.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.PostFileAsyncTask;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.FileOperation;
import com.cyvadex.commonlibrary.util.PictureUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.datePicker.CustomDatePicker;
import com.cyvadex.commonlibrary.view.datePicker.DateFormatUtils;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.util.ImageUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordSingleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.DelegationSelectListActivity;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.activity.common.TypeListActivity;
import com.cyvadex.lnppc.adapter.resumption.PictureGridAdapter;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.component.ResumptionRejectPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddResumptionActivity extends BaseActivity {

    /**
     * Marker string kept in pictureList as the grid's add tile. While it is present,
     * pictureList.size() is one more than the picture count, and it is filtered out before upload
     * and preview.
     */
    public static String Add_Picture = "ADD_PICTURE";

    private EditText edit_name, edit_content, edit_remark;
    private RelativeLayout linear_type, linear_personal, linear_time, linear_reject;
    private LinearLayout linear_add_btn;
    private TextView txt_type, txt_personal, txt_time;
    private Button btn_save, btn_submit;
    private Button btn_modify;
    private ImageView img_personal;
    private ResumptionRejectPopup rejectPopup;
    private RecyclerView recyclerView;
    private PictureGridAdapter pictureGridAdapter;
    /**
     * Column count for both the GridLayoutManager and the PictureGridAdapter.
     */
    private int lineCount = 4;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private AlertPopup deletePopup, deleteRecordPopup;
    /**
     * Picture cap. The add tile is re-added only while pictureList has fewer than six entries, so
     * six pictures fill the grid with no add tile.
     */
    private int maxCount = 6;
    /**
     * Path waiting for delete confirmation; an empty value means no deletion is pending, and onOk
     * resets it after removing.
     */
    private String deletePictureUrl = "";
    private ArrayList<String> pictureList;//图片列表
    private AlertPopup exitPopup;
    /**
     * Built by save and read by doInBackground and onAsyncTaskResult, so it must be set before
     * ADD_RECORD or EDIT_RECORD is requested.
     */
    private AddRecordInfo addRecordInfo;
    private CustomDatePicker mTimerPicker;
    /**
     * The pattern gives a 14-digit timestamp, so temp names have one-second resolution; a numeric
     * suffix is added when that name is already taken. The fixed locale keeps the digits ASCII
     * whatever the device locale.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
    /**
     * Mode read from the PUSH_MESSAGE extra, -1 when absent. It picks the title, the visible
     * buttons, whether the record is loaded, whether delete is offered and the exit animation.
     */
    private int jumpFlag = 0;
    /**
     * Created only in modify mode. Holds the server's PictureInfo entries so that URL entries left
     * in pictureList can be turned back into PictureInfo objects when saving.
     */
    private List<UploadPictureRetInfo.PictureInfo> modifyPictureList;
    /**
     * Department id mapped to the users chosen in it. It is handed to
     * DelegationSelectListActivity, replaced by that screen's result and rebuilt from a loaded
     * record.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;
    private GetDepartGroupListRetInfo.GroupInfo currGroup;
    /**
     * Record passed in the REQUEST extra; its id is the infoid for loading, editing and deleting.
     */
    private GetRecordListRetInfo.RecordItemInfo currRecord;
    /**
     * Full record from GET_RECORD_SIGNLE, null until that request succeeds.
     */
    private GetRecordSingleRetInfo.RecordSingleInfo detailRecord;
    /**
     * Flat participant list built from selectedHashMap or from the current user. save joins its
     * user ids, and an empty list blocks saving.
     */
    private ArrayList<GetDepartUsersRetInfo.DepartUserItem> delegateList;
    private LnppcAction action;
    /**
     * Chosen category; null means none chosen, and save refuses to continue.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_add);
        initView();
    }

    private void initView() {
        // Defaults to -1, which matches none of the mode branches below, so only the shared setup
        // runs.
        jumpFlag = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        currRecord = (GetRecordListRetInfo.RecordItemInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        if (jumpFlag == ConstantInterface.JUMP_resumption_modify) {
            topBar.setTitleContent(R.string.resumption_modify_title);
        } else {
            topBar.setTitleContent(R.string.resumption_add_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_name = (EditText) findViewById(R.id.edit_name);
        linear_type = (RelativeLayout) findViewById(R.id.linear_type);
        txt_type = (TextView) findViewById(R.id.txt_type);
        linear_personal = (RelativeLayout) findViewById(R.id.linear_personal);
        txt_personal = (TextView) findViewById(R.id.txt_personal);
        img_personal = (ImageView) findViewById(R.id.img_personal);
        linear_time = (RelativeLayout) findViewById(R.id.linear_time);
        txt_time = (TextView) findViewById(R.id.txt_time);
        edit_content = (EditText) findViewById(R.id.edit_content);
        edit_remark = (EditText) findViewById(R.id.edit_remark);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, lineCount));

        linear_reject = (RelativeLayout) findViewById(R.id.linear_reject);
        linear_add_btn = (LinearLayout) findViewById(R.id.linear_add_btn);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_modify = (Button) findViewById(R.id.btn_modify);

        linear_type.setOnClickListener(onClickListener);
        linear_personal.setOnClickListener(onClickListener);
        linear_time.setOnClickListener(onClickListener);
        linear_reject.setOnClickListener(onClickListener);
        btn_save.setOnClickListener(onClickListener);
        btn_submit.setOnClickListener(onClickListener);
        btn_modify.setOnClickListener(onClickListener);

        mPermissionsChecker = new PermissionsChecker(this);
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        deleteRecordPopup = new AlertPopup(this);
        deleteRecordPopup.setOnAlertListener(ondeleteRecordListener);
        deleteRecordPopup.setOnDismissListener(onDismissListener);

        exitPopup = new AlertPopup(this);
        exitPopup.setOnAlertListener(onExitListener);
        exitPopup.setOnDismissListener(onDismissListener);

        rejectPopup = new ResumptionRejectPopup(this);
        rejectPopup.setOnDismissListener(onDismissListener);
        action = new LnppcAction(this);
        selectedHashMap = new HashMap<>();
        delegateList = new ArrayList<>();
        pictureList = new ArrayList<>();

        // In modify mode, user type 1 gets the save and submit pair and cannot change
        // participants; other users get the single modify button. Both add modes fix the
        // participant to the current user. Admin add shows the modify button relabelled as submit
        // and leaves the participant row usable.
        if (jumpFlag == ConstantInterface.JUMP_resumption_modify) {
            modifyPictureList = new ArrayList<>();//修改的时候才用到这集合
            if (eaApp.getCurUser().getUserType() == 1) {
                linear_add_btn.setVisibility(View.VISIBLE);
                btn_modify.setVisibility(View.GONE);
                linear_personal.setEnabled(false);
                img_personal.setVisibility(View.GONE);
            } else {
                linear_add_btn.setVisibility(View.GONE);
                btn_modify.setVisibility(View.VISIBLE);
            }
        } else if (jumpFlag == ConstantInterface.JUMP_home_resumption_add || jumpFlag == ConstantInterface.JUMP_resumption_user_add) {
            linear_add_btn.setVisibility(View.VISIBLE);
            btn_modify.setVisibility(View.GONE);
            linear_personal.setEnabled(false);
            img_personal.setVisibility(View.GONE);
            addPersonal();
        } else if (jumpFlag == ConstantInterface.JUMP_resumption_admin_add) {
            linear_add_btn.setVisibility(View.GONE);
            btn_modify.setVisibility(View.VISIBLE);
            btn_modify.setText(R.string.submit);
        }

        // The grid starts with only the add tile, which is why save treats pictureList.size() == 1
        // as "no pictures".
        pictureList.add(Add_Picture);
        pictureGridAdapter = new PictureGridAdapter(this, lineCount, true);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        pictureGridAdapter.replaceData(pictureList);

        initTimerPicker();

        // The record is loaded only when an id was passed and the screen is in modify mode;
        // onSuccess fills the form.
        if(currRecord != null && jumpFlag == ConstantInterface.JUMP_resumption_modify){
            showProgressDialog("");
            request(WebMethodUtil.GET_RECORD_SIGNLE,true);
        }
    }

    /**
     * Replaces the participants with one item built from the current user; the numeric user id
     * becomes a string through "" + concatenation.
     */
    private void addPersonal() {
        delegateList.clear();
        GetDepartUsersRetInfo.DepartUserItem item = new GetDepartUsersRetInfo.DepartUserItem();
        item.setUserid("" + eaApp.getCurUser().getUserId());
        item.setRealname(eaApp.getCurUser().getRealName());
        item.setPortrait(eaApp.getCurUser().getPortrait());
        item.setId(eaApp.getCurUser().getUniqueID());
        delegateList.add(item);
        txt_personal.setText(eaApp.getCurUser().getRealName());
    }


    /**
     * 上报时间
     */
    private void initTimerPicker() {
        // The selectable range runs from 1825 days before now up to now, so future times cannot be
        // picked. Each pick is formatted with the same long2Str call into txt_time, and save sends
        // that text unchanged as the resumption time.
        String beginTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), -1825));
        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        mTimerPicker = new CustomDatePicker(this, timestamp -> txt_time.setText(DateFormatUtils.long2Str(timestamp, true)), beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * Returns an unused JPEG path in the image directory, named from the current second. The Date
     * is captured once, so every retry keeps the same stamp: if stamp.jpg exists, stamp_1.jpg is
     * tried, then stamp_2.jpg, and so on until a name is free.
     */
    private String initTempFilePath() {
        Date date = new Date(System.currentTimeMillis());
        String filename = formatter.format(date) + ".jpg";
        String tempFilePath = eaApp.getImgDir() + File.separator + filename;
        int index = 1;
        while (new File(tempFilePath).exists()) {
            tempFilePath = eaApp.getImgDir() + File.separator + formatter.format(date) + "_" + index++ + ".jpg";
        }
        return tempFilePath;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()) {
                case R.id.linear_type:
                    Intent intentType = new Intent(AddResumptionActivity.this, TypeListActivity.class);
                    intentType.putExtra("REQUEST", currType);
                    intentType.putExtra("isAll", false);
                    intentType.putExtra("PUSH_MESSAGE", 2);
                    // The chosen category comes back in onActivityResult under
                    // JUMP_resumption_type, which sets currType and refreshes the participants.
                    startActivityForResult(intentType, ConstantInterface.JUMP_resumption_type);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                case R.id.linear_personal:
                    // The current selection map goes to the picker so it opens with the existing
                    // choices; the edited map returns under JUMP_selection_multiple.
                    doStartActivityForResult(AddResumptionActivity.this, DelegationSelectListActivity.class, ConstantInterface.JUMP_selection_multiple, "hashMap", selectedHashMap);
                    break;
                case R.id.linear_time:
                    // The picker opens at the time already shown, or at the current moment when
                    // the field is empty.
                    String time = TextUtils.isEmpty(txt_time.getText().toString()) ? DateFormatUtils.long2Str(System.currentTimeMillis(), true) : txt_time.getText().toString();
                    mTimerPicker.show(time);
                    break;
                case R.id.linear_reject:
                    setWindowAlpha(0.5f);
                    // Relies on detailRecord from GET_RECORD_SIGNLE; onSuccess is where this row
                    // is made visible.
                    rejectPopup.setReject(detailRecord.getReason());
                    rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.btn_save: //保存
                    // The state code (-1, 1 or 2) is passed unchanged to AddRecordInfo.setState.
                    save(-1);
                    break;
                case R.id.btn_submit://提交
                    save(1);
                    break;
                case R.id.btn_modify://修改
                    save(2);
                    break;
            }
        }
    };

    /**
     * 点击删除
     */
    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Removing a picture frees a slot, so the add tile comes back if it is missing. For
            // example, six pictures with no add tile become five pictures plus the add tile.
            if (!TextUtils.isEmpty(deletePictureUrl)) {//删除图片
                pictureList.remove(deletePictureUrl);
                if (!pictureList.contains(Add_Picture) && pictureList.size() < maxCount) {
                    pictureList.add(Add_Picture);
                }
                pictureGridAdapter.replaceData(pictureList);
                deletePictureUrl = "";
            }
        }
    };
    /**
     * 点击删除上报记录
     */
    private AlertPopup.OnAlertListener ondeleteRecordListener = () -> {
        // The reply is handled in onSuccess under DELETE_RECORD, which finishes the screen on
        // success.
        showProgressDialog("");
        request(WebMethodUtil.DELETE_RECORD, true);
    };

    /**
     * 放弃填写
     */
    private AlertPopup.OnAlertListener onExitListener = () -> doFinish();

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // The back arrow goes through the same discard check as the system back key.
            showAlert();
        }

        @Override
        public void onRightTextClicked() {
            // Deletion is offered only in modify mode; the right text itself is set in onSuccess
            // only when the record has no report id.
            if (jumpFlag == ConstantInterface.JUMP_resumption_modify) {
                setWindowAlpha(0.5f);
                deleteRecordPopup.setValue(getResources().getString(R.string.resumption_record_personal_delete_hint));
                deleteRecordPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onAdd(int position, String path) {
            // Tapping the add tile first checks camera and storage permissions. If any is missing,
            // only the permission screen opens, and the user must tap again to pick.
            if (path.equals(Add_Picture)) {
                String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if(mPermissionsChecker.lacksPermissions(PERMISSIONS)){
                    startPermissionsActivity(PERMISSIONS);
                }else{
                    // The add tile takes one entry, so the number of pictures that can still be
                    // chosen is maxCount - size + 1. With three pictures plus the tile, that is 6
                    // - 4 + 1 = 3 more.
                    int maxSelectNum = maxCount - pictureList.size() + 1;//还可以继续选择图片的数量
                    if (maxSelectNum > 0) {
                        PictureSelected.checkPicture(AddResumptionActivity.this, maxSelectNum);
                    }
                }
            } else {
                // Tapping a picture opens the preview with the list minus the add tile, passing
                // the tapped position as the request code.
                ArrayList<String> picList = new ArrayList<>();
                picList.addAll(pictureList);
                picList.remove(Add_Picture);
                doStartActivityForResult(AddResumptionActivity.this, ScanPictureActivity.class, position, "REQUEST", picList);
            }
        }

        @Override
        public void onDelete(String picturePath) {// 点击删除
            deletePictureUrl = picturePath;
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String picturePath) {
            // Rotates the picture by 90 degrees and saves it as a JPEG at quality 100 under a new
            // temp path, replacing the entry at the same position. A local source file in the app's
            // image directory is deleted first; other files are kept; a server URL is only swapped
            // for the local copy, which will then be uploaded.
            String savePath;
            if(picturePath.contains("http://")){
                savePath = initTempFilePath();
            }else{
                File file = new File(picturePath);
                if (picturePath.startsWith(eaApp.getImgDir())) {
                    file.delete();
                }
                savePath = initTempFilePath();
            }
            Bitmap bm = ImageUtils.rotaingImageView(90,bitmap);
            ImageUtils.saveImage(bm, savePath, 100);
            pictureList.set(position,savePath);
            pictureGridAdapter.replaceData(pictureList);
        }
    };

    /**
     * 保存
     */
    private void save(int state) {
        // Checks run in a fixed order, and the first failure shows its toast and returns without
        // building a request.
        String title = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        String time = txt_time.getText().toString();
        String remark = edit_remark.getText().toString();
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_name_hint), Toast.LENGTH_SHORT);
            return;
        }
        // The length is counted in UTF-16 chars, so ten CJK characters meet the 10-char title
        // minimum, as they do the 20-char content minimum below.
        if (title.length() < 10) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_name_hint2), Toast.LENGTH_SHORT);
            return;
        }
        if (currType == null) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_type_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (delegateList.size() == 0) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_personal_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(time)) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_time_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_content_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (content.length() < 20) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_content_hint2), Toast.LENGTH_SHORT);
            return;
        }
        // A size of 1 means only the add tile is left, so at least one picture is required.
        if (pictureList.size() == 1) {
            CommonUtils.showToast(this, getResources().getString(R.string.resumption_add_scene_hint), Toast.LENGTH_SHORT);
            return;
        }
        addRecordInfo = new AddRecordInfo();
        addRecordInfo.setUserData(eaApp.getCurUser());
        addRecordInfo.setTitle(title);
        addRecordInfo.setTypeid(currType.getId());
        String participantlist = "";
        // Participant user ids are joined with commas; for ids "12" and "34" the result is
        // "12,34".
        for (GetDepartUsersRetInfo.DepartUserItem item : delegateList) {
            if (TextUtils.isEmpty(participantlist)) {
                participantlist = item.getUserid();
            } else {
                participantlist = participantlist + "," + item.getUserid();
            }
        }
        addRecordInfo.setParticipantlist(participantlist);
        // Fixed values sent on every save, regardless of mode.
        addRecordInfo.setTypeisteam(0);
        addRecordInfo.setTeamid("");
        addRecordInfo.setResumptiontime(time);
        addRecordInfo.setContent(content);
        addRecordInfo.setRemark(remark);
        addRecordInfo.setIsshare(1);
        addRecordInfo.setState(state);

        List<File> list = new ArrayList<>();
        // The image directory must exist because PNG and .downloading files are re-encoded into it
        // below.
        if (!new File(eaApp.getImgDir()).exists()) {
            FileOperation.createDir(eaApp.getImgDir());
        }
        // 只上传本地图片，网络图片沿用已有信息
        for (int i = 0; i < pictureList.size(); i++) {
            String path = pictureList.get(i);
            if (!path.contains("http://")) {
                if (!path.equals(Add_Picture)) {
                    // The test uses contains, not endsWith, so any path holding ".png", ".PNG" or
                    // ".downloading" is decoded and rewritten as a JPEG named by the current
                    // millis before upload. Other local files are uploaded as they are.
                    if (path.contains(".png") || path.contains(".PNG") || path.contains(".downloading")) {
                        Bitmap bitmap = PictureUtil.getimage(path);
                        String picPath = PictureUtil.saveFile(bitmap, eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                        list.add(new File(picPath));
                    } else {
                        list.add(new File(path));
                    }
                }
            }
        }
        // Any local file sends the flow through the upload, and onAsyncTaskResult continues it.
        // Otherwise only server URLs remain, and they are mapped back to their PictureInfo here
        // before EDIT_RECORD.
        if (list.size() > 0) {
            sendPicture(list);
        } else {
            for (String picturePath : pictureList) {
                if(picturePath.contains("http://")){
                    for (UploadPictureRetInfo.PictureInfo picture : modifyPictureList) {
                        // Matching is by exact URL equality, and a URL with no entry in
                        // modifyPictureList is left out of photos.
                        if(picture.getUrl().equals(picturePath)){
                            if(addRecordInfo.getPhotos() == null){
                                addRecordInfo.setPhotos(new ArrayList<>());
                            }
                            addRecordInfo.getPhotos().add(picture);
                            break;
                        }
                    }
                }
            }
            addRecordInfo.setInfoid(currRecord.getId());
            request(WebMethodUtil.EDIT_RECORD, true);
        }
    }

    /**
     * 上传图片
     */
    private void sendPicture(List<File> addPhotoList) {
        // doInBackground only returns the list it was given. The real upload starts on the main
        // thread in onPostExecute through PostFileAsyncTask to /api/ResourceFile, and its outcome
        // arrives in onAsyncTaskResult or onAsyncTaskFail. The progress dialog shown here stays up
        // until one of them dismisses it.
        new AsyncTask<Void, List<File>, List<File>>() {
            @Override
            protected void onPreExecute() {
                showProgressDialog("");
                super.onPreExecute();
            }

            @Override
            protected List<File> doInBackground(Void... voids) {
                return addPhotoList;
            }

            @Override
            protected void onPostExecute(List<File> fileList) {
                PostFileAsyncTask task = new PostFileAsyncTask(AddResumptionActivity.this, fileList, "/api/ResourceFile");
                task.execute("");
                super.onPostExecute(fileList);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String url, String json) {
        super.onAsyncTaskResult(url, json);
        // Only upload replies are handled here. On success, photos is replaced by the uploaded
        // files' info; in modify mode the kept server pictures are then appended, so new uploads
        // come first in the list.
        if (url.contains("/api/ResourceFile")) {
            UploadPictureRetInfo retInfo = JsonMananger.jsonToBean(json, UploadPictureRetInfo.class);
            if(retInfo.isSucc()){
                addRecordInfo.setPhotos(retInfo.getData());
                if(jumpFlag == ConstantInterface.JUMP_resumption_modify){
                    for (String picturePath : pictureList) {
                        if(picturePath.contains("http://")){
                            for (UploadPictureRetInfo.PictureInfo picture : modifyPictureList) {
                                if(picture.getUrl().equals(picturePath)){
                                    // Appends in place to the list just taken from
                                    // retInfo.getData().
                                    addRecordInfo.getPhotos().add(picture);
                                    break;
                                }
                            }
                        }
                    }
                    // After the upload, modify mode edits the existing record by id, while every
                    // other mode creates a new one.
                    addRecordInfo.setInfoid(currRecord.getId());
                    request(WebMethodUtil.EDIT_RECORD, true);
                }else{
                    request(WebMethodUtil.ADD_RECORD, true);
                }
            }else{
                dismissProgressDialog(retInfo.getMsg());
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String url, String msg) {
        // Any failed upload or request ends with the progress dialog dismissed, showing the
        // failure message, and the form left as it was.
        super.onAsyncTaskFail(url, msg);
        dismissProgressDialog(msg);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.ADD_RECORD:
                return action.addRecord(addRecordInfo);
            case WebMethodUtil.EDIT_RECORD: //修改
                return action.editRecord(addRecordInfo);
            case WebMethodUtil.GET_RECORD_SIGNLE: //查看单条记录
                DeleteRecordInfo getRecordSingleInfo = new DeleteRecordInfo();
                getRecordSingleInfo.setUserData(eaApp.getCurUser());
                getRecordSingleInfo.setInfoid(currRecord.getId());
                return action.getRecordSingle(getRecordSingleInfo);
            case WebMethodUtil.DELETE_RECORD: //删除记录
                DeleteRecordInfo deleteRecordInfo = new DeleteRecordInfo();
                deleteRecordInfo.setUserData(eaApp.getCurUser());
                deleteRecordInfo.setInfoid(currRecord.getId());
                return action.deleteRecord(deleteRecordInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result, such as one from an unknown request code, is ignored.
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.ADD_RECORD: {
                    CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                    // On success the caller gets RESULT_OK and the screen closes; on failure the
                    // server message is shown and the form stays open for another try.
                    if (retInfo.isSucc()) {
                        dismissProgressDialog(retInfo.getMsg());
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(retInfo.getMsg());
                    }
                }
                break;
                case WebMethodUtil.EDIT_RECORD: {//修改
                    CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (retInfo.isSucc()) {
                        dismissProgressDialog(retInfo.getMsg());
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(retInfo.getMsg());
                    }
                }
                break;
                case WebMethodUtil.GET_RECORD_SIGNLE: {//查看单条记录
                    GetRecordSingleRetInfo retInfo = (GetRecordSingleRetInfo) result;
                    if(retInfo.isSucc()){
                        // Participant names are joined with "、" for display while the
                        // per-department lists are rebuilt.
                        String personal = "";
                        dismissProgressDialog("");
                        detailRecord = retInfo.getData();
                        edit_name.setText(detailRecord.getTitle());
                        currType = detailRecord.getType();
                        txt_type.setText(currType.getName());
                        txt_time.setText(detailRecord.getResumptiontime());
                        edit_content.setText(detailRecord.getContent());
                        edit_remark.setText(detailRecord.getRemark());
                        delegateList.clear();
                        selectedHashMap.clear();
                        // Each department's users become one entry in selectedHashMap, so the
                        // participant picker reopens with them, and they are also flattened into
                        // delegateList for saving. The rebuilt items carry id, real name and user
                        // id only.
                        for (GetRecordSingleRetInfo.DepartInfo departInfo : detailRecord.getParticipants()) {
                            ArrayList<GetDepartUsersRetInfo.DepartUserItem> usersRetInfoUserlist = new ArrayList<>();
                            for (GetReportRetInfo.PennerInfo pennerInfo : departInfo.getUserlist()) {
                                if(TextUtils.isEmpty(personal)){
                                    personal = pennerInfo.getRealname();
                                }else{
                                    personal += "、" + pennerInfo.getRealname();
                                }
                                GetDepartUsersRetInfo.DepartUserItem item = new GetDepartUsersRetInfo.DepartUserItem();
                                item.setId(pennerInfo.getId());
                                item.setRealname(pennerInfo.getRealname());
                                item.setUserid(pennerInfo.getUserid());
                                usersRetInfoUserlist.add(item);
                            }
                            selectedHashMap.put(departInfo.getDepartid(),usersRetInfoUserlist);
                            delegateList.addAll(usersRetInfoUserlist);
                        }
                        if (eaApp.getCurUser().getUserType() == 1) {
                            linear_personal.setEnabled(false);
                            img_personal.setVisibility(View.GONE);
                        } else {
                            linear_personal.setEnabled(true);
                            img_personal.setVisibility(View.VISIBLE);
                        }
                        txt_personal.setText(personal);
                        // The reject reason opens automatically only for user type 1 when the
                        // record's state is 3 and a reason is present.
                        if ((eaApp.getCurUser().getUserType() == 1) && (detailRecord.getState() == 3 && !TextUtils.isEmpty(detailRecord.getReason()))) {//审核失败、有驳回内容--查看
                            linear_reject.setVisibility(View.VISIBLE);
                            setWindowAlpha(0.5f);
                            rejectPopup.setReject(detailRecord.getReason());
                            rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                        // The delete action appears only when the record has no report id.
                        if(TextUtils.isEmpty(detailRecord.getReportid())){
                            topBar.setRightTextContent(R.string.delete);
                        }
                        // Server pictures are remembered for mapping at save time. pictureList is
                        // replaced only when the server returned at least one picture; otherwise
                        // the lone add tile stays. With six pictures no add tile is shown.
                        modifyPictureList.clear();
                        modifyPictureList.addAll(detailRecord.getPhotolist());
                        if(detailRecord.getPhotolist().size() > 0){
                            pictureList.clear();
                            for (UploadPictureRetInfo.PictureInfo picture : detailRecord.getPhotolist()) {
                                pictureList.add(picture.getUrl());
                            }
                            if(pictureList.size() < maxCount){
                                pictureList.add(Add_Picture);
                            }
                            pictureGridAdapter.replaceData(pictureList);
                        }
                        
                    }else{
                        dismissProgressDialog(retInfo.getMsg());
                    }
                }
                break;
                case WebMethodUtil.DELETE_RECORD: {
                    CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                    if (retInfo.isSucc()) {
                        dismissProgressDialog(retInfo.getMsg());
                        Intent intent = new Intent();
                        // Unlike add and edit, the delete result carries a REQUEST extra set to
                        // true.
                        intent.putExtra("REQUEST",true);
                        setResult(RESULT_OK,intent);
                        doFinish();
                    } else {
                        dismissProgressDialog(retInfo.getMsg());
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void doFinish() {
        finish();
        if (jumpFlag == ConstantInterface.JUMP_home_resumption_add) {
            setAnim(ActivityCodeUtil.ANIM_TOP_BOTTOM);
        } else {
            setAnim(ActivityCodeUtil.ANIM_LEFT_RIGHT);
        }
    }

    private void showAlert() {
        String title = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        String time = txt_time.getText().toString();
        String remark = edit_remark.getText().toString();
        // The screen closes at once only when nothing was entered (size <= 1 means only the add
        // tile); otherwise the discard popup opens, and its OK calls doFinish. A loaded record
        // fills these fields, so in modify mode the popup normally appears.
        if (TextUtils.isEmpty(title) && currType == null && TextUtils.isEmpty(content) && TextUtils.isEmpty(time)
                && TextUtils.isEmpty(remark) && pictureList.size() <= 1) {
            doFinish();
        } else {
            setWindowAlpha(0.5f);
            exitPopup.setValue(getResources().getString(R.string.dialog_content));
            exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's cache directory when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * 切换职务类型
     */
    private void changeTypeData(){
        // User type 1 is always limited to itself as participant. Other users get the participant
        // row enabled and delegateList rebuilt from the current selection map.
        if (eaApp.getCurUser().getUserType() == 1) {
            linear_personal.setEnabled(false);
            img_personal.setVisibility(View.GONE);
            addPersonal();
        }else{
            linear_personal.setEnabled(true);
            img_personal.setVisibility(View.VISIBLE);
            getPersonalList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen leaves the state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ConstantInterface.JUMP_resumption_type: //事件类型
                    currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                    txt_type.setText(currType.getName());
                    changeTypeData();
                    break;
                case ConstantInterface.JUMP_selection_single: //选择分组
                    ArrayList<GetDepartGroupListRetInfo.GroupInfo> groupSelectedList = (ArrayList<GetDepartGroupListRetInfo.GroupInfo>) data.getSerializableExtra("REQUEST");
                    // Only the first returned group is used; it sets currGroup and the participant
                    // label.
                    currGroup = groupSelectedList.get(0);
                    txt_personal.setText(currGroup.getName());
                    break;
                case ConstantInterface.JUMP_selection_multiple: //指派人
                    // The whole map is replaced by the picker's result, then flattened into
                    // delegateList and the label.
                    selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) data.getSerializableExtra("hashMap");
                    getPersonalList();
                    break;
                case 909: //添加图片
                    // Result under request code 909, read with PictureSelector. The add tile is
                    // removed, each item's compressed path is used when it was compressed and its
                    // original path otherwise, and the tile is re-added only while fewer than
                    // maxCount entries remain.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        pictureList.remove(Add_Picture);
                        for (int i = 0; i < selectList.size(); i++) {
                            if(selectList.get(i).isCompressed()){
                                pictureList.add(selectList.get(i).getCompressPath());
                            }else{
                                pictureList.add(selectList.get(i).getPath());
                            }
                        }
                        if (pictureList.size() < maxCount) {
                            pictureList.add(Add_Picture);
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    }
                    break;
            }
        }
    }

    private void getPersonalList() {
        // Flattens every non-empty list in the map, in HashMap iteration order, which is not the
        // insertion order. The names are then joined with "、" for the label, and an empty map
        // leaves both the list and the label empty.
        delegateList.clear();
        for (Map.Entry<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> entry : selectedHashMap.entrySet()) {
            ArrayList<GetDepartUsersRetInfo.DepartUserItem> list = entry.getValue();
            if (list != null && list.size() > 0) {
                delegateList.addAll(list);
            }
        }
        String personal = "";
        for (GetDepartUsersRetInfo.DepartUserItem item : delegateList) {
            if(TextUtils.isEmpty(personal)){
                personal += item.getRealname();
            }else{
                personal += "、" + item.getRealname();
            }
        }
        txt_personal.setText(personal);
    }
}
