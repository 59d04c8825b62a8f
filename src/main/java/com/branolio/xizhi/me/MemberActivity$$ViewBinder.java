/*
 * Binds MemberActivity's ViewPager field and routes clicks on the become-member and
 * company-service views to the activity's onClick through debouncing listeners. The returned
 * unbinder records those two clickable views and the target, and unbinding clears only the target.
 */
package com.branolio.xizhi.me;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        MemberActivityUnbinder<T> unbinder = createUnbinder(target);
        // Throws at bind time, naming the field, if me_member_activity lacks viewPager or if that
        // view is not a ViewPager.
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewPager,"field 'viewPager'"), R.id.viewPager,"field 'viewPager'");
        // These two views have no field on the activity; they are looked up only to receive the
        // listener.
        View view = finder.findRequiredView(source, R.id.tvBecomeMember, "method 'onClick'");
        unbinder.becomeMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCompanyService, "method 'onClick'");
        unbinder.companyServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected MemberActivityUnbinder<T> createUnbinder(T target){
        return new MemberActivityUnbinder<>(target);
    }

    protected static class MemberActivityUnbinder<T extends MemberActivity> implements Unbinder{
        private T target;
        View becomeMemberView;
        View companyServiceView;
        protected MemberActivityUnbinder(T target){
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }

}
