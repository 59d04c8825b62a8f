package com.branolio.xizhi.paper;

final class FindFragment13Runnable implements Runnable {

    private final FindFragment$13 task;

    private FindFragment13Runnable(FindFragment$13 task) {
        this.task = task;
    }

    public static Runnable create(FindFragment$13 task) {
        return new FindFragment13Runnable(task);
    }

    @Override
    public void run() {
        task.loadBottomData();
    }
}
