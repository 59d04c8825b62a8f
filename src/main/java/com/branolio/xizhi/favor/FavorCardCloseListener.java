/*
 * Hands the dialog captured at creation and the clicked view to FavorFragment.onCardClose. The
 * dialog reference is fixed per instance, so each dialog needs its own listener, built through
 * create.
 */
package com.branolio.xizhi.favor;

import android.app.Dialog;
import android.view.View;

final class FavorCardCloseListener implements View.OnClickListener {
    private final FavorFragment fragment;
    private final Dialog dialog;

    private FavorCardCloseListener(FavorFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FavorFragment fragment, Dialog dialog) {
        return new FavorCardCloseListener(fragment, dialog);
    }

    @Override
    public void onClick(View view) {
        fragment.onCardClose(dialog, view);
    }
}
