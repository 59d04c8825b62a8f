/*
 * A Runnable that calls loadMoreBottom on the FindFragmentBottomRefreshListener given to create,
 * so that call can run wherever a Runnable is accepted, such as a delayed task.
 */
package com.branolio.xizhi.paper;

final class FindFragmentLoadMoreBottomRunnable implements Runnable {

    private final FindFragmentBottomRefreshListener task;

    private FindFragmentLoadMoreBottomRunnable(FindFragmentBottomRefreshListener task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentBottomRefreshListener task) {
        return new FindFragmentLoadMoreBottomRunnable(task);
    }

    @Override
    public void run() {
        task.loadMoreBottom();
    }
}
