/*
 * A Runnable that calls loadMoreTop on the FindFragmentTopRefreshListener given to create, so that
 * call can run wherever a Runnable is accepted.
 */
package com.branolio.xizhi.paper;

final class FindFragmentLoadMoreTopRunnable implements Runnable {

    private final FindFragmentTopRefreshListener task;

    private FindFragmentLoadMoreTopRunnable(FindFragmentTopRefreshListener task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentTopRefreshListener task) {
        return new FindFragmentLoadMoreTopRunnable(task);
    }

    @Override
    public void run() {
        task.loadMoreTop();
    }
}
