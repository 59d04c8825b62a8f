/*
 * A Runnable that calls loadBottomData on the FindFragmentBottomPtrHandler given to create, so
 * that call can run wherever a Runnable is accepted.
 */
package com.branolio.xizhi.paper;

final class FindFragmentLoadBottomRunnable implements Runnable {

    private final FindFragmentBottomPtrHandler task;

    private FindFragmentLoadBottomRunnable(FindFragmentBottomPtrHandler task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentBottomPtrHandler task) {
        return new FindFragmentLoadBottomRunnable(task);
    }

    @Override
    public void run() {
        task.loadBottomData();
    }
}
