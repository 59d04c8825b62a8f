package com.branolio.xizhi.paper;

final class FindFragment11HideRunnable implements Runnable {

    private final FindFragment$11 task;

    private FindFragment11HideRunnable(FindFragment$11 task) {
        this.task = task;
    }

    public static Runnable create(FindFragment$11 task) {
        return new FindFragment11HideRunnable(task);
    }

    @Override
    public void run() {
        task.hideTopIndicator();
    }
}
