/*
 * Shows an empty list titled with the text the caller passes under "PUSH_MESSAGE". No adapter is
 * attached, so the list never has rows. The refresh started in initView, and every later pull,
 * ends at once with a short no-data toast.
 */
package com.cyvadex.lnppc.activity.common;

import android.widget.Toast;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.lnppc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 暂无数据通用页面
 */
public class NoDataActivity extends BaseActivity implements OnRefreshListener {
  private RecyclerView recyclerView;
  private RefreshLayout refreshLayout;

  private String title;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_list_nofoot);

    initView();
  }

  private void initView() {
    // A missing extra leaves title null, and that null is passed to setTitleContent unchanged.
    title = getIntent().getStringExtra("PUSH_MESSAGE");

    topBar = new TopBarViewHolder(this);
    topBar.setTitleContent(title);
    topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

    recyclerView = findViewById(R.id.recyclerView);

    refreshLayout = findViewById(R.id.refreshLayout);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    refreshLayout.setOnRefreshListener(this);
    // Triggers onRefresh right away, so the no-data toast appears as soon as the screen opens.
    refreshLayout.autoRefresh();
  }

  @Override
  protected void initMessageHandler() {

  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // The refresh is finished before the toast so the indicator does not keep spinning with
    // nothing to load.
    refreshLayout.finishRefresh();
    CommonUtils.showToast(NoDataActivity.this, "暂无数据", Toast.LENGTH_SHORT);
  }

  private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
    @Override
    public void onLeftTxtClicked() {

    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftImgClicked() {
      doFinish();
    }

    @Override
    public void onRightImgClicked() {

    }

    @Override
    public void onRightTextClicked() {

    }
  };

  /**
   * Back exits through doFinish, the same as the left image.
   */
  @Override
  public void onBackPressed() {
    doFinish();
  }
}
