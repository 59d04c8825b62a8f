/*
 * Shows the user's message list in a paged list screen driven by MessagePrt, one MessageEntityVo
 * per row. The base list activity asks getViewHolder for row holders and getConfig for list
 * behaviour: pull-to-refresh is off, load-more and the no-more state are on, and custom loading
 * and empty views are supplied. Each row holder fills its views in setData and forwards item
 * clicks to a listener, which createViewHolder sets to a no-op.
 */
package com.branolio.xizhi.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamListActivity;
import com.branolio.xizhi.controler.message.MessagePrt;
import com.branolio.xizhi.vo.message.MessageEntityVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 消息页
 */
@RequiresPresenter(MessagePrt.class)
public class MessageActivity extends XZBeamListActivity<MessagePrt, MessageEntityVo> implements View.OnClickListener {
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title bar is set up after super.onPostCreate has run; initView then wires the back
        // button and sets the title.
        initTitleBar(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new MessageActivity.ViewHolder(parent);
        // 点击条目暂不处理
        viewHolder.setItemClickListener(entity -> {
        });
        return viewHolder;
    }

    @Override
    public int getLayout() {
        return R.layout.me_message_activity;
    }

    @SuppressLint("InflateParams") @Override
    public ListConfig getConfig() {
        // The view is inflated with a null parent, hence the lint suppression; the empty view is
        // forced visible and its text replaced with the empty-message string.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.me_message_empty);

        View loadingView = LayoutInflater.from(this).inflate(R.layout.common_loading_layout, null);
        ImageView ivLoading = (ImageView) loadingView.findViewById(R.id.ivLoading);
        ImageLoader.load(this, R.drawable.loading, ivLoading);

        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerProgressView(loadingView)
                .setContainerEmptyView(emptyView);
    }

    /**
     * 消息条目点击：点击条目暂不处理
     */
    static void onMessageClick(MessageEntityVo entity) {
    }

    private void initView() {
        setLeftClickListener(this);
        setTitle(R.string.me_message_activity);
    }

    public static class ViewHolder extends BaseViewHolder<MessageEntityVo> {
        private MessageEntityVo entity;

        @BindView(R.id.tvDate) TextView tvDate;
        @BindView(R.id.tvDesc) TextView tvDesc;
        @BindView(R.id.tvHint) TextView tvHint;
        @BindView(R.id.tvLook) TextView tvLook;

        private ItemClickListener listener;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.me_message_list_item);
            // The whole row, not only tvLook, triggers onLookClick, which passes on the entity
            // last given to setData.
            itemView.setOnClickListener(this::onLookClick);
        }

        void onLookClick(View view) {
            if (null != listener) {
                listener.onItemClick(entity);
            }
        }

        @Override
        public void setData(MessageEntityVo data) {
            super.setData(data);
            // Binding runs on every setData call, so the four fields are looked up again each time
            // a row is refilled.
            ButterKnife.bind(this, itemView);
            this.entity = data;

            // addTime is treated as seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic, e.g. 60 becomes 60000.
            tvDate.setText(DateFormatter.format(data.addTime * 1000L, "M-dd HH:mm"));
            tvDesc.setText(data.msgTitle);
            tvHint.setText(data.msgContent);
            // Unread rows (isReaded 0) get the highlight colour; any other value passes resource
            // 0, which removes the background, so a reused row loses an earlier highlight.
            itemView.setBackgroundResource(0 == data.isReaded ? R.color.msg_unread_bg : 0);
            // Only message types 1 and 2 show tvLook; every other type sets it to GONE so it takes
            // no space.
            if (1 == data.msgType || 2 == data.msgType) {
                tvLook.setVisibility(View.VISIBLE);
            } else {
                tvLook.setVisibility(View.GONE);
            }
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * RecyclerView 点击回调
         */
        public interface ItemClickListener {
            /**
             * @param entity 数据实体
             */
            void onItemClick(MessageEntityVo entity);
        }
    }
}
