/*
 * Shows the users already picked for a campaign, grouped into one row per department, and lets the
 * user drop a whole department or a single person. The department-to-users map arrives in the
 * "hashMap" extra and getUserList flattens it into departList for the adapter. After each delete
 * or selection result the code edits the map, then rebuilds departList, then rebinds the adapter,
 * in that order. Leaving by the right text, the left image or back returns the current map with
 * RESULT_OK.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.common.CampaignDepartInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.DelegationSelectListActivity;
import com.cyvadex.lnppc.adapter.campaign.CampaignAddDepartAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CampaignAddPersonalActivity extends BaseActivity
{
    /**
     * Maps a department id to the users chosen in it, and may be null when the extra is absent.
     * The lists inside are the same objects handed to each CampaignDepartInfo, so an in-place edit
     * reaches both.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;
    private CampaignAddDepartAdapter addDepartAdapter;
    /**
     * Picks the title, attend or present; any other value leaves the title unset.
     */
    private int jumpFlag;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private Button btn_select;
    /**
     * Rebuilt from selectedHashMap on every change, and the row positions the adapter reports
     * index into it.
     */
    private List<CampaignDepartInfo> departList;

    private CampaignAddDepartAdapter.OnAddCampaignDepartListListener listListener = new CampaignAddDepartAdapter.OnAddCampaignDepartListListener() {

        @Override
        public void onDeleteDepart(CampaignDepartInfo ad, int position) {
            // Clears the list in place rather than removing the key, so the department id stays in
            // the map with an empty list and getUserList then skips it.
            selectedHashMap.get(ad.getDepartid()).clear();
            getUserList();
            addDepartAdapter.replaceData(departList);
        }

        @Override
        public void onDeletePersonal(GetDepartUsersRetInfo.DepartUserItem data, int position, int personalPosition) {
            // position is the department row and personalPosition is the user within that row's
            // list; removing the last user empties the list, so the department drops out on
            // rebuild.
            CampaignDepartInfo info = departList.get(position);
            ArrayList<GetDepartUsersRetInfo.DepartUserItem> chooseList = selectedHashMap.get(info.getDepartid());
            chooseList.remove(personalPosition);
            getUserList();
            addDepartAdapter.replaceData(departList);
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_add_personal);
        initView();

    }

    private void initView() {
        jumpFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        // Unchecked cast; a null map is tolerated because getUserList checks for it.
        selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) getIntent().getSerializableExtra("hashMap");

        topBar = new TopBarViewHolder(this);
        if(jumpFlag == ConstantInterface.JUMP_campaign_attend) {
            topBar.setTitleContent(R.string.campaign_add_attend_personal_title);
        }else if(jumpFlag == ConstantInterface.JUMP_campaign_present) {
            topBar.setTitleContent(R.string.campaign_add_present_personal_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        btn_select = (Button) findViewById(R.id.btn_select);

        departList = new ArrayList<>();
        // Built before the adapter exists so that the first replaceData already has the rows.
        getUserList();

        addDepartAdapter = new CampaignAddDepartAdapter();
        addDepartAdapter.setOnAddCampaignDepartListListener(listListener);
        recyclerView.setAdapter(addDepartAdapter);
        addDepartAdapter.replaceData(departList);

        // Passes the current map to the multiple-selection screen under "hashMap" so it can start
        // from the existing picks; its answer is handled in onActivityResult.
        btn_select.setOnClickListener((View v)->{
            SingleButton.ondelay(v);
            doStartActivityForResult(this, DelegationSelectListActivity.class, ConstantInterface.JUMP_selection_multiple, "hashMap", selectedHashMap);
        });
    }

    // Rebuilds the department list from the selected users, one entry per non-empty department
    private void getUserList() {
        departList.clear();
        if(null != selectedHashMap && selectedHashMap.size() > 0) {
            // Row order follows HashMap iteration order, not the order in which departments were
            // picked.
            Iterator it = selectedHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                ArrayList<GetDepartUsersRetInfo.DepartUserItem> list = (ArrayList<GetDepartUsersRetInfo.DepartUserItem>) entry.getValue();
                if (null != list && list.size() > 0) {
                    CampaignDepartInfo entity = new CampaignDepartInfo();
                    entity.setDepartid((String) entry.getKey());
                    // The department name is read from the first user. For example, {"d1": [u1,
                    // u2], "d2": []} yields one row d1 named from u1 and no row for d2.
                    entity.setDepartname(list.get(0).getNewdepartothername());
                    entity.setUserlist(list);
                    departList.add(entity);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ConstantInterface.JUMP_selection_multiple:
                    // Replaces the whole map with the picker's result, then rebuilds and rebinds;
                    // the right text gets the complete label only at this point, after a selection
                    // round.
                    selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) data.getSerializableExtra("hashMap");
                    getUserList();
                    addDepartAdapter.replaceData(departList);
                    topBar.setRightTextContent(R.string.complete);
                    break;
                default:
                    break;
            }
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Returns the map as it stands, even if it is unchanged or null.
            Intent intent = new Intent();
            intent.putExtra("hashMap", selectedHashMap);
            setResult(RESULT_OK, intent);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Works like the right text: leaving by the left image still reports RESULT_OK with
            // the map.
            Intent intent = new Intent();
            intent.putExtra("hashMap", selectedHashMap);
            setResult(RESULT_OK, intent);
            doFinish();
        }
    };

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK, so the caller receives the map on every exit.
        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(RESULT_OK, intent);
        doFinish();
    }
}
