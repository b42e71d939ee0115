/*
 * Collects a supervision entry (title, area, reply time, content, at least one picture, an
 * optional video, and for type "2" business and contact details) and submits it through a chain of
 * asynchronous steps. save validates the form, fills addProposalConciseInfo and starts the title
 * check. Its reply either goes on directly or asks for confirmation through checkPopup. The
 * pictures are then posted to /api/ResourceFileConcise, and onAsyncTaskResult stores the returned
 * ids, posts the video the same way when videoUrl is set, and finally sends request 4005 with the
 * filled info, closing with RESULT_OK on success. pictureList, videoUrl, videoSent and
 * addProposalConciseInfo are shared between these steps and the picker results handled in
 * onActivityResult.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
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
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.util.ImageUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddProposalConciseInfo;
import com.cyvadex.datalibrary.webapi.vo.request.CheckProposalTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.response.CheckProposalTitleRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.resumption.PictureGridAdapter;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;
import com.cyvadex.videocompressor.VideoCompress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddSupervisionActivity extends BaseActivity {
    /**
     * Timestamp pattern for the names of rotated images and compressed videos; it has one-second
     * resolution, so initTempFilePath adds a numeric suffix when a name is already taken.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
    private LnppcAction action;
    private CustomDatePicker mTimerPicker;
    /**
     * Picked image paths in display order, with the Add_Picture sentinel appended while fewer than
     * maxCount pictures are held; the grid shows the sentinel as the add tile, so a size of 1
     * means no picture yet.
     */
    private ArrayList<String> pictureList;
    private PictureGridAdapter pictureGridAdapter;
    /**
     * Column count of the picture grid; it is also passed to the adapter.
     */
    private int lineCount = 4;
    /**
     * Upper bound on pictures; the sentinel is dropped once the list holds this many paths.
     */
    private int maxCount = 6;
    /**
     * Path picked in onDelete and kept until the delete popup is confirmed; an empty value means
     * no delete is pending.
     */
    private String deletePictureUrl = "";
    private AlertPopup deletePopup;
    /**
     * Sentinel entry that marks the add tile in pictureList; it is skipped by photoFiles and
     * removed before the viewer is opened.
     */
    public static String Add_Picture = "ADD_PICTURE";
    private AlertPopup deleteVideoPopup;
    private AlertPopup checkPopup;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Empty when no video is attached; otherwise the picked file's path, replaced by the
     * compressed copy once compression succeeds.
     */
    private String videoUrl = "";
    /**
     * True once the video upload of the current submit has been started.
     */
    private boolean videoSent = false;

    private RelativeLayout linear_area;
    private TextView txt_area;
    private TextView txt_delegate;
    private RelativeLayout linear_data;
    private TextView txt_data;
    private LinearLayout linear_production;
    private EditText edit_title;
    private EditText edit_content;
    private EditText edit_business;
    private EditText edit_contacts;
    private EditText edit_contacts_tele;
    private RecyclerView recyclerView;
    private TextView txt_livelihood;
    private TextView txt_production;
    private ImageView img_video,video_flag;
    private ImageView img_delete;
    private Button btn_ok;


    /**
     * Report type: "1" hides the production block, "2" shows it and makes business, contact and
     * phone fields mandatory; the value is sent as refertype.
     */
    private String typeIndex = "1";
    /**
     * Built by save for each submit; the photo and video ids are added later by onAsyncTaskResult
     * before request 4005 sends it.
     */
    private AddProposalConciseInfo addProposalConciseInfo;
    /**
     * Null until an area is returned from the unit list; save refuses to submit without it.
     */
    private GetCategoryRetInfo.CategoryItemInfo currArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_add);

        // All views, popups, the picture grid and the date picker are set up before the first
        // frame.
        initView();

    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.supervision_add_title);
        // Only the left image of the top bar acts; it closes the screen.
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_title = (EditText) findViewById(R.id.edit_title);
        linear_area = (RelativeLayout) findViewById(R.id.linear_area);
        txt_area = (TextView) findViewById(R.id.txt_area);
        txt_delegate = (TextView) findViewById(R.id.txt_delegate);
        linear_data = (RelativeLayout) findViewById(R.id.linear_data);
        txt_data = (TextView) findViewById(R.id.txt_data);
        linear_production = (LinearLayout) findViewById(R.id.linear_production);
        edit_business = (EditText) findViewById(R.id.edit_business);
        edit_contacts = (EditText) findViewById(R.id.edit_contacts);
        edit_contacts_tele = (EditText) findViewById(R.id.edit_contacts_tele);
        edit_content = (EditText) findViewById(R.id.edit_content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, lineCount));
        txt_livelihood = (TextView) findViewById(R.id.txt_livelihood);
        txt_production = (TextView) findViewById(R.id.txt_production);
        img_video = (ImageView) findViewById(R.id.img_video);
        video_flag = (ImageView) findViewById(R.id.video_flag);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        linear_area.setOnClickListener(onClickListener);
        linear_data.setOnClickListener(onClickListener);
        btn_ok.setOnClickListener(onClickListener);
        txt_livelihood.setOnClickListener(onClickListener);
        txt_production.setOnClickListener(onClickListener);
        img_video.setOnClickListener(onClickListener);
        img_delete.setOnClickListener(onClickListener);

        mPermissionsChecker = new PermissionsChecker(this);

        action = new LnppcAction(this);
        deletePopup = new AlertPopup(this);
        // Each popup gets its own confirm listener but they share one dismiss listener.
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        deleteVideoPopup = new AlertPopup(this);
        deleteVideoPopup.setOnAlertListener(ondeleteVideoListener);
        deleteVideoPopup.setOnDismissListener(onDismissListener);

        checkPopup = new AlertPopup(this);
        checkPopup.setOnAlertListener(onCheckPopupListener);
        checkPopup.setOnDismissListener(onDismissListener);

        // The list starts with only the sentinel so the grid shows a single add tile.
        pictureList = new ArrayList<>();
        pictureList.add(Add_Picture);
        pictureGridAdapter = new PictureGridAdapter(this, lineCount, true);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        pictureGridAdapter.replaceData(pictureList);

        initTimerPicker();

        // Applies the default type "1": the livelihood option is selected and the production
        // fields are hidden.
        getTypeIndex();

        // Shows the current user's real name followed by the mobile number in full-width brackets.
        txt_delegate.setText(eaApp.getCurUser().getRealName() + "（" + eaApp.getCurUser().getMobile() + "）");
        // Pre-fills the reply time with now, so the time check in save passes unless the field is
        // cleared.
        txt_data.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
    }

    /**
     * The picker allows times from now up to 5 * 365 = 1825 days ahead, and each pick is written
     * back to txt_data in the same format as the default.
     */
    private void initTimerPicker() {
        String nowTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String endTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), 5 * 365));
        mTimerPicker = new CustomDatePicker(this, time -> txt_data.setText(DateFormatUtils.long2Str(time, true)), nowTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * Applies typeIndex to the two toggles and the production block; only "1" hides the block, any
     * other value shows it.
     */
    private void getTypeIndex() {
        if ("1".equals(typeIndex)) {
            txt_livelihood.setSelected(true);
            txt_production.setSelected(false);
            linear_production.setVisibility(View.GONE);
        } else {
            txt_livelihood.setSelected(false);
            txt_production.setSelected(true);
            linear_production.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_area:
                    // Opens the area list with request code 1, passing the current area and isArea
                    // = true; the choice comes back in case 1 of onActivityResult.
                    doStartActivityForResult(AddSupervisionActivity.this, SupervisionUnitListActivity.class, 1, currArea, "isArea", true);
                    break;
                case R.id.linear_data:
                    // The picker opens at the time already shown, or at now when the field is
                    // empty.
                    String typeNoEmpty = TextUtils.isEmpty(txt_data.getText().toString()) ? DateFormatUtils.long2Str(System.currentTimeMillis(), true) : txt_data.getText().toString();
                    mTimerPicker.show(typeNoEmpty);
                    break;
                case R.id.txt_livelihood:
                    typeIndex = "1";
                    getTypeIndex();
                    break;
                case R.id.txt_production:
                    typeIndex = "2";
                    getTypeIndex();
                    break;
                case R.id.img_video:
                    // With a video attached, a tap previews it; otherwise it opens the video
                    // selector, whose result arrives with code 188.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        PictureSelector.create(AddSupervisionActivity.this).externalPictureVideo(videoUrl);
                    } else {
                        PictureSelected.checkVideo(AddSupervisionActivity.this);
                    }
                    break;
                case R.id.img_delete:
                    // Dims the window to half opacity while the confirmation popup is shown.
                    setWindowAlpha(0.5f);
                    deleteVideoPopup.setValue(getResources().getString(R.string.supervision_add_video_delete));
                    deleteVideoPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.btn_ok:
                    save();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 保存的时候
     */
    private void save() {
        // Fields are checked in a fixed order (title, area, time, content, picture, then for type
        // "2" business, contact and phone); the first empty one shows a toast and returns before
        // anything is sent.
        String title = edit_title.getText().toString();
        String content = edit_content.getText().toString();
        String advicetime = txt_data.getText().toString();
        String business = edit_business.getText().toString();
        String contacts = edit_contacts.getText().toString();
        String contactsTele = edit_contacts_tele.getText().toString();
        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_title_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (currArea == null) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_area_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(advicetime)) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_reply_time_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_content_hint), Toast.LENGTH_SHORT);
            return;
        }
        // Size 1 means pictureList holds only the sentinel, e.g. ["ADD_PICTURE"], so no picture
        // has been picked.
        if (pictureList.size() == 1) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_picture_hint), Toast.LENGTH_SHORT);
            return;
        }
        if ("2".equals(typeIndex)) {
            if (TextUtils.isEmpty(business)) {
                CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_business_hint), Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(contacts)) {
                CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_contacts_hint), Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(contactsTele)) {
                CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_contacts_tele_hint), Toast.LENGTH_SHORT);
                return;
            }
        }
        // A new object per submit; setPhotos and setVideoid are filled in later from the upload
        // replies.
        addProposalConciseInfo = new AddProposalConciseInfo();
        addProposalConciseInfo.setUserData(eaApp.getCurUser());
        addProposalConciseInfo.setTitle(title);
        addProposalConciseInfo.setAreaid(currArea.getId());
        addProposalConciseInfo.setContent(content);
        addProposalConciseInfo.setAdvicetime(advicetime);
        addProposalConciseInfo.setRefertype(typeIndex);
        // The company fields are set only for type "2" and stay unset otherwise.
        if ("2".equals(typeIndex)) {
            addProposalConciseInfo.setCompanyName(business);
            addProposalConciseInfo.setContactPerson(contacts);
            addProposalConciseInfo.setContactNumber(contactsTele);
        }

        // videoSent is reset so that the first upload reply of this submit is read as the picture
        // reply unless it returns an .mp4 url.
        showProgressDialog("");
        videoSent = false;
        // 4006: check the title first
        request(WebMethodUtil.CHECK_PROPOSAL_CONCISE_TITLE);
    }

    /**
     * 图片删除按钮监听事件
     */
    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // An empty path means no delete is pending. After removal the sentinel is restored
            // when absent and below maxCount: six pictures and no sentinel, minus one, gives five
            // pictures plus the sentinel. Clearing the path makes a repeated confirm do nothing.
            if (!TextUtils.isEmpty(deletePictureUrl)) {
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
     * 视频删除事件
     */
    private AlertPopup.OnAlertListener ondeleteVideoListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // With videoUrl cleared, the next submit sends an empty video id right after the
            // pictures instead of uploading a video.
            videoUrl = "";
            video_flag.setVisibility(View.GONE);
            img_video.setImageResource(R.mipmap.common_video_add);
            img_delete.setVisibility(View.GONE);
        }
    };

    /**
     * 提交校验事件
     */
    private AlertPopup.OnAlertListener onCheckPopupListener = () -> {
        // Confirming a duplicate title goes on with the uploads as the flag "0" branch does.
        sendPicture(photoFiles());
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.CHECK_PROPOSAL_CONCISE_TITLE:
                CheckProposalTitleInfo info = new CheckProposalTitleInfo();
                info.setUserData(eaApp.getCurUser());
                info.setTitle(edit_title.getText().toString());
                return action.checkProposalConciseTitle(info);
            case 4005:
                return action.updateProposalConciseData(addProposalConciseInfo);
            default:
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        // A null result is ignored here after the base class has handled it.
        if (result == null)
            return;
        switch (requestCode) {
            case WebMethodUtil.CHECK_PROPOSAL_CONCISE_TITLE:
                CheckProposalTitleRetInfo checkProposalTitleRetInfo = (CheckProposalTitleRetInfo) result;
                if (checkProposalTitleRetInfo.isSucc()) {
                    // Flag "0" means the title is free and the uploads start. Flag "1" closes the
                    // progress dialog and shows the server's text in checkPopup, whose confirm
                    // continues the same way. Any other flag, or an unsuccessful call, ends the
                    // submit with the server's message.
                    if ("0".equals(checkProposalTitleRetInfo.getData().getFlag())) {
                        sendPicture(photoFiles());
                    } else if ("1".equals(checkProposalTitleRetInfo.getData().getFlag())) {
                        dismissProgressDialog("");
                        //存在
                        checkPopup.setValue(checkProposalTitleRetInfo.getData().getError());
                        checkPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    } else {
                        dismissProgressDialog(checkProposalTitleRetInfo.getData().getError());
                    }
                } else {
                    dismissProgressDialog(checkProposalTitleRetInfo.getMsg());
                }
                break;
            case 4005:
                CommonAsyncTaskRetInfoVO infoVO = (CommonAsyncTaskRetInfoVO) result;
                if (infoVO.isSucc()) {
                    // On success the server message goes to dismissProgressDialog, and the caller
                    // receives RESULT_OK before the screen closes.
                    dismissProgressDialog(infoVO.getMsg());
                    setResult(RESULT_OK);
                    doFinish();
                } else {
                    dismissProgressDialog(infoVO.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 待上传的照片
     */
    private List<File> photoFiles() {
        // The image directory must exist, because converted pictures are written into it below.
        if (!new File(eaApp.getImgDir()).exists()) {
            FileOperation.createDir(eaApp.getImgDir());
        }
        List<File> addPhotoList = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            String picture_url = pictureList.get(i);
            if (!Add_Picture.equals(picture_url)) {
                // Paths containing .png, .PNG or .downloading are read through
                // PictureUtil.getimage and saved into the image directory as <millis>.jpg; any
                // other path is uploaded as it is, and the sentinel is skipped.
                if (picture_url.contains(".png") || picture_url.contains(".PNG") || picture_url.contains(".downloading")) {
                    String outFile = PictureUtil.saveFile(PictureUtil.getimage(picture_url), eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                    File checkFile = new File(outFile);
                    addPhotoList.add(checkFile);
                } else {
                    File checkFile = new File(picture_url);
                    addPhotoList.add(checkFile);
                }
            }
        }
        return addPhotoList;
    }

    /**
     * 上传照片
     */
    private void sendPicture(final List<File> addPhotoList) {
        // The background step only hands the list through; the upload itself is started in
        // onPostExecute by PostFileAsyncTask, whose outcome arrives in onAsyncTaskResult or
        // onAsyncTaskFail. The same method posts the one-file video list.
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
            protected void onPostExecute(List<File> aVoid) {
                PostFileAsyncTask mPostFileAsyncTask = new PostFileAsyncTask(AddSupervisionActivity.this, aVoid, "/api/ResourceFileConcise");
                mPostFileAsyncTask.execute("");
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String directive, String result) {
        super.onAsyncTaskResult(directive, result);
        // 照片上传
        if (directive.contains("/api/ResourceFileConcise")) {
            try {
                UploadPictureRetInfo uploadPictureRetInfo = JsonMananger.jsonToBean(result, UploadPictureRetInfo.class);
                if (uploadPictureRetInfo.isSucc()) {
                    String photoId = "";
                    // The reply to the video upload: its pids are joined with commas (pids 11 and
                    // 12 give "11,12") into the video id, and the final request 4005 is sent.
                    if (isUpdateVideo(uploadPictureRetInfo)) {
                        for (UploadPictureRetInfo.PictureInfo pictureInfo : uploadPictureRetInfo.getData()) {
                            if (TextUtils.isEmpty(photoId)) {
                                photoId = photoId + pictureInfo.getPid();
                            } else {
                                photoId = photoId + "," + pictureInfo.getPid();
                            }
                        }
                        addProposalConciseInfo.setVideoid(photoId);
                        request(4005, true);
                    } else {
                        // The reply to the picture upload: pids are joined the same way into the
                        // photo list.
                        for (UploadPictureRetInfo.PictureInfo pictureInfo : uploadPictureRetInfo.getData()) {
                            if (TextUtils.isEmpty(photoId)) {
                                photoId = photoId + pictureInfo.getPid();
                            } else {
                                photoId = photoId + "," + pictureInfo.getPid();
                            }
                        }
                        addProposalConciseInfo.setPhotos(photoId);
                        // Without a video the video id is sent as empty and the submit goes
                        // straight to 4005; otherwise videoSent is set before the video upload, so
                        // that its reply takes the branch above.
                        if (TextUtils.isEmpty(videoUrl)) {
                            addProposalConciseInfo.setVideoid("");
                            request(4005, true);
                        } else {
                            List<File> addPhotoList = new ArrayList<>();
                            addPhotoList.add(new File(videoUrl));
                            videoSent = true;
                            sendPicture(addPhotoList);
                        }
                    }
                } else {
                    dismissProgressDialog(uploadPictureRetInfo.getMsg());
                }
            } catch (Exception e) {
                dismissProgressDialog(result);
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String directive, String reason) {
        // Any failed upload ends the chain and shows the reason; nothing is retried.
        super.onAsyncTaskFail(directive, reason);
        dismissProgressDialog(reason);
    }

    /**
     * 判断是否为视频
     */
    private boolean isUpdateVideo(UploadPictureRetInfo info) {
        // True once the video upload was started, or if any returned url names an .mp4 file. The
        // compressed video is written with that extension.
        if (videoSent) {
            return true;
        }
        for (UploadPictureRetInfo.PictureInfo pictureInfo : info.getData()) {
            if (pictureInfo.getUrl().contains(".mp4") || pictureInfo.getUrl().contains(".MP4")) {
                return true;
            }
        }
        return false;
    }



    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }
    };

    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onAdd(int position, String value) {
            // A tap on the sentinel first requires camera and storage permissions and otherwise
            // opens the picture selector, whose result arrives with code 909.
            if (Add_Picture.equals(value)) {
                //点击的是添加图片按钮
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (mPermissionsChecker.lacksPermissions(permissions)) {
                    startPermissionsActivity(permissions);
                } else {
                    // The count left, counting the sentinel: two pictures plus the sentinel give
                    // size 3, so 6 - 3 + 1 = 4 more may be picked.
                    int maxSelectNum = maxCount - pictureList.size() + 1;
                    if (maxSelectNum > 0) {
                        PictureSelected.checkPicture(AddSupervisionActivity.this, maxSelectNum);
                    }
                }
            } else {
                //点击的是查看图片
                ArrayList<String> listUrl = new ArrayList<>();
                listUrl.addAll(pictureList);
                listUrl.remove(Add_Picture);
                doStartActivityForResult(AddSupervisionActivity.this, ScanPictureActivity.class, position, "REQUEST", listUrl);
            }
        }

        @Override
        public void onDelete(String value) {
            //删除按钮
            deletePictureUrl = value;
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String filePath) {
            // Replaces the file: an old copy in the image directory is deleted, and the bitmap,
            // turned 90 degrees, is saved at quality 100 to a new path at the same position.
            if (filePath.startsWith(eaApp.getImgDir())) {
                new File(filePath).delete();
            }

            String file = initTempFilePath();
            ImageUtils.saveImage(ImageUtils.rotaingImageView(90, bitmap), file, 100);

            // set keeps the same index, so the grid order is unchanged.
            pictureList.set(position, file);
            pictureGridAdapter.replaceData(pictureList);
        }
    };

    /**
     * Tries <stamp>.jpg first, then <stamp>_1.jpg, <stamp>_2.jpg and so on, and returns the first
     * name not yet on disk; the file itself is not created here.
     */
    private String initTempFilePath() {
        Date date = new Date(System.currentTimeMillis());
        String filename = formatter.format(date);
        String savePath = eaApp.getImgDir() + File.separator + filename;
        for (int i = 1; new File(savePath + ".jpg").exists(); i++) {
            savePath = eaApp.getImgDir() + File.separator + filename + "_" + i;
        }
        return savePath + ".jpg";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the picture selector's cached files when the screen goes away.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled: 188 is the video pick, 909 the picture pick and 1
        // the area choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选择视频
                    try {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first selected item is used, resolved from its Uri to a file
                        // path.
                        String selectUrl = FileOperation.getPath(AddSupervisionActivity.this, Uri.parse(selectList.get(0).getPath()));
                        Date date = new Date(System.currentTimeMillis());
                        String filename = formatter.format(date);
                        filename = filename + ".mp4";
                        // The compressed copy goes into the video directory under a timestamp name
                        // ending in .mp4, which isUpdateVideo also matches.
                        String tempUrl = eaApp.getVideoDir() + File.separator + filename;
                        // The original path is taken at once and shown as the thumbnail; onSuccess
                        // swaps in the compressed file.
                        videoUrl = selectUrl;
                        Glide.with(this).load(selectUrl).centerCrop()
                                .placeholder(R.mipmap.common_default_video)
                                .into(img_video);
                        VideoCompress.compressVideoMedium(selectUrl, tempUrl, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                showProgressDialog("");
                            }

                            @Override
                            public void onSuccess() {
                                dismissProgressDialog("");
                                videoUrl = tempUrl;
                                Glide.with(AddSupervisionActivity.this).load(tempUrl).centerCrop()
                                        .placeholder(R.mipmap.common_default_video)
                                        .into(img_video);
                                video_flag.setVisibility(View.VISIBLE);
                                img_delete.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFail() {
                                dismissProgressDialog("");
                                Glide.with(AddSupervisionActivity.this).load(selectUrl).centerCrop()
                                        .placeholder(R.mipmap.common_default_video)
                                        .into(img_video);
                                video_flag.setVisibility(View.VISIBLE);
                                img_delete.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onProgress(float percent) {

                            }
                        });
                    } catch (Exception e) {
                        // Any exception during selection or setup shows a toast; whatever was set
                        // before the exception is kept.
                        CommonUtils.showToast(AddSupervisionActivity.this, "请重新选择图片", Toast.LENGTH_SHORT);
                    }
                    break;
                case 909:
                    // The sentinel is removed, each pick is appended (its compressed path when
                    // compressed), and the sentinel comes back only below maxCount: two pictures
                    // plus four picks give six and no add tile.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        pictureList.remove(Add_Picture);
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).isCompressed()) {
                                pictureList.add(selectList.get(i).getCompressPath());
                            } else {
                                pictureList.add(selectList.get(i).getPath());
                            }
                        }
                        if (pictureList.size() < maxCount) {
                            pictureList.add(Add_Picture);
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    }
                    break;
                case 1:
                    // The chosen area comes back in the "REQUEST" extra and its name is shown.
                    currArea = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                    txt_area.setText(currArea.getName());
                    break;
            }
        }
    }
}
