/*
 * Tells FavorFragment through onAddDialogShow when a dialog this listener is set on becomes
 * visible, passing the shown DialogInterface; the factory only wraps the fragment.
 */
package com.branolio.xizhi.favor;

import android.content.DialogInterface;

final class FavorDialogShowListener implements DialogInterface.OnShowListener {
    private final FavorFragment fragment;

    private FavorDialogShowListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnShowListener create(FavorFragment fragment) {
        return new FavorDialogShowListener(fragment);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        fragment.onAddDialogShow(dialog);
    }
}
