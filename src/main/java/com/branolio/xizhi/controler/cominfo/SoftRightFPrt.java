/*
 * Fragment presenter that pages through one company's software rights, 15 per request, for
 * SoftwareRightFragment. Both onCreateView overloads cast the view and call bindFragment.
 * bindFragment runs the base setup, reads the company id from the host activity's intent, and then
 * requests page 1. onRefresh and onLoadMore share companyId and pageIndex, and they feed the base
 * refresh subscriber and the more subscriber.
 */
package com.branolio.xizhi.controler.cominfo;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.SoftwareRightFragment;
import com.branolio.xizhi.component.SoftwareRightM;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.beam.expansion.list.BeamListFragmentPresenter;

public class SoftRightFPrt extends BeamListFragmentPresenter {

    @Override
    protected void onCreateView(@NonNull BeamListFragment view) {
        bindFragment((SoftwareRightFragment) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        bindFragment((SoftwareRightFragment) view);
    }

    /**
     * loadCompanyId must run before onRefresh so that the first request carries the id from the
     * intent.
     */
    protected void bindFragment(@NonNull SoftwareRightFragment view) {
        super.onCreateView(view);
        loadCompanyId();
        onRefresh();
    }

    /**
     * Keeps its initial value unless the host intent has a "comid" extra. Both requests send it
     * unchanged.
     */
    private String companyId = "";

    public void loadCompanyId(){
        // Reads the intent of the fragment's host activity. If the extra is absent, companyId is
        // left as it was.
        Intent intent = ((SoftwareRightFragment) getView()).getActivity().getIntent();
        if (intent.hasExtra("comid")) {
            companyId = intent.getStringExtra("comid");
        }
    }



    /**
     * The 1-based page of the latest request. It is reset by onRefresh and advanced by onLoadMore.
     */
    private int pageIndex;

    @Override
    public void onRefresh() {
        pageIndex = 1;
        SoftwareRightM.getSoftwareRightModel().getSoftwareRightList(companyId, pageIndex, 15)
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after a refresh sets page 1, the next load-more requests page 2.
        SoftwareRightM.getSoftwareRightModel().getSoftwareRightList(companyId, ++pageIndex, 15)
                .unsafeSubscribe(getMoreSubscriber());
    }
}
