/*
 * Binds a View click to a position fixed at creation, so MeFragment.onActionClick learns which
 * entry was tapped along with the clicked view.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class MeFragmentIndexedClickListener implements View.OnClickListener {

    private final MeFragment fragment;
    /**
     * Set once by create; the clicked view does not change it.
     */
    private final int position;

    private MeFragmentIndexedClickListener(MeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static View.OnClickListener create(MeFragment fragment, int position) {
        return new MeFragmentIndexedClickListener(fragment, position);
    }

    @Override
    public void onClick(View view) {
        fragment.onActionClick(position, view);
    }
}
