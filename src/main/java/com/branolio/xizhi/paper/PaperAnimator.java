/*
 * Builds and starts 500 ms linear animations that move two views together along the vertical axis.
 * slideUpLists and slideDownLists swap two pull-to-refresh lists by a full screen height: one
 * leaves its resting place while the other arrives from the opposite side, and the given ListView
 * is scrolled to its first row as the animation begins. pushDown and pushUp instead start from
 * each view's current translationY, so they can begin partway through an earlier move, and they
 * use the top view's height as the distance. Each call makes a fresh AnimatorSet, and no state is
 * kept between calls.
 */
package com.branolio.xizhi.paper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.common.util.ScreenUtil;

import in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshListView;

/**
 * 路演界面动画
 */
public class PaperAnimator {

    /**
     * 两个列表一起上移一屏，开始时列表回到顶部
     */
    public static void slideUpLists(PullToRefreshListView top, PullToRefreshListView bot, final ListView lv, final Context context) {
        // With a screen height of 1920 px, top goes from 0 to -1920 and leaves past the top edge,
        // while bot goes from 1920 to 0 and rises into place.
        ObjectAnimator topObjAni = ObjectAnimator.ofFloat(top, "translationY", 0, -ScreenUtil.getScreenHeight(context));
        ObjectAnimator botObjAni = ObjectAnimator.ofFloat(bot, "translationY", ScreenUtil.getScreenHeight(context), 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(topObjAni, botObjAni);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Resets lv to its first row with no offset as soon as the set starts, so the
                // arriving list shows from its top.
                lv.setSelectionFromTop(0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * 两个列表一起下移一屏，开始时列表回到顶部
     */
    public static void slideDownLists(PullToRefreshListView top, PullToRefreshListView bot, final ListView lv, final Context context) {
        // Mirror of slideUpLists: top leaves downward to +screen height while bot enters from
        // -screen height back to 0.
        ObjectAnimator topObjAni = ObjectAnimator.ofFloat(top, "translationY", 0, ScreenUtil.getScreenHeight(context));
        ObjectAnimator botObjAni = ObjectAnimator.ofFloat(bot, "translationY", -ScreenUtil.getScreenHeight(context), 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(topObjAni, botObjAni);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Same reset as in slideUpLists: the list jumps to its first row when the set
                // starts.
                lv.setSelectionFromTop(0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.start();
    }

    /**
     * 晨报和板块往下推
     * @param top   晨报
     * @param bot   板块
     */
    public static void pushDown(View top, View bot) {
        ObjectAnimator topObjAni = ObjectAnimator.ofFloat(top, "translationY", top.getTranslationY(), 0);
        // bot ends one top-height below its layout position, so with a top 300 px tall, bot
        // settles at translationY 300 while top returns to 0.
        ObjectAnimator botObjAni = ObjectAnimator.ofFloat(bot, "translationY", bot.getTranslationY(), top.getHeight());
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(topObjAni, botObjAni);
        animSet.start();
    }

    /**
     * 晨报和板块往上推
     * @param top   晨报
     * @param bot   板块
     */
    public static void pushUp(View top, View bot) {
        // top slides up by its own height and out of its slot, while bot returns to 0 and takes
        // the freed space.
        ObjectAnimator topObjAni = ObjectAnimator.ofFloat(top, "translationY", top.getTranslationY(), -top.getHeight());
        ObjectAnimator botObjAni = ObjectAnimator.ofFloat(bot, "translationY", bot.getTranslationY(), 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(topObjAni, botObjAni);
        animSet.start();
    }
}
