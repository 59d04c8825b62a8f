package com.branolio.xizhi.paper;

final class FindFragment14Runnable implements Runnable {

    private final FindFragmentClosure14 task;

    private FindFragment14Runnable(FindFragmentClosure14 task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentClosure14 task) {
        return new FindFragment14Runnable(task);
    }

    @Override
    public void run() {
        task.loadMoreTop();
    }
}
