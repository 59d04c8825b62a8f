/*
 * Paged list of court judgements loaded by CourtJudgePrt through ComBeamListActivity and bound by
 * CourtJudgeViewHolder. A row click reaches the holder's handleClick, which passes the bound
 * judgement to the per-holder listener set in getViewHolder. openDetail hands a whole CourtJudgeVo
 * to CourtJudgementDetailActivity. The title bar's left button closes the screen.
 */
package com.branolio.xizhi.company.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamListActivity;
import com.branolio.xizhi.controler.cominfo.CourtJudgePrt;
import com.branolio.xizhi.vo.CourtJudgeVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 法院判决列表
 */
@RequiresPresenter(CourtJudgePrt.class)
public class CourtJudgementActivity extends ComBeamListActivity<CourtJudgePrt, CourtJudgeVo> {

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitleBar(this);
        setLeftClickListener(this);
        // All four ids must exist in the layout, since each lookup is used without a null check;
        // their clicks come back to onClick.
        for (int id : new int[]{R.id.ibShare, R.id.ibFavor, R.id.tvPriorItem, R.id.tvNextItem}) {
            findViewById(id).setOnClickListener(this);
        }
        setTitle(R.string.detail_court_judgement);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class sees every click first; only the left title-bar button also finishes the
        // activity.
        if (v.getId() == R.id.common_title_bar_ib_left) {
            finish();
        }
    }

    @Override
    public BaseViewHolder<CourtJudgeVo> getViewHolder(ViewGroup viewGroup, int viewType) {
        CourtJudgeViewHolder viewHolder = new CourtJudgeViewHolder(viewGroup);
        // A separate listener is built for each holder, each one wrapping this activity.
        viewHolder.setListener(CourtJudgeListener.create(this));
        return viewHolder;
    }

    @Override
    public int getLayout() {
        // Reuses the patent screen layout, so that layout must carry the title bar and the four
        // ids wired in onPostCreate.
        return R.layout.detail_patent_activity;
    }

    @Override
    public ListConfig getConfig() {
        // Inflated without a parent, so the empty view's root layout params are dropped; its text
        // becomes the court-judgement empty message.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.detail_court_judgement_empty);
        // Refresh off; load-more plus a no-more footer page through the judgements.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerEmptyView(emptyView);
    }

    void openDetail(CourtJudgeVo courtJudge) {
        // A null judgement opens nothing; otherwise the whole CourtJudgeVo travels as the "entity"
        // extra, which putExtra only accepts for a Serializable or Parcelable type.
        if (courtJudge != null) {
            Intent intent = new Intent(this, CourtJudgementDetailActivity.class);
            intent.putExtra("entity", courtJudge);
            startActivity(intent);
        }
    }

    /**
     * Shows one judgement's title, date and result in the patent list row and remembers it for the
     * row click.
     */
    public static class CourtJudgeViewHolder extends BaseViewHolder<CourtJudgeVo> {
        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        /**
         * Replaced on every setData; null before the first bind, in which case a click hands null
         * to the listener.
         */
        private CourtJudgeVo item;
        private CourtJudgeItemClickListener listener;

        public CourtJudgeViewHolder(ViewGroup parent) {
            super(parent, R.layout.detail_patent_list_item);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
            // The entire row acts as the click target, via a listener that wraps this holder.
            itemView.setOnClickListener(CourtJudgementClickListener.create(this));
        }

        void handleClick(View view) {
            // Nothing happens on click until setListener has supplied a listener.
            if (listener != null) {
                listener.onJudge(item);
            }
        }

        @Override
        public void setData(CourtJudgeVo courtJudge) {
            super.setData(courtJudge);
            item = courtJudge;
            // An empty title shows ndash.
            titleView.setText(TextUtils.isEmpty(courtJudge.title) ? getContext().getString(R.string.ndash) : courtJudge.title);
            // judgeDate is in seconds and is scaled by a long 1000 to milliseconds before
            // formatting as yyyy-MM-dd; zero means no date and shows ndash.
            dateView.setText(courtJudge.judgeDate != 0
                    ? DateFormatter.format(courtJudge.judgeDate * 1000L, "yyyy-MM-dd") : getContext().getString(R.string.ndash));
            contentView.setText(TextUtils.isEmpty(courtJudge.judgeResult) ? getContext().getString(R.string.ndash) : courtJudge.judgeResult);
        }

        public void setListener(CourtJudgeItemClickListener listener) {
            this.listener = listener;
        }

        public interface CourtJudgeItemClickListener {
            void onJudge(CourtJudgeVo courtJudge);
        }
    }
}
