/* Small replacement for in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshBase (missing from the
 * served ultra-ptr 1.0.11): holds a scrollable view; a finger pulling up past the end of it (while load
 * more is allowed) calls OnRefreshListener2.onPullUpToRefresh once, until onRefreshComplete(). */
package in.srain.cube.views.ptr.loadmore.pullthree;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2 {
        void onPullUpToRefresh(PullToRefreshBase<?> refreshView);
    }

    private final T refreshableView;
    private final float pullDistance;
    private OnRefreshListener2 onRefreshListener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean armed;
    private float startY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已滚到底部, 可以开始上拉 */
    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.onRefreshListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                armed = isReadyForPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!armed && isReadyForPullUp()) {
                    armed = true;
                    startY = ev.getY();
                } else if (armed && startY - ev.getY() > pullDistance) {
                    armed = false;
                    startPullUp();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                armed = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startPullUp() {
        if (!canLoadMore || refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        onRefreshListener.onPullUpToRefresh(this);
    }
}
