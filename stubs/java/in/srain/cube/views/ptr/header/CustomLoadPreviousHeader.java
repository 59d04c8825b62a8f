/* Small replacement for in.srain.cube.views.ptr.header.CustomLoadPreviousHeader (missing from the served
 * ultra-ptr 1.0.11): a PtrFrameLayout header whose text follows the pull: pull to load the previous
 * page, release to load, loading, done. */
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomLoadPreviousHeader extends FrameLayout implements PtrUIHandler {

    static final String TEXT_PULL = "下拉加载上一页";
    static final String TEXT_RELEASE = "释放加载上一页";
    static final String TEXT_LOADING = "正在加载...";
    static final String TEXT_DONE = "加载完成";

    private final TextView titleView;

    public CustomLoadPreviousHeader(Context context) {
        this(context, null);
    }

    public CustomLoadPreviousHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(0xff999999);
        titleView.setText(TEXT_PULL);
        titleView.setPadding(0, padding, 0, padding);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        titleView.setText(TEXT_PULL);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        titleView.setText(TEXT_PULL);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setText(TEXT_LOADING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        titleView.setText(TEXT_DONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offset = frame.getOffsetToRefresh();
        int current = indicator.getCurrentPosY();
        int last = indicator.getLastPosY();
        if (current >= offset && last < offset) {
            titleView.setText(frame.isPullToRefresh() ? TEXT_LOADING : TEXT_RELEASE);
        } else if (current < offset && last >= offset) {
            titleView.setText(TEXT_PULL);
        }
    }
}
