/*
 * Downloads a remote PDF and shows it in a page-swiping viewer, with a left drawer that lists the
 * document's chapters so another chapter can be loaded. initView reads the PdfItemInfo passed as
 * the "REQUEST" extra, wires the top bar, drawer and chapter list, then starts downloading
 * chapterurl with this activity as the DownloadFile.Listener. When a download succeeds, a new
 * PDFPagerAdapter is bound to the new pager, the previous adapter is closed, and pdf_root is
 * rebuilt with a page counter. The chapter list is fetched only when the drawer opens while the
 * list is empty, through request, doInBackground and onSuccess(int, Object). Tapping a chapter
 * marks it as selected and downloads its url the same way.
 */
package com.cyvadex.lnppc.activity.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfZjListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.PdfZjListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class PDFViewActivity extends BaseActivity implements DownloadFile.Listener, OnRefreshListener {
    /**
     * Replaced by a fresh pager on every setDownloadListener call; it is put on screen only after
     * its download succeeds, in updateLayout.
     */
    private RemotePDFViewPager remotePDFViewPager;
    /**
     * Adapter currently bound to the visible pager; null until the first download succeeds, closed
     * when replaced and in onDestroy.
     */
    private PDFPagerAdapter adapter;
    private DrawerLayout drawerLayout;
    private RelativeLayout pdf_root;
    private LinearLayout linear_num;
    private TextView txt_index, txt_all;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private LayoutInflater layoutInflater;
    private LnppcAction action;

    private PdfZjListAdapter pdfZjListAdapter;
    /**
     * Chapter rows shared with pdfZjListAdapter through replaceData; the item whose flag is true
     * is the chapter shown as selected.
     */
    private List<GetPdfZjListRetInfo.PdfZjItemInfo> pdfZjList;
    /**
     * Document passed in by the caller; every later step dereferences it, so the intent must carry
     * it.
     */
    private GetPdfListRetInfo.PdfItemInfo pdfItemInfo;
    private ImageView img_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        initView();
    }


    private void initView() {
        // A missing "REQUEST" extra leaves this null and the next line throws.
        pdfItemInfo = (GetPdfListRetInfo.PdfItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(pdfItemInfo.getTitle());
        // Both the right icon and opening the drawer from it (onRightImgClicked) depend on
        // chapternum > 1, so a one-chapter document offers no chapter drawer from the top bar.
        if (pdfItemInfo.getChapternum() > 1) {
            topBar.changeRightImgDrawable(R.mipmap.pdf_sliding_icon);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        drawerLayout = (DrawerLayout) this.findViewById(R.id.activity_na);
        pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        linear_num = findViewById(R.id.linear_num);
        txt_index = findViewById(R.id.txt_index);
        txt_all = findViewById(R.id.txt_all);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(PDFViewActivity.this));
        refreshLayout.setOnRefreshListener(this);
        pdfZjList = new ArrayList<>();
        pdfZjListAdapter = new PdfZjListAdapter();
        pdfZjListAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(pdfZjListAdapter);
        layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.view_pdf_zj_top_view, recyclerView, false);
        img_back = view.findViewById(R.id.img_back);
        View toolbar2 = view.findViewById(R.id.toolbar2);
        StatusBarUtil.setPaddingSmart(PDFViewActivity.this, toolbar2);
        pdfZjListAdapter.addHeaderView(view);
        action = new LnppcAction(PDFViewActivity.this);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer with no chapters loaded triggers autoRefresh, which calls
                // onRefresh and fetches the list; once it holds items, reopening reuses them.
                if (pdfZjList == null || pdfZjList.size() == 0) {
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // A null or empty chapterurl starts no download, so no pager is attached and only a toast
        // is shown.
        if (!TextUtils.isEmpty(pdfItemInfo.getChapterurl())) {
            setDownloadListener(pdfItemInfo.getChapterurl());
        } else {
            CommonUtils.showToast(PDFViewActivity.this, "暂无数据", Toast.LENGTH_SHORT);
        }
        img_back.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            drawerLayout.closeDrawer(Gravity.LEFT);
        });
    }

    /**
     * Shows a progress dialog, then creates a new pager, which starts downloading url and reports
     * back to onSuccess(String, String) or onFailure(Exception). The old pager stays visible until
     * the new download succeeds.
     */
    protected void setDownloadListener(String url) {
        showProgressDialog("");
        remotePDFViewPager = new RemotePDFViewPager(PDFViewActivity.this, url, this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            if (pdfItemInfo.getChapternum() > 1) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_PDF_ZJ_LIST, true);
    }

    @Override
    public Object doInBackground(int requesCode, String id) throws HttpException {
        switch (requesCode) {
            case WebMethodUtil.GET_PDF_ZJ_LIST:
                GetProposalDetailInfo retInfo = new GetProposalDetailInfo();
                retInfo.setUserData(eaApp.getCurUser());
                retInfo.setInfoid(pdfItemInfo.getId());
                return action.getPdfZjList(retInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requesCode, Object result) {
        super.onSuccess(requesCode, result);
        switch (requesCode) {
            case WebMethodUtil.GET_PDF_ZJ_LIST:
                GetPdfZjListRetInfo proposalDetailRetInfo = (GetPdfZjListRetInfo) result;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The whole list is replaced on each refresh rather than appended.
                pdfZjList.clear();
                pdfZjList.addAll(proposalDetailRetInfo.getData());
                for (GetPdfZjListRetInfo.PdfZjItemInfo pdfZjItemInfo : pdfZjList) {
                    // The chapter matching the intent's chapterid is marked: with chapterid "7",
                    // only the row whose id is "7" gets flag true. pdfItemInfo never changes, so a
                    // refresh re-marks that chapter even after another was tapped.
                    if (pdfZjItemInfo.getId().equals(pdfItemInfo.getChapterid())) {
                        pdfZjItemInfo.setFlag(true);
                    } else {
                        pdfZjItemInfo.setFlag(false);
                    }
                }
                pdfZjListAdapter.replaceData(pdfZjList);
                // The list is updated before the success check, so the server's message is toasted
                // on top of whatever data came back.
                if (!proposalDetailRetInfo.isSucc()) {
                    CommonUtils.showToast(PDFViewActivity.this, proposalDetailRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requesCode, int errCode, Object result) {
        super.onFailure(requesCode, errCode, result);
        switch (requesCode) {
            case WebMethodUtil.GET_PDF_ZJ_LIST:
                // Passing false ends both indicators as failed and leaves the current list
                // unchanged.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Clears every flag, marks the tapped row, closes the drawer and downloads that chapter.
     * position is used directly as an index into pdfZjList.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            for (GetPdfZjListRetInfo.PdfZjItemInfo pdfZjItemInfo : pdfZjList) {
                pdfZjItemInfo.setFlag(false);
            }
            pdfZjList.get(position).setFlag(true);
            pdfZjListAdapter.replaceData(pdfZjList);
            drawerLayout.closeDrawer(Gravity.LEFT);
            setDownloadListener(pdfZjList.get(position).getUrl());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last adapter. Earlier adapters were already closed when onSuccess replaced
        // them.
        if (adapter != null) {
            adapter.close();
            adapter = null;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    // 下载进度
    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    // 下载成功
    @Override
    public void onSuccess(String url, String destinationPath) {
        dismissProgressDialog("");
        // The old adapter is kept until the new one is bound and the layout rebuilt. Closing it
        // first would leave the shown pager on a closed adapter.
        PDFPagerAdapter oldAdapter = adapter;
        // The adapter opens the downloaded file by the name taken from url, not from
        // destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();
        if (oldAdapter != null) {
            oldAdapter.close();
        }
        // A new listener is set on each new pager. It shows a one-based page number, e.g. position
        // 0 shows "1" of adapter.getCount(), and reads the adapter field at event time.
        remotePDFViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                txt_index.setText((position + 1) + "");
                txt_all.setText(adapter.getCount() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empties pdf_root, including linear_num and any older pager, then adds the new pager at full
     * width and re-adds linear_num after it so the counter draws on top. It needs adapter to be
     * set first and resets the counter to page 1.
     */
    private void updateLayout() {
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pdf_root.addView(linear_num);
        linear_num.setVisibility(View.VISIBLE);
        txt_index.setText("1");
        txt_all.setText(adapter.getCount() + "");
    }

    // 下载失败
    @Override
    public void onFailure(Exception e) {
        // The failure message is passed to the dialog dismissal, and any earlier document stays on
        // screen.
        dismissProgressDialog("数据加载错误");
    }

}
