package com.cyvadex.lnppc.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.information.InformationListActivity;
import com.cyvadex.lnppc.activity.mine.PushTypeSettingActivity;
import com.cyvadex.lnppc.activity.news.NewsListFragmentActivity;
import com.cyvadex.lnppc.adapter.information.InformationTypeListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.jpush.BadgeUtil;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements OnRefreshListener {
    private LnppcAction action;
    private View rootView;

    private InformationTypeListAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private List<GetPushTypeListRetInfo.PushTypeInfo> pushTypeList;

    private boolean isFirstLoad = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_common_list_nofoot, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = new TopBarViewHolder(mActivity.get(), rootView);
        topBar.setTitleContent(R.string.information_list_title);
        topBar.setLeftImgVisibility(View.GONE);
        topBar.changeRightImgDrawable(R.mipmap.information_setting_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        refreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(mActivity.get());
        pushTypeList = new ArrayList<>();
        adapter = new InformationTypeListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        if (this.getUserVisibleHint()) {
            refreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            refreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            if ("8".equals(pushTypeList.get(position).getType())) {
                mActivity.get().doStartActivity(mActivity.get(), NewsListFragmentActivity.class,
                        "REQUEST", "267",
                        "title", pushTypeList.get(position).getName());
            } else {
                mActivity.get().doStartActivityForResult(mActivity.get(), InformationListActivity.class, 123,
                        "PARAM", pushTypeList.get(position));
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
        }

        @Override
        public void onRightImgClicked() {
            mActivity.get().doStartActivity(mActivity.get(), PushTypeSettingActivity.class);
        }

        @Override
        public void onLeftTxtClicked() {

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
        request(WebMethodUtil.GET_PUSH_TYPE, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PUSH_TYPE: {
                CommonUserAsyncTaskInfoVO asyncTaskInfo = new CommonUserAsyncTaskInfoVO();
                asyncTaskInfo.setUserData(eaApp.getCurUser());
                return action.getPushType(asyncTaskInfo);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_PUSH_TYPE: {
                    GetPushTypeListRetInfo retInfo = (GetPushTypeListRetInfo) result;
                    int unreadSum = 0;
                    int unread = 0;
                    for (GetPushTypeListRetInfo.PushTypeInfo info : retInfo.getData()) {
                        unread = Integer.parseInt(info.getCount());
                        unreadSum += unread;
                    }
                    BadgeUtil.setBadgeCount(mActivity.get(),
                            unreadSum, R.mipmap.ic_launcher);
                    // the host's [消息] tab shows the same sum
                    if (mCallBack != null) {
                        Message msg = new Message();
                        msg.what = 1142;
                        msg.arg1 = unreadSum;
                        mCallBack.onChanged(msg);
                    }
                    pushTypeList = retInfo.getData();
                    adapter.replaceData(pushTypeList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int failureErrorCode, Object ret) {
        super.onFailure(requestCode, failureErrorCode, ret);
        switch (requestCode) {
            case WebMethodUtil.GET_PUSH_TYPE: {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
            break;
        }
    }

    @Override
    public void onStateChanged(Message message) {
        if (message != null) {
            switch (message.what) {
                case ConstantInterface.JUMP_news_tab:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }
}
