/*
 * Drives a screen for creating, editing or deleting a contact record with a title, category,
 * participants, time, content and up to six photos. initView reads the mode from the
 * "PUSH_MESSAGE" extra and an optional record from "REQUEST", sets up the buttons, and in modify
 * mode loads the stored record. save checks the fields and builds addRecordInfo. If local photos
 * exist it uploads them first through PostFileAsyncTask and sends the add or edit request only
 * from onAsyncTaskResult, once the new photo ids are known. doInBackground turns each request code
 * into an LnppcAction call and onSuccess applies the result. pictureList is shared by the grid
 * adapter, the delete popup, the picker result and save, and keeps the Add_Picture placeholder
 * after the photos while fewer than six are present.
 */
package com.cyvadex.lnppc.activity.dconnection;

import android.app.Activity;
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
import com.cyvadex.datalibrary.webapi.vo.request.AddConnectionInfo;
import com.cyvadex.datalibrary.webapi.vo.request.DeleteRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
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

/**
 * Extends BaseActivity, which supplies request, the progress dialog helpers, eaApp and topBar;
 * this class overrides its doInBackground, onSuccess and async-task callbacks to run the network
 * flow.
 */
public class AddConnectionActivity extends BaseActivity {

    private EditText edit_name;
    private RelativeLayout linear_type;
    private TextView txt_type;
    private RelativeLayout linear_personal;
    private TextView txt_personal;
    private ImageView img_personal;
    private RelativeLayout linear_time;
    private TextView txt_time;
    private EditText edit_content;
    private RecyclerView recyclerView;
    private LinearLayout linear_add_btn;
    private Button btn_save;
    private Button btn_submit;
    private Button btn_modify;

    /**
     * Selected category; null until the type screen returns one or the record loads, and save
     * stops while it is null. Its getIsteam value feeds the participant check.
     */
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * Photo entries in grid order: local file paths, http URLs of stored photos, and possibly the
     * Add_Picture placeholder at the end.
     */
    private ArrayList<String> pictureList;
    private LnppcAction action;
    private PictureGridAdapter pictureGridAdapter;
    private int lineCount = 4;//一行4个控件
    private PermissionsChecker mPermissionsChecker;
    private AlertPopup deletePopup;
    private AlertPopup deleteRecordPopup;
    private AlertPopup exitPopup;
    /**
     * Photo cap; it bounds how many the picker may add and decides whether the placeholder is
     * re-appended.
     */
    private int maxCount = 6;
    /**
     * Placeholder string standing for the add tile; it is compared with equals, so a real path
     * never matches it.
     */
    public static String Add_Picture = "ADD_PICTURE";
    /**
     * Department id mapped to the users chosen in it; sent to DelegationSelectListActivity and
     * replaced by its result, while delegateList is the flattened copy that save reads.
     */
    private HashMap<String,ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;
    private ArrayList<GetDepartUsersRetInfo.DepartUserItem> delegateList;
    private CustomDatePicker mTimerPicker;
    /**
     * URL waiting for delete confirmation; set by onDelete, cleared by ondeleteListener, and empty
     * means nothing is pending.
     */
    private String deletePictureUrl = "";
    /**
     * The pattern gives a 14-digit, second-resolution name for rotated images, so two saves within
     * the same second produce the same path.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
    private GetRecordListRetInfo.RecordItemInfo currRecord;
    private GetRecordSingleRetInfo.RecordSingleInfo detailRecord;
    /**
     * Built in save and read by doInBackground for ADD and EDIT; its photo ids may be filled
     * later, after the upload returns.
     */
    private AddConnectionInfo addRecordInfo;
    /**
     * Screen mode taken from the intent; it defaults to -1 when the extra is absent and picks
     * title, buttons, request type and exit animation.
     */
    private int jumpFlag = 0;
    /**
     * Created only in modify mode; holds the server photo records so kept URLs can be mapped back
     * to their pid values when saving.
     */
    private List<UploadPictureRetInfo.PictureInfo> modifyPictureList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_add);

        // Must follow setContentView, because initView looks up views from this layout.
        initView();
    }
    @Override
    protected void initMessageHandler() {

    }
    private void initView() {
        // Mode and record are read before the top bar and buttons are set up, since both depend on
        // them.
        jumpFlag = getIntent().getIntExtra("PUSH_MESSAGE", -1);
        currRecord = (GetRecordListRetInfo.RecordItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        if (jumpFlag == ConstantInterface.JUMP_resumption_modify){
            topBar.setTitleContent(R.string.connection_modify_title);
        }else{
            topBar.setTitleContent(R.string.connection_add_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_name = findViewById(R.id.edit_name);
        linear_type = findViewById(R.id.linear_type);
        txt_type = findViewById(R.id.txt_type);
        linear_personal = findViewById(R.id.linear_personal);
        txt_personal = findViewById(R.id.txt_personal);
        img_personal = findViewById(R.id.img_personal);
        linear_time = findViewById(R.id.linear_time);
        txt_time = findViewById(R.id.txt_time);
        edit_content = findViewById(R.id.edit_content);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(AddConnectionActivity.this, lineCount));
        linear_add_btn = findViewById(R.id.linear_add_btn);
        btn_save = findViewById(R.id.btn_save);
        btn_submit = findViewById(R.id.btn_submit);
        btn_modify = findViewById(R.id.btn_modify);

        linear_type.setOnClickListener(onClickListener);
        linear_personal.setOnClickListener(onClickListener);
        linear_time.setOnClickListener(onClickListener);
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

        action = new LnppcAction(this);

        selectedHashMap = new HashMap<>();
        delegateList = new ArrayList<>();
        pictureList = new ArrayList<>();

        // In modify mode a user with userType 1 gets the save/submit buttons and cannot change
        // participants, while others get the modify button and an editable participant row. The
        // admin-add mode reuses the modify button relabelled as submit, so its tap still calls
        // save(1).
        if (jumpFlag == ConstantInterface.JUMP_resumption_modify) {
            topBar.setRightTextContent(R.string.delete);
            modifyPictureList = new ArrayList<>();
            if (eaApp.getCurUser().getUserType() == 1){
                linear_add_btn.setVisibility(View.VISIBLE);
                btn_modify.setVisibility(View.GONE);

                linear_personal.setEnabled(false);
                img_personal.setVisibility(View.GONE);
            }else{
                linear_add_btn.setVisibility(View.GONE);
                btn_modify.setVisibility(View.VISIBLE);

                linear_personal.setEnabled(true);
                img_personal.setVisibility(View.VISIBLE);
            }
        } else if (jumpFlag == ConstantInterface.JUMP_resumption_user_add) {
            linear_add_btn.setVisibility(View.VISIBLE);
            btn_modify.setVisibility(View.GONE);

            linear_personal.setEnabled(false);
            img_personal.setVisibility(View.GONE);

        }else if(jumpFlag == ConstantInterface.JUMP_resumption_admin_add){
            linear_add_btn.setVisibility(View.GONE);
            btn_modify.setVisibility(View.VISIBLE);
            btn_modify.setText(R.string.submit);
        }
        // The list starts with only the placeholder, so the grid first shows a single add tile and
        // save treats a size of 1 as no photos.
        pictureList.add(Add_Picture);
        pictureGridAdapter = new PictureGridAdapter(this, lineCount, true);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        pictureGridAdapter.replaceData(pictureList);

        initTimerPicker();

        // Loading needs both a passed record and modify mode; the progress dialog shown here is
        // dismissed in onSuccess for GET_DCONTACT_SINGLE.
        if (currRecord!=null && jumpFlag == ConstantInterface.JUMP_resumption_modify){
            showProgressDialog("");
            request(WebMethodUtil.GET_DCONTACT_SINGLE,true);
        }
    }
    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {

        @Override
        public void onAdd(int position, String tag) {
            // A tap on the placeholder opens the picker, and a tap on a photo opens the previewer.
            if (Add_Picture.equals(tag)){
                String[] PERMISSIONS_STORAGE = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // If any of the camera or storage permissions is missing, the permission screen
                // opens and this tap does not reach the picker.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS_STORAGE)) {
                    startPermissionsActivity(PERMISSIONS_STORAGE);
                }else{
                    // The +1 offsets the placeholder counted in the size; for example three photos
                    // plus the add tile give 6 - 4 + 1 = 3 more pictures allowed.
                    int pictureNum = maxCount - pictureList.size() + 1;
                    if(pictureNum > 0){
                        PictureSelected.checkPicture(AddConnectionActivity.this, pictureNum);
                    }
                }
            }else{
                // The placeholder is always last, so removing it leaves each photo's index equal
                // to the tapped position passed along.
                ArrayList<String> imageStrlist = new ArrayList<>();
                imageStrlist.addAll(pictureList);
                imageStrlist.remove(Add_Picture);
                doStartActivityForResult(AddConnectionActivity.this,ScanPictureActivity.class, position,"REQUEST" ,imageStrlist);
            }
        }

        @Override
        public void onDelete(String url) {
            // Only remembered here; the entry leaves pictureList when the user confirms in
            // deletePopup.
            deletePictureUrl = url;
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String url) {
            String filePath;//当前图片路径
            // A remote photo is left as it is. A local file inside the app image directory is
            // deleted, since the rotated copy replaces it, and files elsewhere, such as picker
            // output, are kept.
            if (url.contains("http://")){
                filePath = initTempFilePath();
            }else{
                File file = new File(url);
                if (url.startsWith(eaApp.getImgDir() + File.separator)) {
                    file.delete();
                }
                filePath = initTempFilePath();
            }
            // The bitmap is rotated 90 degrees and written at quality 100 to a new local path at
            // the same position. Because the entry is now local, save will upload it instead of
            // reusing a stored photo id.
            ImageUtils.saveImage(ImageUtils.rotaingImageView(90,bitmap),filePath,100);
            pictureList.set(position,filePath);
            pictureGridAdapter.replaceData(pictureList);
        }

    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_type://类型
                    Intent typeIntent = new Intent(AddConnectionActivity.this, TypeListActivity.class);
                    typeIntent.putExtra("REQUEST", currType);
                    typeIntent.putExtra("isAll", false);
                    typeIntent.putExtra("PUSH_MESSAGE", 6);
                    startActivityForResult(typeIntent, ConstantInterface.JUMP_connection_type);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                case R.id.linear_personal://相关人员
                    // The current selection map is passed so the selection screen can show it; the
                    // result comes back under JUMP_selection_multiple.
                    doStartActivityForResult(AddConnectionActivity.this, DelegationSelectListActivity.class,ConstantInterface.JUMP_selection_multiple,1,"hashMap",selectedHashMap);
                    break;
                case R.id.linear_time://时间
                    String beginTime;
                    // The picker opens at the current time when nothing is chosen yet, otherwise
                    // at the time already shown.
                    if (TextUtils.isEmpty(txt_time.getText().toString())){
                        beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
                    }else{
                        beginTime = txt_time.getText().toString();
                    }
                    mTimerPicker.show(beginTime);
                    break;
                case R.id.btn_save://保存
                    // The three buttons differ only in the state value stored on the record: 2 for
                    // save, 0 for submit and 1 for modify.
                    save(2);
                    break;
                case R.id.btn_submit://提交
                    save(0);
                    break;
                case R.id.btn_modify:
                    save(1);
                    break;
            }
        }
    };

    private CustomDatePicker.Callback onTimerPickerCallback = new CustomDatePicker.Callback() {
        @Override
        public void onTimeSelected(long timestamp) {
            // Uses the same long2Str format as the picker's end bound, so the shown text can be
            // fed back to show().
            txt_time.setText(DateFormatUtils.long2Str(timestamp, true));
        }
    };

    private void initTimerPicker() {
        // The allowed range runs from 1825 days ago up to the moment the picker is built, so the
        // end bound does not move while the screen stays open.
        String beginTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(),-1825));
        String endTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        mTimerPicker = new CustomDatePicker(this, onTimerPickerCallback, beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * The file goes inside the app image directory, which onChange treats as disposable when the
     * image is replaced again.
     */
    private String initTempFilePath() {
        Date time = new Date(System.currentTimeMillis());
        String fileName = formatter.format(time) + ".jpg"; //图片名
        return eaApp.getImgDir() + File.separator + fileName;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast, so at most one
     * message shows per tap.
     */
    private void save(int state) {
        String name = edit_name.getText().toString();
        String time = txt_time.getText().toString();
        String content = edit_content.getText().toString();
        
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_name_hint),Toast.LENGTH_SHORT);
            return;
        }
        // Titles shorter than 10 characters are rejected; for example a 9-character title stops
        // here.
        if (name.length()<10) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_name_hint2),Toast.LENGTH_SHORT);
            return;
        }
        if (currType == null) {
            CommonUtils.showToast(this,getResources().getString(R.string.connection_add_type_hint),Toast.LENGTH_SHORT);
            return;
        }
        // A type with isteam 1 also needs at least one selected participant.
        if (currType.getIsteam() == 1 && delegateList.size()== 0) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_personal_hint),Toast.LENGTH_SHORT);
            return;
        }
        // The same check repeats for isteam 0, so with either value an empty delegateList stops
        // the save.
        if (currType.getIsteam() == 0 && delegateList.size()== 0) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_personal_hint),Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(time)) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_time_hint),Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_content_hint),Toast.LENGTH_SHORT);
            return;
        }
        // Content needs at least 20 characters.
        if (content.length()<20) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_content_hint2),Toast.LENGTH_SHORT);
            return;
        }
        // A size of 1 means only the placeholder remains. With six photos the placeholder is
        // absent, so a full list passes.
        if (pictureList.size()==1) {
            CommonUtils.showToast(this,getResources().getString(R.string.resumption_add_scene_hint),Toast.LENGTH_SHORT);
            return;
        }

        addRecordInfo = new AddConnectionInfo();

        addRecordInfo.setUserData(eaApp.getCurUser());
        addRecordInfo.setTitle(name);
        addRecordInfo.setTypeid(currType.getId());
        // User ids are joined with commas, e.g. users u1 and u2 give "u1,u2"; an empty
        // delegateList would give "".
        String personIds = "";
        for (GetDepartUsersRetInfo.DepartUserItem departUserItem : delegateList) {
            if (TextUtils.isEmpty(personIds)) {
                personIds = departUserItem.getUserid();
            } else {
                personIds = personIds + "," + departUserItem.getUserid();
            }
        }
        addRecordInfo.setParticipantlist(personIds);
        addRecordInfo.setResumptiontime(time);
        addRecordInfo.setContent(content);
        addRecordInfo.setState(state);

        // The directory must exist before PNG or partly downloaded files are re-encoded into it
        // below.
        if (!new File(eaApp.getImgDir()).exists()){
            FileOperation.createDir(eaApp.getImgDir());
        }
        List<File> addPhotoList = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            String imgPath = pictureList.get(i);
            // Only local files are uploaded; remote URLs and the placeholder are skipped.
            if (!imgPath.contains("http://") && !Add_Picture.equals(imgPath)){
                // PNG files and ".downloading" files are re-encoded as JPEG in the image
                // directory, named by the current milliseconds, and the new file is uploaded in
                // place of the source.
                if (imgPath.contains(".png") || imgPath.contains(".PNG") || imgPath.contains(".downloading")) {
                    String newImgPath = PictureUtil.saveFile(PictureUtil.getimage(imgPath),eaApp.getImgDir(),System.currentTimeMillis() + ".jpg");//新路径
                    addPhotoList.add(new File(newImgPath));
                }else{
                    addPhotoList.add(new File(imgPath));
                }
            }
        }
        // When new files exist the request is deferred to onAsyncTaskResult. Otherwise the photo
        // ids come only from stored photos still shown in the grid.
        if (addPhotoList.size()>0) {
            sendPicture(addPhotoList);
        } else {
            String photoIds = "";
            for (String imgPath : pictureList) {
                if (imgPath.contains("http://")){
                    // A URL is matched to its stored record to get the pid, stopping at the first
                    // match, so one URL adds at most one id.
                    for (UploadPictureRetInfo.PictureInfo picture : modifyPictureList) {
                        if (picture.getUrl().equals(imgPath)){
                            if (TextUtils.isEmpty(photoIds)) {
                                photoIds = "" + picture.getPid();
                            } else {
                                photoIds = photoIds + "," + picture.getPid();
                            }
                            break;
                        }
                    }
                }
            }
            addRecordInfo.setPhotos(photoIds);
            // Modify mode sends an edit that carries the original record id; every other mode
            // sends an add.
            if (jumpFlag == ConstantInterface.JUMP_resumption_modify){
                addRecordInfo.setInfoid(currRecord.getId());
                request(WebMethodUtil.EDIT_DCONTACT_LIST, true);
            }else{
                request(WebMethodUtil.ADD_DCONTACT_LIST, true);
            }
        }
    }

    private void sendPicture(List<File> addPhotoList) {
        // doInBackground only hands the list back. The progress dialog is shown first, and the
        // upload task is started from onPostExecute on the main thread.
        new AsyncTask<Void, List<File>, List<File>>() {
            @Override
            protected void onPreExecute() {
                showProgressDialog("");
                super.onPreExecute();
            }

            @Override
            protected List<File> doInBackground(Void... params) {
                return addPhotoList;
            }

            @Override
            protected void onPostExecute(List<File> result) {
                // The upload result comes back through onAsyncTaskResult, with a url containing
                // this path.
                PostFileAsyncTask postImageAsyncTask = new PostFileAsyncTask(AddConnectionActivity.this, result, "/api/ResourceFile");
                postImageAsyncTask.execute("");
                super.onPostExecute(result);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String url, String responseJson) {
        super.onAsyncTaskResult(url, responseJson);

        // Results for other urls are ignored here, apart from the base class handling.
        if (url.contains("/api/ResourceFile")) {
            UploadPictureRetInfo result = JsonMananger.jsonToBean(responseJson,UploadPictureRetInfo.class);

            // New upload ids come first and kept stored ids after; for example an upload returning
            // 31 and 32 with stored photo 7 still shown gives "31,32,7".
            if (result.isSucc()){
                String picturePIds = "";
                for (UploadPictureRetInfo.PictureInfo pictureInfo : result.getData()) {
                    if (TextUtils.isEmpty(picturePIds)) {
                        picturePIds = "" + pictureInfo.getPid();
                    } else {
                        picturePIds = picturePIds + "," + pictureInfo.getPid();
                    }
                }

                if (jumpFlag == ConstantInterface.JUMP_resumption_modify){
                    for (String imgPath : pictureList) {
                        if (imgPath.contains("http://")){
                            for (UploadPictureRetInfo.PictureInfo picture : modifyPictureList) {
                                if (picture.getUrl().equals(imgPath)){
                                    if (TextUtils.isEmpty(picturePIds)) {
                                        picturePIds = "" + picture.getPid();
                                    } else {
                                        picturePIds = picturePIds + "," + picture.getPid();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    addRecordInfo.setPhotos(picturePIds);
                    addRecordInfo.setInfoid(currRecord.getId());
                    request(WebMethodUtil.EDIT_DCONTACT_LIST, true);
                }else{
                    addRecordInfo.setPhotos(picturePIds);
                    request(WebMethodUtil.ADD_DCONTACT_LIST, true);
                }
            }else{
                // On failure the server message is shown and no add or edit request is sent;
                // addRecordInfo stays built for the next tap.
                dismissProgressDialog(result.getMsg());
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String url, String msg) {
        super.onAsyncTaskFail(url, msg);
        // Any failed async task only closes the dialog with its message, so the form stays as
        // entered.
        dismissProgressDialog(msg);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.ADD_DCONTACT_LIST:
                return action.addDcontactList(addRecordInfo);
            case WebMethodUtil.EDIT_DCONTACT_LIST:
                return action.editDcontactList(addRecordInfo);
            case WebMethodUtil.GET_DCONTACT_SINGLE:
                // The same request type serves both fetching and deleting and needs only the user
                // data and currRecord's id, so both branches depend on a record having been passed
                // in.
                DeleteRecordInfo getRecordInfo = new DeleteRecordInfo();
                getRecordInfo.setUserData(eaApp.getCurUser());
                getRecordInfo.setInfoid(currRecord.getId());
                return action.getDcontactSingle(getRecordInfo);
            case WebMethodUtil.DELETE_DCONTACT:
                DeleteRecordInfo deleteRecordInfo = new DeleteRecordInfo();
                deleteRecordInfo.setUserData(eaApp.getCurUser());
                deleteRecordInfo.setInfoid(currRecord.getId());
                return action.deleteDcontact(deleteRecordInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result, such as one from an unmatched code, is dropped without closing the
        // dialog.
        if (result==null) return;
        switch (requestCode) {
            case WebMethodUtil.ADD_DCONTACT_LIST:
                CommonAsyncTaskRetInfoVO addVO = (CommonAsyncTaskRetInfoVO) result;
                if (addVO.isSucc()) {
                    dismissProgressDialog(addVO.getMsg());
                    // Add and edit finish with RESULT_OK and no data, unlike delete, which adds an
                    // extra.
                    setResult(Activity.RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(addVO.getMsg());
                }
                break;
            case WebMethodUtil.EDIT_DCONTACT_LIST:
                CommonAsyncTaskRetInfoVO editVO = (CommonAsyncTaskRetInfoVO) result;
                if (editVO.isSucc()) {
                    dismissProgressDialog(editVO.getMsg());
                    setResult(Activity.RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(editVO.getMsg());
                }
                break;
            case WebMethodUtil.GET_DCONTACT_SINGLE:
                GetRecordSingleRetInfo singleRetInfo = (GetRecordSingleRetInfo) result;
                if (singleRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    // The loaded record fills every field, including currType, so the form passes
                    // save's type check without a fresh pick.
                    detailRecord = singleRetInfo.getData();
                    edit_name.setText(detailRecord.getTitle());
                    currType = detailRecord.getType();
                    txt_type.setText(currType.getName());
                    txt_time.setText(detailRecord.getResumptiontime());
                    edit_content.setText(detailRecord.getContent());

                    // The selection is rebuilt per department from the participants, and the names
                    // are joined with "、" in the same format getPersonalList uses.
                    String names = "";
                    delegateList.clear();
                    selectedHashMap.clear();
                    List<GetRecordSingleRetInfo.DepartInfo> participants = detailRecord.getParticipants();
                    for (GetRecordSingleRetInfo.DepartInfo departInfo : participants) {
                        ArrayList<GetDepartUsersRetInfo.DepartUserItem> departUserItems = new ArrayList<>();
                        for (GetReportRetInfo.PennerInfo pennerInfo : departInfo.getUserlist()) {
                            if (TextUtils.isEmpty(names)) {
                                names = pennerInfo.getRealname();
                            } else {
                                names = names + "、" + pennerInfo.getRealname();
                            }
                            GetDepartUsersRetInfo.DepartUserItem departUserItem = new GetDepartUsersRetInfo.DepartUserItem();
                            departUserItem.setId(pennerInfo.getId());
                            departUserItem.setRealname(pennerInfo.getRealname());
                            departUserItem.setUserid(pennerInfo.getUserid());
                            departUserItems.add(departUserItem);
                        }
                        // Keyed by department id so that the selection screen receives the loaded
                        // participants as already chosen.
                        selectedHashMap.put(departInfo.getDepartid(),departUserItems);
                        delegateList.addAll(departUserItems);
                    }
                    txt_personal.setText(names);

                    // modifyPictureList is always refreshed, but pictureList is replaced only when
                    // the record has photos; otherwise the grid keeps only the placeholder.
                    modifyPictureList.clear();
                    modifyPictureList.addAll(detailRecord.getPhotolist());
                    if (detailRecord.getPhotolist().size()>0){
                        pictureList.clear();
                        for (UploadPictureRetInfo.PictureInfo photoInfo : detailRecord.getPhotolist()) {
                            pictureList.add(photoInfo.getUrl());
                        }
                        // The placeholder is added only when there is room, so a record with six
                        // photos shows no add tile.
                        if (pictureList.size()<maxCount){
                            pictureList.add(Add_Picture);
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    }
                } else {
                    dismissProgressDialog(singleRetInfo.getMsg());
                }
                break;
            case WebMethodUtil.DELETE_DCONTACT:
                CommonAsyncTaskRetInfoVO deleteRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                if (deleteRetInfoVO.isSucc()) {
                    dismissProgressDialog(deleteRetInfoVO.getMsg());
                    Intent in = new Intent();
                    // The "REQUEST" true extra is what separates a delete result from the
                    // data-less add or edit result.
                    in.putExtra("REQUEST", true);
                    setResult(Activity.RESULT_OK, in);
                    doFinish();
                } else {
                    dismissProgressDialog(deleteRetInfoVO.getMsg());
                }
                break;

        }
    }

    @Override
    public void doFinish() {
        finish();
        if (jumpFlag == ConstantInterface.JUMP_home_resumption_add){
            setAnim(ActivityCodeUtil.ANIM_TOP_BOTTOM);
        }else{
            setAnim(ActivityCodeUtil.ANIM_LEFT_RIGHT);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // The delete text is set only in modify mode, and this check keeps a tap in other
            // modes from doing anything.
            if (jumpFlag == ConstantInterface.JUMP_resumption_modify){
                setWindowAlpha(0.5f);
                deleteRecordPopup.setValue(getResources().getString(R.string.connection_list_delete_hint));
                deleteRecordPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {
        }

        // Behaves the same as the system back key, routing through the unsaved-input check.
        @Override
        public void onLeftImgClicked() {
            //返回时，提示框
            showAlert();
        }

    };

    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Removes the first matching entry, then restores the add tile if it is missing and
            // there is room; for example deleting one of six photos leaves five and brings the
            // tile back.
            if (!TextUtils.isEmpty(deletePictureUrl)){
                pictureList.remove(deletePictureUrl);
                if (!pictureList.contains(Add_Picture) && pictureList.size()<maxCount){
                    pictureList.add(Add_Picture);
                }
                pictureGridAdapter.replaceData(pictureList);
                // Cleared so that a later confirmation cannot remove the same URL a second time.
                deletePictureUrl = "";
            }
        }
    };

    private AlertPopup.OnAlertListener ondeleteRecordListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The progress dialog stays until onSuccess handles DELETE_DCONTACT.
            showProgressDialog("");
            request(WebMethodUtil.DELETE_DCONTACT,true);
        }
    };

    private AlertPopup.OnAlertListener onExitListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Leaves without saving; the entered data is discarded.
            doFinish();
        }
    };

    //退出录入提示
    private void showAlert() {
        String name = edit_name.getText().toString();
        String time = txt_time.getText().toString();
        String content = edit_content.getText().toString();


        // Any name, type, time, content or photo counts as unsaved input. In modify mode the
        // loaded fields are filled, so leaving always asks for confirmation there.
        if (!TextUtils.isEmpty(name) || currType != null || !TextUtils.isEmpty(content) || !TextUtils.isEmpty(time) || pictureList.size() > 1){
            setWindowAlpha(0.5f);
            exitPopup.setValue(getResources().getString(R.string.dialog_content));
            exitPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }else{
            doFinish();
        }
    }

    @Override
    public void onBackPressed() {
        showAlert();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空图片选择器的缓存
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker or selection screen leaves the current
        // state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Picker results replace the trailing placeholder with the chosen files, using the
                // compressed path when one exists, then re-add the placeholder if fewer than six
                // photos remain.
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size()>0){
                        pictureList.remove(Add_Picture);
                        for (int i = 0; i < selectList.size() ; i++) {
                            if (selectList.get(i).isCompressed()){
                                pictureList.add(selectList.get(i).getCompressPath());
                            }else{
                                pictureList.add(selectList.get(i).getPath());
                            }
                        }
                        if (pictureList.size()<maxCount){
                            pictureList.add(Add_Picture);
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    }
                    break;
                case ConstantInterface.JUMP_connection_type:
                    // After a new type is chosen, a userType 1 user is set as the only
                    // participant. Otherwise the existing selection map is flattened again for
                    // display.
                    currType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                    txt_type.setText(currType.getName());
                    if (eaApp.getCurUser().getUserType() == 1){
                        linear_personal.setEnabled(false);
                        img_personal.setVisibility(View.GONE);
                        addPersonal();
                    }else{
                        linear_personal.setEnabled(true);
                        img_personal.setVisibility(View.VISIBLE);
                        getPersonalList();
                    }
                    break;

                case ConstantInterface.JUMP_selection_multiple:
                    // The returned map replaces the old one entirely, so departments cleared in
                    // the selection screen drop out of delegateList.
                    selectedHashMap = (HashMap) data.getSerializableExtra("hashMap");
                    getPersonalList();
                    break;
            }
        }

    }

    /**
     * Flattens selectedHashMap into delegateList and skips null or empty department lists.
     * Department order follows HashMap iteration, which is not guaranteed to match selection
     * order.
     */
    private void getPersonalList() {
        delegateList.clear();
        for (Map.Entry<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> stringListEntry : selectedHashMap.entrySet()) {
            ArrayList<GetDepartUsersRetInfo.DepartUserItem> value = stringListEntry.getValue();
            if (value != null && value.size()>0){
                delegateList.addAll(value);
            }
        }

        String names = "";
        for (GetDepartUsersRetInfo.DepartUserItem departUserItem : delegateList) {
            if (TextUtils.isEmpty(names)) {
                names += departUserItem.getRealname();
            } else {
                names += "、" + departUserItem.getRealname();
            }
        }
        txt_personal.setText(names);
    }

    /**
     * Makes the current user the only participant; selectedHashMap is left untouched, so it can
     * differ from delegateList afterwards.
     */
    private void addPersonal() {
        delegateList.clear();
        GetDepartUsersRetInfo.DepartUserItem departUserItem = new GetDepartUsersRetInfo.DepartUserItem();
        departUserItem.setUserid(""+eaApp.getCurUser().getUserId());
        departUserItem.setRealname(eaApp.getCurUser().getRealName());
        departUserItem.setPortrait(eaApp.getCurUser().getPortrait());
        departUserItem.setId(eaApp.getCurUser().getUniqueID());

        delegateList.add(departUserItem);
        txt_personal.setText(eaApp.getCurUser().getRealName());
    }
}
