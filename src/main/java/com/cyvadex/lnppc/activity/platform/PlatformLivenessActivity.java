/*
 * Hosts two ranking tabs in one container and switches between them by hiding and showing
 * fragments rather than replacing them. initView builds both fragments, with the all-time ranking
 * at index 0 and the monthly one at index 1, adds them in one transaction and shows index 0. The
 * tab labels' click handler goes through tabSelect, which maps the choice to an index and keeps
 * the labels' selected state in step. switchFragment then shows that index. currentTabIndex is the
 * state that ties the labels to the visible fragment.
 */
package com.cyvadex.lnppc.activity.platform;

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

public class PlatformLivenessActivity extends BaseActivity implements BaseFragment.CallBacks{

    private List<BaseFragment> fragmentList = null;
    private int currentTabIndex = 0;

    private FragmentManager fragmentManager;

    private String title;//标题

    private ImageView img_back;
    private TextView txt_title;
    private TextView txt_month;
    private TextView txt_all;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supervision_liveness);

        initView();
    }
    private void initView()
    {
        // The title comes from the launching intent's "PUSH_MESSAGE" extra. When it is absent,
        // getStringExtra returns null and the title view shows empty text.
        title =  getIntent().getStringExtra("PUSH_MESSAGE");
        StatusBarUtil.setTransparent(this);

        img_back = (ImageView) findViewById(R.id.img_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(title);
        txt_month = (TextView) findViewById(R.id.txt_month);
        txt_all = (TextView) findViewById(R.id.txt_all);

        img_back.setOnClickListener(onClickListener);
        txt_month.setOnClickListener(onClickListener);
        txt_all.setOnClickListener(onClickListener);

        fragmentList = new ArrayList<>();
        PlatformLivenessFragment supervision_monthFragment = new PlatformLivenessFragment();
        // setAllState must run before the fragment's view is created, because the fragment reads
        // the flag in onViewCreated. The true-flagged fragment sits at index 0, the index
        // tabSelect(true) picks.
        supervision_monthFragment.setAllState(true);
        fragmentList.add(supervision_monthFragment);
        PlatformLivenessFragment supervision_allFragment = new PlatformLivenessFragment();
        supervision_allFragment.setAllState(false);
        fragmentList.add(supervision_allFragment);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            // After the activity is recreated, the fragment manager restores fragments under the
            // same tags. Removing them first keeps the container from holding two copies of each
            // tab.
            Fragment restored = fragmentManager.findFragmentByTag("liveness_" + i);
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(R.id.content, fragment, "liveness_" + i);
            // Each fragment is added hidden, so only the show call below decides what is visible.
            // Both stay attached and keep their loaded rows across tab switches.
            transaction.hide(fragment);
        }
        transaction.show(fragmentList.get(currentTabIndex));
        transaction.commit();
        // The initial label state matches index 0, the all-time tab.
        currentTabIndex =0;
        txt_month.setSelected(false);
        txt_all.setSelected(true);
    }

    /**
     * Fragment切换
     *
     * @param index 需要切换的下标
     */
    private void switchFragment(int index) {
        // An index outside 0..1 hides every fragment, since no loop position matches it.
        currentTabIndex = index;
        //获取fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private View.OnClickListener onClickListener = v -> {
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.img_back: //返回
                doFinish();
                break;
            case R.id.txt_month:
                tabSelect(false);
                break;
            case R.id.txt_all:
                tabSelect(true);
                break;
        }
    };

    /**
     * true selects index 0 and the "all" label, false selects index 1 and the month label. Exactly
     * one label is marked selected afterwards.
     */
    private void tabSelect(boolean isAll){
        if (isAll){
            currentTabIndex = 0;
            txt_month.setSelected(false);
            txt_all.setSelected(true);
        }else {
            currentTabIndex = 1;
            txt_month.setSelected(true);
            txt_all.setSelected(false);
        }
        switchFragment(currentTabIndex);
    }

    @Override
    public void onChanged(Message msg) {

    }

    @Override
    protected void initMessageHandler() {

    }
}
