/*
 * Shows one day's morning paper: a header with cover image, date, weekday and brief above a list
 * of articles, with pull-to-refresh. onCreate binds the views, builds the header and an empty
 * PaperArticleAdapter, and then attaches listeners. PaperListOnDatePrt delivers results through
 * the public showPaperData and onPraiseResult. Taps on an article, its like button, its share
 * button, a related company or the earlier-papers link are passed to the presenter or to
 * ShareActivity. paperDate, taken from the last loaded paper, is the date a pull-to-refresh
 * reloads, and rotateAnimator is shared between starting and stopping the refresh spinner.
 */
package com.branolio.xizhi.paper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.common.util.NotifyUtil;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.common.ShareActivity;
import com.branolio.xizhi.controler.article.PaperListOnDatePrt;
import com.branolio.xizhi.paper.adapter.PaperArticleAdapter;
import com.branolio.xizhi.vo.ShareVo;
import com.branolio.xizhi.vo.article.PaperArticleVo;
import com.branolio.xizhi.vo.article.PaperRelaComVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PaperListOnDatePrt.class)
public class PaperDetailAct extends XZBeamDataActivity<PaperListOnDatePrt, Object> implements
        AdapterView.OnItemClickListener{

    private PaperArticleAdapter adapter;
    /**
     * Paper date in Unix seconds, stored by bindHeader. It stays 0 until a paper with a date has
     * been shown, and loadArticlesOnDate receives it on every refresh.
     */
    private int paperDate;

    private ImageView topPicView;
    private ImageView refreshIcon;
    private TextView beforeContentText;
    private TextView weekText;
    private TextView dateText;
    private TextView briefText;
    /**
     * A new animator is created each time a refresh begins; stopRotation ends whichever one was
     * created last.
     */
    private ObjectAnimator rotateAnimator;

    @BindView(R.id.paper_index_morning_list)
    ListView paperIndexMorningList;
    @BindView(R.id.ptr_frame_refresh_layout_top)
    PtrClassicFrameLayout ptrFrameRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_detail_list);
        // Binding must come before initView, because initHeaderView and setupAdapter both use
        // paperIndexMorningList.
        ButterKnife.bind(this);

        initTitleBar(this);
        // initView must run before bindListeners, because bindListeners registers callbacks on the
        // adapter that setupAdapter creates.
        initView();
        bindListeners();
    }

    private void initView(){
        setTitleBarType(0);
        setTitle(R.string.morning_pager);
        initHeaderView();
        setupAdapter(paperIndexMorningList);
    }

    private void initHeaderView(){
        View headerView = LayoutInflater.from(this).inflate(R.layout.paper_head_view_layout, null);
        topPicView = (ImageView) headerView.findViewById(R.id.paper_index_top_pic);
        refreshIcon = (ImageView) headerView.findViewById(R.id.paper_refreshing);
        beforeContentText = (TextView) headerView.findViewById(R.id.paper_index_tv_before_paper_content);
        // The paper title view starts hidden; bindHeader sets its text but does not change its
        // visibility.
        beforeContentText.setVisibility(View.GONE);
        weekText = (TextView) headerView.findViewById(R.id.morning_paper_tv_week);
        dateText = (TextView) headerView.findViewById(R.id.morning_paper_tv_date);
        briefText = (TextView) headerView.findViewById(R.id.paper_index_tv_brief);
        TextView beforePaperText = (TextView) headerView.findViewById(R.id.paper_index_tv_before_paper);
        beforePaperText.setOnClickListener(beforePaperClickListener);

        // The header becomes row 0 of the list, so list positions run one ahead of adapter
        // positions. onItemClick reads rows through parent.getItemAtPosition, which takes the
        // header into account.
        paperIndexMorningList.addHeaderView(headerView);
    }

    private void bindListeners(){
        paperIndexMorningList.setOnItemClickListener(this);
        ptrFrameRefreshLayout.setPtrHandler(ptrHandler);

        adapter.setOnArticleClickListener(articleClickListener);
        adapter.setOnShareClickListener(shareClickListener);
        adapter.setOnRelaComClickListener(relaComClickListener);
    }

    private void setupAdapter(ListView listView){
        // The list starts empty; rows appear only after showPaperData passes a non-empty article
        // list.
        List<PaperArticleVo> list = new ArrayList<>();
        adapter = new PaperArticleAdapter(this, list);
        listView.setAdapter(adapter);
    }

    /**
     * A null result is ignored, refresh completion included. An empty article list keeps the rows
     * already shown, but the refresh still finishes and the header is rebound.
     */
    public void showPaperData(SpecifiedPaperArticleVo specifiedPaperVo){
        if(specifiedPaperVo != null) {
            List<PaperArticleVo> list = specifiedPaperVo.paperTiele;
            if (list.size() > 0) {
                adapter.setArticles(list);
            }
            finishRefreshDelayed();
            bindHeader(specifiedPaperVo);
        }
    }

    /**
     * position is an adapter index, the same value articleClickListener passed to verifyPaper.
     * Code 200 marks that item liked, adds one to praiseNum and redraws only that row. Any other
     * code shows a failure notice anchored to the title bar layout.
     */
    public void onPraiseResult(int code, int position) {
        if (code == 200) { // 点赞成功
            adapter.setOnCloseListener(closeListener);
            PaperArticleVo itemAtPosition = (PaperArticleVo) adapter.getItem(position);
            itemAtPosition.setMePraise(1);
            itemAtPosition.praiseNum++;
            adapter.refreshItem(paperIndexMorningList, itemAtPosition, position);
        } else {
            NotifyUtil.show(this, getResources().getString(R.string.praise_fail)
                    , R.id.common_title_bar_layout, Effects.standard);
        }
    }

    /**
     * The refresh is completed 1000 ms after the data arrives, posted through the list's message
     * queue, so the spinner and the refresh header stay visible for at least that long.
     */
    private void finishRefreshDelayed(){
        paperIndexMorningList.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRotation();
                ptrFrameRefreshLayout.refreshComplete();
            }
        }, 1000);
    }

    /** 绑定整个Header的数据 */
    private void bindHeader(SpecifiedPaperArticleVo specifiedPaperVo){
        // A scheme-relative image path beginning with // gets https: prepended. A value that
        // already starts with https: is used unchanged.
        String paperTopPic = specifiedPaperVo.paperTopPic;
        if(!TextUtils.isEmpty(paperTopPic)){
            if(!paperTopPic.startsWith("https:")){
                paperTopPic = "https:" + paperTopPic;
            }
            ImageLoader.loadHeaderImage(this, paperTopPic, topPicView);
        }
        String paperTitle = specifiedPaperVo.paperTitle;
        if(!TextUtils.isEmpty(paperTitle)){
            beforeContentText.setText(paperTitle);
        }
        String brief = specifiedPaperVo.brief;
        if(!TextUtils.isEmpty(brief)){
            briefText.setText(brief);
        }
        // A paperDate of 0 means no date, and the date and week texts are left as they were. The
        // 1000L makes the multiplication long: as an int, any value above 2,147,483 seconds would
        // overflow when multiplied by 1000.
        paperDate = specifiedPaperVo.paperDate;
        if(paperDate != 0){
            String dateStr = DateFormatter.format(paperDate * 1000L, "yyyy-MM-dd");
            dateText.setText(dateStr);
            String weekStr = DateFormatter.formatWeek(paperDate * 1000L);
            weekText.setText(weekStr);
        }
    }

    /**
     * Builds a ShareVo with the given URL, a fixed logo image and the share title, then starts
     * ShareActivity with it in the "share" extra.
     */
    private void openShare(String pageUrl){
        ShareVo shareVo = new ShareVo();
        shareVo.setTargetUrl(pageUrl);
        shareVo.addImgUrl("http://img.paper.example/android_image/app_logo.jpg");
        shareVo.setTitle(getString(R.string.share));
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share", shareVo);
        startActivity(intent);
    }

    @OnClick(R.id.common_title_bar_ib_left)
    public void onClick(View view) {
        // Only the title bar's left button is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row at position 0 yields null, so the null check skips it. An article opens
        // only if it has a non-null pageUrl.
        Object itemAtPosition = parent.getItemAtPosition(position);
        if(itemAtPosition != null && ((PaperArticleVo) itemAtPosition).pageUrl != null){
            PaperArticleVo paperArticleVo = (PaperArticleVo) itemAtPosition;
            getPresenter().openPaperDetail(paperArticleVo.pageUrl, paperArticleVo.paperId, true);
        }
    }


    // 刷新数据
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Tests the list rather than the content view passed in, so a pull starts a refresh
            // only when the list is scrolled to its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, paperIndexMorningList, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The spinner keeps turning until finishRefreshDelayed stops it after showPaperData
            // receives data.
            startRotation(refreshIcon);
            // Reloads the date of the paper currently shown.
            getPresenter().loadArticlesOnDate(paperDate);
        }
    };

    private PaperArticleAdapter.OnArticleClickListener articleClickListener = new PaperArticleAdapter.OnArticleClickListener() {
        @Override
        public void onPraiseClick(int position) {
            PaperArticleVo paperArticleVo = (PaperArticleVo) adapter.getItem(position);
            // The like is first checked by the presenter; the result comes back through
            // onPraiseResult with the same position.
            getPresenter().verifyPaper(paperArticleVo.paperId, position);
        }
    };

    // 分享
    private PaperArticleAdapter.OnShareClickListener shareClickListener = new PaperArticleAdapter.OnShareClickListener() {
        @Override
        public void onShareClick(int position) {
            PaperArticleVo paperArticleVo = (PaperArticleVo) adapter.getItem(position);
            // Every article shares the same app link from R.string.app_share_url, whichever row
            // was tapped.
            openShare(getString(R.string.app_share_url));
        }
    };

    // 点赞
    private PaperArticleAdapter.OnCloseListener closeListener = new PaperArticleAdapter.OnCloseListener() {
    };

    // 关联公司
    private PaperArticleAdapter.OnRelaComClickListener relaComClickListener = new PaperArticleAdapter.OnRelaComClickListener() {
        @Override
        public void onRelaComClick(int parentPosition, int position) {
            // parentPosition selects the article and position selects the related company in that
            // article's list; that company's comGuId is passed on.
            PaperArticleVo paperArticleVo = (PaperArticleVo) adapter.getItem(parentPosition);
            List<PaperRelaComVo> paperRelaComVos = paperArticleVo.getRelatinComs();
            PaperRelaComVo paperRelaComVo = paperRelaComVos.get(position);
            getPresenter().openCompanyInfo(paperRelaComVo.comGuId);
        }
    };

    // 进入报纸预览页面
    private View.OnClickListener beforePaperClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the list of earlier papers.
            getPresenter().openPaperPreview();
        }
    };

    private void startRotation(View view){
        // One turn every 1000 ms, repeated without end at constant speed until stopRotation ends
        // it.
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f).setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    private void stopRotation(){
        // rotateAnimator is null until the first refresh has begun.
        if(rotateAnimator != null){
            rotateAnimator.end();
        }
    }
}
