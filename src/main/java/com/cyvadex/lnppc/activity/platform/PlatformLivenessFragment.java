/*
 * Shows a ranking returned by the server, either for one chosen month or for all time, depending
 * on the flag set through setAllState. The RecyclerView carries a header with a three-place
 * podium, a month label and a background image, and the remaining entries fill the rows. A pull or
 * an autoRefresh call reaches onRefresh, which issues request 5015. doInBackground builds the
 * query from the current user and the month label, and onSuccess hands the reply to setTopData,
 * which splits it between podium and rows. The first load is lazy: it starts once the view exists
 * while the fragment is visible to the user.
 */
package com.cyvadex.lnppc.activity.platform;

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

public class PlatformLivenessFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private TextView txt_month;//月份
    private CircleImageView img_first_header;//首位头像
    private CircleImageView img_second_header;//次位头像
    private CircleImageView img_third_header;//第三位头像
    private AutoFitTextView txt_first_name;//首位-姓名
    private AutoFitTextView txt_second_name;//次位-姓名
    private AutoFitTextView txt_third_name;//第三位-姓名
    private AutoFitTextView txt_first_delegate;//首位-所属代表团
    private AutoFitTextView txt_second_delegate;//次位-所属代表团
    private AutoFitTextView txt_third_delegate;//第三位-所属代表团
    private AutoFitTextView txt_first_num;//首位-建议数量
    private AutoFitTextView txt_second_num;//次位-建议数量
    private AutoFitTextView txt_third_num;//第三位-建议数量
    private LinearLayout linear_top;
    private ImageView img_list_bg;
    private CustomMonthPicker timerPicker;

    private SupervisionLivenessListAdapter adapter;

    private List<GetSupervisionLivenessListRetInfo.LivenessRankItemInfo> rankList;

    private LayoutInflater layoutInflater;
    /**
     * True from view inflation until the first load starts. onViewCreated and setUserVisibleHint
     * both check it, so the automatic refresh runs once per created view.
     */
    private boolean isFirstLoad = false;
    private LnppcAction action;

    /**
     * Read in onViewCreated, in the month label's click handler and when building each request, so
     * it must be set before the view exists.
     */
    private boolean isAll = false;//是否是全部画面

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_supervision_liveness_fragment, container, false);
        // Marks the new view as not yet loaded. It is cleared when the first refresh starts or the
        // view is destroyed.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        //刷新
        refreshLayout.setOnRefreshListener(this);

        adapter = new SupervisionLivenessListAdapter();
        recyclerView.setAdapter(adapter);

        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflated against the RecyclerView so its layout params resolve, but not attached; the
        // adapter places it as a header above the rows.
        View topView = layoutInflater.inflate(R.layout.view_supervision_liveness_top_view, recyclerView, false);
        txt_month = (TextView) topView.findViewById(R.id.txt_month);
        linear_top = (LinearLayout) topView.findViewById(R.id.linear_top);
        txt_first_name = (AutoFitTextView) topView.findViewById(R.id.txt_first_name);
        txt_first_delegate = (AutoFitTextView) topView.findViewById(R.id.txt_first_delegate);
        txt_first_num = (AutoFitTextView) topView.findViewById(R.id.txt_first_num);
        img_first_header= (CircleImageView) topView.findViewById(R.id.img_first_header);
        txt_second_name = (AutoFitTextView) topView.findViewById(R.id.txt_second_name);
        txt_second_delegate = (AutoFitTextView) topView.findViewById(R.id.txt_second_delegate);
        txt_second_num = (AutoFitTextView) topView.findViewById(R.id.txt_second_num);
        img_second_header= (CircleImageView) topView.findViewById(R.id.img_second_header);
        txt_third_name = (AutoFitTextView) topView.findViewById(R.id.txt_third_name);
        txt_third_delegate = (AutoFitTextView) topView.findViewById(R.id.txt_third_delegate);
        txt_third_num = (AutoFitTextView) topView.findViewById(R.id.txt_third_num);
        img_third_header= (CircleImageView) topView.findViewById(R.id.img_third_header);
        img_list_bg = (ImageView) topView.findViewById(R.id.img_list_bg);

        adapter.addHeaderView(topView);

        action = new LnppcAction(mActivity.get());

        txt_month.setOnClickListener(onClickListener);
        rankList = new ArrayList<>();

        // All-time mode hides the label and never builds the picker. timerPicker stays null, and
        // the click handler's isAll check keeps it unused.
        if (isAll){
            txt_month.setVisibility(View.GONE);
        }else{
            // Monthly mode starts on the current month. The label text is also the month sent with
            // each request.
            txt_month.setText(DateFormatUtils.long2StrMonth(System.currentTimeMillis()));
            txt_month.setVisibility(View.VISIBLE);
            initTimerPicker();
        }

        // The visibility hint is true unless a host sets it false, so a fragment that never
        // receives a hint loads here. isFirstLoad is cleared first so setUserVisibleHint does not
        // start a second load.
        if (getUserVisibleHint()){
            isFirstLoad = false;
            refreshLayout.autoRefresh();
        }
    }
    /**
     * The picker range runs from the fixed start month up to the current month, so no future month
     * can be chosen.
     */
    private void initTimerPicker() {
        String now = DateFormatUtils.long2StrMonth(System.currentTimeMillis());
        timerPicker = new CustomMonthPicker(mActivity.get(), new CustomMonthPicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                txt_month.setText(DateFormatUtils.long2StrMonth(timestamp));
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTimeDismiss() {
                // Undoes the selected state the click handler set when the picker opened.
                txt_month.setSelected(false);
            }

        }, "2017-01", now);
        // 允许点击屏幕或物理返回键关闭
        timerPicker.setCancelable(true);
        // 不允许循环滚动
        timerPicker.setScrollLoop(false);
        // 允许动画效果
        timerPicker.setCanShowAnim(true);
    }
    private View.OnClickListener onClickListener = v -> {
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.txt_month:
                if (!isAll){
                    // Opens the picker on the month currently shown, falling back to the current
                    // month when the label is empty.
                    String time = TextUtils.isEmpty(txt_month.getText().toString()) ? DateFormatUtils.long2StrMonth(System.currentTimeMillis()) : txt_month.getText().toString();
                    txt_month.setSelected(true);
                    timerPicker.show(time);
                }
                break;
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint after onCreateView triggers a load. isFirstLoad is false
        // before any view is inflated, so an early hint never touches refreshLayout.
        if (isFirstLoad) {
            if (isVisibleToUser) {
                isFirstLoad = false;
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5015);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 5015:
                GetSupervisionLivenessInfo info = new GetSupervisionLivenessInfo();
                info.setUserData(eaApp.getCurUser());
                // All-time mode sends an empty month; monthly mode sends the label text as
                // displayed.
                info.setSelectedmonth(isAll ? "" :txt_month.getText().toString());
                return action.getProposalVoiceLiveness(info);
        }
        return null;
    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null reply leaves the current podium and rows unchanged.
        if (result == null)
            return;
        switch (requestCode) {
            case 5015:
                GetSupervisionLivenessListRetInfo retInfo = (GetSupervisionLivenessListRetInfo) result;
                refreshLayout.finishRefresh();
                // Clearing before setTopData refills the list, so each reply replaces the previous
                // ranking instead of appending to it.
                rankList.clear();
                setTopData(retInfo);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 5015:
                // Both finish calls pass false, so the refresh header ends in a failed state. The
                // rows from the last successful load stay on screen.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Uses the reply's order as given: entries 0, 1 and 2 fill the first, second and third podium
     * slots.
     */
    private void setTopData(GetSupervisionLivenessListRetInfo retInfo) {
        rankList.addAll(retInfo.getData());
        // The podium needs three entries. With fewer, it and its background are hidden and the
        // list shows them all.
        if (retInfo.getData().size() < 3){
            linear_top.setVisibility(View.GONE);
            img_list_bg.setVisibility(View.GONE);
        }else{
            linear_top.setVisibility(View.VISIBLE);
            img_list_bg.setVisibility(View.VISIBLE);
            GetSupervisionLivenessListRetInfo.LivenessRankItemInfo first_rank = retInfo.getData().get(0);
            txt_first_name.setText(first_rank.getRealname());
            txt_first_delegate.setText(first_rank.getDepartname());
            // The total is shown followed by a fixed text suffix.
            txt_first_num.setText(first_rank.getTotal()+"件建议");
            // Glide crops each portrait to fill its circle view and shows the default header image
            // while loading.
            Glide.with(this)
                    .load(first_rank.getPortrait())
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_header)
                    .into(img_first_header);

            GetSupervisionLivenessListRetInfo.LivenessRankItemInfo second_rank = retInfo.getData().get(1);
            txt_second_name.setText(second_rank.getRealname());
            txt_second_delegate.setText(second_rank.getDepartname());
            txt_second_num.setText(second_rank.getTotal()+"件建议");
            Glide.with(this)
                    .load(second_rank.getPortrait())
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_header)
                    .into(img_second_header);

            GetSupervisionLivenessListRetInfo.LivenessRankItemInfo third_rank = retInfo.getData().get(2);
            txt_third_name.setText(third_rank.getRealname());
            txt_third_delegate.setText(third_rank.getDepartname());
            txt_third_num.setText(third_rank.getTotal()+"件建议");
            Glide.with(this)
                    .load(third_rank.getPortrait())
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_header)
                    .into(img_third_header);

            // The first three entries go to the podium and the list gets the rest: 10 entries give
            // 3 on the podium and 7 rows.
            // remove(Object) drops the first element equal to each podium entry.
            rankList.remove(first_rank);
            rankList.remove(second_rank);
            rankList.remove(third_rank);
        }
        // Runs in both branches. With fewer than three entries the rows hold all of them;
        // otherwise they hold everything after the podium.
        adapter.replaceData(rankList);
    }

    /**
     * Only stores the flag. It must be called before the view is created, because an existing view
     * is not updated.
     */
    public void setAllState(boolean isAll) {
        this.isAll = isAll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops a later visibility hint from calling autoRefresh on the
        // destroyed view's refresh layout. A recreated view sets it back to true.
        isFirstLoad = false;
    }
}
