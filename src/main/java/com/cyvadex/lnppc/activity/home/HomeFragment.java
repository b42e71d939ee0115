/*
 * Builds the home screen: a header with the current user's delegation label and two action icons,
 * above a tab strip bound to a ViewPager of category pages. onViewCreated looks up the views, sets
 * icon visibility from the current user's type and count fields, fills the tab list, wires
 * adapter, pager and tabs, then shows the first-run guide. A registered UI listener repeats the
 * label, visibility and tab steps when notified, reusing the same list instance and adapter. The
 * click handler and guide pages test the same user fields as the visibility rules, so the three
 * places must change together; onDestroy releases the tab helper and unregisters the listener.
 */
package com.cyvadex.lnppc.activity.home;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.TabLayoutHelper;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.CampaignManagerActivity;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.activity.mine.ChangeRoleActivity;
import com.cyvadex.lnppc.activity.mine.MoSaoActivity;
import com.cyvadex.lnppc.adapter.home.HomeTabListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads eaApp.getCurUser() without a null check in onViewCreated, getTabData, the guide and the
 * click handler.
 */
public class HomeFragment extends BaseFragment {

    private LinearLayout linear_delegation;//委托文字控件
    private TextView txt_delegation;//委托
    private ImageView img_delegation;//剪头控件
    private ImageView img_right;//摄像头控件
    private ImageView img_right_two;//切换角色控件
    private TabLayout mTabLayout;
    private ViewPager mViewPager;



    private PermissionsChecker mPermissionsChecker; // 权限检测器


    private TabLayoutHelper mTabLayoutHelper;

    private boolean isFirstLoad = false;

    /**
     * Set in onCreateView and used for every lookup in onViewCreated; it is the same object passed
     * there as the view parameter.
     */
    private View rootView;

    @Override
    protected void initMessageHandler() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar calls run only when the layout contains a toolbar, which is the view that
        // receives the padding.
        View toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            StatusBarUtil.immersive(mActivity.get());
            StatusBarUtil.setPaddingSmart(mActivity.get(), toolbar);
        }
        linear_delegation = rootView.findViewById(R.id.linear_delegation);
        txt_delegation = rootView.findViewById(R.id.txt_delegation);
        img_delegation = rootView.findViewById(R.id.img_delegation);
        img_right =  rootView.findViewById(R.id.img_right);
        img_right_two =  rootView.findViewById(R.id.img_right_two);

        mTabLayout = rootView.findViewById(R.id.tableLayout);
        mViewPager = rootView.findViewById(R.id.viewPager);

        txt_delegation.setOnClickListener(onClickListener);
        img_right.setOnClickListener(onClickListener);
        img_right_two.setOnClickListener(onClickListener);

        // Built once here and reused by the camera branch of the click handler.
        mPermissionsChecker = new PermissionsChecker(mActivity.get());
        getDelegation(eaApp.getCurUser().getPdepartothername());
        // A userType of 1 hides the arrow beside the delegation label and any other value shows
        // it; the same test gates the delegation click and the first guide page.
        if (eaApp.getCurUser().getUserType() == 1) {
            img_delegation.setVisibility(View.GONE);
        } else {
            img_delegation.setVisibility(View.VISIBLE);
        }

        // A userCount of "1" hides the role switch icon; comparing from the literal side means a
        // null count is treated as not "1", so the icon shows.
        if ("1".equals(eaApp.getCurUser().getUserCount())) {
            img_right_two.setVisibility(View.GONE);
        } else {
            img_right_two.setVisibility(View.VISIBLE);
        }

            // Registered before the adapter exists; the listener's null check on mTabListAdapter
            // turns any earlier notification into a no-op.
            ListenerManager.getInstance().registerListtener(uiListenner);

            tabList = new ArrayList<>();

            // Filled before the adapter is built, since the adapter receives this list.
            getTabData();
            mTabListAdapter = new HomeTabListAdapter(this, tabList);
            mViewPager.setAdapter(mTabListAdapter);

            mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
            mTabLayoutHelper.setAutoAdjustTabModeEnabled(false);
            // The limit equals the tab count so every page stays alive off screen: 6 tabs
            // normally, 7 or 8 when the depart-specific tabs are added.
            mViewPager.setOffscreenPageLimit(tabList.size());
            // Runs after the pager has its adapter, so the tab strip is populated from the
            // adapter's pages.
            mTabLayout.setupWithViewPager(mViewPager);
            setGuideView();//设置新手引导

            if (this.getUserVisibleHint()) {
                isFirstLoad = false;
            }

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad=false;
        }
    }

    /**
     * @Description 更新UI监听
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {
            // Also requires a current user, since the label and visibility rules read it; a call
            // before onViewCreated has set the adapter does nothing.
            if (mTabListAdapter != null && mViewPager != null && eaApp.getCurUser() != null) {
                getDelegation(eaApp.getCurUser().getPdepartothername());
                if (eaApp.getCurUser().getUserType() == 1) {
                    img_delegation.setVisibility(View.GONE);
                } else {
                    img_delegation.setVisibility(View.VISIBLE);
                }

                if ("1".equals(eaApp.getCurUser().getUserCount())) {
                    img_right_two.setVisibility(View.GONE);
                } else {
                    img_right_two.setVisibility(View.VISIBLE);
                }

                // Rebuilds tabList in place, hands the same instance back to the adapter, then
                // resets the offscreen limit to the new count.
                getTabData();
                mTabListAdapter.setData(tabList);
                mViewPager.setOffscreenPageLimit(tabList.size());
            }
        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            if (mTabListAdapter != null && mViewPager != null) {
                // The label comes from the chosen depart item's name instead of the user's
                // pdepartothername, and icon visibility is left unchanged; the tab rebuild still
                // reads the current user's fields, including selectdepartid.
                getDelegation(departItemInfo.getDepartname());
                getTabData();
                mTabListAdapter.setData(tabList);
                mViewPager.setOffscreenPageLimit(tabList.size());
            }
        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {

        }

        @Override
        public void notifyContactsUIActivity() {

        }
    };
    /**
     *  首页标签列表
     * */
    private List<GetCategoryRetInfo.CategoryItemInfo> tabList;
    private HomeTabListAdapter mTabListAdapter;
    /**
     * Clears and refills the list in display order; position and id differ, for example the third
     * tab has id 3 and the fourth id 2, and the fifth has id 7.
     */
    private void getTabData(){
        tabList.clear();
        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo1= new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo1.setName("头条");
        categoryItemInfo1.setId("0");
        tabList.add(categoryItemInfo1);

        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo2= new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo2.setName("履职");
        categoryItemInfo2.setId("1");
        tabList.add(categoryItemInfo2);

        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo3= new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo3.setName("建议");
        categoryItemInfo3.setId("3");
        tabList.add(categoryItemInfo3);

        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo4= new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo4.setName("代表");
        categoryItemInfo4.setId("2");
        tabList.add(categoryItemInfo4);

        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo5= new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo5.setName("培训");
        categoryItemInfo5.setId("7");
        tabList.add(categoryItemInfo5);

        GetCategoryRetInfo.CategoryItemInfo categoryItemInfo6= new GetCategoryRetInfo.CategoryItemInfo();
        categoryItemInfo6.setName("会议");
        categoryItemInfo6.setId("4");
        tabList.add(categoryItemInfo6);

        // Tab id 5 is appended when the user's pdepartid or selected depart id matches
        // DEPART_SHENYANG; a pdepartid match alone gives 7 tabs.
        if(WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())||isSelectedDepartSY()) {
            GetCategoryRetInfo.CategoryItemInfo categoryItemInfo7= new GetCategoryRetInfo.CategoryItemInfo();
            categoryItemInfo7.setName("监督快线");
            categoryItemInfo7.setId("5");
            tabList.add(categoryItemInfo7);
        }


        // Tab id 6 follows the same pattern for DEPART_FUSHUNXIAN; when both conditions hold, id 5
        // precedes id 6 and there are 8 tabs.
        if(WebMethodUtil.DEPART_FUSHUNXIAN.equals(eaApp.getCurUser().getPdepartid())||isSelectedDepartFS()) {
            GetCategoryRetInfo.CategoryItemInfo categoryItemInfo8= new GetCategoryRetInfo.CategoryItemInfo();
            categoryItemInfo8.setName("三声平台");
            categoryItemInfo8.setId("6");
            tabList.add(categoryItemInfo8);
        }
    }

    private boolean isSelectedDepartSY(){
        // True only when selectdepartid is non-empty and equals the constant; an empty or null
        // selection yields false.
        return !TextUtils.isEmpty(eaApp.getCurUser().getSelectdepartid())&&WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getSelectdepartid());
    }


    private boolean isSelectedDepartFS(){
        return !TextUtils.isEmpty(eaApp.getCurUser().getSelectdepartid())&&WebMethodUtil.DEPART_FUSHUNXIAN.equals(eaApp.getCurUser().getSelectdepartid());
    }


    /**
     *  设置新手引导
     * */
    private void setGuideView(){
        // Fade in and out over 600 ms with fill after so the final alpha holds; both animations
        // are shared by every guide page.
        AlphaAnimation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);
        // The label and a show count of 1 are passed to the guide library, which tracks display
        // under that label.
        Builder view = NewbieGuide.with(this)
                .setLabel("guide_home")
                .setShowCounts(1);
        // Pages are added only for icons that the same rules left visible, in the order
        // delegation, role switch, then sign icon.
        if(eaApp.getCurUser().getUserType()!=1) {
            view.addGuidePage(GuidePage.newInstance()
                    .addHighLight(linear_delegation, HighLight.Shape.ROUND_RECTANGLE,10,0,null)
                    .setLayoutRes(R.layout.guide_home_delegateion_view, R.id.btn_ok)
                    .setEnterAnimation(enterAnimation)
                    .setExitAnimation(exitAnimation)
                    .setEverywhereCancelable(false));
        }

        if(!"1".equals(eaApp.getCurUser().getUserCount())) {
            view.addGuidePage(
                    GuidePage.newInstance()
                            .addHighLight(img_right_two, HighLight.Shape.ROUND_RECTANGLE,10,0, null)
                            .setLayoutRes(R.layout.guide_home_change_role_view,R.id.btn_ok)
                            .setEnterAnimation(enterAnimation)
                            .setExitAnimation(exitAnimation)
                            .setEverywhereCancelable(false));
        }

        // The sign icon page is always added, so the guide has one to three pages; show() is
        // called once, on the builder returned by the final addGuidePage.
        view.addGuidePage(
                GuidePage.newInstance()
                        .addHighLight(img_right, HighLight.Shape.ROUND_RECTANGLE,10,0,null)
                        .setLayoutRes(R.layout.guide_home_sign_view,R.id.btn_ok)
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                        .setEverywhereCancelable(false)).show();
    }
    /**
     *  释放资源
     * */
    @Override
    public void onDestroy() {
       // The null check and reset keep a second onDestroy call from releasing the helper twice.
       if(mTabLayoutHelper != null){
           mTabLayoutHelper.release();//释放资源
           mTabLayoutHelper = null;
       }
        // Unregistering stops the manager from calling into this fragment's views after it is
        // destroyed.
        ListenerManager.getInstance().unRegisterListener(uiListenner);
        super.onDestroy();
    }

    @Override
    public void onStateChanged(Message msg) {}


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.txt_delegation:
                    // The label itself is always visible and clickable, so this test is what keeps
                    // type 1 users from opening the delegation list; the request code is passed
                    // both as the result code and as the REQUEST extra.
                    if(eaApp.getCurUser().getUserType()!=1) {
                        mActivity.get().doStartActivityForResult(mActivity.get(), DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_home_delegation, "REQUEST", ConstantInterface.JUMP_home_delegation);
                    }
                    break;
                case R.id.img_right_two:
                    // Repeats the visibility rule for the role switch icon.
                    if(!"1".equals(eaApp.getCurUser().getUserCount())) {
                        mActivity.get().doStartActivity(mActivity.get(), ChangeRoleActivity.class);
                    }
                    break;
                case R.id.img_right:
                    // Type 1 users open the camera-based screen after a permission check; all
                    // others open the campaign screen with the sign request code under REQUEST.
                    if(eaApp.getCurUser().getUserType()==1){

                        String[] permissionss = {Manifest.permission.CAMERA};
                        // 缺少权限时, 进入权限配置页面
                        if (mPermissionsChecker.lacksPermissions(permissionss)) {
                            // When CAMERA is missing, the permission screen opens and the return
                            // skips the launch, so the user must tap again after granting.
                            mActivity.get().startPermissionsActivity(permissionss);
                            return;
                        }

                        mActivity.get().doStartActivity(mActivity.get(), MoSaoActivity.class);

                    }else{
                        mActivity.get().doStartActivity(mActivity.get(), CampaignManagerActivity.class, "REQUEST", ConstantInterface.JUMP_campaign_sign);
                    }
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isFirstLoad = false;

    }

    /**
     * Shows the given name unchanged; both the user's pdepartothername and a chosen depart's name
     * arrive here.
     */
    private void getDelegation(String pdepartothername) {
        String name = pdepartothername;

        txt_delegation.setText(name);
    }

}
