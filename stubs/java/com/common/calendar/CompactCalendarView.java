/* Stand-in for the maker's helper library com.common.calendar (not served): a month calendar view
 * with a row of day names; days in the clickable list are shown dark and report a tap, the "today"
 * day is ringed. Interface a and method a(boolean) keep the short names XiZhi's code calls. */
package com.common.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CompactCalendarView extends View {

    /** a(long) 点了可点的日子（当天零点的毫秒时间戳）；a(Date) 点了任一日子 */
    public interface a {
        void a(long timestamp);

        void a(Date dateClicked);
    }

    private static final int ACCENT = 0xFF2E8AE6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final Calendar month = Calendar.getInstance();
    private final Set<Integer> clickableDays = new HashSet<>();
    private List<String> clickableList = new ArrayList<>();
    private Locale locale = Locale.getDefault();
    private boolean threeLetters;
    private boolean mondayFirst;
    private boolean scrollMonth = true;
    private String[] dayColumnNames;
    private int todayDay = -1;
    private a listener;
    private float downX;

    public CompactCalendarView(Context context) {
        this(context, null);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * density);
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        invalidate();
    }

    /** 未设置列名时，星期名用三字母缩写（否则取首字） */
    public void setUseThreeLetterAbbreviation(boolean use) {
        this.threeLetters = use;
        invalidate();
    }

    /** 是否允许左右滑动切换月份 */
    public void a(boolean shouldScrollMonth) {
        this.scrollMonth = shouldScrollMonth;
    }

    public void setShouldShowMondayAsFirstDay(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        invalidate();
    }

    /** 七个列名，从星期日开始 */
    public void setDayColumnNames(String[] names) {
        this.dayColumnNames = names;
        invalidate();
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    /** 显示 date 所在的月份 */
    public void setCurrentDate(Date date) {
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        updateClickableDays();
    }

    /** 可点的日子：日（1-31）、yyyy-M-d 日期，或秒/毫秒时间戳 */
    public void setClickableList(List<String> days) {
        clickableList = days != null ? days : new ArrayList<>();
        updateClickableDays();
    }

    public void setTodayDayOfMonth(int day) {
        this.todayDay = day;
        invalidate();
    }

    private void updateClickableDays() {
        clickableDays.clear();
        for (String s : clickableList) {
            int day = dayInMonth(s == null ? "" : s.trim());
            if (day > 0) {
                clickableDays.add(day);
            }
        }
        requestLayout();
        invalidate();
    }

    private int dayInMonth(String s) {
        try {
            Calendar c = Calendar.getInstance();
            String[] parts = s.split("[-/ ]");
            if (parts.length >= 3) {
                c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } else {
                long value = Long.parseLong(s);
                if (value <= 31) {
                    return (int) value;
                }
                c.setTimeInMillis(value < 100000000000L ? value * 1000 : value);
            }
            boolean same = c.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                    && c.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            return same ? c.get(Calendar.DAY_OF_MONTH) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 本月 1 日之前空出的格数 */
    private int leadingCells() {
        int weekday = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return mondayFirst ? (weekday + 6) % 7 : weekday;
    }

    private int weeks() {
        return (leadingCells() + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    private float rowHeight() {
        return 36 * density;
    }

    private String columnName(int column) {
        int sundayIndex = mondayFirst ? (column + 1) % 7 : column;
        if (dayColumnNames != null && dayColumnNames.length == 7) {
            return dayColumnNames[sundayIndex];
        }
        String name = new DateFormatSymbols(locale).getShortWeekdays()[Calendar.SUNDAY + sundayIndex];
        return threeLetters || name.length() <= 1 ? name : name.substring(0, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * (weeks() + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float row = rowHeight();
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(0xFF999999);
        for (int column = 0; column < 7; column++) {
            float cx = getPaddingLeft() + cellWidth * (column + 0.5f);
            canvas.drawText(columnName(column), cx, getPaddingTop() + row / 2 - textOffset, paint);
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int lead = leadingCells();
        for (int day = 1; day <= days; day++) {
            int cell = lead + day - 1;
            float cx = getPaddingLeft() + cellWidth * (cell % 7 + 0.5f);
            float cy = getPaddingTop() + row * (cell / 7 + 1.5f);
            boolean clickable = clickableDays.contains(day);
            if (day == todayDay) {
                paint.setColor(ACCENT);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, row) * 0.4f, paint);
                paint.setColor(0xFFFFFFFF);
            } else {
                paint.setColor(clickable ? 0xFF333333 : 0xFFCCCCCC);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (scrollMonth && Math.abs(dx) > getWidth() / 4f) {
                    month.add(Calendar.MONTH, dx < 0 ? 1 : -1);
                    updateClickableDays();
                } else {
                    onCellTapped(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onCellTapped(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        int row = (int) ((y - getPaddingTop()) / rowHeight()) - 1;
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int day = row * 7 + column - leadingCells() + 1;
        if (row < 0 || column < 0 || column > 6 || day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.a(c.getTime());
            if (clickableDays.contains(day)) {
                listener.a(c.getTimeInMillis());
            }
        }
    }
}
