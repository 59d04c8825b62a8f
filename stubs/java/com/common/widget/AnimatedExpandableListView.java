/* Stand-in for the maker's helper library com.common.widget (not served): an ExpandableListView whose
 * groups open and close with an animation of their child rows. a(int)/b(int) and the adapter class a
 * are the short names that part of XiZhi's code uses for the same members. */
package com.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;

public class AnimatedExpandableListView extends android.widget.ExpandableListView {
    private static final int DURATION = 250;

    /** 适配器：子项由 getRealChildrenCount/getRealChildView 提供，刚展开的分组的子项逐个滑入 */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private int expandingGroup = -1;

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            view.clearAnimation();
            if (groupPosition == expandingGroup) {
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(new AlphaAnimation(0f, 1f));
                set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0));
                set.setDuration(DURATION);
                set.setStartOffset(Math.min(childPosition, 10) * 30L);
                view.startAnimation(set);
            }
            return view;
        }
    }

    /** 同 AnimatedExpandableListAdapter，方法名为短名：a(int) 子项数，a(...) 子项视图 */
    public abstract static class a extends AnimatedExpandableListAdapter {
        public abstract int a(int groupPosition);

        public abstract View a(int groupPosition, int childPosition, boolean isLastChild,
                               View convertView, ViewGroup parent);

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return a(groupPosition);
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
            return a(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        if (getExpandableListAdapter() instanceof AnimatedExpandableListAdapter) {
            final AnimatedExpandableListAdapter adapter = (AnimatedExpandableListAdapter) getExpandableListAdapter();
            adapter.expandingGroup = groupPosition;
            postDelayed(() -> adapter.expandingGroup = -1, DURATION);
        }
        return expandGroup(groupPosition);
    }

    /** 子项淡出后收起分组 */
    public boolean collapseGroupWithAnimation(final int groupPosition) {
        boolean animating = false;
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                AlphaAnimation fade = new AlphaAnimation(1f, 0f);
                fade.setDuration(DURATION);
                fade.setFillAfter(true);
                getChildAt(i).startAnimation(fade);
                animating = true;
            }
        }
        if (!animating) {
            return collapseGroup(groupPosition);
        }
        postDelayed(() -> collapseGroup(groupPosition), DURATION);
        return true;
    }

    public boolean a(int groupPosition) {
        return expandGroupWithAnimation(groupPosition);
    }

    public boolean b(int groupPosition) {
        return collapseGroupWithAnimation(groupPosition);
    }
}
