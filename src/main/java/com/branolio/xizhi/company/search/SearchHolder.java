/*
 * Binds one company search result row: setData shows the name, legal person and capital, with "-"
 * for empty text, and lets CompanyStateBinder render the status. It also keeps the company for
 * clicks. handleItemClick forwards that stored company to the listener given through setListener,
 * and does nothing before setData or without a listener.
 */
package com.branolio.xizhi.company.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.common.CompanyStateBinder;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 搜索结果的一行：企业名、状态、法人、注册资本
 */
public class SearchHolder extends BaseViewHolder<CompanyEntityVo> {
    private final TextView tvTitle;
    private final TextView tvState;
    private final TextView tvLegal;
    private final TextView tvCapital;
    /**
     * Last company passed to setData. It is null until then, and handleItemClick skips the
     * callback while it is null.
     */
    private CompanyEntityVo company;
    private OnCompanyClickListener listener;

    public SearchHolder(ViewGroup parent) {
        super(parent, R.layout.multi_dimen_result_list_item);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvState = (TextView) itemView.findViewById(R.id.tvState);
        tvLegal = (TextView) itemView.findViewById(R.id.tvLegal);
        tvCapital = (TextView) itemView.findViewById(R.id.tvCapital);
        // The listener is set once per holder, so a click reports whichever company the latest
        // setData stored, not the one shown when the listener was set.
        itemView.setOnClickListener(SearchHolderClickListener.create(this));
    }

    @Override
    public void setData(CompanyEntityVo data) {
        company = data;
        // TextUtils.isEmpty treats null and "" alike, so either case shows a dash.
        tvTitle.setText(TextUtils.isEmpty(data.comName) ? "-" : data.comName);
        CompanyStateBinder.bindStatus(getContext(), data.status, tvState);
        tvLegal.setText(TextUtils.isEmpty(data.legal) ? "-" : data.legal);
        tvCapital.setText(TextUtils.isEmpty(data.money) ? "-" : data.money);
    }

    void handleItemClick(View view) {
        if (null != listener && null != company) {
            listener.onCompanyClick(company);
        }
    }

    public void setListener(OnCompanyClickListener listener) {
        this.listener = listener;
    }

    public interface OnCompanyClickListener {
        void onCompanyClick(CompanyEntityVo company);
    }
}
