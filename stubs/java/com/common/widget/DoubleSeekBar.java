/* Stand-in for the maker's helper library com.common.widget (not served): a seek bar with two thumbs
 * choosing a low and a high whole value in 0..18 (the top value means "no limit"), with a listener. */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DoubleSeekBar extends View {

    public interface OnSeekBarChangeListener {
        /**
         * @param fromUser  1 拖动所致，0 代码设置
         * @param flag      0 低位滑块，1 高位滑块
         * @param extraLow  低位滑块未取整的值
         * @param extraHigh 高位滑块未取整的值
         */
        void onProgressChanged(DoubleSeekBar doubleSeekBar, double lowVal, double highVal, int fromUser, int flag,
                               double extraLow, double extraHigh);
    }

    private static final double MIN = 0;
    private static final double MAX = 18;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private double low = MIN;
    private double high = MAX;
    private double rawLow = MIN;
    private double rawHigh = MAX;
    private int dragging = -1;
    private OnSeekBarChangeListener listener;

    public DoubleSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DialogKit.dp(context, 11);
        paint.setTextSize(DialogKit.dp(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressLow(double value) {
        low = rawLow = Math.round(clamp(value, MIN, MAX));
        if (high < low) {
            high = rawHigh = low;
        }
        invalidate();
    }

    public void setProgressHigh(double value) {
        high = rawHigh = Math.round(clamp(value, MIN, MAX));
        if (low > high) {
            low = rawLow = high;
        }
        invalidate();
    }

    public int getProgressLow() {
        return (int) low;
    }

    public int getProgressHigh() {
        return (int) high;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float length() {
        return Math.max(1, getWidth() - getPaddingRight() - radius - left());
    }

    private float xOf(double value) {
        return left() + (float) ((value - MIN) / (MAX - MIN)) * length();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom() + (int) (radius * 2 + paint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + paint.getTextSize() * 1.5f + radius;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(DialogKit.LINE);
        canvas.drawLine(left(), cy, left() + length(), cy, paint);
        paint.setColor(DialogKit.ACCENT);
        canvas.drawLine(xOf(low), cy, xOf(high), cy, paint);
        for (double value : new double[]{low, high}) {
            paint.setColor(DialogKit.ACCENT);
            canvas.drawCircle(xOf(value), cy, radius, paint);
            paint.setColor(DialogKit.TEXT);
            canvas.drawText(String.valueOf((int) value), xOf(value), cy - radius - paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double value = MIN + (event.getX() - left()) / length() * (MAX - MIN);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - low) < Math.abs(value - high) || (low == high && value < low) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(value);
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(double value) {
        if (dragging < 0) {
            return;
        }
        double oldLow = low;
        double oldHigh = high;
        if (dragging == 0) {
            rawLow = clamp(value, MIN, high);
            low = Math.round(rawLow);
        } else {
            rawHigh = clamp(value, low, MAX);
            high = Math.round(rawHigh);
        }
        if (low != oldLow || high != oldHigh) {
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, low, high, 1, dragging, rawLow, rawHigh);
            }
        }
    }
}
