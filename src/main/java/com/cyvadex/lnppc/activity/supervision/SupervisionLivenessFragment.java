/*
 * Shows a liveness ranking of members, either all-time or for one chosen month, depending on
 * isAll. The host sets isAll through setAllState before the view is built. The list carries a
 * header with a month label and a top-three podium. Every refresh issues request code 4016:
 * doInBackground builds the request from the current user and the month label's text, onSuccess
 * passes the result to setTopData, and onFailure ends the refresh as failed. The first load
 * happens once the view exists and the fragment is visible, which isFirstLoad tracks. Picking a
 * month writes it to the label and refreshes again.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.autofittext.AutoFitTextView;
import com.cyvadex.commonlibrary.view.datePicker.CustomMonthPicker;
import com.cyvadex.commonlibrary.view.datePicker.DateFormatUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetSupervisionLivenessInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionLivenessListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.supervision.SupervisionLivenessListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督性-活跃度
 */
public class SupervisionLivenessFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SupervisionLivenessListAdapter adapter;
    private LayoutInflater layoutInflater;
    private LnppcAction action;
    private LinearLayout linear_top;
    private CustomMonthPicker timerPicker;
    private TextView txt_month;
    private AutoFitTextView txt_first_name, txt_first_delegate, txt_first_num, txt_second_name, txt_second_delegate, txt_second_num, txt_third_name, txt_third_delegate, txt_third_num;
    private CircleImageView img_first_header, img_second_header, img_third_header;
    private ImageView img_list_bg;

    /**
     * isFirstLoad is true from onCreateView until the first load starts. isAll chooses all-time
     * mode (true) or monthly mode (false).
     */
    private boolean isFirstLoad = false, isAll = false;
    /**
     * Backing list for the adapter. After each success it holds the response entries minus the top
     * three whenever there are at least three.
     */
    private List<GetSupervisionLivenessListRetInfo.LivenessRankItemInfo> rankList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_supervision_liveness_fragment, container, false);
        // Marks that a first load is still owed. Whichever of onViewCreated or setUserVisibleHint
        // first sees the fragment visible clears it and starts the refresh.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        refreshLayout.setOnRefreshListener(this);
        adapter = new SupervisionLivenessListAdapter();
        recyclerView.setAdapter(adapter);
        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against the recycler view so it gets proper layout params, but not attached to
        // it; it is then added as the adapter's header.
        View topView = layoutInflater.inflate(R.layout.view_supervision_liveness_top_view, recyclerView, false);
        txt_month = topView.findViewById(R.id.txt_month);
        linear_top = topView.findViewById(R.id.linear_top);
        txt_first_name = topView.findViewById(R.id.txt_first_name);
        txt_first_delegate = topView.findViewById(R.id.txt_first_delegate);
        txt_first_num = topView.findViewById(R.id.txt_first_num);
        img_first_header = topView.findViewById(R.id.img_first_header);
        txt_second_name = topView.findViewById(R.id.txt_second_name);
        txt_second_delegate = topView.findViewById(R.id.txt_second_delegate);
        txt_second_num = topView.findViewById(R.id.txt_second_num);
        img_second_header = topView.findViewById(R.id.img_second_header);
        txt_third_name = topView.findViewById(R.id.txt_third_name);
        txt_third_delegate = topView.findViewById(R.id.txt_third_delegate);
        txt_third_num = topView.findViewById(R.id.txt_third_num);
        img_third_header = topView.findViewById(R.id.img_third_header);
        img_list_bg = topView.findViewById(R.id.img_list_bg);
        adapter.addHeaderView(topView);
        action = new LnppcAction(mActivity.get());
        txt_month.setOnClickListener(onClickListener);
        rankList = new ArrayList<>();
        // isAll must already be set at this point. All-time mode hides the month label and never
        // creates the picker, so timerPicker stays null in that mode.
        if (isAll) {
            txt_month.setVisibility(View.GONE);
        } else {
            // The label starts at the current month. Its text is later sent as the month filter in
            // doInBackground.
            txt_month.setText(DateFormatUtils.long2StrMonth(System.currentTimeMillis()));
            txt_month.setVisibility(View.VISIBLE);
            initTimerPicker();
        }
        // If the fragment is already visible, load now and clear the flag so setUserVisibleHint
        // does not load a second time.
        if (this.getUserVisibleHint()) {
            isFirstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    private void initTimerPicker() {
        // The picker range runs from this fixed earliest month to the current month.
        String beginTime = "2017-01";
        String endTime = DateFormatUtils.long2StrMonth(System.currentTimeMillis());
        // 通过日期字符串初始化日期，格式为：yyyy-MM
        timerPicker = new CustomMonthPicker(mActivity.get(), new CustomMonthPicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The label is the only place the chosen month is kept, so it is written before
                // autoRefresh makes doInBackground read it.
                txt_month.setText(DateFormatUtils.long2StrMonth(timestamp));
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTimeDismiss() {
                // Clears the selected state that the label click set when it opened the picker.
                txt_month.setSelected(false);
            }
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        timerPicker.setCancelable(true);
        // 不允许循环滚动
        timerPicker.setScrollLoop(false);
        // 显示动画
        timerPicker.setCanShowAnim(true);
    }

    /**
     * 首次可见时加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible call after the view is created triggers a load. Later tab
        // switches keep the current data, and onDestroyView clears the flag.
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh, whether pulled by the user or started by autoRefresh, maps to request
        // code 4016.
        request(4016);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 4016:
                GetSupervisionLivenessInfo dataInfo = new GetSupervisionLivenessInfo();
                dataInfo.setUserData(eaApp.getCurUser());
                // All-time mode sends an empty month. Monthly mode sends the label text as shown,
                // in the same format that long2StrMonth produced.
                dataInfo.setSelectedmonth(isAll ? "" : txt_month.getText().toString());
                return action.getProposalConciseLiveness(dataInfo);
            default:
                break;
        }
        // Unknown codes return null, and onSuccess skips null results.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            GetSupervisionLivenessListRetInfo ret;
            switch (requestCode) {
                case 4016:
                    ret = (GetSupervisionLivenessListRetInfo) object;
                    refreshLayout.finishRefresh();
                    // The list is cleared first so the new response replaces the old entries
                    // instead of adding to them.
                    rankList.clear();
                    setTopData(ret);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        super.onFailure(requestCode, state, object);
        switch (requestCode) {
            case 4016:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

    private void setTopData(GetSupervisionLivenessListRetInfo ret) {
        // Every entry is copied in first. The top three are taken out again below, but only when
        // at least three exist. This call needs ret.getData() to be non-null.
        rankList.addAll(ret.getData());
        // 如果不足3个,隐藏前三名的数据,全部列在列表中
        if (ret.getData().size() < 3) {
            linear_top.setVisibility(View.GONE);
            img_list_bg.setVisibility(View.GONE);
        } else {
            linear_top.setVisibility(View.VISIBLE);
            img_list_bg.setVisibility(View.VISIBLE);
            // Entries are placed by position, so the response order is used as the rank: index 0
            // is first, 1 is second and 2 is third.
            GetSupervisionLivenessListRetInfo.LivenessRankItemInfo firstInfo = ret.getData().get(0);
            txt_first_name.setText(firstInfo.getRealname());
            txt_first_delegate.setText(firstInfo.getDepartname());
            // Shows the entry's total followed by a fixed text suffix; the same format is used for
            // all three places.
            txt_first_num.setText(firstInfo.getTotal() + "件建议");
            // Glide loads the portrait tied to this fragment's lifecycle, shows the default header
            // image while loading, and center-crops it into the circle view.
            Glide.with(this).load(firstInfo.getPortrait()).centerCrop().placeholder(R.mipmap.common_default_header).into(img_first_header);
            GetSupervisionLivenessListRetInfo.LivenessRankItemInfo secondInfo = ret.getData().get(1);
            txt_second_name.setText(secondInfo.getRealname());
            txt_second_delegate.setText(secondInfo.getDepartname());
            txt_second_num.setText(secondInfo.getTotal() + "件建议");
            Glide.with(this).load(secondInfo.getPortrait()).centerCrop().placeholder(R.mipmap.common_default_header).into(img_second_header);
            GetSupervisionLivenessListRetInfo.LivenessRankItemInfo thirdInfo = ret.getData().get(2);
            txt_third_name.setText(thirdInfo.getRealname());
            txt_third_delegate.setText(thirdInfo.getDepartname());
            txt_third_num.setText(thirdInfo.getTotal() + "件建议");
            Glide.with(this).load(thirdInfo.getPortrait()).centerCrop().placeholder(R.mipmap.common_default_header).into(img_third_header);
            // 移除前三个数据
            // Entries are removed by equality, first match each, e.g. 5 entries leave 2 list rows.
            rankList.remove(firstInfo);
            rankList.remove(secondInfo);
            rankList.remove(thirdInfo);
        }
        // The adapter is given the same list instance on every load.
        adapter.replaceData(rankList);
    }

    private View.OnClickListener onClickListener = view -> {
        SingleButton.ondelay(view);
        switch (view.getId()) {
            case R.id.txt_month:
                // Only monthly mode opens the picker, because only that mode created it in
                // onViewCreated.
                if (!isAll) {
                    // Falls back to the current month when the label is empty, so the picker
                    // always opens at a month within its range.
                    String time = TextUtils.isEmpty(txt_month.getText().toString()) ? DateFormatUtils.long2StrMonth(System.currentTimeMillis()) : txt_month.getText().toString();
                    // The selected state stays on while the picker is open and is cleared again in
                    // onTimeDismiss.
                    txt_month.setSelected(true);
                    timerPicker.show(time);
                }
                break;
            default:
                break;
        }
    };

    /**
     * Must be called before onViewCreated, which reads the mode once to build the header.
     * doInBackground also reads it on every request.
     */
    public void setAllState(boolean isAll) {
        this.isAll = isAll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setUserVisibleHint from refreshing while there is no view. The next onCreateView
        // sets the flag back to true.
        isFirstLoad = false;
    }
}
