/*
 * Lets the user pick departments under the current user's parent department and returns them to
 * the caller. The intent sets the mode. In multiple mode, taps toggle items, the right image
 * toggles select-all, and the title opens DelegationOrgCheckListActivity to switch the browsed
 * department. In the other mode, a tap keeps only the tapped item. Every load goes through
 * onRefresh, which requests GET_DEPART_LIST for currDepart, and onSuccess redraws the adapter
 * against the stored selection. Complete returns a non-empty selection under "REQUEST" with
 * RESULT_OK.
 */
package com.cyvadex.lnppc.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.common.PartListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PartSelectListActivity extends BaseActivity implements OnRefreshListener {
  private RecyclerView recyclerView;
  private RefreshLayout refreshLayout;
  private PartListAdapter adapter;

  /**
   * Departments from the last response; a tap looks up its position here, so this list must match
   * what the adapter shows.
   */
  private List<GetDepartListRetInfo.DepartItemInfo> departList;
  /**
   * Selection passed in by the caller under "REQUEST". It is changed in place and kept when the
   * browsed department changes, so picks from several departments can be returned together.
   */
  private ArrayList<GetDepartListRetInfo.DepartItemInfo> selectedDepartList;

  /**
   * Department whose children are listed; onActivityResult replaces it with the department chosen
   * in the picker.
   */
  private GetDepartListRetInfo.DepartItemInfo currDepart;

  private LnppcAction action;

  private int selectionFlag = ConstantInterface.JUMP_selection_multiple; // 单选或多选，1003为多选
  private boolean isAll = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_list_nofoot);

    initView();
  }

  private void initView() {
    // Overwrites the field's default value; a missing extra gives 0.
    selectionFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
    selectedDepartList = (ArrayList<GetDepartListRetInfo.DepartItemInfo>) getIntent().getSerializableExtra("REQUEST");

    topBar = new TopBarViewHolder(this);

    currDepart = new GetDepartListRetInfo.DepartItemInfo();
    // Starts at the parent department, whereas the group picker uses the user's own department.
    currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
    currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
    if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
      topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go),
        false);
      topBar.changeRightImgDrawable(R.drawable.check_all_bg);
      topBar.setRightSelectedState(isAll);
    } else {
      topBar.setTitleContent(R.string.campaign_manager_unit_title);
    }
    topBar.setLeftTextContent(R.string.complete);
    topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

    recyclerView = findViewById(R.id.recyclerView);

    refreshLayout = findViewById(R.id.refreshLayout);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    refreshLayout.setOnRefreshListener(this);

    adapter = new PartListAdapter();
    adapter.setOnItemClickListener(onItemClickListener);
    recyclerView.setAdapter(adapter);

    departList = new ArrayList<>();

    action = new LnppcAction(this);

    refreshLayout.autoRefresh();
  }

  @Override
  protected void initMessageHandler() {

  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    request(WebMethodUtil.GET_DEPART_LIST, true);
  }

  @Override
  public Object doInBackground(int requestId, String action) throws HttpException {
    switch (requestId) {
      case WebMethodUtil.GET_DEPART_LIST: {
        GetDepartListInfo params = new GetDepartListInfo();
        params.setNoDepartIdUserData(eaApp.getCurUser());
        params.setDepartid(currDepart.getDepartid());
        // The department type sent depends on the mode, so the two modes can list different
        // departments under the same parent.
        if (selectionFlag == ConstantInterface.JUMP_selection_multiple)
          params.setDeparttype(1);
        else
          params.setDeparttype(2);
        return this.action.getDepartList(params);
      }
      default:
        break;
    }
    return null;
  }

  /**
   * Null results are skipped; otherwise the list is replaced and redrawn against
   * selectedDepartList, and CommonMethod settles the refresh state.
   */
  @Override
  public void onSuccess(int requestId, Object obj) {
    super.onSuccess(requestId, obj);
    if (obj != null) {
      switch (requestId) {
        case WebMethodUtil.GET_DEPART_LIST: {
          GetDepartListRetInfo retInfo = (GetDepartListRetInfo)obj;
          departList = retInfo.getData();
          adapter.replaceData(departList, selectedDepartList);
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
    if (requestId == WebMethodUtil.GET_DEPART_LIST) {
      refreshLayout.finishRefresh(false);
      refreshLayout.finishLoadMore(false);
    }
  }

  private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      SingleButton.ondelay(view);
      GetDepartListRetInfo.DepartItemInfo item = departList.get(position);
      // Multiple mode toggles by id. With [A, B] selected, tapping B finds index 1 and leaves [A];
      // tapping C then finds -1 and gives [A, C].
      if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
        int index = getCheckIndex(item);
        if (index == -1)
          selectedDepartList.add(item);
        else
          selectedDepartList.remove(index);
      } else {
        selectedDepartList.clear();
        selectedDepartList.add(item);
      }
      // The activity's adapter is qualified here because the listener's adapter parameter shadows
      // the field.
      PartSelectListActivity.this.adapter.replaceData(departList, selectedDepartList);
    }
  };

  /**
   * Returns the position of the selected entry with the same departid, or -1 when nothing matches
   * or the selection is null or empty. Matching by id lets an item from a fresh response match an
   * earlier pick even when the two are different objects.
   */
  private int getCheckIndex(GetDepartListRetInfo.DepartItemInfo item) {
    if (selectedDepartList != null && selectedDepartList.size() > 0) {
      for (int i = 0; i < selectedDepartList.size(); i++) {
        if (selectedDepartList.get(i).getDepartid().equals(item.getDepartid()))
          return i;
      }
    }

    return -1;
  }

  private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
    @Override
    public void onLeftTxtClicked() {
      if (selectedDepartList != null && selectedDepartList.size() > 0) {
        Intent intent = new Intent();
        intent.putExtra("REQUEST", selectedDepartList);
        setResult(RESULT_OK, intent);
      }
      doFinish();
    }

    @Override
    public void onTitleClicked() {
      // Switching departments is offered only in multiple mode; the picker's answer arrives in
      // onActivityResult.
      if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
        doStartActivityForResult(PartSelectListActivity.this, DelegationOrgCheckListActivity.class,
          ConstantInterface.JUMP_delegation_part, "REQUEST", ConstantInterface.JUMP_delegation_part);
      }
    }

    @Override
    public void onLeftImgClicked() {
      doFinish();
    }

    @Override
    public void onRightImgClicked() {
      if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
        // Turning select-all on replaces the selection with every listed department; turning it
        // off empties the selection, including picks made under other departments.
        isAll = !isAll;
        topBar.setRightSelectedState(isAll);
        selectedDepartList.clear();
        if (isAll)
          selectedDepartList.addAll(departList);
        adapter.replaceData(departList, selectedDepartList);
      }
    }

    @Override
    public void onRightTextClicked() {

    }
  };

  @Override
  public void onBackPressed() {
    doFinish();
  }

  /**
   * Handles only a confirmed pick from the department picker: the chosen department becomes
   * currDepart, the title shows its name, and autoRefresh loads its children through onRefresh.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == ConstantInterface.JUMP_delegation_part) {
      currDepart = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("REQUEST");
      topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go),
        false);
      refreshLayout.autoRefresh();
    }
  }
}
