/*
 * Shows one contact's details: a header with portrait, name and department, a list of further info
 * sections, and a button that adds or removes the contact from the frequently used list. The
 * contact comes in as a ContactUserItemInfo under the "REQUEST" extra. initView builds the header
 * and adapter, then autoRefresh calls onRefresh, which requests GET_CONTACT_USER_INFO. onSuccess
 * records isContacts, labels the button, and getDelegateInfo splits the response into header
 * fields and list rows. Pressing the button sends ADD_OR_DELETE_CONTACT with an action chosen from
 * isContacts; on success it flips isContacts locally and notifies contacts listeners.
 */
package com.cyvadex.lnppc.activity.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDelegateUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.ScanPictureActivity;
import com.cyvadex.lnppc.adapter.delegate.DelegateInfoAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoActivity extends BaseActivity implements OnRefreshListener {
    // data
    private LnppcAction action;
    /**
     * Response sections that have a non-empty item title. These are the rows the adapter shows
     * below the header.
     */
    private List<GetDelegateUsersRetInfo.DelegateInfoItem> delegateList;
    /**
     * Key/value pairs gathered from sections with an empty title. getDelegateInfo reads them only
     * to fill the header views.
     */
    private List<GetDelegateUsersRetInfo.DelegateItemInfo> headerItemList;

    // UI
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LayoutInflater layoutInflater;

    // 头部信息
    private XCRoundRectImageView img_header;
    private TextView txt_name;
    private TextView txt_depart;
    private TextView txt_commonly;

    private DelegateInfoAdapter adapter;
    /**
     * -1 until the first info response arrives; the server then reports 1 (already frequent) or 0
     * (not frequent). Only these two values make the button visible and set its label.
     */
    private int isContacts = -1;
    private GetContactUserListRetInfo.ContactUserItemInfo userItem;


    /**
     * 常用联系人添加或取消
     */
    private final View.OnClickListener onClickListener = v -> {
        SingleButton.ondelay(v);
        // The progress dialog shown here is dismissed in onSuccess for ADD_OR_DELETE_CONTACT,
        // whether the server reports success or not.
        if (v.getId() == R.id.txt_commonly) {
            showProgressDialog("");
            request(WebMethodUtil.ADD_OR_DELETE_CONTACT, true);
        }
    };

    /**
     * 项目的点击事件
     */
    private final DelegateInfoAdapter.OnDelegateInfoListener listener = new DelegateInfoAdapter.OnDelegateInfoListener() {
        @Override
        public void onQRcodeClick(GetDelegateUsersRetInfo.DelegateItemInfo delegateItemInfo) {
            // ScanPictureActivity receives a list, so the single QR value is wrapped in a
            // one-element list.
            ArrayList<String> list = new ArrayList<>();
            list.add(delegateItemInfo.getValue());
            doStartActivityForResult(ContactInfoActivity.this, ScanPictureActivity.class, 0, "REQUEST", list);
        }

        @Override
        public void onTeleClick(GetDelegateUsersRetInfo.DelegateItemInfo delegateItemInfo) {
            call(delegateItemInfo.getValue());
        }
    };

    private void call(String mobile) {
        // An empty or null number only shows an error toast. Otherwise ACTION_DIAL opens the
        // dialer with the number filled in, without placing the call.
        if (!TextUtils.isEmpty(mobile)) {
            Uri uri = Uri.parse("tel:" + mobile);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initView();
    }

    private void initView() {
        // Precondition: the caller must pass a ContactUserItemInfo under "REQUEST", as
        // CommonlyUsedFragment does. Its real name is read for the title at once, and its ids are
        // used for every request.
        userItem = (GetContactUserListRetInfo.ContactUserItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(userItem.getRealname());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        delegateList = new ArrayList<>();
        headerItemList = new ArrayList<>();

        adapter = new DelegateInfoAdapter();
        adapter.setOnDelegateInfoListener(listener);
        recyclerView.setAdapter(adapter);
        // header
        layoutInflater = LayoutInflater.from(this);
        // The header is inflated against the RecyclerView so it gets matching layout params, but
        // it is not attached. The adapter adds it as a header instead.
        final View view = layoutInflater.inflate(R.layout.view_contact_top, recyclerView, false);
        img_header = (XCRoundRectImageView) view.findViewById(R.id.img_header);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_depart = (TextView) view.findViewById(R.id.txt_depart);
        txt_commonly = (TextView) view.findViewById(R.id.txt_commonly);
        adapter.addHeaderView(view);
        adapter.openLoadAnimation();
        txt_commonly.setOnClickListener(onClickListener);
        action = new LnppcAction(this);
        // Starts the first load. autoRefresh calls onRefresh, which sends the info request.
        refreshLayout.autoRefresh();
    }

    private final TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder
            .OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull re-fetches the full contact info, and onSuccess rebuilds the header and list
        // from scratch.
        request(WebMethodUtil.GET_CONTACT_USER_INFO, true);
    }

    @Override
    public Object doInBackground(int tag, String requstMethod) throws HttpException {
        Object result = null;
        switch (tag) {
            case WebMethodUtil.GET_CONTACT_USER_INFO:
                GetDelegateUserInfo getDelegateUserInfo = new GetDelegateUserInfo();
                getDelegateUserInfo.setUserData(eaApp.getCurUser());
                // The contact being viewed is identified by three values taken from the passed
                // item: user id, id and department id.
                getDelegateUserInfo.setLookuserid(userItem.getUserid());
                getDelegateUserInfo.setLookid(userItem.getId());
                getDelegateUserInfo.setLookdepartid(userItem.getDepartid());
                result = action.getContactUserInfo(getDelegateUserInfo);
                break;
            case WebMethodUtil.ADD_OR_DELETE_CONTACT:
                AddOrDeleteContactInfo addOrDeleteContactInfo = new AddOrDeleteContactInfo();
                addOrDeleteContactInfo.setUserData(eaApp.getCurUser());
                addOrDeleteContactInfo.setContactid(userItem.getUserid());
                // The value sent is the inverse of the current state. isContacts 1 sends "0"; 0
                // sends "1", and so does -1 if the button is pressed before any info has loaded.
                addOrDeleteContactInfo.setAction(isContacts == 1 ? "0" : "1");
                result = action.addOrDeleteContact(addOrDeleteContactInfo);
                break;
        }
        return result;
    }


    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result != null) {
            switch (tag) {
                case WebMethodUtil.GET_CONTACT_USER_INFO:
                    GetDelegateUsersRetInfo delegateUsersRetInfo = (GetDelegateUsersRetInfo) result;
                    if (delegateUsersRetInfo.isSucc()) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Both lists are emptied before getDelegateInfo refills them, so a
                        // repeated refresh does not duplicate rows or header items.
                        delegateList.clear();
                        headerItemList.clear();
                        isContacts = delegateUsersRetInfo.getIscontacts();
                        // The button is made visible only for 0 or 1. Any other value leaves its
                        // visibility and text as they were.
                        if (isContacts == 0) {
                            txt_commonly.setVisibility(View.VISIBLE);
                            txt_commonly.setText(R.string.delegate_commonly_btn_add);

                        } else if (isContacts == 1) {
                            txt_commonly.setVisibility(View.VISIBLE);
                            txt_commonly.setText(R.string.delegate_commonly_btn_cancel);
                        }
                        getDelegateInfo(delegateUsersRetInfo);
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(this, delegateUsersRetInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
                case WebMethodUtil.ADD_OR_DELETE_CONTACT:
                    CommonAsyncTaskRetInfoVO errorMessageVO = (CommonAsyncTaskRetInfoVO) result;
                    if (errorMessageVO.isSucc()) {
                        dismissProgressDialog(errorMessageVO.getMsg());
                        // Tells registered contacts listeners that the list changed, so screens
                        // such as the frequently used list can reload.
                        ListenerManager.getInstance().sendContactsUIBroadCast();
                        // Flips the state locally instead of re-fetching it: 1 becomes 0, and 0
                        // becomes 1. The label below then matches the action the next press will
                        // send.
                        isContacts = isContacts == 1 ? 0 : 1;
                        if (isContacts == 0) {
                            txt_commonly.setText(R.string.delegate_commonly_btn_add);

                        } else if (isContacts == 1) {
                            txt_commonly.setText(R.string.delegate_commonly_btn_cancel);
                        }
                    } else {
                        dismissProgressDialog(errorMessageVO.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int tag, int failResourceId, Object result) {
        super.onFailure(tag, failResourceId, result);
        switch (tag) {
            case WebMethodUtil.GET_CONTACT_USER_INFO:
                // Only the info request finishes the refresh indicators. A failed add or delete is
                // left to the base class handling.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * 获取头部信息
     *
     */
    private void getDelegateInfo(GetDelegateUsersRetInfo delegateUsersRetInfo) {
        // A section with an empty title contributes its whole item list to the header pairs. Any
        // other section becomes one list row.
        for (GetDelegateUsersRetInfo.DelegateInfoItem item : delegateUsersRetInfo.getData()) {
            if (TextUtils.isEmpty(item.getItem())) {
                headerItemList.addAll(item.getItemlist());
            } else {
                delegateList.add(item);
            }
        }

        // Only the keys portrait, realname and newdepartothername fill the header, and any other
        // key is ignored. An empty department value leaves the current department text unchanged.
        for (GetDelegateUsersRetInfo.DelegateItemInfo itemInfo : headerItemList) {
            switch (itemInfo.getKey()) {
                case "portrait":
                    // 用户头像
                    Glide.with(this).load(itemInfo.getValue()).centerCrop().placeholder(R.mipmap.common_default_header).into(img_header);
                    break;
                case "realname":
                    // 真实姓名
                    txt_name.setText(itemInfo.getValue());
                    break;
                case "newdepartothername":
                    // 部门
                    if (!TextUtils.isEmpty(itemInfo.getValue())) {
                        txt_depart.setText(itemInfo.getValue());
                    }
                    break;
            }
        }

        // The rows are applied only after the header is filled. The adapter then shows them below
        // that header.
        adapter.replaceData(delegateList);
    }
}
