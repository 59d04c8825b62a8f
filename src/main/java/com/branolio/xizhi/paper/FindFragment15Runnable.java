package com.branolio.xizhi.paper;

final class FindFragment15Runnable implements Runnable {

    private final FindFragment$15 task;

    private FindFragment15Runnable(FindFragment$15 task) {
        this.task = task;
    }

    public static Runnable create(FindFragment$15 task) {
        return new FindFragment15Runnable(task);
    }

    @Override
    public void run() {
        task.loadMoreBottom();
    }
}
