/*
 * Shows one person's profile: a header with portrait, name and short fields, then a list of
 * grouped detail rows. From it the viewer can dial phone numbers, open QR code images, and add or
 * remove the person as a frequent contact. The person comes from the "REQUEST" extra and the
 * category from "PUSH_MESSAGE". Without a person, empty look ids are sent and the title falls back
 * to a default string. Each refresh sends GET_USER_GROUP_INFO, and onSuccess passes the response
 * to getDelegateInfo, which splits it into header fields and list rows. isContacts is set from
 * that response and decides both the contact button's label and whether ADD_OR_DELETE_CONTACT adds
 * or removes.
 */
package com.cyvadex.lnppc.activity.delegate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.XCRoundRectImageView;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddOrDeleteContactInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetDelegateUserInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.delegate.DelegateInfoAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DelegateInfoActivity extends BaseActivity implements OnRefreshListener {

    private LayoutInflater layoutInflater;

    private LnppcAction action;

    private DelegateInfoAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * This may be null, in which case GET_USER_GROUP_INFO sends empty ids. ADD_OR_DELETE_CONTACT
     * reads its user id.
     */
    private GetDepartUsersRetInfo.DepartUserItem userItem; // 传递进来的代表的对象
    /**
     * Groups that have a non-empty item name are shown as list rows.
     */
    private List<GetDelegateUsersRetInfo.DelegateInfoItem> delegateList;
    /**
     * These are key/value items from groups with an empty item name. They fill the header views
     * instead of becoming list rows.
     */
    private List<GetDelegateUsersRetInfo.DelegateItemInfo> headerItemList;

    private XCRoundRectImageView img_header;
    private TextView txt_name, txt_idcard, txt_depart, txt_jc, txt_islr, txt_type, txt_commonly;
    private LinearLayout linear_lr;
    /**
     * This is -1 until the first response arrives. Only the values 0 and 1 make the contact button
     * visible.
     */
    private int isContacts = -1; // 代表是否是常用联系人
    /**
     * initView overwrites this default with the PUSH_MESSAGE extra, which is null if the extra is
     * missing. Only "2" can show the contact button.
     */
    private String category = "1";

    /**
     * The contact button toggles the contact state. The progress dialog is dismissed in onSuccess.
     */
    private View.OnClickListener onClickListener = view -> {
        SingleButton.ondelay(view);
        switch (view.getId()) {
            case R.id.txt_commonly:
                showProgressDialog("");
                request(WebMethodUtil.ADD_OR_DELETE_CONTACT, true);
                break;
        }
    };

    /**
     * These callbacks come from rows in the adapter and receive the item that was tapped.
     */
    private DelegateInfoAdapter.OnDelegateInfoListener listener = new DelegateInfoAdapter.OnDelegateInfoListener() {
        @Override
        public void onQRcodeClick(GetDelegateUsersRetInfo.DelegateItemInfo item) {
            // The item's value is sent as a one-image list with request code 0. No result for that
            // code is handled here.
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(item.getValue());
            doStartActivityForResult(DelegateInfoActivity.this, ScanPictureActivity.class,
                    0, "REQUEST", urls);
        }

        @Override
        public void onTeleClick(GetDelegateUsersRetInfo.DelegateItemInfo item) {
            // The item's value is used as the phone number.
            call(item.getValue());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initView();
    }

    private void initView() {
        // Both extras are read before autoRefresh at the end of initView, so the first request
        // already sees them.
        category = getIntent().getStringExtra("PUSH_MESSAGE");
        userItem = (GetDepartUsersRetInfo.DepartUserItem) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        if (userItem != null) {
            topBar.setTitleContent(userItem.getRealname());
        } else {
            topBar.setTitleContent(R.string.mine_personal_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        delegateList = new ArrayList<>();
        headerItemList = new ArrayList<>();
        adapter = new DelegateInfoAdapter();
        adapter.setOnDelegateInfoListener(listener);
        recyclerView.setAdapter(adapter);

        layoutInflater = LayoutInflater.from(this);
        // The header is inflated against recyclerView without being attached, so it gets list
        // layout params. It is then added as an adapter header so it scrolls with the rows.
        View headerView = layoutInflater.inflate(R.layout.view_delegate_top, recyclerView, false);
        img_header = (XCRoundRectImageView) headerView.findViewById(R.id.img_header);
        txt_name = (TextView) headerView.findViewById(R.id.txt_name);
        txt_idcard = (TextView) headerView.findViewById(R.id.txt_idcard);
        txt_depart = (TextView) headerView.findViewById(R.id.txt_depart);
        txt_jc = (TextView) headerView.findViewById(R.id.txt_jc);
        linear_lr = headerView.findViewById(R.id.linear_lr);
        txt_islr = (TextView) headerView.findViewById(R.id.txt_islr);
        txt_type = (TextView) headerView.findViewById(R.id.txt_type);
        txt_commonly = headerView.findViewById(R.id.txt_commonly);
        adapter.addHeaderView(headerView);
        adapter.openLoadAnimation();

        txt_commonly.setOnClickListener(onClickListener);

        action = new LnppcAction(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_USER_GROUP_INFO, true);
    }

    @Override
    public Object doInBackground(int requestCode, String taskName) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_USER_GROUP_INFO:
                GetDelegateUserInfo info = new GetDelegateUserInfo();
                info.setUserData(eaApp.getCurUser());
                info.setCategory(category);
                // With no person, all three look ids are sent as empty strings.
                if (userItem != null) {
                    info.setLookuserid(userItem.getUserid());
                    info.setLookid(userItem.getId());
                    info.setLookdepartid(userItem.getDepartid());
                } else {
                    info.setLookuserid("");
                    info.setLookid("");
                    info.setLookdepartid("");
                }
                return action.getUserGroupInfo(info);
            case WebMethodUtil.ADD_OR_DELETE_CONTACT:
                AddOrDeleteContactInfo deleteContactInfo = new AddOrDeleteContactInfo();
                deleteContactInfo.setUserData(eaApp.getCurUser());
                deleteContactInfo.setContactid(userItem.getUserid());
                // If isContacts is 1 the action is "0" and the contact is removed. Any other
                // value, including -1, sends "1" and adds the contact.
                deleteContactInfo.setAction(isContacts == 1 ? "0" : "1"); // 1是添加联系人，0是取消联系人
                return action.addOrDeleteContact(deleteContactInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (null != object) {
            switch (requestCode) {
                case WebMethodUtil.ADD_OR_DELETE_CONTACT:
                    CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) object;
                    if (vo.isSucc()) {
                        dismissProgressDialog(vo.getMsg());
                        ListenerManager.getInstance().sendContactsUIBroadCast();
                        // The state is flipped locally instead of being fetched again: 1 becomes 0
                        // and any other value becomes 1. For example, 0 becomes 1 and the button
                        // then shows the cancel label.
                        isContacts = isContacts == 1 ? 0 : 1;
                        // 代表刷新常用联系人的按钮
                        if (isContacts == 0) {
                            txt_commonly.setText(R.string.delegate_commonly_btn_add);
                        } else if (isContacts == 1) {
                            txt_commonly.setText(R.string.delegate_commonly_btn_cancel);
                        }
                    } else {
                        dismissProgressDialog(vo.getMsg());
                    }
                    break;
                case WebMethodUtil.GET_USER_GROUP_INFO:
                    GetDelegateUsersRetInfo info = (GetDelegateUsersRetInfo) object;
                    if (info.isSucc()) {
                        // The refresh spinner stops whether or not the response reports success.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Both lists are cleared before getDelegateInfo refills them, so repeated
                        // refreshes do not duplicate rows or header items.
                        delegateList.clear();
                        headerItemList.clear();
                        isContacts = info.getIscontacts();

                        // The button is shown only when category is "2" and isContacts is 0 or 1.
                        // In every other case it is hidden.
                        if ("2".equals(category)) {
                            if (isContacts == 0) {
                                txt_commonly.setVisibility(View.VISIBLE);
                                txt_commonly.setText(R.string.delegate_commonly_btn_add);
                            } else if (isContacts == 1) {
                                txt_commonly.setVisibility(View.VISIBLE);
                                txt_commonly.setText(R.string.delegate_commonly_btn_cancel);
                            } else {
                                txt_commonly.setVisibility(View.GONE);
                            }
                        } else {
                            txt_commonly.setVisibility(View.GONE);
                        }

                        getDelegateInfo(info);
                        adapter.replaceData(delegateList);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(this, info.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, Object object) {
        super.onFailure(requestCode, errorNo, object);
        switch (requestCode) {
            case WebMethodUtil.GET_USER_GROUP_INFO:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Groups whose item name is empty add their itemlist to headerItemList, and named groups
     * become list rows. Each header item is then matched by key to a header view, and keys with no
     * matching case are ignored. Portrait and realname are always applied. The other fields are
     * applied only when their value is non-empty, so an empty value leaves the view's current
     * text.
     */
    private void getDelegateInfo(GetDelegateUsersRetInfo info) {
        for (GetDelegateUsersRetInfo.DelegateInfoItem item : info.getData()) {
            if (TextUtils.isEmpty(item.getItem())) {
                headerItemList.addAll(item.getItemlist());
            } else {
                delegateList.add(item);
            }
        }

        for (GetDelegateUsersRetInfo.DelegateItemInfo itemInfo : headerItemList) {
            switch (itemInfo.getKey()) {
                // Glide crops the image to fill the rounded view and shows the default header
                // image until the load finishes.
                case "portrait":
                    Glide.with(this)
                            .load(itemInfo.getValue())
                            .centerCrop()
                            .placeholder(R.mipmap.common_default_header)
                            .into(img_header);
                    break;
                case "realname":
                    txt_name.setText(itemInfo.getValue());
                    break;
                case "sxzyspecialty":
                    if (!TextUtils.isEmpty(itemInfo.getValue())) {
                        txt_idcard.setText(itemInfo.getValue());
                    }
                    break;
                case "newdepartothername":
                    if (!TextUtils.isEmpty(itemInfo.getValue())) {
                        txt_depart.setText(itemInfo.getValue());
                    }
                    break;
                case "jc":
                    if (!TextUtils.isEmpty(itemInfo.getValue())) {
                        // The " - " prefix here and the " | " prefix on nominationtype make these
                        // values read as continuations of the text beside them.
                        txt_jc.setText(" - "+itemInfo.getValue());
                    }
                    break;
                case "islr":
                    if (!TextUtils.isEmpty(itemInfo.getValue())) {
                        // The row holding this value is made visible only when the value is
                        // non-empty.
                        linear_lr.setVisibility(View.VISIBLE);
                        txt_islr.setText(itemInfo.getValue());
                    }
                    break;
                case "nominationtype":
                    if (!TextUtils.isEmpty(itemInfo.getValue())) {
                        txt_type.setText(" | "+itemInfo.getValue());
                    }
                    break;
            }
        }
    }

    /**
     * 用于拨打电话
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. A
        // null or empty value shows a failure toast instead.
        if (!TextUtils.isEmpty(phone)) {
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // The activity is started with the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // The back image closes the screen. The other top-bar buttons do nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
