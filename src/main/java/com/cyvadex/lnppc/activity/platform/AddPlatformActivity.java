/*
 * Collects a title, an area, a reply time, text, up to six photos, an optional video and a few
 * choice codes, and submits them as a new entry. Pressing the confirm button checks the form,
 * fills an AddProposalPlatformInfo and asks the server whether the title is already used. When the
 * title is free, or the user confirms the duplicate warning, the photos are uploaded, then the
 * video if there is one. The returned ids are put on the request before it is submitted under
 * action 5012. The pictureList with its ADD_PICTURE sentinel, videoUrl and videoRound carry state
 * between these asynchronous steps.
 */
package com.cyvadex.lnppc.activity.platform;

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
import com.cyvadex.datalibrary.webapi.vo.request.AddProposalPlatformInfo;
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

/**
 * The action ids given to request are the same ones switched on in doInBackground and onSuccess,
 * so a new web call needs a case in both.
 */
public class AddPlatformActivity extends BaseActivity {

    /**
     * Sentinel path for the grid's add tile; it sits at the end of pictureList while fewer than
     * maxCount photos are held, and is skipped when files are built or previews opened.
     */
    public static String Add_Picture = "ADD_PICTURE";
    /**
     * Wrapper for the blocking web calls made in doInBackground.
     */
    private LnppcAction action;

    private EditText edit_title;
    private RelativeLayout linear_area;
    private TextView txt_area;
    private TextView txt_delegate;
    private TextView txt_ok, txt_nok;
    private RelativeLayout linear_data;
    private TextView txt_data;
    private EditText edit_content;
    private RecyclerView recyclerView;
    private RelativeLayout linear_office;
    private TextView txt_cwhzcry, txt_dbb;
    private TextView txt_people, txt_enterprise;
    private ImageView img_video, video_flag;
    private ImageView img_delete;
    private Button btn_ok;

    /**
     * Area chosen in the picker started with request code 1; save refuses to submit while it is
     * null.
     */
    private GetCategoryRetInfo.CategoryItemInfo currArea;
    /**
     * Openness code sent as openextentcode: "1" while txt_ok is selected, "-1" while txt_nok is.
     */
    private String publicIndex = "1";
    /**
     * Handler code, "1" for txt_cwhzcry and "2" for txt_dbb; its row is hidden for users whose
     * iscw is "1", but the default "1" is still sent for them.
     */
    private String handlercode = "1";


    /**
     * Photo paths in grid order plus the sentinel, so while the sentinel is present the photo
     * count is the size minus one.
     */
    private ArrayList<String> pictureList;
    private PictureGridAdapter pictureGridAdapter;

    /**
     * Built in save and then filled with photo and video ids by the upload callback before
     * submission reads it.
     */
    private AddProposalPlatformInfo addProposalPlatformInfo;

    private PermissionsChecker mPermissionsChecker;

    private AlertPopup deletePopup;
    private AlertPopup deleteVideoPopup;
    /**
     * Shown when the title check returns flag "1"; confirming it continues with the uploads.
     */
    private AlertPopup checkPopup;

    private CustomDatePicker mTimerPicker;

    /**
     * Grid column count, also given to the adapter.
     */
    private int lineCount = 4;
    /**
     * Most photos allowed; at six photos the sentinel is dropped, so no add tile shows.
     */
    private int maxCount = 6;

    /**
     * Timestamp format for generated file names, used for both rotated photos and compressed
     * videos.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);

    /**
     * Path waiting for the delete popup's confirmation; cleared once the photo is removed.
     */
    private String deletePictureUrl = "";
    /**
     * Empty when no video is chosen; otherwise the picked file's path until compression succeeds,
     * then the compressed file's path.
     */
    private String videoUrl ="";
    /**
     * Set true just before the video upload so its response is told apart from the photo response;
     * save resets it.
     */
    private boolean videoRound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_add);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.supervision_add_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_title = (EditText) findViewById(R.id.edit_title);
        linear_area = (RelativeLayout) findViewById(R.id.linear_area);
        txt_area = (TextView) findViewById(R.id.txt_area);
        txt_delegate = (TextView) findViewById(R.id.txt_delegate);
        txt_ok = (TextView) findViewById(R.id.txt_ok);
        txt_nok = (TextView) findViewById(R.id.txt_nok);
        linear_data = (RelativeLayout) findViewById(R.id.linear_data);
        txt_data = (TextView) findViewById(R.id.txt_data);
        edit_content = (EditText) findViewById(R.id.edit_content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, lineCount));
        linear_office = (RelativeLayout) findViewById(R.id.linear_office);
        txt_cwhzcry = (TextView) findViewById(R.id.txt_cwhzcry);
        txt_dbb = (TextView) findViewById(R.id.txt_dbb);
        txt_people = (TextView) findViewById(R.id.txt_people);
        txt_enterprise = (TextView) findViewById(R.id.txt_enterprise);
        img_video = (ImageView) findViewById(R.id.img_video);
        video_flag = (ImageView) findViewById(R.id.video_flag);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        linear_area.setOnClickListener(onClickListener);
        txt_ok.setOnClickListener(onClickListener);
        txt_nok.setOnClickListener(onClickListener);
        linear_data.setOnClickListener(onClickListener);
        btn_ok.setOnClickListener(onClickListener);
        txt_cwhzcry.setOnClickListener(onClickListener);
        txt_dbb.setOnClickListener(onClickListener);
        txt_people.setOnClickListener(onClickListener);
        txt_enterprise.setOnClickListener(onClickListener);
        img_video.setOnClickListener(onClickListener);
        img_delete.setOnClickListener(onClickListener);

        mPermissionsChecker = new PermissionsChecker(this);
        action = new LnppcAction(this);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        deleteVideoPopup = new AlertPopup(this);
        deleteVideoPopup.setOnAlertListener(ondeleteVideoListener);
        deleteVideoPopup.setOnDismissListener(onDismissListener);

        checkPopup = new AlertPopup(this);
        checkPopup.setOnAlertListener(onCheckPopupListener);
        checkPopup.setOnDismissListener(onDismissListener);

        // The list starts as only the sentinel, so the grid first shows just the add tile.
        pictureList = new ArrayList<>();
        pictureList.add(Add_Picture);

        pictureGridAdapter = new PictureGridAdapter(this, lineCount, true);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        pictureGridAdapter.replaceData(pictureList);

        // Brings the toggle views in line with the default publicIndex and handlercode values.
        getPublicIndex();
        initTimerPicker();
        getHandleCode();

        // Users whose iscw is "1" get no handler choice.
        if ("1".equals(eaApp.getCurUser().getIscw())) {
            linear_office.setVisibility(View.GONE);
        } else {
            linear_office.setVisibility(View.VISIBLE);
        }
        txt_delegate.setText(eaApp.getCurUser().getRealName() + "（" + eaApp.getCurUser().getMobile() + "）");
        // Reply time starts at now, in the same format the picker writes.
        txt_data.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        // Individuals start selected as the referral type, so save builds "1" unless the user
        // changes it.
        txt_people.setSelected(true);
    }

    private void initTimerPicker() {
        String nowTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        // Upper bound of the picker: 365 * 5 = 1825 days from today.
        String afterTime = DateCalculate.getFormatTime(DateCalculate.addDay(new Date(), 365 * 5));
        //时间选择器
        mTimerPicker = new CustomDatePicker(this, (time) -> {
            // Each pick overwrites the shown reply time, which save reads back as the advice time.
            txt_data.setText(DateFormatUtils.long2Str(time, true));
        }, nowTime, afterTime);
        // 允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true);
        // 显示时和分
        mTimerPicker.setCanShowPreciseTime(true);
        // 不允许循环滚动
        mTimerPicker.setScrollLoop(false);
        // 允许滚动动画
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * Copies publicIndex onto the two views; any value other than "1" selects txt_nok.
     */
    private void getPublicIndex() {
        if ("1".equals(publicIndex)) {
            txt_ok.setSelected(true);
            txt_nok.setSelected(false);
        } else {
            txt_ok.setSelected(false);
            txt_nok.setSelected(true);
        }
    }

    /**
     * Copies handlercode onto the two views; any value other than "1" selects txt_dbb.
     */
    private void getHandleCode() {
        if ("1".equals(handlercode)) {
            txt_cwhzcry.setSelected(true);
            txt_dbb.setSelected(false);
        } else {
            txt_cwhzcry.setSelected(false);
            txt_dbb.setSelected(true);
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a toast; only
     * when all pass does it build the request and start the title check, whose follow-ups all read
     * addProposalPlatformInfo, so it must be set here first.
     */
    private void save() {
        String title = edit_title.getText().toString();
        String content = edit_content.getText().toString();
        String time = txt_data.getText().toString();

        // Referral types from the two independent toggles: people alone gives "1", enterprise
        // alone "2", both "1,2", and neither "", which blocks submission.
        String types = "";
        if (txt_people.isSelected()) {
            types = "1";
        }
        if (txt_enterprise.isSelected()) {
            if (TextUtils.isEmpty(types)) {
                types = "2";
            } else {
                types += ",2";
            }
        }

        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_title_hint), Toast.LENGTH_SHORT);
        } else if (currArea == null) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_area_hint), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(time)) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_reply_time_hint), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, getResources().getString(R.string.add_proposal_content_hint), Toast.LENGTH_SHORT);
        } else if (pictureList.size() == 1) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_picture_hint), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(types)) {
            CommonUtils.showToast(this, getResources().getString(R.string.supervision_add_type_hint), Toast.LENGTH_SHORT);
        }
        else {
            addProposalPlatformInfo = new AddProposalPlatformInfo();
            addProposalPlatformInfo.setUserData(eaApp.getCurUser());
            addProposalPlatformInfo.setTitle(title);
            addProposalPlatformInfo.setAreaid(currArea.getId());
            addProposalPlatformInfo.setContent(content);
            addProposalPlatformInfo.setAdvicetime(time);
            addProposalPlatformInfo.setOpenextentcode(publicIndex);
            addProposalPlatformInfo.setRefertype(types);
            addProposalPlatformInfo.setHandlercode(handlercode);
            // The progress dialog stays up through the title check and the uploads until a
            // callback dismisses it.
            showProgressDialog("");
            // Clears a flag left from an earlier attempt so the first upload response is read as
            // the photo round.
            videoRound = false;
            request(WebMethodUtil.CHECK_PROPOSAL_VOICE_TITLE);
        }
    }

    /**
     * Builds the upload list in grid order without the sentinel; paths containing ".png", ".PNG"
     * or ".downloading" are decoded and saved again as JPEG, and any other path is used as it is.
     */
    private List<File> photoFiles() {
        File file = new File(eaApp.getImgDir());
        // The directory must exist because the converted JPEGs are written there.
        if (!file.exists()) {
            FileOperation.createDir(eaApp.getImgDir());
        }
        List<File> addPhotoList = new ArrayList<File>();
        for (int i = 0; i < pictureList.size(); i++) {
            String picturePath = pictureList.get(i);
            if (!Add_Picture.equals(picturePath)) {
                if (picturePath.contains(".png") || picturePath.contains(".PNG") || picturePath.contains(".downloading")) {
                    Bitmap bitmap = PictureUtil.getimage(picturePath);
                    // The new name is the current millisecond count plus ".jpg", in the image
                    // directory.
                    String path = PictureUtil.saveFile(bitmap, eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                    addPhotoList.add(new File(path));
                } else {
                    addPhotoList.add(new File(picturePath));
                }
            }
        }
        return addPhotoList;
    }

    /**
     * Wraps the upload in an AsyncTask whose background step only passes the list through; the
     * multipart post starts from onPostExecute with the path that onAsyncTaskResult matches, and
     * both the photo round and the video round go through here.
     */
    private void sendPicture(List<File> addPhotoList) {
        new AsyncTask<Void, List<File>, List<File>>() {
            protected void onPreExecute() {
                // After a duplicate-title warning the dialog was already dismissed, so the upload
                // path shows it again.
                showProgressDialog("");
                super.onPreExecute();
            }

            @Override
            protected List<File> doInBackground(Void... params) {
                return addPhotoList;
            }

            protected void onPostExecute(List<File> files) {
                new PostFileAsyncTask(AddPlatformActivity.this, files, "/api/ResourceFileVoice").execute("");
                super.onPostExecute(files);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String w, String ret) {
        super.onAsyncTaskResult(w, ret);
        // Only upload responses are handled here, matched by substring on the key.
        if (w.contains("/api/ResourceFileVoice")) {
            try {
                UploadPictureRetInfo uploadPictureRetInfo = JsonMananger.jsonToBean(ret, UploadPictureRetInfo.class);
                if (uploadPictureRetInfo.isSucc()) {
                    if (isUpdateVideo(uploadPictureRetInfo)) {
                        // Pids are joined with commas in response order, e.g. pids 7 and 9 give
                        // "7,9".
                        String id = "";
                        for (UploadPictureRetInfo.PictureInfo pictureInfo : uploadPictureRetInfo.getData()) {
                            if (TextUtils.isEmpty(id)) {
                                id += pictureInfo.getPid();
                            } else {
                                id += "," + pictureInfo.getPid();
                            }
                        }
                        addProposalPlatformInfo.setVideoid(id);
                        request(5012, true);
                    } else {
                        String id = "";
                        for (UploadPictureRetInfo.PictureInfo pictureInfo : uploadPictureRetInfo.getData()) {
                            if (TextUtils.isEmpty(id)) {
                                id += pictureInfo.getPid();
                            } else {
                                id += "," + pictureInfo.getPid();
                            }
                        }
                        addProposalPlatformInfo.setPhotos(id);
                        // No video chosen: the video id is cleared explicitly and the entry is
                        // submitted.
                        if (TextUtils.isEmpty(videoUrl)) {
                            addProposalPlatformInfo.setVideoid("");
                            request(5012, true);
                        }else {
                            List<File> files = new ArrayList<File>();
                            files.add(new File(videoUrl));
                            // Marks the next response as the video round before that upload
                            // starts.
                            videoRound = true;
                            sendPicture(files);
                        }
                    }

                } else {
                    dismissProgressDialog(uploadPictureRetInfo.getMsg());
                }
            } catch (Exception e) {
                dismissProgressDialog(ret);
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String w, String ret) {
        super.onAsyncTaskFail(w, ret);
        // Any failed async task, upload or not, ends the progress with the returned text.
        dismissProgressDialog(ret);
    }

    /**
     * A response to the video upload started after the photos is always the video round. Otherwise
     * any returned URL containing ".mp4" or ".MP4" marks the whole response as the video round. An
     * empty data list counts as a photo round.
     */
    private boolean isUpdateVideo(UploadPictureRetInfo uploadPictureRetInfo) {
        if (videoRound) {
            return true;
        }
        for (UploadPictureRetInfo.PictureInfo pictureInfo : uploadPictureRetInfo.getData()) {
            if (pictureInfo.getUrl().contains(".mp4") || pictureInfo.getUrl().contains(".MP4")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object doInBackground(int actionId, String key) throws HttpException {
        switch (actionId) {
            // 检查标题是否重复
            case WebMethodUtil.CHECK_PROPOSAL_VOICE_TITLE:
                CheckProposalTitleInfo checkProposalTitleInfo = new CheckProposalTitleInfo();
                checkProposalTitleInfo.setUserData(eaApp.getCurUser());
                // The title is read again from the view, not from addProposalPlatformInfo.
                checkProposalTitleInfo.setTitle(edit_title.getText().toString());
                return action.checkProposalVoiceTitle(checkProposalTitleInfo);
            // 提交
            case 5012:
                // Sends the request as filled by save and by the upload callback.
                return action.updateProposalVoiceData(addProposalPlatformInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int actionId, Object result) {
        super.onSuccess(actionId, result);
        if (result != null) {
            switch (actionId) {
                case WebMethodUtil.CHECK_PROPOSAL_VOICE_TITLE:
                    CheckProposalTitleRetInfo checkProposalTitleRetInfo = (CheckProposalTitleRetInfo) result;
                    if (checkProposalTitleRetInfo.isSucc()) {
                        // Flag "0" means the title is free, so uploads start; "1" means a
                        // duplicate, so the dialog closes and the user is asked; any other flag
                        // ends with the server's error text.
                        if ("0".equals(checkProposalTitleRetInfo.getData().getFlag())) {
                            sendPicture(photoFiles());
                        } else if ("1".equals(checkProposalTitleRetInfo.getData().getFlag())) {
                            //存在相同的标题 提示用户是否要提交
                            dismissProgressDialog("");
                            checkPopup.setValue(checkProposalTitleRetInfo.getData().getError());
                            checkPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        } else {
                            dismissProgressDialog(checkProposalTitleRetInfo.getData().getError());
                        }
                    } else {
                        dismissProgressDialog(checkProposalTitleRetInfo.getMsg());
                    }
                    break;
                case 5012:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    if (commonAsyncTaskRetInfoVO.isSucc()) {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                        // RESULT_OK tells the caller an entry was added before the screen closes.
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    }
                    break;
            }
        }
    }

    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onAdd(int position, String picturePath) {
            // The add tile needs camera and storage permissions; if any is missing the permission
            // screen opens instead of the picker.
            if (Add_Picture.equals(picturePath)) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (mPermissionsChecker.lacksPermissions(permissions)) {
                    startPermissionsActivity(permissions);
                } else {
                    // Free slots, not counting the sentinel: with two photos the list has size 3,
                    // so 6 - 3 + 1 = 4 more may be picked.
                    int max = maxCount - pictureList.size() + 1;
                    if (max > 0) {
                        PictureSelected.checkPicture(AddPlatformActivity.this, max);
                    }
                }
            } else {
                // The preview gets a copy without the sentinel, so positions match the real photos
                // while the sentinel is last.
                ArrayList<String> copyList = new ArrayList<String>();
                copyList.addAll(pictureList);
                copyList.remove(Add_Picture);
                doStartActivityForResult(AddPlatformActivity.this, ScanPictureActivity.class, position, "REQUEST", copyList);
            }
        }

        @Override
        public void onDelete(String picturePath) {
            // The path is kept until the popup is confirmed.
            deletePictureUrl = picturePath;
            // Window drops to half alpha while the popup is up.
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String picturePath) {
            // A copy in the image directory is deleted before the rotated copy is written under a
            // new timestamped name, and that new path takes the same grid position.
            File file = new File(picturePath);
            if (picturePath.startsWith(eaApp.getImgDir())) {
                file.delete();
            }
            String tempFilePath = initTempFilePath();
            //将图片旋转90度后另存
            ImageUtils.saveImage(ImageUtils.rotaingImageView(90, bitmap), tempFilePath, 100);
            pictureList.set(position, tempFilePath);
            pictureGridAdapter.replaceData(pictureList);
        }
    };

    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // An empty path means no deletion is pending, so a stray confirm does nothing.
            if (!TextUtils.isEmpty(deletePictureUrl)) {
                // Removes the first entry equal to the path.
                pictureList.remove(deletePictureUrl);
                // Deleting from a full list of six leaves no sentinel, so it is put back at the
                // end and the add tile returns.
                if (!pictureList.contains(Add_Picture) && pictureList.size() < maxCount) {
                    pictureList.add(Add_Picture);
                }
                pictureGridAdapter.replaceData(pictureList);
                deletePictureUrl = "";
            }
        }
    };

    private AlertPopup.OnAlertListener ondeleteVideoListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Clearing videoUrl makes the photo response submit without a video upload and makes
            // the video tile open the picker again.
            videoUrl = "";
            video_flag.setVisibility(View.GONE);
            img_video.setImageResource(R.mipmap.common_video_add);
            img_delete.setVisibility(View.GONE);
        }
    };

    /**
     * Confirming the duplicate-title warning goes on with the uploads as flag "0" does.
     */
    private AlertPopup.OnAlertListener onCheckPopupListener = () -> sendPicture(photoFiles());

    /**
     * Builds a photo path in the image directory from the timestamp plus the millisecond within
     * the second, unpadded: a time ending in .042 seconds gives "_42.jpg".
     */
    private String initTempFilePath() {
        Date date = new Date(System.currentTimeMillis());
        String fileName = formatter.format(date) + "_" + (date.getTime() % 1000) + ".jpg";
        return eaApp.getImgDir() + File.separator + fileName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's cache folder when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves all state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> psLists = PictureSelector.obtainMultipleResult(data);
                    // Picked items replace the add tile: the sentinel is removed, each item's
                    // compressed path is used when it has one and its original path otherwise, and
                    // the sentinel comes back only if fewer than six entries result.
                    if (psLists != null && psLists.size() > 0) {
                        pictureList.remove(Add_Picture);
                        for (int i = 0; i < psLists.size(); i++) {
                            if (psLists.get(i).isCompressed()) {
                                pictureList.add(psLists.get(i).getCompressPath());
                            } else {
                                pictureList.add(psLists.get(i).getPath());
                            }
                        }
                        // The picker was limited to the free slots; this check keeps the add tile
                        // away once six photos are held.
                        if (pictureList.size() < maxCount) {
                            pictureList.add(Add_Picture);
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    }
                    break;
                case 188:
                    // 视频选择结果回调
                    try {
                        // Only the first picked item is used as the video.
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        String videoPath = result.get(0).getPath();
                        // The picked path is parsed as a URI and resolved to a file path before
                        // use.
                        String path = FileOperation.getPath(this, Uri.parse(videoPath));
                        Date date = new Date(System.currentTimeMillis());
                        // Target for the compressed copy: a timestamped .mp4 in the video
                        // directory.
                        String tempRecorderUrl = eaApp.getVideoDir() + File.separator + formatter.format(date) + ".mp4";
                        // Set before compression so that a failed compression still uploads the
                        // original file.
                        videoUrl = path;
                        Glide.with(this).load(path).centerCrop().placeholder(R.mipmap.common_default_video).into(img_video);
                        //压缩视频
                        VideoCompress.compressVideoMedium(path, tempRecorderUrl, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                showProgressDialog("");
                            }

                            @Override
                            public void onSuccess() {
                                dismissProgressDialog("");
                                // The compressed file replaces the original only once compression
                                // has finished.
                                videoUrl = tempRecorderUrl;
                                Glide.with(AddPlatformActivity.this).load(videoUrl).centerCrop().placeholder(R.mipmap.common_default_video).into(img_video);
                                video_flag.setVisibility(View.VISIBLE);
                                img_delete.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFail() {
                                //压缩失败使用原视频
                                dismissProgressDialog("");
                                // videoUrl still holds the original path here.
                                Glide.with(AddPlatformActivity.this).load(videoUrl).centerCrop().placeholder(R.mipmap.common_default_video).into(img_video);
                                video_flag.setVisibility(View.VISIBLE);
                                img_delete.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onProgress(float percent) {
                            }
                        });
                    } catch (Exception e) {
                        // Any failure while reading or resolving the video ends with a toast
                        // asking the user to choose again.
                        CommonUtils.showToast(this, "请重新选择图片", Toast.LENGTH_SHORT);
                    }
                    break;
                case 1:
                    // Request code 1 is the area picker opened from linear_area; the chosen item
                    // comes back under "REQUEST".
                    currArea = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                    txt_area.setText(currArea.getName());
                    break;
            }
        }
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()) {
                case R.id.linear_area:
                    // Opens the area list with request code 1, passing the current choice and an
                    // isArea flag.
                    doStartActivityForResult(AddPlatformActivity.this, PlatformUnitListActivity.class, 1, currArea, "isArea", true);
                    break;
                case R.id.linear_data:
                    // Opens the picker at the shown time, or at now if the field is empty.
                    String currentTime = TextUtils.isEmpty(txt_data.getText().toString()) ?
                            DateFormatUtils.long2Str(System.currentTimeMillis(), true) : txt_data.getText().toString();
                    mTimerPicker.show(currentTime);
                    break;
                case R.id.btn_ok:
                    save();
                    break;
                case R.id.txt_ok:
                    // Openness choices are exclusive: a tap sets the code and brings both views in
                    // line.
                    publicIndex = "1";
                    getPublicIndex();
                    break;
                case R.id.txt_nok:
                    publicIndex = "-1";
                    getPublicIndex();
                    break;
                case R.id.txt_cwhzcry:
                    handlercode = "1";
                    getHandleCode();
                    break;
                case R.id.txt_dbb:
                    handlercode = "2";
                    getHandleCode();
                    break;
                // Referral types toggle independently, so both or neither may be selected; save
                // rejects neither.
                case R.id.txt_people:
                    txt_people.setSelected(!txt_people.isSelected());
                    break;
                case R.id.txt_enterprise:
                    txt_enterprise.setSelected(!txt_enterprise.isSelected());
                    break;
                case R.id.img_video:
                    // With a video chosen the tile plays it; otherwise it opens the video picker.
                    if (!TextUtils.isEmpty(videoUrl)){
                        PictureSelector.create(AddPlatformActivity.this).externalPictureVideo(videoUrl);
                    }else {
                        PictureSelected.checkVideo(AddPlatformActivity.this);
                    }
                    break;
                case R.id.img_delete:
                    // The video is removed only after deleteVideoPopup is confirmed.
                    setWindowAlpha(0.5f);
                    deleteVideoPopup.setValue(getResources().getString(R.string.supervision_add_video_delete));
                    deleteVideoPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                default:
                    break;
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // The back arrow leaves without saving; the other top-bar buttons do nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
