/*
 * Lists earlier papers in a recycler view, filled by PaperArticleOldPrt through the
 * XZBeamListActivity base class. Pull-to-refresh is off; loading more and a no-more footer are on.
 * Each row is a PrePaperHolder, and tapping one passes that paper's time to the presenter's
 * returnArticleTime. The title bar's left button calls cancelSelection instead of finishing the
 * activity here.
 */
package com.branolio.xizhi.paper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamListActivity;
import com.branolio.xizhi.controler.article.PaperArticleOldPrt;
import com.branolio.xizhi.vo.article.PaperArticleOldVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

@RequiresPresenter(PaperArticleOldPrt.class)
public class PaperPreAct extends XZBeamListActivity<PaperArticleOldPrt, PaperArticleOldVo>
        implements View.OnClickListener{

    @BindView(R.id.recycler)
    EasyRecyclerView paperPreRecycler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife needs the layout in place; this class never calls setContentView and
        // supplies its layout only through getLayout.
        ButterKnife.bind(this);
        initTitleBar(this);
        setTitleBarType(0);
        setTitle(R.string.morning_pager_before);
        setTitleBarClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.paper_index_pre_paper_activity;
    }

    @Override
    public ListConfig getConfig() {
        ListConfig config = super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true);
        return config;
    }

    @Override
    public BaseViewHolder<PaperArticleOldVo> getViewHolder(ViewGroup parent, int viewType) {
        PrePaperHolder prePaperHolder = new PrePaperHolder(parent);
        // Each new holder gets its own listener, which forwards the tapped row's paperTime.
        prePaperHolder.setClickListener(new PrePaperHolder.PaperClickListener() {
            @Override
            public void onPaperClick(PaperArticleOldVo paperVo) {
                getPresenter().returnArticleTime(paperVo.paperTime);
            }
        });
        return prePaperHolder;
    }

    @Override
    public void onClick(View v) {
        // Only the left title bar button is handled; clicks on any other id are ignored.
        switch (v.getId()){
            case R.id.common_title_bar_ib_left:
                getPresenter().cancelSelection();
                break;
        }
    }
}
