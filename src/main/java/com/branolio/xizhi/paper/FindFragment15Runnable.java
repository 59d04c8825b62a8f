package com.branolio.xizhi.paper;

final class FindFragment15Runnable implements Runnable {

    private final FindFragmentClosure15 task;

    private FindFragment15Runnable(FindFragmentClosure15 task) {
        this.task = task;
    }

    public static Runnable create(FindFragmentClosure15 task) {
        return new FindFragment15Runnable(task);
    }

    @Override
    public void run() {
        task.loadMoreBottom();
    }
}
