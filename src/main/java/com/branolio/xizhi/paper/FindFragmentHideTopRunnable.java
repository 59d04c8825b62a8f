/*
 * A Runnable that calls hideTopIndicator on the FindFragmentTopPtrHandler given to create, so that
 * call can run wherever a Runnable is accepted.
 */
package com.branolio.xizhi.paper;

final class FindFragmentHideTopRunnable implements Runnable {

    private final FindFragmentTopPtrHandler task;

    private FindFragmentHideTopRunnable(FindFragmentTopPtrHandler task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentTopPtrHandler task) {
        return new FindFragmentHideTopRunnable(task);
    }

    @Override
    public void run() {
        task.hideTopIndicator();
    }
}
