/*
 * Turns a View click into MessageActivity.ViewHolder.onLookClick on the holder captured at
 * creation, so the click is handled by that holder and no other.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class MessageViewHolderClickListener implements View.OnClickListener {

    private final MessageActivity.ViewHolder holder;

    private MessageViewHolderClickListener(MessageActivity.ViewHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(MessageActivity.ViewHolder holder) {
        return new MessageViewHolderClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onLookClick(v);
    }
}
