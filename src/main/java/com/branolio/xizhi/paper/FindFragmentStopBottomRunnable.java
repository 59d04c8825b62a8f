/*
 * Adapts FindFragment.stopBottomRotate to the Runnable interface: create binds one fragment, and
 * each run calls stopBottomRotate on that same fragment.
 */
package com.branolio.xizhi.paper;

final class FindFragmentStopBottomRunnable implements Runnable {

    private final FindFragment fragment;

    private FindFragmentStopBottomRunnable(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(FindFragment fragment) {
        return new FindFragmentStopBottomRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.stopBottomRotate();
    }
}
