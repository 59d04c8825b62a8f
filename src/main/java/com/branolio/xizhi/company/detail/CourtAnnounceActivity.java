/*
 * Paged list of court announcements loaded by CourtNoticePrt through ComBeamListActivity and bound
 * by CourtAnnounceViewHolder. A row click reaches the holder's handleClick, which passes the bound
 * notice to the listener that getViewHolder gives each holder. onItemClick opens a notice's url in
 * PushMsgDetailAct. The title bar's left button finishes the screen.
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
import com.branolio.xizhi.common.PushMsgDetailAct;
import com.branolio.xizhi.controler.cominfo.CourtNoticePrt;
import com.branolio.xizhi.vo.CourtNoticeVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 法院公告列表
 */
@RequiresPresenter(CourtNoticePrt.class)
public class CourtAnnounceActivity extends ComBeamListActivity<CourtNoticePrt, CourtNoticeVo> {

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitleBar(this);
        setLeftClickListener(this);
        // The layout must contain all four ids, since each lookup is used without a null check;
        // their clicks all reach this activity's onClick.
        for (int id : new int[]{R.id.ibShare, R.id.ibFavor, R.id.tvPriorItem, R.id.tvNextItem}) {
            findViewById(id).setOnClickListener(this);
        }
        setTitle(R.string.detail_court_announce);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click is passed to the base class first; only the title bar's left button also
        // finishes the activity.
        if (v.getId() == R.id.common_title_bar_ib_left) {
            finish();
        }
    }

    @Override
    public BaseViewHolder<CourtNoticeVo> getViewHolder(ViewGroup viewGroup, int viewType) {
        // Each new holder gets its own listener built around this activity.
        CourtAnnounceViewHolder viewHolder = new CourtAnnounceViewHolder(viewGroup);
        viewHolder.setListener(CourtAnnounceClickListener.create(this));
        return viewHolder;
    }

    @Override
    public int getLayout() {
        // Reuses the patent screen layout, which must hold the title bar and the ids wired in
        // onPostCreate.
        return R.layout.detail_patent_activity;
    }

    @Override
    public ListConfig getConfig() {
        // Inflated with a null parent, so the empty view's root layout params are not applied; its
        // text is replaced with the court-announcement message.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.detail_court_announce_empty);
        // No pull-to-refresh; load-more with a no-more footer brings in notices page by page.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerEmptyView(emptyView);
    }

    /** 打开公告原文 */
    void onItemClick(CourtNoticeVo courtNotice) {
        // A null notice or an empty url does nothing; otherwise the url is handed to
        // PushMsgDetailAct under the "pushUrl" extra.
        if (courtNotice != null && !TextUtils.isEmpty(courtNotice.url)) {
            Intent intent = new Intent(this, PushMsgDetailAct.class);
            intent.putExtra("pushUrl", courtNotice.url);
            startActivity(intent);
        }
    }

    /**
     * Binds one notice into the patent list item layout and keeps it, so a row click can report
     * which notice was tapped.
     */
    public static class CourtAnnounceViewHolder extends BaseViewHolder<CourtNoticeVo> {
        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        /**
         * Set on each setData; until the first bind it is null, so a click before binding passes
         * null to the listener.
         */
        private CourtNoticeVo item;
        private CourtAnnounceItemClickListener listener;

        public CourtAnnounceViewHolder(ViewGroup parent) {
            super(parent, R.layout.detail_patent_list_item);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
            // The whole row is clickable, through a listener built around this holder.
            itemView.setOnClickListener(CourtAnnounceRowClickListener.create(this));
        }

        void handleClick(View view) {
            // Clicks are ignored until setListener has been called.
            if (listener != null) {
                listener.onItemClick(item);
            }
        }

        @Override
        public void setData(CourtNoticeVo courtNotice) {
            super.setData(courtNotice);
            item = courtNotice;
            String ndash = getContext().getString(R.string.ndash);
            // The title is type, a space, then courtName; only an empty type switches it to ndash.
            titleView.setText(TextUtils.isEmpty(courtNotice.type) ? ndash : courtNotice.type + " " + courtNotice.courtName);
            // publishDate is in seconds and is multiplied by a long 1000 to get milliseconds; zero
            // stands for no date and shows ndash.
            dateView.setText(courtNotice.publishDate != 0
                    ? DateFormatter.format(courtNotice.publishDate * 1000L, "yyyy-MM-dd") : ndash);
            // An empty notice text shows ndash.
            contentView.setText(TextUtils.isEmpty(courtNotice.noticeCon) ? ndash : courtNotice.noticeCon);
        }

        public void setListener(CourtAnnounceItemClickListener listener) {
            this.listener = listener;
        }

        public interface CourtAnnounceItemClickListener {
            void onItemClick(CourtNoticeVo courtNotice);
        }
    }
}
