/*
 * Adapts MultiDimenResultActivity.ViewHolder.ItemSelectListener so that a company chosen in a
 * result row is passed to MultiDimenResultActivity.loadCompany.
 */
package com.branolio.xizhi.company.multidimen;

import com.branolio.xizhi.vo.CompanyEntityVo;

final class ResultVoListener implements MultiDimenResultActivity.ViewHolder.ItemSelectListener {

    private final MultiDimenResultActivity activity;

    private ResultVoListener(MultiDimenResultActivity activity) {
        this.activity = activity;
    }

    public static MultiDimenResultActivity.ViewHolder.ItemSelectListener create(MultiDimenResultActivity activity) {
        return new ResultVoListener(activity);
    }

    @Override
    public void onCompanySelected(CompanyEntityVo company) {
        // The CompanyEntityVo is passed through exactly as received, so loadCompany is left to
        // handle any null.
        activity.loadCompany(company);
    }
}
