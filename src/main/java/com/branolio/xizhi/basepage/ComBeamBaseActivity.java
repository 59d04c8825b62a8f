/*
 * Base screen for detail pages: it wires a shared title bar, a favorite button that collects or
 * un-collects an item (optionally into a named group), and prior/next item navigation onto the
 * presenter. bindTitleBar must run first, because it stores the activity and views that almost
 * every other method checks before acting. The favor button's tag holds the current collect id,
 * with "0" meaning not collected; onClick reads it to choose add or remove. The result methods
 * then reset that tag and icon and close any open group dialogs.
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
import com.branolio.xizhi.controler.common.ComBasePresenter;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.jude.beam.expansion.BeamBaseActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * Also acts as the click listener for the share, favor and prior/next views, and as an IntCallback
 * whose status hook does nothing here.
 */
public abstract class ComBeamBaseActivity<T extends ComBasePresenter>
        extends BeamBaseActivity<T> implements View.OnClickListener, IntCallback {
    /**
     * Subclasses create and show this; the base class only dismisses it.
     */
    protected MMProgressDialog progressDialog;
    /**
     * Set only by bindTitleBar; while it is null, every method that checks it does nothing.
     */
    private Activity activity;

    private View titleBarLayout;
    private ImageButton leftButton;
    private TextView leftText;
    private TextView titleText;
    private TextView rightText;
    private ImageButton rightButton;
    private ImageView redPointRight;
    private ImageButton rightSubButton;
    private View titleLine;

    /**
     * Kept as fields so that onDestroy and the collect result can dismiss whichever dialog is
     * still open.
     */
    private Dialog groupDialog;
    private XZAlertDialog addGroupDialog;

    private ImageButton favorButton;

    @Override
    protected void onResume() {
        super.onResume();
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
        // Dialogs are dismissed here so none outlives the destroyed activity.
        dismissProgressDialog();
        if (null != groupDialog) {
            groupDialog.dismiss();
        }
        if (null != addGroupDialog) {
            addGroupDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.ibShare:
                getPresenter().shareCompany();
                break;

            case R.id.ibFavor:
                // A tag that is not a String, such as a null tag before any state was set, makes
                // the favor click do nothing.
                Object tag = v.getTag();
                if (tag instanceof String) {
                    String collectId = (String) tag;
                    // "0" means not collected yet, so a new collect starts; any other value is
                    // taken as the existing collect id to remove.
                    if ("0".equals(collectId)) {
                        onFavorClicked();
                    } else {
                        onFavorToggle(collectId);
                    }
                }
                break;

            case R.id.tvPriorItem:
                onPriorItemClick();
                break;

            case R.id.tvNextItem:
                onNextItemClick();
                break;
        }
    }

    @Override
    public void onStatusChanged(int userType) {

    }

    /**
     * Call after the content view is set; ids absent from the layout leave their field null, and
     * each setter below checks for that.
     */
    public void bindTitleBar(Activity activity){
        this.activity = activity;
        titleBarLayout = activity.findViewById(R.id.common_title_bar_layout);

        leftButton = (ImageButton)activity.findViewById(R.id.common_title_bar_ib_left);
        leftText = (TextView)activity.findViewById(R.id.common_title_bar_tv_left);
        titleText = (TextView)activity.findViewById(R.id.common_title_bar_tv_title);
        rightText = (TextView)activity.findViewById(R.id.common_title_bar_tv_right);
        rightSubButton = (ImageButton)activity.findViewById(R.id.common_title_bar_ib_right_sub);
        rightButton = (ImageButton)activity.findViewById(R.id.common_title_bar_ib_right);
        redPointRight = (ImageView)activity.findViewById(R.id.common_title_bar_iv_redPointRight);

        titleLine = activity.findViewById(R.id.common_title_bar_v_line);

        favorButton = (ImageButton)activity.findViewById(R.id.ibFavor);
    }

    public void setTitleLineVisibility(int visibility){
        if (null != titleLine){
            titleLine.setVisibility(visibility);
        }
    }

    public void setLeftButtonListener(View.OnClickListener onClickListener){
        if (null != leftButton){
            // The left button is made visible here, so a layout can keep it hidden until a
            // listener is supplied.
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (null != titleText){
            titleText.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (null != titleText){
            titleText.setText(titleId);
        }
    }

    /**
     * 关闭进度条
     */
    public void dismissProgressDialog (){
        // Skipped once the activity is finishing, so a late call during teardown does not touch
        // the dialog.
        if (null != progressDialog && null != activity && !activity.isFinishing()){
            progressDialog.dismiss();
        }
    }

    public void onFavorClicked() {
        int userStatus = getPresenter().getUserType();
        // 601 leads to login, 603 collects at once with group id "0", and 602 loads the groups so
        // one can be chosen; any other value does nothing.
        if (601 == userStatus) {
            getPresenter().goLogin();
        } else if (603 == userStatus) {
            getPresenter().addCollect("0");
        } else if (602 == userStatus) {
            getPresenter().loadCollections();
        }
    }

    public void onFavorToggle(String collectId) {
        int userStatus = getPresenter().getUserType();
        // Removing needs only a non-601 user type; all other types go straight to removal.
        if (601 == userStatus) {
            getPresenter().goLogin();
        } else {
            getPresenter().removeCollect(collectId);
        }
    }

    public void onCollectResult(int statusCode, String msg, String collectId) {
        if (null != activity && !activity.isFinishing()) {
            // Both group dialogs are closed whatever the outcome.
            if (null != groupDialog && groupDialog.isShowing()) {
                groupDialog.dismiss();
            }
            if (null != addGroupDialog && addGroupDialog.isShowing()) {
                addGroupDialog.dismiss();
            }
            // Success needs both a 200 code and a bound favor button; a 200 with no button falls
            // through to the message or generic-failure toast.
            if (200 == statusCode && null != favorButton) {
                ToastUtil.show(activity, R.string.tip_add_collect_success);
                // Storing the new id makes the next click on the button a remove.
                favorButton.setTag(collectId);
                favorButton.setImageResource(R.drawable.collected_white_selector);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(activity, msg);
            } else {
                ToastUtil.show(activity, R.string.tip_execution_fail);
            }
        }
    }

    public void onCancelCollectResult(int statusCode, String msg) {
        if (null != activity && !activity.isFinishing()) {
            if (200 == statusCode && null != favorButton) {
                ToastUtil.show(activity, R.string.tip_cancel_collect_success);
                // Resetting the tag to "0" makes the next click start a fresh collect.
                favorButton.setTag("0");
                favorButton.setImageResource(R.drawable.uncollect_white_selector);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(activity, msg);
            } else {
                ToastUtil.show(activity, R.string.tip_execution_fail);
            }
        }
    }

    public void showChooseGroupDialog(int statusCode, List<CollectGroupVo> groups) {
        if (null != activity && !activity.isFinishing()) {
            if (200 != statusCode) {
                ToastUtil.show(activity, R.string.detail_get_group_info_fail);
            } else {
                // A new dialog is built on each call and replaces the stored reference.
                groupDialog = new Dialog(activity, R.style.BaseDialog);

                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.detail_company_info_choose_group_layout, null, false);
                ImageButton rightButton = (ImageButton) view.findViewById(R.id.ibRight);
                rightButton.setOnClickListener(v -> onAddGroupButtonClick(v));

                LinearLayout addGroupLayout = (LinearLayout) view.findViewById(R.id.llAddGroup);
                addGroupLayout.setOnClickListener(v -> onAddGroupLayoutClick(v));

                LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
                View itemView;
                TextView itemTitle;
                // groups must be non-null when the code is 200; an empty list gives a dialog
                // holding only the add-group controls.
                int groupSize = groups.size();
                for (int i = 0; i < groupSize; i++) {
                    CollectGroupVo collectGroupVo = groups.get(i);
                    itemView = LayoutInflater.from(activity)
                            .inflate(R.layout.detail_company_info_choose_group_item, contentLayout, false);
                    itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                    itemTitle.setText(collectGroupVo.groupName);
                    // Each lambda captures its own loop element, so every row collects into its
                    // own group.
                    itemTitle.setOnClickListener(v -> onGroupItemClick(collectGroupVo, v));
                    contentLayout.addView(itemView);
                }

                groupDialog.addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                Window dialogWindow = groupDialog.getWindow();
                DisplayMetrics dm = new DisplayMetrics();
                dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Sizes come from the screen: on a 1080×1920 display, width = (int)(1080×0.87) =
                // 939 and height = (int)(1920×0.39) = 748.
                lp.width = (int) (dm.widthPixels * 0.87f);
                lp.height = (int) (dm.heightPixels * 0.39f);
                lp.dimAmount = 0.6f;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.CENTER);

                groupDialog.show();
            }
        }
    }

    void onAddGroupLayoutClick(View v) {
        onAddGroupClick();
    }
    void onAddGroupButtonClick(View v) {
        // The chooser is closed before the name-entry dialog opens, so only one is on screen.
        groupDialog.dismiss();
        showAddGroupDialog();
    }
    void onGroupItemClick(CollectGroupVo groupVo, View v) {
        selectGroup(groupVo);
    }
    private void onAddGroupClick() {}
    private void selectGroup(CollectGroupVo groupVo) {
        // Collects into the chosen group's id, unlike the direct path that passes "0".
        getPresenter().addCollect(groupVo.groupId);
    }

    public void showAddGroupDialog() {
        if (null != activity && !activity.isFinishing()) {
            XZAlertDialog.Builder builder = new XZAlertDialog.Builder(activity);
            builder.setTitle(R.string.favor_add_group);
            View view = LayoutInflater.from(activity).inflate(R.layout.favor_add_group_layout, null, false);
            ClearableEditText cedtGroup = (ClearableEditText) view.findViewById(R.id.cedtGroup);
            // The keyboard action returns whatever isSubmitAction returns, so the event counts as
            // handled only in the cases it reports.
            cedtGroup.setOnEditorActionListener((v, actionId, event) -> onGroupEditorAction(cedtGroup, v, actionId, event));
            TextView tvAdd = (TextView) view.findViewById(R.id.tvAdd);
            tvAdd.setText(R.string.favor_add_and_collect);
            tvAdd.setOnClickListener(v -> onAddAndCollectClick(cedtGroup, v));
            // The watcher enables the add button once text is present and disables it when the
            // field is emptied again.
            cedtGroup.setOnTextWatcher(new AddGroupTextWatcher(tvAdd));
            builder.setView(view);
            addGroupDialog = builder.create();
            addGroupDialog.show();
        }
    }

    final boolean onGroupEditorAction(ClearableEditText cedtGroup, TextView v, int actionId, KeyEvent event) {
        return isSubmitAction(cedtGroup, actionId);
    }
    void onAddAndCollectClick(ClearableEditText cedtGroup, View v) {
        submitGroupName(cedtGroup);
    }
    private boolean isSubmitAction(ClearableEditText cedtGroup, int actionId) {
        // Returns true only for the Done action with empty input: the submit step then reports
        // that editing should continue. A submitted name, or any other action, returns false.
        return EditorInfo.IME_ACTION_DONE == actionId && submitGroupName(cedtGroup);
    }

    /** 提交分组名称，返回是否需要继续保持输入的状态 */
    private boolean submitGroupName(ClearableEditText cedtGroup) {
        boolean keepEdit = true;
        if (null != activity && !activity.isFinishing()) {
            String groupName = cedtGroup.getEditableText().toString();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtil.show(activity, R.string.favor_add_group_hint);
            } else {
                // Only the name is passed on; the presenter handles the query for the group name.
                getPresenter().queryCollect(groupName);
                keepEdit = false;
            }
        }
        return keepEdit;
    }

    private void disableSubmitButton(TextView tvAdd) {
        if (null != activity && !activity.isFinishing()) {
            // Clickability, text colour and background change together so the button looks as
            // disabled as it acts.
            tvAdd.setClickable(false);
            tvAdd.setTextColor(activity.getResources().getColor(R.color.color_f_80));
            tvAdd.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
        }
    }

    private void enableSubmitButton(TextView tvAdd) {
        if (null != activity && !activity.isFinishing()) {
            tvAdd.setClickable(true);
            // A colour state list is used, unlike the single colour when disabled, so the text can
            // react to pressed states.
            tvAdd.setTextColor(activity.getResources().getColorStateList(R.color.color_f_selector));
            tvAdd.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
        }
    }

    /**
     * A non-static inner class, so it can call the outer enable and disable methods that check the
     * bound activity.
     */
    private class AddGroupTextWatcher implements ClearableEditText.OnTextChangeListener {
        private TextView button;

        public AddGroupTextWatcher(TextView button) {
            this.button = button;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void afterTextChanged(Editable s) {
            // Empty means null or zero length, so clearing the field disables the button again.
            if (TextUtils.isEmpty(s)) {
                disableSubmitButton(button);
            } else {
                enableSubmitButton(button);
            }
        }
    }

    public void updateFavorState(String collectId) {
        if (null != favorButton) {
            // Any id other than "0" shows the collected icon; the tag is updated in either case so
            // onClick routes the next tap to match.
            if (!"0".equals(collectId)) {
                favorButton.setImageResource(R.drawable.favor_yellow);
            } else {
                favorButton.setImageResource(R.drawable.unfavor_yellow);
            }
            favorButton.setTag(collectId);
        }
    }

    private void onPriorItemClick() {
        // The presenter opens the previous page before the click is counted.
        getPresenter().openPreviousPage();
        // 统计上一页点击次数
        TCAgent.onEvent(activity, "企业详情页", "点击上一页的次数");
    }

    private void onNextItemClick() {
        // The presenter opens the next page before the click is counted, the same order as for the
        // previous page.
        getPresenter().openNextPage();
        // 统计下一页点击次数
        TCAgent.onEvent(activity, "企业详情页", "点击下一页的次数");
    }
}
