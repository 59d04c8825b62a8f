/*
 * Forwards each View click to the held patent view holder's handleClick with the clicked view;
 * create is the only way to build one, as the constructor is private.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

final class PatentClickListener implements View.OnClickListener {
    private final PatentActivity.PatentViewHolder holder;

    private PatentClickListener(PatentActivity.PatentViewHolder patentViewHolder) {
        this.holder = patentViewHolder;
    }

    public static View.OnClickListener create(PatentActivity.PatentViewHolder patentViewHolder) {
        return new PatentClickListener(patentViewHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.handleClick(view);
    }
}
