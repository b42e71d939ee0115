/*
 * Loads the tab list from the server and only then builds the pager, so tabs and their order come
 * from the response. Search opens the search screen with the current tab's item, and add opens the
 * add screen under a code chosen by user type. When an add, edit, detail or filter screen returns
 * OK, a JUMP_news_tab message goes to the fragment on screen; filter results carry type and time
 * with it. This activity issues only the tab request and ignores fragment callbacks.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.ResumptionTabListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.List;

public class ResumptionRecordActivity2 extends BaseActivity implements BaseFragment.CallBacks{
    private LnppcAction action;
    /**
     * Record filter dates from the JUMP_resumption_type result, passed on to the current fragment
     * by sendParamMsg.
     */
    private String startTime;
    private String endTime;
    private View.OnClickListener myOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()){

                case R.id.img_search:

                    // Search does nothing until the tab list has loaded, or if it came back empty.
                    if (tabList == null || tabList.isEmpty()) {
                        break;
                    }
                    // tabList and the pager pages share indices, so the current item picks the
                    // matching tab entry.
                    doStartActivity(ResumptionRecordActivity2.this, ResumptionSearchActivity.class, "REQUEST", tabList.get(mViewPager.getCurrentItem()));
                    break;
                case R.id.img_add:
                        // Unlike the two-tab screen, add is never blocked here; only the request
                        // code depends on user type.
                        if (eaApp.getCurUser().getUserType() == 1) {
                                doStartActivityForResult(ResumptionRecordActivity2.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_user_add,
                                        "REQUEST", null);
                            }else {
                                doStartActivityForResult(ResumptionRecordActivity2.this, AddResumptionActivity.class, ConstantInterface.JUMP_resumption_admin_add,
                                        "REQUEST", null);

                            }

                    break;
            }
        }
        };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_resumption_list);
        initView();

    }

    private ImageView imgBack;
    private ImageView img_add;
    private ImageView img_search;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabLayoutHelper mTabLayoutHelper;
    private ResumptionTabListAdapter mTabListAdapter;
    private GetCategoryRetInfo.CategoryItemInfo currResumptionType;
    /**
     * Null until GET_LVRECORDTAB succeeds; the server data then defines both the tabs and their
     * order.
     */
    private List<GetTabIndexRetInfo.TabIndexItemInfo> tabList;
    private void initView() {

        View toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);

        imgBack = findViewById(R.id.img_common_top_leftImg);
        img_add = findViewById(R.id.img_add);
        img_search = findViewById(R.id.img_search);
        img_search.setVisibility(View.VISIBLE);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.tableLayout);
        if (eaApp.getCurUser().getUserType() == 1) {
            if (WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())) {
                img_add.setVisibility(View.GONE);
            }else {
                img_add.setVisibility(View.VISIBLE);
            }
        } else {
            img_add.setVisibility(View.VISIBLE);
        }
        imgBack.setOnClickListener(view ->
                doFinish()
        );
        img_add.setOnClickListener(myOnClickListener);
        img_search.setOnClickListener(myOnClickListener);
        action = new LnppcAction(this);
        // The dialog stays up until onSuccess dismisses it, and the tabs exist only after that
        // response.
        showProgressDialog("");
        request(WebMethodUtil.GET_LVRECORDTAB, true);

    }

    /**
     * Only the tab request is handled here; any other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_LVRECORDTAB:
                CommonUserAsyncTaskInfoVO info = new CommonUserAsyncTaskInfoVO();
                info.setUserData(eaApp.getCurUser());
                return action.getRecordTab(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_LVRECORDTAB:
                    GetTabIndexRetInfo info = (GetTabIndexRetInfo) object;
                    // On a failed response the server's message is shown and no tabs are built, so
                    // the pager keeps no adapter.
                    if (info.isSucc()) {
                        dismissProgressDialog("");
                        tabList = info.getData();
                        addTab();
                    } else {
                        dismissProgressDialog(info.getMsg());
                    }
                    break;
            }
        }
    }

    private void addTab() {
        mTabListAdapter = new ResumptionTabListAdapter(this, tabList);
        mViewPager.setAdapter(mTabListAdapter);
        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
        // Keeps every tab's page in the pager however many tabs the server returns.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Precondition: the tabs must be built, because mTabListAdapter is used here without a check.
     */
    private void sendParamMsg(int msgId) {
        Message msg = new Message();
        msg.what = msgId;
        Bundle bundle = new Bundle();
        bundle.putSerializable("REQUEST", currResumptionType);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        msg.setData(bundle);
        mTabListAdapter.fragments[mViewPager.getCurrentItem()].onStateChanged(msg);
    }

    private void sendMsg(int msgId) {
        // Returns quietly before the tabs are built; a non-null adapter means tabList was assigned
        // in onSuccess.
        if (mTabListAdapter == null || tabList.isEmpty()) {
            return;
        }
        Message msg = new Message();
        msg.what = msgId;
        mTabListAdapter.fragments[mViewPager.getCurrentItem()].onStateChanged(msg);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroy() {
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }

        super.onDestroy();
    }

    /**
     * Fragment messages are ignored, because this activity makes no list or delete requests for
     * them.
     */
    @Override
    public void onChanged(Message message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ConstantInterface.JUMP_resumption_modify || requestCode == ConstantInterface.JUMP_resumption_user_add || requestCode == ConstantInterface.JUMP_resumption_detail || requestCode == ConstantInterface.JUMP_resumption_admin_add) {
                sendMsg(ConstantInterface.JUMP_news_tab);
            } else if (requestCode == ConstantInterface.JUMP_resumption_type) {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                currResumptionType = (GetCategoryRetInfo.CategoryItemInfo) data.getSerializableExtra("REQUEST");
                // The filter state goes only to the tab on screen; other tabs keep whatever they
                // had.
                sendParamMsg(ConstantInterface.JUMP_news_tab);
            }
        }
    }
}
