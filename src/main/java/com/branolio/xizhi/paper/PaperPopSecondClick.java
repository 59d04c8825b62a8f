/*
 * Forwards each click, with the clicked view and the PaperPop bound at create time, to
 * FindFragment.onPlateMenuClick, so every click this listener receives shares one fragment and one
 * pop.
 */
package com.branolio.xizhi.paper;

import android.view.View;

final class PaperPopSecondClick implements View.OnClickListener {

    private final FindFragment fragment;
    private final PaperPop pop;

    private PaperPopSecondClick(FindFragment fragment, PaperPop pop) {
        this.fragment = fragment;
        this.pop = pop;
    }

    public static View.OnClickListener create(FindFragment fragment, PaperPop pop) {
        return new PaperPopSecondClick(fragment, pop);
    }

    @Override
    public void onClick(View v) {
        fragment.onPlateMenuClick(pop, v);
    }
}
