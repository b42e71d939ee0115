/*
 * Collects a feedback report (system, module and problem-type categories, a page name, free text
 * and up to six photos) and submits it in two stages. Category choices come back from
 * FeedbackTypeListActivity through onActivityResult. Photos are kept as paths in pictureList, with
 * the Add_Picture marker appended as the add entry. On submit, any local photos are uploaded first
 * to /api/ResourceFile, the returned pids are stored in addFeedbackInfo, and only then is
 * ADD_ERROR_INFO requested; doInBackground reads that same addFeedbackInfo field. A successful
 * save sends a feedback broadcast, returns RESULT_OK and closes the screen.
 */
package com.cyvadex.lnppc.activity.mine;

import android.Manifest;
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
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.PostFileAsyncTask;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.FileOperation;
import com.cyvadex.commonlibrary.util.PictureUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.ImageUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddFeedbackInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.UploadPictureRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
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
import java.util.List;
import java.util.Locale;

/**
 * Description:
 * 问题反馈
 */

public class FeedbackAddActivity extends BaseActivity {

    // 系统分类
    private TextView txt_system;
    // 模块分类
    private TextView txt_model;
    // 页面名称
    private EditText edit_activity;
    // 问题类型
    private TextView txt_type;
    // 提交按钮
    private Button btn_submit;
    // 问题内容
    private EditText edit_content;
    // 照片
    private RecyclerView recyclerView;
    // 删除弹窗
    private AlertPopup deletePopup;

    /**
     * Built in submit and read later by doInBackground, with the upload callback filling its
     * photos field in between, so a second submit while one is in flight replaces the object the
     * pending request will send.
     */
    private AddFeedbackInfo addFeedbackInfo;
    private PermissionsChecker mPermissionsChecker;
    private PictureGridAdapter pictureGridAdapter;
    // 系统分类
    private GetCategoryRetInfo.CategoryItemInfo systemInfo;
    // 模块分类
    private GetCategoryRetInfo.CategoryItemInfo modelInfo;
    // 类型分类
    private GetCategoryRetInfo.CategoryItemInfo typeInfo;

    /**
     * Ordered photo paths handed to the grid through replaceData, plus at most one Add_Picture
     * marker; the positions onChange and the preview receive refer to this order.
     */
    private ArrayList<String> pictureList;
    /**
     * Marker string, not a path: submit skips it, onAdd treats a tap on it as the add action, and
     * it is re-appended only while the list holds fewer than maxCount entries.
     */
    public static String Add_Picture = "ADD_PICTURE";

    private LnppcAction action;
    /**
     * Grid column count, shared by the GridLayoutManager and the adapter so both lay out the same
     * number of columns.
     */
    private int lineCount = 4;
    /**
     * Photo cap. Because the marker is counted in pictureList, onAdd asks the picker for maxCount
     * - size + 1 images: two photos plus the marker give 6 - 3 + 1 = 4, bringing the total to six.
     */
    private int maxCount = 6;
    /**
     * Path chosen in onDelete and consumed by the confirm listener; it is reset to empty
     * afterwards, so an empty value means no delete is pending.
     */
    private String deletePictureUrl = "";

    /**
     * Used by initTempFilePath to name rotated copies; two rotations within the same millisecond
     * get the same name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CANADA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feedback_add);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_feedback_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_system = (TextView) findViewById(R.id.txt_system);
        txt_model = (TextView) findViewById(R.id.txt_model);

        edit_activity = (EditText) findViewById(R.id.edit_activity);
        txt_type = (TextView) findViewById(R.id.txt_type);
        edit_content = (EditText) findViewById(R.id.edit_content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, lineCount));
        btn_submit = (Button) findViewById(R.id.btn_submit);

        txt_system.setOnClickListener(onClickListener);
        txt_model.setOnClickListener(onClickListener);
        txt_type.setOnClickListener(onClickListener);
        btn_submit.setOnClickListener(onClickListener);

        action = new LnppcAction(this);
        mPermissionsChecker = new PermissionsChecker(this);
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        // Start with only the marker, so the grid begins with just the add entry.
        pictureList = new ArrayList<String>();
        pictureList.add(Add_Picture);

        pictureGridAdapter = new PictureGridAdapter(this,lineCount,true);
        pictureGridAdapter.setOnPictureGridListener(pictureGridListener);
        recyclerView.setAdapter(pictureGridAdapter);
        pictureGridAdapter.replaceData(pictureList);
    }

    /**
     *  提交数据
     */
    private void submit() {
        String content = edit_content.getText().toString();
        String pageName = edit_activity.getText().toString();

        // Checks run in form order (system, module, page name, type, content) and stop at the
        // first gap with that field's hint, so nothing is built or sent until all five are filled.
        // A page name or content of only spaces passes, since isEmpty checks length only.
        if(systemInfo == null){
            CommonUtils.showToast(this, getResources().getString(R.string.mine_feedback_add_system_hint), Toast.LENGTH_SHORT);
            return;
        }

        if(modelInfo == null){
            CommonUtils.showToast(this, getResources().getString(R.string.mine_feedback_add_model_hint), Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(pageName)) {
            CommonUtils.showToast(this, getResources().getString(R.string.mine_feedback_add_activity_hint), Toast.LENGTH_SHORT);
            return;
        }

        if(typeInfo == null){
            CommonUtils.showToast(this, getResources().getString(R.string.mine_feedback_add_type_hint), Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(content)){
            CommonUtils.showToast(this, getResources().getString(R.string.mine_feedback_add_content_hint), Toast.LENGTH_SHORT);
            return;
        }

        // A new request object per submission; photos are set later, either to the joined pid list
        // or to an empty string.
        addFeedbackInfo = new AddFeedbackInfo();
        addFeedbackInfo.setUserData(eaApp.getCurUser());
        addFeedbackInfo.setSystemid(systemInfo.getId());
        addFeedbackInfo.setContent(content);
        addFeedbackInfo.setModuleid(modelInfo.getId());
        addFeedbackInfo.setPagename(pageName);
        addFeedbackInfo.setTypeid(typeInfo.getId());

        // The image directory must exist before PNG photos are re-encoded into it below.
        File file = new File(eaApp.getImgDir());
        if (!file.exists()) {
            FileOperation.createDir(eaApp.getImgDir());
        }

        List<File> photoFiles = new ArrayList<>();
        for (int i = 0; i < pictureList.size(); i++) {
            String picturePath = pictureList.get(i);
            if(picturePath.contains("http://") || Add_Picture.equals(picturePath)){
                continue;
            }else if (picturePath.contains(".png") || picturePath.contains(".PNG") || picturePath
                    .contains(".downloading")) {
                Bitmap bm = PictureUtil.getimage(picturePath);
                String newPath = PictureUtil.saveFile(bm, eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                photoFiles.add(new File(newPath));
            } else {
                photoFiles.add(new File(picturePath));
            }
        }

        // With no local photos the upload is skipped and the feedback is sent straight away with
        // an empty photos field.
        if (photoFiles.size() > 0) {
            sendPicture(photoFiles);
        } else {
            addFeedbackInfo.setPhotos("");
            showProgressDialog("");
            request(WebMethodUtil.ADD_ERROR_INFO,true);
        }
    }

    /**
     * The background step only hands the list back unchanged; the task shows the progress dialog
     * first and then starts the upload from onPostExecute. The dialog is dismissed later by the
     * upload or save callbacks.
     */
    private void sendPicture(final List<File> addPhotoList) {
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
                String uid = "";

                // This path is the one onAsyncTaskResult matches to recognise the upload reply;
                // uid is sent empty.
                new PostFileAsyncTask(FeedbackAddActivity.this, fileList, "/api/ResourceFile")
                        .execute(uid);
                super.onPostExecute(fileList);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String url, String result) {
        super.onAsyncTaskResult(url, result);
        // Only the upload reply is handled here; the feedback save itself returns through
        // onSuccess.
        if (url.contains("/api/ResourceFile")) {
            UploadPictureRetInfo uploadPictureRet = JsonMananger.jsonToBean(result, UploadPictureRetInfo.class);
            if (uploadPictureRet.isSucc()) {
                String pids = "";
                // Pids are joined in response order with commas, so pids a and b give "a,b".
                for (int i = 0; i < uploadPictureRet.getData().size(); i++) {
                    if (TextUtils.isEmpty(pids)) {
                        pids = pids + uploadPictureRet.getData().get(i).getPid();
                    } else {
                        pids = pids + "," + uploadPictureRet.getData().get(i).getPid();
                    }
                }
                addFeedbackInfo.setPhotos(pids);
                // The save starts only after the pids are stored, so the request carries them.
                request(WebMethodUtil.ADD_ERROR_INFO,true);
            } else {
                // A failed upload stops here: its message is shown and no feedback is submitted.
                dismissProgressDialog(uploadPictureRet.getMsg());
            }
        }
    }

    @Override
    public void onAsyncTaskFail(String url, String msg) {
        super.onAsyncTaskFail(url, msg);
        // Any failed async task, including the upload, ends the wait with its message.
        dismissProgressDialog(msg);
    }

    @Override
    public Object doInBackground(int requestID, String url) throws HttpException {
        switch (requestID){
            case WebMethodUtil.ADD_ERROR_INFO:
                return action.addErrorInfo(addFeedbackInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestID, Object result) {
        super.onSuccess(requestID, result);
        if(result == null){
            return;
        }
        switch (requestID){
            case WebMethodUtil.ADD_ERROR_INFO:
                CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO)result;
                // On success the message is shown, a feedback broadcast is sent and the caller
                // receives RESULT_OK before the screen closes. On failure the form stays open with
                // its contents for another try.
                if(retInfo.isSucc()){
                    dismissProgressDialog(retInfo.getMsg());
                    ListenerManager.getInstance().sendFeedbackUIBroadCast();
                    setResult(Activity.RESULT_OK);
                    doFinish();
                }else{
                    dismissProgressDialog(retInfo.getMsg());
                }
                break;
        }
    }

    @Override
    protected void initMessageHandler() {
    }

    /**
     * Only onChange uses it. Because the copy lands in the image directory, rotating the same
     * photo again makes onChange delete this copy before saving the next one.
     */
    private String initTempFilePath() {
        String tempPath = "";
        Date d = new Date(System.currentTimeMillis());
        // The name is the time to the millisecond with a .jpg extension.
        String fileName = formatter.format(d) + ".jpg";
        tempPath = eaApp.getImgDir() + File.separator + fileName;
        return tempPath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清空图片缓存
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Dispatches the three category rows and the submit button. Each picker opens
     * FeedbackTypeListActivity with the current choice (possibly null) under REQUEST and a
     * PUSH_MESSAGE kind: 2 for system, 0 for module, 1 for problem type. Its answer arrives in
     * onActivityResult under the matching request code.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 防止快速点击
            SingleButton.ondelay(v);
            switch (v.getId()){
                // 系统分类
                case R.id.txt_system:
                    Intent systemIntent = new Intent(FeedbackAddActivity.this,FeedbackTypeListActivity.class);
                    systemIntent.putExtra("REQUEST",systemInfo);
                    systemIntent.putExtra("PUSH_MESSAGE",2);
                    startActivityForResult(systemIntent,ConstantInterface.JUMP_feedback_system);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                // 模块分类
                case R.id.txt_model:
                    // Modules depend on the system, so the module list opens only once a system is
                    // chosen, and that system is passed as PARAM.
                    if(systemInfo != null){
                        Intent modelIntent = new Intent(FeedbackAddActivity.this,FeedbackTypeListActivity.class);
                        modelIntent.putExtra("REQUEST",modelInfo);
                        modelIntent.putExtra("PUSH_MESSAGE",0);
                        modelIntent.putExtra("PARAM",systemInfo);
                        startActivityForResult(modelIntent,ConstantInterface.JUMP_feedback_model);
                        setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    }else {
                        CommonUtils.showToast(FeedbackAddActivity.this, getResources().getString(R.string.mine_feedback_add_model_hint2), Toast.LENGTH_SHORT);
                    }
                    break;
                // 问题类型
                case R.id.txt_type:
                    Intent typeIntent = new Intent(FeedbackAddActivity.this,FeedbackTypeListActivity.class);
                    typeIntent.putExtra("REQUEST",typeInfo);
                    typeIntent.putExtra("PUSH_MESSAGE",1);
                    startActivityForResult(typeIntent,ConstantInterface.JUMP_feedback_type);
                    setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                    break;
                // 提交按钮
                case R.id.btn_submit:
                    submit();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. On RESULT_OK the chosen item is read back from the
        // REQUEST extra and its name is shown. Picking a new system leaves the earlier module
        // choice in place.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case ConstantInterface.JUMP_feedback_model:
                    modelInfo = (GetCategoryRetInfo.CategoryItemInfo)data.getSerializableExtra("REQUEST");
                    txt_model.setText(modelInfo.getName());
                    break;
                case ConstantInterface.JUMP_feedback_type:
                    typeInfo = (GetCategoryRetInfo.CategoryItemInfo)data.getSerializableExtra("REQUEST");
                    txt_type.setText(typeInfo.getName());
                    break;
                case ConstantInterface.JUMP_feedback_system:
                    systemInfo = (GetCategoryRetInfo.CategoryItemInfo)data.getSerializableExtra("REQUEST");
                    txt_system.setText(systemInfo.getName());
                    break;
                // 照片回执
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Selected images replace the marker: the marker is removed, compressed paths
                    // are preferred over originals, and the marker returns at the end only if
                    // fewer than maxCount entries result. For example, 2 old plus 4 new photos
                    // give 6, so no add entry remains.
                    if(selectList !=null && selectList.size() > 0){
                        pictureList.remove(Add_Picture);
                        for(int i=0;i<selectList.size();i++){
                            if (selectList.get(i).isCompressed()) {
                                pictureList.add(selectList.get(i).getCompressPath());
                            } else {
                                pictureList.add(selectList.get(i).getPath());
                            }
                        }
                        if(pictureList.size() < maxCount){
                            pictureList.add(Add_Picture);
                        }
                        pictureGridAdapter.replaceData(pictureList);
                    }
                    break;
            }
        }
    }
    private PictureGridAdapter.OnPictureGridListener pictureGridListener = new PictureGridAdapter.OnPictureGridListener() {
        @Override
        public void onAdd(int postion,String url) {
            // A tap on the marker opens the picker. Any other tile opens a preview of all photos,
            // without the marker, starting at the tapped position.
            if(Add_Picture.equals(url)){
                String[] mPermissionList = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // When permissions are missing only the permission screen opens and the picker is
                // not launched, so the user taps again after granting.
                if (mPermissionsChecker.lacksPermissions(mPermissionList)) {
                    startPermissionsActivity(mPermissionList);
                }else{
                    int number = maxCount - pictureList.size() + 1;
                    if(number > 0){
                        PictureSelected.checkPicture(FeedbackAddActivity.this,number);
                    }
                }
            }else{
                // 预览已选图片
                ArrayList<String> showList = new ArrayList<>();
                showList.addAll(pictureList);
                showList.remove(Add_Picture);
                doStartActivityForResult(FeedbackAddActivity.this, ScanPictureActivity.class, postion, "REQUEST", showList);
            }
        }

        @Override
        public void onDelete(String url) {
            // The path is only remembered here; removal waits for the popup's confirm.
            deletePictureUrl = url;
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
            deletePopup.showAtLocation(mContentView,Gravity.CENTER, 0, 0);
        }

        @Override
        public void onChange(int postion,Bitmap bmp,String url) {
            // An old copy in the image directory is deleted before the rotated copy is saved
            // under a new timestamped name. Other files are left in place.
            if (url.startsWith(eaApp.getImgDir())) {
                File delFile = new File(url);
                delFile.delete();
            }
            // 旋转后另存为新图片
            String savePath = initTempFilePath();
            ImageUtils.saveImage(ImageUtils.rotaingImageView(90, bmp), savePath, 100);
            // The rotated copy replaces the entry at the same position, so order and count stay
            // unchanged.
            pictureList.set(postion, savePath);
            pictureGridAdapter.replaceData(pictureList);
        }
    };

    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            if(!TextUtils.isEmpty(deletePictureUrl)){
                // ArrayList.remove(Object) drops only the first equal entry, so if the same path
                // was added twice one copy stays. Deleting from a full list of six photos with no
                // marker brings the marker back.
                pictureList.remove(deletePictureUrl);

                if(!pictureList.contains(Add_Picture) && pictureList.size() < maxCount){
                    pictureList.add(Add_Picture);
                }
                pictureGridAdapter.replaceData(pictureList);
                deletePictureUrl = "";
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // The back arrow closes the screen without saving anything entered.
            doFinish();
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

        @Override
        public void onLeftTxtClicked() {

        }
    };
}
