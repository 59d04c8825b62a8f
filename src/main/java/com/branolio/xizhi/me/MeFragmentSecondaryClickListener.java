/*
 * Sends View clicks to MeFragment.onNoticeClick with the clicked view; it keeps no state beyond
 * the fragment reference.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class MeFragmentSecondaryClickListener implements View.OnClickListener {

    private final MeFragment fragment;

    private MeFragmentSecondaryClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeFragment fragment) {
        return new MeFragmentSecondaryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onNoticeClick(view);
    }
}
