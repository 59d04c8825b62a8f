/*
 * Forwards a click on a hot word view to CompanyFragment.onHotWordClick with the SeekMiddleVo
 * captured at creation, which supplies the company guid and the word logged for analytics.
 */
package com.branolio.xizhi.company;

import android.view.View;

import com.branolio.xizhi.vo.SeekMiddleVo;

final class HotWordClickListener implements View.OnClickListener {

    private final CompanyFragment fragment;
    private final SeekMiddleVo vo;

    private HotWordClickListener(CompanyFragment fragment, SeekMiddleVo vo) {
        this.fragment = fragment;
        this.vo = vo;
    }

    public static View.OnClickListener create(CompanyFragment f, SeekMiddleVo vo) {
        return new HotWordClickListener(f, vo);
    }

    @Override
    public void onClick(View v) {
        fragment.onHotWordClick(vo, v);
    }
}
