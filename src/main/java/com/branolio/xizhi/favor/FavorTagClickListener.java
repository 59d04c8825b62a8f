package com.branolio.xizhi.favor;

import android.view.View;

final class FavorTagClickListener implements View.OnClickListener {
    private final FavorFragment fragment;
    private final String tag;

    private FavorTagClickListener(FavorFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static View.OnClickListener create(FavorFragment fragment, String tag) {
        return new FavorTagClickListener(fragment, tag);
    }

    @Override
    public void onClick(View view) {
        fragment.onTelAction(tag, view);
    }
}
