/*
 * A Runnable that calls loadTopData on the FindFragmentTopPtrHandler given to create, so that call
 * can run wherever a Runnable is accepted.
 */
package com.branolio.xizhi.paper;

final class FindFragmentLoadTopRunnable implements Runnable {

    private final FindFragmentTopPtrHandler task;

    private FindFragmentLoadTopRunnable(FindFragmentTopPtrHandler task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentTopPtrHandler task) {
        return new FindFragmentLoadTopRunnable(task);
    }


    @Override
    public void run() {
        task.loadTopData();
    }
}
