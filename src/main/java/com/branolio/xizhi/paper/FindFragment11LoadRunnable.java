package com.branolio.xizhi.paper;

final class FindFragment11LoadRunnable implements Runnable {

    private final FindFragmentClosure11 task;

    private FindFragment11LoadRunnable(FindFragmentClosure11 task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentClosure11 task) {
        return new FindFragment11LoadRunnable(task);
    }


    @Override
    public void run() {
        task.loadTopData();
    }
}
