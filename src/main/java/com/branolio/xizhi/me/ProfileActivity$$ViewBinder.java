/*
 * Wires a ProfileActivity's layout to its fields and click handling. bind looks up each required
 * view in source, casts it to the field's type and stores it on target. It also attaches a
 * debounced click listener that forwards to target.onClick for the head, nickname, gender, member
 * and logout rows. Those five clickable views are kept in a holder made by createHolder, which
 * bind returns as the Unbinder. Calling unbind on that holder clears the target's view fields and
 * removes the five listeners, so bind must run before unbind.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is made before any lookup so each clicked view can be saved on it as soon as its
    // listener is attached.
    ViewBinderHolder<T> holder = createHolder(target);
    View view;
    target.ivHead = (ImageView) finder.castView(view= finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'"), R.id.ivHead, "field 'ivHead'");
    target.tvNickname = (TextView) finder.castView(view= finder.findRequiredView(source, R.id.tvNickname, "field 'tvNickname'"), R.id.tvNickname, "field 'tvNickname'");
    target.tvGender = (TextView) finder.castView(view= finder.findRequiredView(source, R.id.tvGender, "field 'tvGender'"), R.id.tvGender, "field 'tvGender'");
    // rlMember is needed both as a field and as a click source, so it is looked up once and the
    // same view is used for the cast, the holder and the listener.
    view = finder.findRequiredView(source, R.id.rlMember, "field 'rlMember' and method 'onClick'");
    target.rlMember = (RelativeLayout) finder.castView(view, R.id.rlMember, "field 'rlMember'");
    holder.memberRow = (View) view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvMember = (TextView) finder.castView(view= finder.findRequiredView(source, R.id.tvMember, "field 'tvMember'"), R.id.tvMember, "field 'tvMember'");
    target.ivMemberArrow = (ImageView) finder.castView(view= finder.findRequiredView(source, R.id.ivMemberArrow, "field 'ivMemberArrow'"), R.id.ivMemberArrow, "field 'ivMemberArrow'");
    target.tvMobile = (TextView) finder.castView(view= finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'"), R.id.tvMobile, "field 'tvMobile'");
    target.rlMobile = (RelativeLayout) finder.castView(view= finder.findRequiredView(source, R.id.rlMobile, "field 'rlMobile'"), R.id.rlMobile, "field 'rlMobile'");
    target.ivMobileArrow = (ImageView) finder.castView(view= finder.findRequiredView(source, R.id.ivMobileArrow, "field 'ivMobileArrow'"), R.id.ivMobileArrow, "field 'ivMobileArrow'");
    target.llAccountBind = (LinearLayout) finder.castView(view= finder.findRequiredView(source, R.id.llAccountBind, "field 'llAccountBind'"), R.id.llAccountBind, "field 'llAccountBind'");
    // rlHead, rlNickname, rlGender and tvLogout have no field on target; the holder is the only
    // place their views are kept, so unbind can detach the listeners later.
    holder.headRow = (View) (view= finder.findRequiredView(source, R.id.rlHead, "method 'onClick'"));
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    holder.nicknameRow = (View) (view= finder.findRequiredView(source, R.id.rlNickname, "method 'onClick'"));
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    holder.genderRow = (View) (view= finder.findRequiredView(source, R.id.rlGender, "method 'onClick'"));
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    holder.logoutRow = (View) (view= finder.findRequiredView(source, R.id.tvLogout, "method 'onClick'"));
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    return holder;
  }

  /**
   * Protected so a subclass can return its own holder type; bind hands back whatever this returns
   * as the Unbinder.
   */
  protected ViewBinderHolder<T> createHolder(T target) {
    return new ViewBinderHolder(target);
  }

  protected static class ViewBinderHolder<T extends ProfileActivity> implements Unbinder {
    private T target;

    View headRow;
    View nicknameRow;
    View genderRow;
    View logoutRow;
    View memberRow;

    protected ViewBinderHolder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A holder whose target is null refuses to unbind, raising IllegalStateException instead of
      // touching any view.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ivHead = null;
      target.tvNickname = null;
      target.tvGender = null;
      target.rlMember = null;
      target.tvMember = null;
      target.ivMemberArrow = null;
      target.tvMobile = null;
      target.rlMobile = null;
      target.ivMobileArrow = null;
      target.llAccountBind = null;

      // Each listener is removed before its reference is dropped; all five views are read here, so
      // bind must have set them first or these calls throw NullPointerException.
      headRow.setOnClickListener(null);
      headRow = null;
      nicknameRow.setOnClickListener(null);
      nicknameRow = null;
      genderRow.setOnClickListener(null);
      genderRow = null;
      logoutRow.setOnClickListener(null);
      logoutRow = null;
      memberRow.setOnClickListener(null);
      memberRow = null;
    }
  }
}
