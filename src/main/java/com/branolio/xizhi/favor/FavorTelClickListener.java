/*
 * Forwards the tag string given at creation, along with the clicked view, to
 * FavorFragment.onTelAction. The tag stays fixed for the life of each instance.
 */
package com.branolio.xizhi.favor;

import android.view.View;

final class FavorTelClickListener implements View.OnClickListener {
    private final FavorFragment fragment;
    private final String tag;

    private FavorTelClickListener(FavorFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static View.OnClickListener create(FavorFragment fragment, String tag) {
        return new FavorTelClickListener(fragment, tag);
    }

    @Override
    public void onClick(View view) {
        fragment.onTelAction(tag, view);
    }
}
