/* Stand-in for the MVP library com.jude.beam (not served): how a list page behaves (pull to refresh, load more,
   no-more footer) and the views it shows while loading or when empty. */
package com.jude.beam.expansion.list;

import android.view.View;

public class ListConfig {
    boolean refreshAble = true;
    boolean loadmoreAble;
    boolean noMoreAble;
    View containerProgressView;
    View containerEmptyView;
    View noMoreView;

    public ListConfig setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
        return this;
    }

    public ListConfig setLoadmoreAble(boolean loadmoreAble) {
        this.loadmoreAble = loadmoreAble;
        return this;
    }

    public ListConfig setNoMoreAble(boolean noMoreAble) {
        this.noMoreAble = noMoreAble;
        return this;
    }

    public ListConfig setContainerProgressView(View view) {
        this.containerProgressView = view;
        return this;
    }

    public ListConfig setContainerEmptyView(View view) {
        this.containerEmptyView = view;
        return this;
    }

    public ListConfig setNoMoreView(View view) {
        this.noMoreView = view;
        return this;
    }
}
