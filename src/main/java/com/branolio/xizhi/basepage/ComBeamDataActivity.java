/*
 * Base activity for presenter-driven detail screens that adds a shared title bar, a progress
 * dialog, share and paging clicks, and a favorite ("collect") flow with group selection.
 * initTitleBar must run first because it stores the host activity and looks up the views; most
 * methods check that activity is set and not finishing, and otherwise do nothing. The favor
 * button's tag holds the current group id as a String, where "0" means not collected. Clicks on
 * that button go to the presenter according to the tag. The result methods then update the tag,
 * the icon and the dialogs. Bugtags gets lifecycle and touch events.
 */
package com.branolio.xizhi.basepage;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.common.widget.MMProgressDialog;
import com.common.widget.XZAlertDialog;
import com.branolio.xizhi.R;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * T must be a ComDataPresenter, which supplies the share, collect, login and paging calls used
 * below; M is only passed through to BeamDataActivity.
 */
public abstract class ComBeamDataActivity<T extends ComDataPresenter, M> extends BeamDataActivity<T, M>
        implements View.OnClickListener, IntCallback {

    /**
     * Set only by initTitleBar and null until then, so the guarded methods (progress, toasts,
     * dialogs) do nothing before it is called.
     */
    private Activity activity;

    private View titleBarLayout;
    private ImageButton leftButton;
    private TextView leftText;
    private TextView titleText;
    private TextView rightText;
    private ImageButton rightSubButton;
    private ImageButton rightButton;
    private ImageView redPointRight;
    private View titleLine;
    /**
     * Its tag is the state of the favorite flow: "0" for not collected, otherwise the group id
     * returned by the last successful collect.
     */
    public ImageButton favorButton;
    protected MMProgressDialog progressDialog;
    private Dialog groupDialog;
    private XZAlertDialog addGroupDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Bugtags receives resume and pause events paired with the activity's own lifecycle.
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Either dialog may never have been created, hence the null checks; dismissing keeps their
        // windows from outliving the activity.
        if (groupDialog != null) {
            groupDialog.dismiss();
        }
        if (addGroupDialog != null) {
            addGroupDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to Bugtags before normal dispatch; the result of the superclass
        // dispatch is returned unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibShare:
                // Share and favor clicks do nothing when the host is CompanyInfoActivity, when
                // initTitleBar was never called, or when the activity is finishing.
                if (activity != null && !activity.isFinishing() && !(activity instanceof CompanyInfoActivity)) {
                    getPresenter().share();
                }
                break;

            case R.id.ibFavor:
                if (activity != null && !activity.isFinishing() && !(activity instanceof CompanyInfoActivity)) {
                    // A null or non-String tag makes the click do nothing. A tag of "0" goes to
                    // toggleFavor, and any other group id goes to addFavor.
                    Object tag = v.getTag();
                    if (tag instanceof String) {
                        String groupId = (String) tag;
                        if ("0".equals(groupId)) {
                            toggleFavor();
                        } else {
                            addFavor(groupId);
                        }
                    }
                }
                break;

            case R.id.tvPriorItem:
                prevItem();
                break;

            case R.id.tvNextItem:
                nextItem();
                break;
        }
    }

    /**
     * Empty IntCallback implementation; subclasses override it when they need status changes.
     */
    @Override
    public void onStatusChanged(int status) {
    }

    /**
     * Any id missing from the host layout leaves its field null, which is why setLeftClickListener
     * and setTitle null-check before use.
     */
    public void initTitleBar(Activity activity) {
        this.activity = activity;
        titleBarLayout = activity.findViewById(R.id.common_title_bar_layout);
        leftButton = (ImageButton) activity.findViewById(R.id.common_title_bar_ib_left);
        leftText = (TextView) activity.findViewById(R.id.common_title_bar_tv_left);
        titleText = (TextView) activity.findViewById(R.id.common_title_bar_tv_title);
        rightText = (TextView) activity.findViewById(R.id.common_title_bar_tv_right);
        rightSubButton = (ImageButton) activity.findViewById(R.id.common_title_bar_ib_right_sub);
        rightButton = (ImageButton) activity.findViewById(R.id.common_title_bar_ib_right);
        redPointRight = (ImageView) activity.findViewById(R.id.common_title_bar_iv_redPointRight);
        titleLine = activity.findViewById(R.id.common_title_bar_v_line);
        favorButton = (ImageButton) activity.findViewById(R.id.ibFavor);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (titleText != null) {
            titleText.setText(titleId);
        }
    }

    /**
     * The dialog is created once and reused; it is bound to this activity rather than the stored
     * one and can be cancelled by back or an outside touch.
     */
    public void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MMProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void setProgressText(int resId) {
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.setMessageRes(resId);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Order matters: create, set the text, then show. Before initTitleBar the dialog is still
     * created, but no text is set and it is never shown.
     */
    public void showProgress(int resId) {
        initProgressDialog();
        setProgressText(resId);
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Branches on the user-type code from the presenter: 601 opens login, 603 collects with group
     * "0", 602 loads the collections. Any other code does nothing.
     */
    public void toggleFavor() {
        int userType = getPresenter().getUserType();
        if (601 == userType) {
            getPresenter().goLogin();
        } else if (603 == userType) {
            getPresenter().addCollect("0");
        } else if (602 == userType) {
            getPresenter().loadCollections();
        }
    }

    /**
     * Reached when the tag already holds a non-"0" group id; unless the user type is 601, the
     * presenter's removeCollect is called with that id.
     */
    public void addFavor(String groupId) {
        if (601 == getPresenter().getUserType()) {
            getPresenter().goLogin();
        } else {
            getPresenter().removeCollect(groupId);
        }
    }

    public void onCollectResult(int code, String msg, String groupId) {
        // Both dialogs are closed whatever the code, so a failed request also ends the chooser and
        // naming flow.
        if (activity != null && !activity.isFinishing()) {
            if (groupDialog != null && groupDialog.isShowing()) {
                groupDialog.dismiss();
            }
            if (addGroupDialog != null && addGroupDialog.isShowing()) {
                addGroupDialog.dismiss();
            }
            // Only code 200 counts as success, and only if favorButton exists; otherwise the
            // failure path shows the server message, or a generic failure text when it is empty.
            if (200 == code && favorButton != null) {
                ToastUtil.show(activity, R.string.tip_add_collect_success);
                favorButton.setTag(groupId);
                if (activity instanceof CompanyInfoActivity) {
                    // The icon set depends on the host: white selectors on CompanyInfoActivity,
                    // yellow icons elsewhere.
                    favorButton.setImageResource(R.drawable.collected_white_selector);
                } else {
                    favorButton.setImageResource(R.drawable.favor_yellow);
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(activity, msg);
                } else {
                    ToastUtil.show(activity, R.string.tip_execution_fail);
                }
            }
        }
    }

    public void onCancelCollectResult(int code, String msg) {
        if (activity != null && !activity.isFinishing()) {
            if (200 == code && favorButton != null) {
                ToastUtil.show(activity, R.string.tip_cancel_collect_success);
                // Resetting the tag to "0" makes the next favor click take the toggleFavor path
                // again.
                favorButton.setTag("0");
                if (activity instanceof CompanyInfoActivity) {
                    favorButton.setImageResource(R.drawable.uncollect_white_selector);
                } else {
                    favorButton.setImageResource(R.drawable.unfavor_yellow);
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(activity, msg);
                } else {
                    ToastUtil.show(activity, R.string.tip_execution_fail);
                }
            }
        }
    }

    public void showGroupChooser(int code, List<CollectGroupVo> groupList) {
        if (activity != null && !activity.isFinishing()) {
            // On any code other than 200 only a toast appears; with 200, groupList must be
            // non-null because size() is called on it.
            if (200 != code) {
                ToastUtil.show(activity, R.string.detail_get_group_info_fail);
            } else {
                // A new dialog is built on each call and replaces the stored reference, so only
                // the latest one is dismissed by onDestroy or onCollectResult.
                groupDialog = new Dialog(activity, R.style.BaseDialog);
                View view = LayoutInflater.from(activity).inflate(R.layout.detail_company_info_choose_group_layout, null, false);
                final ImageButton ibRight = (ImageButton) view.findViewById(R.id.ibRight);
                ibRight.setOnClickListener(v -> onGroupCloseClick(v));
                LinearLayout llAddGroup = (LinearLayout) view.findViewById(R.id.llAddGroup);
                llAddGroup.setOnClickListener(v -> onAddGroupClick(v));
                LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
                int size = groupList.size();
                for (int i = 0; i < size; i++) {
                    CollectGroupVo group = groupList.get(i);
                    View item = LayoutInflater.from(activity).inflate(R.layout.detail_company_info_choose_group_item, llContent, false);
                    TextView tvTitle = (TextView) item.findViewById(R.id.tvTitle);
                    tvTitle.setText(group.groupName);
                    // Each row captures its own group, so a tap collects into that group's id
                    // through collectToGroup.
                    tvTitle.setOnClickListener(v -> onGroupItemClick(group, v));
                    llContent.addView(item);
                }
                groupDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // size the dialog relative to the screen
                Window dw = groupDialog.getWindow();
                DisplayMetrics metrics = new DisplayMetrics();
                dw.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams lp = dw.getAttributes();
                // Example on a 1080x1920 screen: width 1080*0.87 = 939.6, which truncates to 939;
                // height 1920*0.39 = 748.8, which truncates to 748; the background dims to 0.6.
                lp.width = (int) (metrics.widthPixels * 0.87f);
                lp.height = (int) (metrics.heightPixels * 0.39f);
                lp.dimAmount = 0.6f;
                dw.setAttributes(lp);
                dw.setGravity(Gravity.CENTER);
                groupDialog.show();
            }
        }
    }

    void onGroupCloseClick(View v) {
        dismissGroupDialog();
    }

    void onAddGroupClick(View v) {
        // groupDialog is non-null here because this handler is bound only inside the chooser it
        // belongs to; the chooser closes before the naming dialog opens.
        groupDialog.dismiss();
        showAddGroupDialog();
    }

    void onGroupItemClick(CollectGroupVo group, View v) {
        collectToGroup(group);
    }

    private void dismissGroupDialog() {
        if (groupDialog != null) {
            groupDialog.dismiss();
        }
    }

    private void collectToGroup(CollectGroupVo group) {
        getPresenter().addCollect(group.groupId);
    }

    /**
     * A new naming dialog is built on each call. The keyboard's Done key and the add button both
     * lead to createGroup.
     */
    private void showAddGroupDialog() {
        if (activity != null && !activity.isFinishing()) {
            XZAlertDialog.Builder builder = new XZAlertDialog.Builder(activity);
            builder.setTitle(R.string.favor_add_group);
            View addGroupView = LayoutInflater.from(activity).inflate(R.layout.favor_add_group_layout, null, false);
            ClearableEditText cedtGroup = (ClearableEditText) addGroupView.findViewById(R.id.cedtGroup);
            cedtGroup.setOnEditorActionListener((tv, actionId, event) -> onAddGroupEditorAction(cedtGroup, tv, actionId, event));
            TextView tvAdd = (TextView) addGroupView.findViewById(R.id.tvAdd);
            tvAdd.setText(R.string.favor_add_and_collect);
            tvAdd.setOnClickListener(v -> onAddGroupConfirmClick(cedtGroup, v));
            // The watcher reacts only to text changes, so the add button keeps its layout-defined
            // look until the first edit.
            cedtGroup.setOnTextWatcher(new SubmitButtonWatcher(tvAdd));
            builder.setView(addGroupView);
            addGroupDialog = builder.create();
            addGroupDialog.show();
        }
    }

    boolean onAddGroupEditorAction(ClearableEditText v, TextView tv, int actionId, KeyEvent event) {
        return onGroupEditorAction(v, actionId);
    }

    void onAddGroupConfirmClick(ClearableEditText cedtGroup, View v) {
        createGroup(cedtGroup);
    }

    private boolean onGroupEditorAction(ClearableEditText v, int actionId) {
        // The && short-circuits, so createGroup runs only for IME_ACTION_DONE; for other actions
        // false is returned and the key is not consumed.
        return actionId == EditorInfo.IME_ACTION_DONE && createGroup(v);
    }

    /**
     * Returns false after submitting a non-empty name to queryCollect and true otherwise,
     * including an empty name (hint toast) or an inactive activity. Only the Done-key path uses
     * this value; the add button ignores it.
     */
    private boolean createGroup(ClearableEditText v) {
        if (activity != null && !activity.isFinishing()) {
            String groupName = v.getEditableText().toString();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtil.show(activity, R.string.favor_add_group_hint);
            } else {
                getPresenter().queryCollect(groupName);
                // Records an analytics event through TCAgent after the query is sent.
                TCAgent.onEvent(activity, "企业详情页", "点击创建新收藏夹");
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the add button unclickable and restyles it with the dimmed color and disabled
     * background; this does nothing when the activity is gone.
     */
    private void disableSubmit(TextView tv) {
        if (activity != null && !activity.isFinishing()) {
            tv.setClickable(false);
            tv.setTextColor(activity.getResources().getColor(R.color.color_f_80));
            tv.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
        }
    }

    private void enableSubmit(TextView tv) {
        if (activity != null && !activity.isFinishing()) {
            tv.setClickable(true);
            tv.setTextColor(activity.getResources().getColorStateList(R.color.color_f_selector));
            tv.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
        }
    }

    /**
     * Non-static inner class, so it can call the outer disableSubmit and enableSubmit for the
     * button it holds.
     */
    private class SubmitButtonWatcher implements ClearableEditText.OnTextWatcher {

        private TextView tv;

        public SubmitButtonWatcher(TextView v) {
            tv = v;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Null or zero-length text disables the button; whitespace-only text counts as
            // non-empty and enables it.
            if (TextUtils.isEmpty(editable)) {
                disableSubmit(tv);
            } else {
                enableSubmit(tv);
            }
        }

    }

    /**
     * Unlike onCollectResult, this always uses the yellow icons whatever the host. A null favId
     * differs from "0", so it shows as favored and leaves a null tag, which makes later favor
     * clicks do nothing.
     */
    public void updateFavorState(String favId) {
        if (favorButton != null) {
            if (!"0".equals(favId)) {
                favorButton.setImageResource(R.drawable.favor_yellow);
            } else {
                favorButton.setImageResource(R.drawable.unfavor_yellow);
            }
            favorButton.setTag(favId);
        }
    }

    private void prevItem() {
        // The presenter moves to the previous item; the click is then counted as an analytics
        // event, and nextItem follows the same pattern.
        getPresenter().openPreviousPage();
        TCAgent.onEvent(activity, "企业详情页", "点击上一页的次数");
    }

    private void nextItem() {
        getPresenter().openNextPage();
        TCAgent.onEvent(activity, "企业详情页", "点击下一页的次数");
    }
}
