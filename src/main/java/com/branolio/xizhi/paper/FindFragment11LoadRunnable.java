package com.branolio.xizhi.paper;

final class FindFragment11LoadRunnable implements Runnable {

    private final FindFragment$11 task;

    private FindFragment11LoadRunnable(FindFragment$11 task) {
        this.task = task;
    }

    public static Runnable create(FindFragment$11 task) {
        return new FindFragment11LoadRunnable(task);
    }


    @Override
    public void run() {
        task.loadTopData();
    }
}
