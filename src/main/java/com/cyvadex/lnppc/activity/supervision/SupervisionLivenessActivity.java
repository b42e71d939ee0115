/*
 * Shows two liveness ranking fragments in one container and switches between them with two tab
 * labels. initView builds both fragments and tags them with FRAGMENT_TAG plus their list index.
 * Index 0 is set to all-time mode and index 1 to monthly mode. Both are added in one transaction
 * and hidden, and then index 0 is shown. A tab click goes through tabSelect, which sets
 * currentTabIndex and the labels' selected state, and then switchFragment shows only the chosen
 * fragment. The title text comes from the launching intent's "PUSH_MESSAGE" string extra.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督性-活跃度
 */
public class SupervisionLivenessActivity extends BaseActivity implements BaseFragment.CallBacks {

    private List<BaseFragment> fragmentList = null;
    /**
     * Each tag is this prefix plus the list index, for example FRAGMENT_TAG + 0 for the all-time
     * tab. This lets findLivenessFragment find the same fragment again in the fragment manager.
     */
    private static final String FRAGMENT_TAG = "supervision_liveness_";
    private FragmentManager fragmentManager;
    /**
     * Index into fragmentList of the fragment on screen: 0 is the all-time tab and 1 is the month
     * tab, matching the order they are added in initView.
     */
    private int currentTabIndex = 0;
    private String title;
    private ImageView img_back;
    private TextView txt_title, txt_month, txt_all;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervision_liveness);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onChanged(Message message) {

    }

    private void initView() {
        // Taken from the intent extra "PUSH_MESSAGE" and used only as the title text.
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        StatusBarUtil.setTransparent(this);
        img_back = findViewById(R.id.img_back);
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText(title);
        txt_month = findViewById(R.id.txt_month);
        txt_all = findViewById(R.id.txt_all);
        img_back.setOnClickListener(onClickListener);
        txt_month.setOnClickListener(onClickListener);
        txt_all.setOnClickListener(onClickListener);
        // 初始化所有的Fragment
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        // Reuses a fragment already registered under the same tag, so a second copy is not added.
        // setAllState is called on reused fragments as well, because the mode lives in a plain
        // field and must be set before the fragment builds its view.
        SupervisionLivenessFragment all = findLivenessFragment(0);
        all.setAllState(true);
        fragmentList.add(all);
        SupervisionLivenessFragment month = findLivenessFragment(1);
        month.setAllState(false);
        fragmentList.add(month);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            //都添加都容器中，然后选择性的显示
            if (!fragment.isAdded()) {
                // Only fragments that are not yet attached are added. A reused fragment keeps its
                // existing tag and container.
                fragmentTransaction.add(R.id.content, fragment, FRAGMENT_TAG + i);
            }
            //然全部隐藏
            fragmentTransaction.hide(fragment);
        }
        //设置显示 首页
        fragmentTransaction.show(fragmentList.get(currentTabIndex));
        // A single commit applies all the adds and hides and the show of index 0 together.
        fragmentTransaction.commit();
        // Keeps the index and label state matching the fragment shown above: all-time is visible
        // and its label is selected.
        currentTabIndex = 0;
        txt_month.setSelected(false);
        txt_all.setSelected(true);
    }

    private SupervisionLivenessFragment findLivenessFragment(int index) {
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG + index);
        return fragment instanceof SupervisionLivenessFragment
                ? (SupervisionLivenessFragment) fragment : new SupervisionLivenessFragment();
    }

    /**
     * One listener serves the back image and both tab labels, and dispatches on the clicked view's
     * id.
     */
    private View.OnClickListener onClickListener = view -> {
        SingleButton.ondelay(view);
        switch (view.getId()) {
            case R.id.img_back:
                doFinish();
                break;
            case R.id.txt_month:
                tabSelect(false);
                break;
            case R.id.txt_all:
                tabSelect(true);
                break;
            default:
        }
    };

    /**
     * 更换tab显示
     */
    private void switchFragment(int index) {
        // Shows the fragment at index and hides every other one in one transaction. For example,
        // index 1 shows the month fragment and hides the all-time one.
        currentTabIndex = index;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 改变tab选中状态
     *
     * @param isAll
     */
    private void tabSelect(boolean isAll) {
        // true maps to index 0 and false to index 1. The labels' selected state is updated before
        // the fragments are switched.
        if (isAll) {
            currentTabIndex = 0;
            txt_month.setSelected(false);
            txt_all.setSelected(true);
        } else {
            currentTabIndex = 1;
            txt_month.setSelected(true);
            txt_all.setSelected(false);
        }
        switchFragment(currentTabIndex);
    }

}
