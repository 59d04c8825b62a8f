package com.branolio.xizhi.paper;

final class FindFragment11HideRunnable implements Runnable {

    private final FindFragmentClosure11 task;

    private FindFragment11HideRunnable(FindFragmentClosure11 task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentClosure11 task) {
        return new FindFragment11HideRunnable(task);
    }

    @Override
    public void run() {
        task.hideTopIndicator();
    }
}
