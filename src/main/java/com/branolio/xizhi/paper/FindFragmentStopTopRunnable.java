/*
 * Adapts FindFragment.stopTopRotate to the Runnable interface: create binds one fragment, and each
 * run calls stopTopRotate on that fragment.
 */
package com.branolio.xizhi.paper;

final class FindFragmentStopTopRunnable implements Runnable {

    private final FindFragment fragment;

    private FindFragmentStopTopRunnable(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(FindFragment fragment) {
        return new FindFragmentStopTopRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.stopTopRotate();
    }
}
