/*
 * Single shared ItemClickListener that forwards a tapped message to the static
 * MessageActivity.onMessageClick; since it holds no state, the one eagerly created instance serves
 * every caller of get.
 */
package com.branolio.xizhi.me;

import com.branolio.xizhi.vo.message.MessageEntityVo;

final class MessageViewHolderCallback implements MessageActivity.ViewHolder.ItemClickListener {

    private static final MessageViewHolderCallback instance = new MessageViewHolderCallback();

    private MessageViewHolderCallback() {
    }

    public static MessageActivity.ViewHolder.ItemClickListener get() {
        return instance;
    }

    @Override
    public void onItemClick(MessageEntityVo message) {
        MessageActivity.onMessageClick(message);
    }
}
