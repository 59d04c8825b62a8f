/* Stand-in for the maker's helper library com.common.util (not served): shows/hides the soft
   keyboard and reports when it opens or closes (from the window's visible frame). */
package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** keyboardHeight：键盘高度 px，rootHeight：窗口高度 px，visible：键盘是否打开 */
    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(int keyboardHeight, int rootHeight, boolean visible);
    }

    /** oldHeight / newHeight：变化前后的键盘高度 px */
    public interface OnKeyboardListener {
        void onKeyboardChange(int oldHeight, int newHeight, boolean visible);
    }

    // ---- 显示 ----

    public static void show(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.post(() -> imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    public static void showKeyboard(View view) {
        show(view);
    }

    public static void showSoftInput(View view) {
        show(view);
    }

    // ---- 隐藏 ----

    public static void hide(Activity activity) {
        View focus = activity.getCurrentFocus();
        hide(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(Activity activity, View view) {
        if (view == null) view = activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        hide(activity);
    }

    public static void hideKeyboard(Activity activity, View view) {
        hide(activity, view);
    }

    public static void hideSoftInput(Activity activity) {
        hide(activity);
    }

    public static void hideSoftInput(Activity activity, View view) {
        hide(activity, view);
    }

    /** 隐藏键盘，并让窗口在回到前台时也不自动弹出 */
    public static void hideWindowSoftInput(Activity activity) {
        hide(activity);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // ---- 监听 ----

    public static void setOnKeyboardChangeListener(Activity activity, OnKeyboardChangeListener listener) {
        observe(activity, (oldHeight, newHeight, root, visible) -> listener.onKeyboardChanged(newHeight, root, visible));
    }

    public static void setSizeChangeListener(Activity activity, OnKeyboardChangeListener listener) {
        setOnKeyboardChangeListener(activity, listener);
    }

    public static void observeSoftInput(Activity activity, OnKeyboardChangeListener listener) {
        setOnKeyboardChangeListener(activity, listener);
    }

    public static void addListener(Activity activity, OnKeyboardListener listener) {
        observe(activity, (oldHeight, newHeight, root, visible) -> listener.onKeyboardChange(oldHeight, newHeight, visible));
    }

    private interface Change {
        void on(int oldHeight, int newHeight, int rootHeight, boolean visible);
    }

    private static void observe(Activity activity, final Change change) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight;
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int rootHeight = decor.getRootView().getHeight();
                if (rootHeight <= 0) return;
                int height = Math.max(0, rootHeight - frame.bottom);
                boolean visible = height > rootHeight / 4;
                if (visible != lastVisible) {
                    int old = lastHeight;
                    lastHeight = height;
                    lastVisible = visible;
                    change.on(old, height, rootHeight, visible);
                }
            }
        });
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
