/*
 * Shows the notification settings of one category, loaded when the screen opens and on each
 * pull-to-refresh, and lets the user flip whether each entry is received. A tap stores the item
 * and its position, then sends a request asking for the opposite of the item's current isreceive
 * value. Success writes that new value into the local list, and failure rebinds the list as it
 * stands. The title and the category come from the intent, and the category goes into both
 * requests.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetPushSettingInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetPushSettingInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPushSettingRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.PushListSettinAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PushListSettingActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private PushListSettinAdapter adapter;
    private RefreshLayout refreshLayout;

    /**
     * Both come from the launching intent. PushTypeSettingActivity sends category "1" for push and
     * "0" for SMS.
     */
    private String title;
    private String category;

    private LnppcAction action;

    /**
     * Replaced by each list response. index refers to a position in this list.
     */
    private List<GetPushSettingRetInfo.PushSetting> pushSettingList;

    /**
     * Set by a tap and read when the SET_PUSH_SETTING response arrives. A second tap before that
     * response overwrites both index and pushSetting.
     */
    private int index = -1;
    private GetPushSettingRetInfo.PushSetting pushSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView(){

        title = getIntent().getStringExtra("title");
        category = getIntent().getStringExtra("category");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(this);

        pushSettingList = new ArrayList<>();

        adapter = new PushListSettinAdapter();
        adapter.setOnPushListListener(listListener);
        recyclerView.setAdapter(adapter);
        // Starts a refresh at once, which calls onRefresh and loads the first list.
        refreshLayout.autoRefresh();
    }

    private PushListSettinAdapter.OnPushListListener listListener = new PushListSettinAdapter.OnPushListListener() {
        @Override
        public void onItemClick(GetPushSettingRetInfo.PushSetting setting, int position) {
            // Kept in fields because doInBackground and onSuccess have only the request id and
            // need to know which item was tapped.
            index = position;
            pushSetting = setting;
            showProgressDialog("");
            request(WebMethodUtil.SET_PUSH_SETTING, true);
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request(WebMethodUtil.GET_PUSH_SETTING_LIST, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int reqId, String code) throws HttpException {
        Object retInfo = null;
        switch (reqId) {
            case WebMethodUtil.GET_PUSH_SETTING_LIST:
                GetPushSettingInfo getPushSettingInfo = new GetPushSettingInfo();
                getPushSettingInfo.setUserData(eaApp.getCurUser());
                getPushSettingInfo.setCategory(category);
                retInfo = action.getPushSettingList(getPushSettingInfo);
                break;
            case WebMethodUtil.SET_PUSH_SETTING:
                SetPushSettingInfo setPushSettingInfo = new SetPushSettingInfo();
                setPushSettingInfo.setUserData(eaApp.getCurUser());
                setPushSettingInfo.setCategory(category);
                setPushSettingInfo.setType(pushSetting.getType());
                // The value sent is the opposite of the current one: "1" sends "0", and anything
                // else, including null, sends "1".
                setPushSettingInfo.setIsreceive("1".equals(pushSetting.getIsreceive()) ? "0" : "1");
                retInfo = action.setPushSetting(setPushSettingInfo);
                break;
        }
        return retInfo;
    }


    @Override
    public void onSuccess(int reqId, Object retInfo) {
        super.onSuccess(reqId, retInfo);
        // A null response is ignored for both request ids.
        if(retInfo == null) return ;
        switch (reqId) {
            case WebMethodUtil.GET_PUSH_SETTING_LIST:
                GetPushSettingRetInfo getPushSettingRetInfo = (GetPushSettingRetInfo) retInfo;
                pushSettingList = getPushSettingRetInfo.getData();
                adapter.replaceData(pushSettingList);
                // The response is also handed to the shared helper that finishes the refresh on
                // the list views.
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, getPushSettingRetInfo, adapter);
                break;
            case WebMethodUtil.SET_PUSH_SETTING:
                CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) retInfo;
                dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                if (commonAsyncTaskRetInfoVO.isSucc()) {
                    // Stores the same flipped value that doInBackground sent, so the local entry
                    // matches the server. The adapter is not given the list again on this path.
                    pushSettingList.get(index).setIsreceive("1".equals(pushSetting.getIsreceive()) ? "0" : "1");
                } else {
                    // Rebinds the unchanged list so the rows show the stored values again.
                    adapter.replaceData(pushSettingList);
                }
                break;
        }
    }

    @Override
    public void onFailure(int reqId, int status, Object retInfo) {
        super.onFailure(reqId, status, retInfo);
        switch (reqId) {
            case WebMethodUtil.GET_PUSH_SETTING_LIST:
                // Only a failed list load ends the refresh and load-more states, both marked as
                // failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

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
    };

}
