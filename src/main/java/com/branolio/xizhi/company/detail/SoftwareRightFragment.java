/*
 * Shows software right records as a paged list of SoftwareRightVo items under the SoftRightFPrt
 * presenter named in @RequiresPresenter. BeamListFragment builds one SoftwareRightViewHolder per
 * row through getViewHolder and fills it through setData. getConfig turns off pull-to-refresh,
 * turns on load-more with a no-more state, and swaps in custom loading and empty views. Each field
 * in a row falls back to the ndash placeholder when its value is missing.
 */
package com.branolio.xizhi.company.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.branolio.xizhi.R;
import com.branolio.xizhi.controler.cominfo.SoftRightFPrt;
import com.branolio.xizhi.vo.SoftwareRightVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.ListConfig;

@RequiresPresenter(SoftRightFPrt.class)
public class SoftwareRightFragment extends BeamListFragment<SoftRightFPrt, SoftwareRightVo> {


    public static SoftwareRightFragment newInstance() {
        return new SoftwareRightFragment();
    }

    /**
     * Mirrors menu visibility onto the root view, so the fragment is GONE, taking no space,
     * whenever its menu is hidden. The null check covers calls made while no view exists.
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
        return R.layout.detail_software_right_fragment_layout;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder<SoftwareRightVo> getViewHolder(ViewGroup parent, int viewType) {
        return new SoftwareRightViewHolder(parent);
    }

    public static class SoftwareRightViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<SoftwareRightVo> {

        private TextView tvTitle;

        private TextView tvVersion;

        private TextView tvCateNo;

        private TextView tvRegistTime;

        private TextView tvRegistNo;

        /**
         * Inflates one row from detail_software_right_list_item and looks up its five text views
         * once, so setData only has to set text.
         */
        public SoftwareRightViewHolder(ViewGroup parent) {
            super(parent, R.layout.detail_software_right_list_item);

            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvVersion = (TextView) itemView.findViewById(R.id.tvVersion);
            tvCateNo = (TextView) itemView.findViewById(R.id.tvCateNo);
            tvRegistTime = (TextView) itemView.findViewById(R.id.tvRegistTime);
            tvRegistNo = (TextView) itemView.findViewById(R.id.tvRegistNo);
        }

        @Override
        public void setData(SoftwareRightVo item) {
            super.setData(item);

            if (!TextUtils.isEmpty(item.softwareName)) {
                tvTitle.setText(item.softwareName);
            } else {
                tvTitle.setText(R.string.ndash);
            }

            // An empty version hides the view instead of showing the placeholder. Visibility is
            // set in both branches because rows are reused, and a hidden row must become visible
            // again for an item that has a version.
            if (!TextUtils.isEmpty(item.mVersion)) {
                tvVersion.setText(item.mVersion);
                tvVersion.setVisibility(View.VISIBLE);
            } else {
                tvVersion.setText(R.string.ndash);
                tvVersion.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.cateNo)) {
                tvCateNo.setText(item.cateNo);
            } else {
                tvCateNo.setText(R.string.ndash);
            }

            // registDate is read as seconds, and zero means no date. Casting to long before
            // multiplying keeps the product in long arithmetic, so 1,500,000,000 s becomes
            // 1,500,000,000,000 ms, well past the int range.
            if (0 != item.registDate) {
                String text = DateFormatter.format(((long) item.registDate) * 1000L, "yyyy-MM-dd");
                tvRegistTime.setText(text);
            } else {
                tvRegistTime.setText(R.string.ndash);
            }

            if (!TextUtils.isEmpty(item.registNo)) {
                tvRegistNo.setText(item.registNo);
            } else {
                tvRegistNo.setText(R.string.ndash);
            }
        }
    }

    /**
     * Both views are inflated with a null parent, which is why InflateParams is suppressed; the
     * list container takes them through setContainerProgressView and setContainerEmptyView. The
     * empty view carries the software-right message, and the loading view's image is filled by
     * ImageLoader from R.drawable.loading.
     */
    @Override
    @SuppressLint("InflateParams")
    public ListConfig getConfig() {
        // empty view
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_layout, null);
        final TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.detail_softare_right_empty);
        // loading view
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.common_loading_layout, null);
        ImageView ivLoading = (ImageView) loadingView.findViewById(R.id.ivLoading);
        ImageLoader.loadResource(getActivity(), R.drawable.loading, ivLoading);

        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerProgressView(loadingView)
                .setContainerEmptyView(emptyView);
    }
}
