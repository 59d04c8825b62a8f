/*
 * Routes editor actions, such as the keyboard's done or enter key, from a text field in an
 * XZAlertDialog to FavorFragment.onEditorAction. The dialog and ClearableEditText captured at
 * creation are passed along, so the fragment knows which dialog and input the action came from.
 */
package com.branolio.xizhi.favor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;

final class FavorDialogEditorActionListener implements TextView.OnEditorActionListener {
    private final FavorFragment fragment;
    private final XZAlertDialog dialog;
    private final ClearableEditText text;

    private FavorDialogEditorActionListener(FavorFragment fragment, XZAlertDialog dialog, ClearableEditText text) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.text = text;
    }

    public static TextView.OnEditorActionListener create(FavorFragment fragment, XZAlertDialog dialog, ClearableEditText text) {
        return new FavorDialogEditorActionListener(fragment, dialog, text);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The returned boolean tells the TextView whether the action was consumed; false lets
        // default handling run.
        return fragment.onEditorAction(dialog, text, view, actionId, event);
    }
}
