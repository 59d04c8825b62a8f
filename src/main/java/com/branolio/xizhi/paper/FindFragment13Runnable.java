package com.branolio.xizhi.paper;

final class FindFragment13Runnable implements Runnable {

    private final FindFragmentClosure13 task;

    private FindFragment13Runnable(FindFragmentClosure13 task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentClosure13 task) {
        return new FindFragment13Runnable(task);
    }

    @Override
    public void run() {
        task.loadBottomData();
    }
}
