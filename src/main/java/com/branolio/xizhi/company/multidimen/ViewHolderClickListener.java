/*
 * Tells the MultiDimenResultActivity.ViewHolder it wraps that its view was clicked, by calling
 * notifySelected with that view.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener {

    /**
     * Unlike the other click listeners here, it holds no position, so any item lookup happens
     * inside the holder.
     */
    private final MultiDimenResultActivity.ViewHolder holder;

    private ViewHolderClickListener(MultiDimenResultActivity.ViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(MultiDimenResultActivity.ViewHolder holder) {
        return new ViewHolderClickListener(holder);
    }

    @Override
    public void onClick(View view) {
        holder.notifySelected(view);
    }
}
