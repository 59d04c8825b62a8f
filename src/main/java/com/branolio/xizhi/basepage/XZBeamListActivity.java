/*
 * Base list activity whose title bar is handled by one XZTitleBar. One of the three binding
 * methods must run after the layout exists before the title setters have any effect.
 */
package com.branolio.xizhi.basepage;

import android.app.Activity;
import android.view.View;

import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

/**
 * 析知列表页面基类：标题栏（common_title_bar_*）
 */
public abstract class XZBeamListActivity<T extends BeamListActivityPresenter, M> extends BeamListActivity<T, M> {
    private final XZTitleBar titleBar = new XZTitleBar(this);

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBar.setTitle(title);
    }

    public void initTitleBar(Activity activity) {
        titleBar.bind(activity);
    }

    public void initActivity(Activity activity) {
        titleBar.bind(activity);
    }

    public void setupActivity(Activity activity) {
        titleBar.bind(activity);
    }

    public void setTitleBarType(int type) {
        // 0 hides the right text and image; every type shows the back button.
        titleBar.setType(type);
    }

    public void setTitleBarClickListener(View.OnClickListener listener) {
        titleBar.setClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        titleBar.setLeftClickListener(listener);
    }
}
