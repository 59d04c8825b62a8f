/* Stand-in for the maker's helper library com.common.widget (not served): a view that fills the area
 * below a quadratic Bezier curve; the curve's measures are shared by all instances. */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BezierView extends View {
    private static int curveWidth;
    private static int layoutHeight;
    private static int screenHeight;
    private static int curveDepth;
    private static int baseY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BezierView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * @param width   曲线宽度（屏宽）
     * @param height  所在布局的高度
     * @param screenH 屏高，曲线下的填充不超过它
     * @param depth   曲线中点相对两端下垂的距离
     * @param base    曲线两端的 y 坐标
     */
    public static void setCurveParams(int width, int height, int screenH, int depth, int base) {
        curveWidth = width;
        layoutHeight = height;
        screenHeight = screenH;
        curveDepth = depth;
        baseY = base;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = curveWidth > 0 ? curveWidth : getWidth();
        int bottom = Math.max(getHeight(), Math.min(layoutHeight, screenHeight > 0 ? screenHeight : layoutHeight));
        if (width <= 0 || bottom <= 0) {
            return;
        }
        path.reset();
        path.moveTo(0, baseY);
        path.quadTo(width / 2f, baseY + curveDepth, width, baseY);
        path.lineTo(width, bottom);
        path.lineTo(0, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}
