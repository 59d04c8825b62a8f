/*
 * A remove-button listener that pairs a SelectedImageAdapter with the ImageItem captured at
 * creation. On click it passes that item and the clicked view to the adapter's onRemoveClick. The
 * item is fixed per instance, so a row reused for another image needs a new listener.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class FeedbackRemoveClickListener implements View.OnClickListener {

    private final FeedbackActivity.SelectedImageAdapter clickHandler;
    private final FeedbackActivity.ImageItem itemState;

    private FeedbackRemoveClickListener(FeedbackActivity.SelectedImageAdapter clickHandler, FeedbackActivity.ImageItem itemState) {
        this.clickHandler = clickHandler;
        this.itemState = itemState;
    }

    public static View.OnClickListener create(FeedbackActivity.SelectedImageAdapter clickHandler, FeedbackActivity.ImageItem itemState) {
        return new FeedbackRemoveClickListener(clickHandler, itemState);
    }

    @Override
    public void onClick(View v) {
        clickHandler.onRemoveClick(itemState, v);
    }
}
