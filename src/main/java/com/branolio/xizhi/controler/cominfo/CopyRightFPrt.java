package com.branolio.xizhi.controler.cominfo;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CopyrightFragment;
import com.branolio.xizhi.component.CopyrightM;
import com.jude.beam.expansion.list.BeamListFragmentPresenter;

public class CopyRightFPrt extends BeamListFragmentPresenter<CopyrightFragment, Object> {

    /**
     * Stays empty when the intent has no "comid" extra, and that empty id is still sent with each
     * request.
     */
    private String comId = "";
    private int pageNo;

    @Override
    protected void onCreateView(@NonNull CopyrightFragment view) {
        super.onCreateView(view);
        readComId();
        // 刷新一下
        onRefresh();
    }

    public void readComId(){
        Intent intent = getView().getActivity().getIntent();
        if(intent.hasExtra("comid")){
            comId = intent.getStringExtra("comid");
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        CopyrightM.getCopyrightModel().getCopyrightList(comId, pageNo, 15)
                .unsafeSubscribe(getRefreshSubscriber());
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after a refresh loads page 1, the first load-more asks for page 2.
        CopyrightM.getCopyrightModel().getCopyrightList(comId, ++pageNo, 15)
                .unsafeSubscribe(getMoreSubscriber());
    }
}
