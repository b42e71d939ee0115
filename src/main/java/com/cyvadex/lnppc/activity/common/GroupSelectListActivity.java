/*
 * Lets the user pick one group from the current user's own department and hands it back to the
 * calling screen. Opening the screen starts a refresh, which requests GET_DEPART_GROUP:
 * doInBackground builds the query from currDepart, and onSuccess puts the returned groups into the
 * adapter along with the preselected list from the intent. Tapping a group makes it the only
 * selection and redraws the list. The complete text returns the selection under "REQUEST" with
 * RESULT_OK; back and the left image leave without setting a result.
 */
package com.cyvadex.lnppc.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartGroupListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.common.GroupListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectListActivity extends BaseActivity implements OnRefreshListener {
  private RecyclerView recyclerView;
  private RefreshLayout refreshLayout;
  private GroupListAdapter adapter;

  /**
   * Latest server response, kept so that a tap can redraw the list with the new selection without
   * another request.
   */
  private List<GetDepartGroupListRetInfo.DepartGroupInfo> groupList;
  /**
   * Preselected groups passed in by the caller under "REQUEST"; taps change this list in place,
   * and it is also the list that gets returned.
   */
  private ArrayList<GetDepartGroupListRetInfo.GroupInfo> selectedGroupList;

  private GetDepartListRetInfo.DepartItemInfo currDepart;

  private LnppcAction action;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_list_nofoot);

    initView();
  }

  private void initView() {
    selectedGroupList = (ArrayList<GetDepartGroupListRetInfo.GroupInfo>) getIntent().getSerializableExtra("REQUEST");

    topBar = new TopBarViewHolder(this);

    // Only the id and name of the user's own department are filled in; the group query sends the
    // id.
    currDepart = new GetDepartListRetInfo.DepartItemInfo();
    currDepart.setDepartid(eaApp.getCurUser().getDepartId());
    currDepart.setDepartname(eaApp.getCurUser().getDepartName());
    topBar.setTitleContent(R.string.resumption_add_group);
    topBar.setLeftTextContent(R.string.complete);
    topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

    recyclerView = findViewById(R.id.recyclerView);

    refreshLayout = findViewById(R.id.refreshLayout);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    refreshLayout.setOnRefreshListener(this);

    adapter = new GroupListAdapter();
    adapter.setOnGroupUserListListener(listListener);
    recyclerView.setAdapter(adapter);

    groupList = new ArrayList<>();

    action = new LnppcAction(this);

    // Starts the first load through onRefresh, so the list is fetched without a manual pull.
    refreshLayout.autoRefresh();
  }

  @Override
  protected void initMessageHandler() {

  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    request(WebMethodUtil.GET_DEPART_GROUP);
  }

  /**
   * Builds and runs the query for GET_DEPART_GROUP; any other request id yields null, which
   * onSuccess ignores.
   */
  @Override
  public Object doInBackground(int requestId, String action) throws HttpException {
    switch (requestId) {
      case WebMethodUtil.GET_DEPART_GROUP: {
        GetDepartGroupListInfo params = new GetDepartGroupListInfo();
        params.setUserData(eaApp.getCurUser());
        params.setSelectdepartid(currDepart.getDepartid());
        return this.action.getDepartGroup(params);
      }
      default:
        break;
    }
    return null;
  }

  /**
   * Null results are skipped; otherwise the groups replace the list, the adapter marks those in
   * selectedGroupList, and CommonMethod settles the refresh state.
   */
  @Override
  public void onSuccess(int requestId, Object obj) {
    super.onSuccess(requestId, obj);
    if (obj != null) {
      switch (requestId) {
        case WebMethodUtil.GET_DEPART_GROUP: {
          GetDepartGroupListRetInfo retInfo = (GetDepartGroupListRetInfo)obj;
          groupList = retInfo.getData();
          adapter.replaceData(groupList, selectedGroupList);
          CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
          break;
        }
      }
    }
  }

  /**
   * Both refresh and load-more are finished as failed, so the indicator stops after an error.
   */
  @Override
  public void onFailure(int requestId, int failureReason, Object errorObj) {
    super.onFailure(requestId, failureReason, errorObj);
    if (requestId == WebMethodUtil.GET_DEPART_GROUP) {
      refreshLayout.finishRefresh(false);
      refreshLayout.finishLoadMore(false);
    }
  }

  /**
   * Single selection: with [G1] selected, tapping G2 leaves exactly [G2].
   */
  private GroupListAdapter.OnGroupUserListListener listListener = new GroupListAdapter.OnGroupUserListListener() {
    @Override
    public void onItemClick(GetDepartGroupListRetInfo.GroupInfo item) {
      selectedGroupList.clear();
      selectedGroupList.add(item);
      adapter.replaceData(groupList, selectedGroupList);
    }
  };

  private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
    @Override
    public void onLeftTxtClicked() {
      // With an empty selection the screen finishes without calling setResult, so the caller gets
      // no data.
      if (selectedGroupList != null && selectedGroupList.size() > 0) {
        Intent intent = new Intent();
        intent.putExtra("REQUEST", selectedGroupList);
        setResult(RESULT_OK, intent);
      }
      doFinish();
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
   * Back exits through doFinish like the left image and returns no result.
   */
  @Override
  public void onBackPressed() {
    doFinish();
  }
}
