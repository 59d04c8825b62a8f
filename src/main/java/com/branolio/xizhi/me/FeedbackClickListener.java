package com.branolio.xizhi.me;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {

    private final FeedbackActivity.SelectedImageAdapter clickHandler;
    private final FeedbackActivity.ImageItem itemState;

    private FeedbackClickListener(FeedbackActivity.SelectedImageAdapter clickHandler, FeedbackActivity.ImageItem itemState) {
        this.clickHandler = clickHandler;
        this.itemState = itemState;
    }

    public static View.OnClickListener create(FeedbackActivity.SelectedImageAdapter clickHandler, FeedbackActivity.ImageItem itemState) {
        return new FeedbackClickListener(clickHandler, itemState);
    }

    @Override
    public void onClick(View v) {
        clickHandler.onRemoveClick(itemState, v);
    }
}
