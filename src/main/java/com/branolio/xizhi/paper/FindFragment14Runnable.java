package com.branolio.xizhi.paper;

final class FindFragment14Runnable implements Runnable {

    private final FindFragment$14 task;

    private FindFragment14Runnable(FindFragment$14 task) {
        this.task = task;
    }

    public static Runnable create(FindFragment$14 task) {
        return new FindFragment14Runnable(task);
    }

    @Override
    public void run() {
        task.loadMoreTop();
    }
}
