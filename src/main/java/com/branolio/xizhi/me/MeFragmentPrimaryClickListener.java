/*
 * Sends View clicks to MeFragment.onLoginClick with the clicked view; it keeps no state beyond the
 * fragment reference.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class MeFragmentPrimaryClickListener implements View.OnClickListener {

    private final MeFragment fragment;

    private MeFragmentPrimaryClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MeFragment fragment) {
        return new MeFragmentPrimaryClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onLoginClick(view);
    }
}
