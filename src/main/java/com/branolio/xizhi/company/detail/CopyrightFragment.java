package com.branolio.xizhi.company.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.branolio.xizhi.R;
import com.branolio.xizhi.controler.cominfo.CopyRightFPrt;
import com.branolio.xizhi.vo.CopyRightVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;

/**
 * 作品著作权列表，和 SoftwareRightFragment 并列在 CopyrightActivity 中
 */
@RequiresPresenter(CopyRightFPrt.class)
public class CopyrightFragment extends BeamListFragment<CopyRightFPrt, CopyRightVo> {

    public static CopyrightFragment newInstance() {
        return new CopyrightFragment();
    }

    /**
     * Ties the root view's visibility to menu visibility, hiding it with GONE when the menu is
     * hidden; before the view exists getView() is null and only the menu flag changes.
     */
    @Override
    public void setMenuVisibility(boolean v) {
        super.setMenuVisibility(v);
        if (null != getView()) {
            getView().setVisibility(v ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayout() {
        // Shares its layout with the software-right list fragment.
        return R.layout.detail_software_right_fragment_layout;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder<CopyRightVo> getViewHolder(ViewGroup parent, int viewType) {
        return new CopyrightViewHolder(parent);
    }

    public static class CopyrightViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<CopyRightVo> {
        private TextView tvTitle;
        private TextView tvVersion;
        private TextView tvCateNo;
        private TextView tvRegistTime;
        private TextView tvRegistNo;

        /**
         * Inflates the software-right row layout and looks up its five text fields once, so
         * setData only sets text on rebinding.
         */
        public CopyrightViewHolder(ViewGroup parent) {
            super(parent, R.layout.detail_software_right_list_item);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvVersion = (TextView) itemView.findViewById(R.id.tvVersion);
            tvCateNo = (TextView) itemView.findViewById(R.id.tvCateNo);
            tvRegistTime = (TextView) itemView.findViewById(R.id.tvRegistTime);
            tvRegistNo = (TextView) itemView.findViewById(R.id.tvRegistNo);
        }

        @Override
        public void setData(CopyRightVo item) {
            super.setData(item);
            tvTitle.setText(TextUtils.isEmpty(item.name) ? getContext().getString(R.string.ndash) : item.name);
            tvVersion.setVisibility(View.GONE);
            tvCateNo.setText(TextUtils.isEmpty(item.typeName) ? getContext().getString(R.string.ndash) : item.typeName);
            // Only the first element of registDate is used, taken as seconds and scaled to
            // milliseconds; a null or empty list, or a zero first value, shows ndash instead. The
            // long literal makes the product a long, so it cannot overflow int.
            if (null != item.registDate && !item.registDate.isEmpty() && 0 != item.registDate.get(0)) {
                tvRegistTime.setText(DateFormatter.format(item.registDate.get(0) * 1000L, "yyyy-MM-dd"));
            } else {
                tvRegistTime.setText(R.string.ndash);
            }
            tvRegistNo.setText(TextUtils.isEmpty(item.registNo) ? getContext().getString(R.string.ndash) : item.registNo);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public ListConfig getConfig() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.detail_copyright_empty);
        // Refresh is disabled but load-more and the no-more footer are enabled, so records come in
        // page by page.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerEmptyView(emptyView);
    }
}
