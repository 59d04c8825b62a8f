/*
 * Base for company detail list pages. It routes the share and prior/next taps to the presenter and
 * drives favouriting. The favourite button's tag holds a collect id, where "0" means not
 * collected. A tap checks the presenter's user type code, then either asks for login, adds
 * directly, asks for the group list, or removes the current collect. showList builds a
 * group-picker dialog, and a second dialog creates a named group and submits it. The showResult
 * overloads close any open dialog, toast the outcome and reset the button. Lifecycle and touch
 * events are forwarded to Bugtags.
 */
package com.branolio.xizhi.basepage;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;
import com.branolio.xizhi.R;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.controler.common.ComListPresenter;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 公司详情的列表页基类：分享、收藏（选分组/新建分组）、上一页/下一页
 */
public abstract class ComBeamListActivity<T extends ComListPresenter, M> extends XZBeamListActivity<T, M>
        implements View.OnClickListener, IntCallback {

    /**
     * Replaced by each successful showList; held so showResult, showAddGroupDialog and onDestroy
     * can dismiss it.
     */
    private Dialog groupDialog;
    /**
     * Built in showAddGroupDialog and kept so showResult and onDestroy can close it.
     */
    private XZAlertDialog addGroupDialog;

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
        // super runs first; both dialogs are then dismissed so none stays shown after the activity
        // is destroyed.
        super.onDestroy();
        if (groupDialog != null) {
            groupDialog.dismiss();
        }
        if (addGroupDialog != null) {
            addGroupDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to Bugtags first; dispatch and its result are left to the
        // superclass.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibShare:
                getPresenter().share();
                break;

            case R.id.ibFavor:
                // The tag is written only by setCollectFlag, so before that runs it is not a
                // String and the tap does nothing.
                Object tag = v.getTag();
                if (tag instanceof String) {
                    String collectId = (String) tag;
                    // "0" starts adding a collect; any other value is the existing collect id,
                    // which is passed on for removal.
                    if ("0".equals(collectId)) {
                        onFavorClicked();
                    } else {
                        onFavorToggle(collectId);
                    }
                }
                break;

            case R.id.tvPriorItem:
                getPresenter().openCompanyInfo();
                // An analytics event is logged after the presenter call for each prior/next tap.
                TCAgent.onEvent(this, "企业详情页", "点击上一页的次数");
                break;

            case R.id.tvNextItem:
                getPresenter().openCompanyDetail();
                TCAgent.onEvent(this, "企业详情页", "点击下一页的次数");
                break;
        }
    }

    /**
     * Required by IntCallback; status changes are ignored here.
     */
    @Override
    public void onStatusChanged(int status) {
    }

    private ImageButton favorButton() {
        // Looked up on every call, so the result is null when the layout has no ibFavor;
        // setCollectFlag checks for that.
        return (ImageButton) findViewById(R.id.ibFavor);
    }

    private void onFavorClicked() {
        // 601 asks for login, 603 adds with group id "0" without showing a picker, and 602 asks
        // the presenter for the group list; any other code does nothing.
        int userType = getPresenter().getUserTypeCode();
        if (601 == userType) {
            getPresenter().login();
        } else if (603 == userType) {
            getPresenter().addCollect("0");
        } else if (602 == userType) {
            getPresenter().loadList();
        }
    }

    private void onFavorToggle(String collectId) {
        // Only 601 is sent to login; every other code, including those onFavorClicked ignores,
        // goes on to removal.
        if (601 == getPresenter().getUserTypeCode()) {
            getPresenter().login();
        } else {
            getPresenter().removeCollect(collectId);
        }
    }

    /** 收藏状态："0" 未收藏，否则为收藏 id */
    public void setCollectFlag(String collectId) {
        // Icon and tag change together, so the next tap reads the state shown. For example,
        // setCollectFlag("0") shows the unfavoured icon and tags "0", so the next tap goes to
        // onFavorClicked.
        ImageButton favorButton = favorButton();
        if (favorButton != null) {
            favorButton.setImageResource("0".equals(collectId) ? R.drawable.unfavor_yellow : R.drawable.favor_yellow);
            favorButton.setTag(collectId);
        }
    }

    /** 收藏结果 */
    public void showResult(int code, String msg, String collectId) {
        // A result that arrives while the activity is finishing is dropped, so no toast or dialog
        // work is done on a closing page.
        if (isFinishing()) {
            return;
        }
        // Both dialogs close on success and on failure, before the toast.
        if (groupDialog != null && groupDialog.isShowing()) {
            groupDialog.dismiss();
        }
        if (addGroupDialog != null && addGroupDialog.isShowing()) {
            addGroupDialog.dismiss();
        }
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_add_collect_success);
            // The returned id becomes the tag, so the next tap removes this collect.
            setCollectFlag(collectId);
        } else {
            showFailure(msg);
        }
    }

    /** 取消收藏结果 */
    public void showResult(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (200 == code) {
            ToastUtil.show(this, R.string.tip_cancel_collect_success);
            // Resetting to "0" makes the next tap add again.
            setCollectFlag("0");
        } else {
            showFailure(msg);
        }
    }

    private void showFailure(String msg) {
        // A non-empty server message is shown as is; null or "" falls back to the generic failure
        // text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        } else {
            ToastUtil.show(this, R.string.tip_execution_fail);
        }
    }

    /** 选择收藏分组 */
    public void showList(int code, List<CollectGroupVo> groups) {
        if (isFinishing()) {
            return;
        }
        // On a non-200 code only a toast is shown and groups is not read.
        if (200 != code) {
            ToastUtil.show(this, R.string.detail_get_group_info_fail);
            return;
        }
        groupDialog = new Dialog(this, R.style.BaseDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.detail_company_info_choose_group_layout, null, false);
        view.findViewById(R.id.ibRight).setOnClickListener(BeamListViewClick.create(this));
        view.findViewById(R.id.llAddGroup).setOnClickListener(BeamListViewClickAlt.create(this));
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
        // One row per group, each title given a listener built with its own group; an empty list
        // leaves only the fixed parts of the layout.
        for (CollectGroupVo group : groups) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.detail_company_info_choose_group_item, contentLayout, false);
            TextView itemTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            itemTitle.setText(group.groupName);
            itemTitle.setOnClickListener(BeamListCollectClick.create(this, group));
            contentLayout.addView(itemView);
        }
        groupDialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = groupDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The size comes from the screen: a 1080x1920 display gives 1080*0.87=939.6 → 939 px wide
        // and 1920*0.39=748.8 → 748 px high, since the int casts truncate.
        lp.width = (int) (dm.widthPixels * 0.87f);
        lp.height = (int) (dm.heightPixels * 0.39f);
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        groupDialog.show();
    }

    /**
     * Both handlers only open the new-group dialog.
     */
    void onAddGroupButtonClick(View v) {
        showAddGroupDialog();
    }

    void onAddGroupLayoutClick(View v) {
        showAddGroupDialog();
    }

    void onGroupItemClick(CollectGroupVo groupVo, View v) {
        // Adds the collect into the tapped group by its id.
        getPresenter().addCollect(groupVo.groupId);
    }

    private void showAddGroupDialog() {
        // The group picker is closed before the check, so even on a finishing page it does not
        // stay open behind anything.
        if (groupDialog != null) {
            groupDialog.dismiss();
        }
        if (isFinishing()) {
            return;
        }
        XZAlertDialog.Builder builder = new XZAlertDialog.Builder(this);
        builder.setTitle(R.string.favor_add_group);
        View view = LayoutInflater.from(this).inflate(R.layout.favor_add_group_layout, null, false);
        ClearableEditText cedtGroup = (ClearableEditText) view.findViewById(R.id.cedtGroup);
        cedtGroup.setOnEditorActionListener(BeamListEditorAction.create(this, cedtGroup));
        TextView tvAdd = (TextView) view.findViewById(R.id.tvAdd);
        tvAdd.setText(R.string.favor_add_and_collect);
        tvAdd.setOnClickListener(BeamListEditClick.create(this, cedtGroup));
        // The watcher updates tvAdd only when the text changes, so its look before any typing is
        // whatever the layout defines.
        cedtGroup.setOnTextWatcher(new SubmitWatcher(tvAdd));
        builder.setView(view);
        addGroupDialog = builder.create();
        addGroupDialog.show();
    }

    boolean onGroupEditorAction(ClearableEditText cedtGroup, TextView v, int actionId, KeyEvent event) {
        // Returns true, consuming the action, only for DONE with an empty name. A submitted name
        // returns false, and any other action is not handled here.
        return EditorInfo.IME_ACTION_DONE == actionId && submitGroupName(cedtGroup);
    }

    void onAddAndCollectClick(ClearableEditText cedtGroup, View v) {
        submitGroupName(cedtGroup);
    }

    /** 新建分组并收藏，返回是否保持输入状态 */
    private boolean submitGroupName(ClearableEditText cedtGroup) {
        String groupName = cedtGroup.getEditableText().toString();
        // TextUtils.isEmpty rejects only zero length, so a name made only of spaces is submitted.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.show(this, R.string.favor_add_group_hint);
            return true;
        }
        // The dialog is not closed here; showResult dismisses it when the outcome comes back.
        getPresenter().submitCollect(groupName);
        TCAgent.onEvent(this, "企业详情页", "点击创建新收藏夹");
        return false;
    }

    /**
     * Keeps the add button's clickability, text colour and background in step with whether the
     * group name field has text.
     */
    private class SubmitWatcher implements ClearableEditText.OnTextWatcher {
        private final TextView button;

        SubmitWatcher(TextView button) {
            this.button = button;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text makes the button unclickable with the dimmed colour and the disabled
            // background; any text restores the selector colour and the rounded selector
            // background.
            boolean enabled = !TextUtils.isEmpty(s);
            button.setClickable(enabled);
            button.setTextColor(enabled ? getResources().getColorStateList(R.color.color_f_selector)
                    : getResources().getColorStateList(R.color.color_f_80));
            button.setBackgroundResource(enabled ? R.drawable.btn_bg_th_round_corner_2dp_selector
                    : R.drawable.btn_bg_d8_disabled);
        }
    }
}
