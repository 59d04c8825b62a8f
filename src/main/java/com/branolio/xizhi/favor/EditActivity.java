/*
 * Runs the screen for editing favorites. It shows favorite groups in an expandable list, lets the
 * user tick whole groups or single items, and sends move, delete and new-group requests through
 * the presenter. Selection lives in two activity fields keyed by list position: selectedGroups for
 * whole groups and selectedChildren for ticked item indexes. The inner GroupAdapter reads them
 * when it draws rows, and refreshSelection reads them to update the count and the Move and Delete
 * buttons. Group items are fetched per group on demand. The public result callbacks take a status
 * code and change the local list only on 200; otherwise they show a toast.
 */
package com.branolio.xizhi.favor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.ImageLoader;
import com.common.util.KeyboardUtil;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.collection.CollectionEditPrt;
import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every action that needs the server goes through getPresenter(); the activity itself only keeps
 * the list and the selection state.
 */
@RequiresPresenter(CollectionEditPrt.class)
public class EditActivity extends XZBeamBaseActivity<CollectionEditPrt> implements View.OnClickListener {

    @BindView(R.id.expListView)
    ExpandableListView expListView;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMove)
    TextView tvMove;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llAddGroup)
    LinearLayout llAddGroup;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    private GroupAdapter groupAdapter;
    /**
     * Position of the group the user last opened, or -1 for none. onChildrenLoaded re-expands it
     * after items arrive, and onGroupClicked collapses it when another group is opened.
     */
    private int expandedGroup = -1;
    /**
     * Positions of groups ticked as a whole. A group listed here is removed from the list after a
     * successful move or delete, unless its title is the string "0". The list holds Integer
     * objects, so removals cast the position to Integer to remove by value rather than by index.
     */
    private List<Integer> selectedGroups = new ArrayList<>();
    /**
     * Maps a group position to the child indexes ticked in it. refreshSelection sums the list
     * sizes, and moveToGroup and deleteSelected turn each entry into ids. Keys and values are
     * positions, so they stay valid only while the adapter's list is unchanged.
     */
    private Map<Integer, List<Integer>> selectedChildren = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favor_edit_activity);
        initTitleBar((Activity) this);
        // Binding comes after setContentView so the @BindView lookups run against the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        tvEmpty.setText(R.string.favor_empty_tip);
        // Puts the loading image into the indicator that onGroupsLoaded hides on the first result.
        ImageLoader.load(this, R.drawable.loading, ivLoading);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through the presenter's finishWithResult instead of the default finish.
        getPresenter().finishWithResult();
    }

    @Override
    @OnClick({R.id.llAddGroup, R.id.tvMove, R.id.tvDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left button arrives here because initView registers this activity as
            // the title bar click listener; it is not in the @OnClick list.
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
            case R.id.llAddGroup:
                showAddGroupDialog();
                TCAgent.onEvent(this, "收藏", "点击添加分组的次数");
                break;
            case R.id.tvMove:
                // Move opens the group chooser only when groups are loaded and at least one item
                // is ticked; otherwise the click does nothing.
                if (groupAdapter != null && !groupAdapter.isEmpty() && !selectedChildren.isEmpty()) {
                    showChooseGroupDialog(groupAdapter.getGroups());
                    TCAgent.onEvent(this, "收藏", "移动的次数");
                }
                break;
            case R.id.tvDelete:
                // Relies on refreshSelection making tvDelete unclickable while no item is ticked.
                deleteSelected();
                break;
        }
    }

    /**
     * 加载收藏分组列表结果
     * @param statusCode    状态码
     * @param groups    分组列表
     */
    public void onGroupsLoaded(int statusCode, List<CollectGroupVo> groups) {
        // The loading indicator is hidden on every result, success or failure.
        if (View.VISIBLE == llLoading.getVisibility()) {
            llLoading.setVisibility(View.GONE);
        }

        if (200 == statusCode) {
            if (groups != null && !groups.isEmpty()) {
                // Each group's id goes into title and its name into subtitle. Items are not set
                // here, so onGroupClicked and toggleGroup request them on demand.
                List<FavorGroup> favorGroups = new ArrayList<FavorGroup>();
                for (CollectGroupVo vo : groups) {
                    FavorGroup group = new FavorGroup();
                    group.setTitle(vo.groupId);
                    group.setCount(vo.comNums);
                    group.setSubtitle(vo.groupName);
                    favorGroups.add(group);
                }

                setGroups(favorGroups);
                refreshSelection();

                llContent.setVisibility(View.VISIBLE);
            } else {
                // A null or empty list replaces the content with the empty tip.
                llContent.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }

    /**
     * 加载某个收藏分组的子内容结果
     * @param statusCode    状态码
     * @param groupId   分组ID
     * @param children  分组下的收藏项
     */
    public void onChildrenLoaded(int statusCode, String groupId, List<CollectComVo> children) {
        if (200 == statusCode) {
            if (children != null && !children.isEmpty() && groupAdapter != null) {
                List<FavorGroup> groups = groupAdapter.getGroups();

                for (int i = 0; i < groups.size(); i ++) {
                    FavorGroup group = groups.get(i);
                    // Matches by id, because the title field holds the group id set in
                    // onGroupsLoaded.
                    if (groupId.equals(group.getTitle())) {
                        group.setItems(children);

                        // A group ticked before its items were loaded (see toggleGroup) now gets
                        // every child index marked; for example, 3 children give positions [0, 1,
                        // 2].
                        if (selectedGroups.contains(i)) {
                            List<Integer> positions = new ArrayList<Integer>();
                            for (int j = 0; j < children.size(); j ++) {
                                positions.add(j);
                            }
                            selectedChildren.put(i, positions);
                            refreshSelection();
                        }
                        break;
                    }
                }

                groupAdapter.notifyDataSetChanged();
                // Re-expands the group the user tried to open, since onGroupClicked consumed that
                // click while the items were still loading.
                if (-1 != expandedGroup) {
                    expListView.expandGroup(expandedGroup, true);
                }
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }

    /**
     * 添加收藏分组结果
     * @param statusCode    状态码
     * @param group 新增加的一项
     * @param message   提示信息
     */
    public void onGroupAdded(int statusCode, CollectGroupVo group, String message) {
        if (200 == statusCode) {
            FavorGroup newGroup = new FavorGroup();
            newGroup.setTitle(group.groupId);
            newGroup.setSubtitle(group.groupName);
            newGroup.setCount(group.comNums);

            // With no adapter yet, the screen was showing the empty tip, so the new group becomes
            // the first list entry and the list is made visible.
            if (null == groupAdapter) {
                List<FavorGroup> groups = new ArrayList<FavorGroup>();
                groups.add(newGroup);
                setGroups(groups);

                llEmpty.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            } else {
                groupAdapter.addGroup(newGroup);
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(this, message);
            } else {
                ToastUtil.show(this, R.string.tip_execution_fail);
            }
        }
    }

    /**
     * 移动收藏结果
     * @param statusCode    状态码
     * @param groupId   目标分组的ID
     * @param message   提示信息
     */
    public void onMoveDone(int statusCode, String groupId, String message) {
        if (200 == statusCode) {
            FavorGroup destGroup = null;
            // Finds the target by id. If it is no longer in the list, the response is ignored and
            // the selection is kept.
            for (FavorGroup g : groupAdapter.getGroups()) {
                if (groupId.equals(g.getTitle())) {
                    destGroup = g;
                    break;
                }
            }

            if (null == destGroup) {
                return;
            }

            List<Integer> removedGroups = new ArrayList<>();
            Set<Integer> keys = selectedChildren.keySet();
            // For each source group, the ticked items are appended to the destination, raising its
            // count by one per item, and are then removed from the source.
            for (int key : keys) {
                FavorGroup srcGroup = (FavorGroup) groupAdapter.getGroup(key);
                List<Integer> selected = selectedChildren.get(key);
                for (int position : selected) {
                    CollectComVo vo = (CollectComVo) groupAdapter.getChild(key, position);
                    destGroup.addItem(vo);
                    destGroup.increaseCount(1);
                }

                // Items are collected first and removed by object afterwards, because removing by
                // index would shift later indexes. With [0, 2] ticked in a three-item group,
                // removing 0 first would leave index 2 past the end.
                List<CollectComVo> voList = new ArrayList<>();
                for (int position : selected) {
                    CollectComVo vo = (CollectComVo) srcGroup.getItem(position);
                    voList.add(vo);
                }
                for (CollectComVo vo : voList) {
                    srcGroup.removeItem(vo);
                    srcGroup.increaseCount(-1);
                }

                // A group ticked as a whole is dropped from the list, except one titled "0", which
                // stays with its lowered count.
                if (selectedGroups.contains(key) && !"0".equals(srcGroup.getTitle())) {
                    removedGroups.add(key);
                }
            }

            // 从后往前删除分组，避免索引错位
            Collections.sort(removedGroups, Collections.reverseOrder());
            for (int position : removedGroups) {
                groupAdapter.removeGroup(position);
            }

            // Both selections are cleared before the refresh because their positions refer to the
            // list as it was before groups were removed.
            selectedGroups.clear();
            selectedChildren.clear();

            groupAdapter.notifyDataSetChanged();
            refreshSelection();
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(this, message);
            } else {
                ToastUtil.show(this, R.string.tip_execution_fail);
            }
        }
    }

    /**
     * 删除收藏结果
     * @param statusCode    状态码
     * @param message   提示信息
     */
    public void onDeleteDone(int statusCode, String message) {
        if (200 == statusCode) {
            // Same local update as onMoveDone, but with no destination: ticked items leave their
            // groups, each group's count drops by one per item, and whole-ticked groups other than
            // title "0" are removed.
            List<Integer> removedGroups = new ArrayList<>();
            Set<Integer> keys = selectedChildren.keySet();
            for (int key : keys) {
                FavorGroup srcGroup = (FavorGroup) groupAdapter.getGroup(key);
                List<Integer> selected = selectedChildren.get(key);

                List<CollectComVo> voList = new ArrayList<>();
                for (int position : selected) {
                    CollectComVo vo = (CollectComVo) srcGroup.getItem(position);
                    voList.add(vo);
                }
                for (CollectComVo vo : voList) {
                    srcGroup.removeItem(vo);
                    srcGroup.increaseCount(-1);
                }

                if (selectedGroups.contains(key) && !"0".equals(srcGroup.getTitle())) {
                    removedGroups.add(key);
                }
            }

            // 从后往前删除分组，避免索引错位
            Collections.sort(removedGroups, Collections.reverseOrder());
            for (int position : removedGroups) {
                groupAdapter.removeGroup(position);
            }

            selectedGroups.clear();
            selectedChildren.clear();

            groupAdapter.notifyDataSetChanged();
            refreshSelection();
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(this, message);
            } else {
                ToastUtil.show(this, R.string.tip_execution_fail);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Registers this activity for title bar clicks, which onClick handles under
        // common_title_bar_ib_left.
        setTitleBarClickListener((View.OnClickListener) this);
        setTitle(R.string.favor_edit_activity);
    }

    /**
     * 给ListView设置数据
     * @param groups    分组列表
     */
    private void setGroups(List<FavorGroup> groups) {
        // The adapter is created once and reused, with later calls swapping its list. The adapter
        // and both click listeners are set again on every call.
        if (null == groupAdapter) {
            groupAdapter = new GroupAdapter(this, groups);
        } else {
            groupAdapter.setGroups(groups);
        }

        expListView.setAdapter(groupAdapter);
        expListView.setOnGroupClickListener(this::onGroupClick);
        expListView.setOnChildClickListener(this::onChildClick);
        refreshSelection();
    }

    /**
     * 当分组头被点击时
     * @param groupPosition 组头的索引
     */
    final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true stops ExpandableListView from expanding or collapsing the group itself.
        return onGroupClicked(parent, groupPosition);
    }

    /**
     * 当收藏项被点击时
     * @param parent    ExpandableListView
     * @param v 被点击的子View
     * @param groupPosition 组头的索引
     * @param childPosition 选中的子View的索引
     * @param id    被点击项的ID
     * @return  事件是否被消耗
     */
    boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Always returns false, so after the toggle the list still applies its default child click
        // handling.
        return toggleChild(groupPosition, childPosition);
    }

    /**
     * 当收藏分组某一项被点击的时候
     * @param parent    ExpandableListView
     * @param groupPosition 分组索引
     * @return  事件是否被消耗
     */
    private boolean onGroupClicked(ExpandableListView parent, int groupPosition) {
        ExpandableListAdapter adapter = parent.getExpandableListAdapter();
        FavorGroup group = (FavorGroup) adapter.getGroup(groupPosition);
        boolean consumed = false;
        // A group with a count of zero has nothing to show, so the click is swallowed.
        if (group.getCount() == 0) {
            consumed = true;
        } else {
            // Items not loaded yet: the group is remembered and its items requested, and
            // onChildrenLoaded expands it once they arrive.
            if (null == group.getItems()) {
                expandedGroup = groupPosition;
                getPresenter().loadGroupItems(group.getTitle());
                consumed = true;
            } else {
                // Items loaded and no group recorded: the position is recorded and the click is
                // consumed without expanding.
                if (-1 == expandedGroup) {
                    expandedGroup = groupPosition;
                    consumed = true;
                } else if (groupPosition != expandedGroup) {
                    expListView.collapseGroup(expandedGroup);
                    expListView.setSelectedGroup(groupPosition);
                    expListView.expandGroup(groupPosition, true);
                    expandedGroup = groupPosition;
                    consumed = true;
                }
            }
        }

        return consumed;
    }

    /**
     * 切换分组的选中状态，分组内容未加载时先请求加载
     * @param groupPosition 分组的索引
     */
    private void toggleGroup(int groupPosition) {
        FavorGroup group = (FavorGroup) groupAdapter.getGroup(groupPosition);
        // Groups with a count of zero cannot be ticked.
        if (group.getCount() != 0) {
            // Not loaded yet: the group is marked and its items fetched. onChildrenLoaded fills
            // selectedChildren with every child index when they come back, so nothing is redrawn
            // here.
            if (null == group.getItems()) {
                expandedGroup = groupPosition;
                selectedGroups.add(groupPosition);
                getPresenter().loadGroupItems(group.getTitle());
            } else {
                // Loaded: unticking drops the group and all its child indexes; ticking marks every
                // child from 0 to getChildrenCount - 1.
                if (selectedGroups.contains(groupPosition)) {
                    selectedChildren.remove(groupPosition);
                    selectedGroups.remove((Integer) groupPosition);
                } else {
                    selectedGroups.add(groupPosition);
                    List<Integer> childIndexes = new ArrayList<Integer>();
                    for (int i = 0; i < groupAdapter.getChildrenCount(groupPosition); i ++) {
                        childIndexes.add(i);
                    }
                    selectedChildren.put(groupPosition, childIndexes);
                }

                groupAdapter.notifyDataSetChanged();
                refreshSelection();
            }
        }
    }

    /**
     * 当点击某个分组的某个收藏项时
     * @param groupPosition 分组的位置
     * @param childPosition 收藏项的位置
     * @return  返回事件是否被消耗
     */
    private boolean toggleChild(int groupPosition, int childPosition) {
        // Existing entry: the tapped child is flipped, and the checks after it keep selectedGroups
        // in step with the child list.
        if (selectedChildren.containsKey(groupPosition)) {
            List<Integer> positions = selectedChildren.get(groupPosition);
            if (positions.contains(childPosition)) {
                positions.remove((Integer) childPosition);
            } else {
                positions.add(childPosition);
            }

            // All children ticked adds the group; a partial selection of a whole-ticked group
            // removes it; an empty list drops the entry. In a 3-item group with [0, 1], tapping 2
            // gives size 3 and adds the group, and tapping 1 then leaves [0, 2] and removes it
            // again.
            if (positions.size() == groupAdapter.getChildrenCount(groupPosition)
                    && !selectedGroups.contains(groupPosition)) {
                selectedGroups.add(groupPosition);
            } else if (positions.size() > 0 && selectedGroups.contains(groupPosition)) {
                selectedGroups.remove((Integer) groupPosition);
            } else if (0 == positions.size() && selectedChildren.containsKey(groupPosition)) {
                selectedChildren.remove(groupPosition);
                selectedGroups.remove((Integer) groupPosition);
            }
        } else {
            // The first tick in a group starts a new list holding just that index.
            List<Integer> positions = new ArrayList<Integer>();
            positions.add(childPosition);
            selectedChildren.put(groupPosition, positions);
        }

        groupAdapter.notifyDataSetChanged();
        refreshSelection();

        return false;
    }

    /**
     * 更新已选择收藏数以及移动、删除按钮是否可用
     */
    private void refreshSelection() {
        // The total comes from the reported counts of all groups rather than loaded items, so it
        // is right before any group is opened. For example, counts 3 and 5 with two ticked items
        // give selected 2 and total 8.
        int total = groupAdapter.getTotalChildCount();
        int selected = 0;

        Set<Integer> positions = selectedChildren.keySet();
        for (int key : positions) {
            List<Integer> value = selectedChildren.get(key);
            selected += value.size();
        }

        // The format resource receives the selected count and the total, and the result is parsed
        // as HTML before display.
        String countDesc = getString(R.string.favor_edit_selected_format, selected, total);
        tvCount.setText(Html.fromHtml(countDesc));

        // With nothing ticked, both buttons get muted colors and become unclickable; otherwise
        // they get selector colors and backgrounds and become clickable again.
        if (selected == 0) {
            applyDisabledStyle(tvMove, R.color.color_f_80, R.color.brown_8a_80);
            applyDisabledStyle(tvDelete, R.color.color_f_80, R.color.color_th_80);
        } else {
            applyEnabledStyle(tvMove, R.color.color_f_selector, R.drawable.brown_8a_selector);
            applyEnabledStyle(tvDelete, R.color.color_f_selector, R.drawable.btn_bg_th_selector);
        }
    }

    /**
     * 设置按钮可用样式
     * @param button    按钮
     * @param textColor 文字颜色
     * @param bg    背景
     */
    private void applyEnabledStyle(TextView button, int textColor, int bg) {
        // Enabled text uses a color state list so its color follows the view's state; the disabled
        // style below uses a single color.
        button.setTextColor(getResources().getColorStateList(textColor));
        button.setBackgroundResource(bg);
        button.setClickable(true);
    }

    /**
     * 设置按钮不可用样式
     * @param button    按钮
     * @param textColor 字体颜色
     * @param bg    背景
     */
    private void applyDisabledStyle(TextView button, int textColor, int bg) {
        button.setTextColor(getResources().getColor(textColor));
        button.setBackgroundResource(bg);
        button.setClickable(false);
    }

    /**
     * 显示增加分组对话框
     */
    @SuppressLint("InflateParams")
    private void showAddGroupDialog() {
        XZAlertDialog.Builder builder = new XZAlertDialog.Builder(this);
        builder.setTitle(R.string.favor_add_group);

        // Inflated without a parent because the builder takes the view; the matching lint warning
        // is suppressed on the method.
        View contentView = LayoutInflater.from(this).inflate(R.layout.favor_add_group_layout, null, false);
        ClearableEditText cedtGroup = (ClearableEditText) contentView.findViewById(R.id.cedtGroup);
        TextView tvAdd = (TextView) contentView.findViewById(R.id.tvAdd);
        // The watcher enables the Add button only while the field holds text.
        cedtGroup.setOnTextWatcher(new EmptyTextWatcher(tvAdd));
        builder.setView(contentView);

        // The dialog is created before the listeners are attached so they can dismiss it after a
        // valid submit.
        final XZAlertDialog dialog = builder.create();
        tvAdd.setOnClickListener(v -> onAddClick(dialog, cedtGroup, v));
        cedtGroup.setOnEditorActionListener((v, actionId, event) -> onEditorAction(dialog, cedtGroup, v, actionId, event));
        // Hides the keyboard when the dialog appears.
        dialog.setOnShowListener(this::onDialogShow);

        dialog.show();
    }

    /**
     * 当点击添加按钮时
     * @param dialog    增加分组对话框
     * @param cedtGroup 文本输入框
     * @param v `添加`按钮
     */
    void onAddClick(XZAlertDialog dialog, ClearableEditText cedtGroup, View v) {
        submitGroupName(dialog, cedtGroup);
    }

    /**
     * 输入框键盘监听
     * @param dialog    对话框
     * @param cedtGroup 输入框
     * @param v 输入框
     * @param actionId  事件类型
     * @param event 事件描述
     * @return  该事件是否被消耗
     */
    boolean onEditorAction(XZAlertDialog dialog, ClearableEditText cedtGroup, TextView v, int actionId, KeyEvent event) {
        return onEditorDone(dialog, cedtGroup, actionId);
    }

    /**
     * 当对话框弹出时
     * @param dialog    对话框
     */
    void onDialogShow(DialogInterface dialog) {
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        KeyboardUtil.hide(EditActivity.this);
    }

    /**
     * 当键盘点击完成
     * @param dialog    添加分组的对话框
     * @param cedtGroup 输入框
     * @param actionId  输入框事件类型
     * @return  该事件是否被消耗
     */
    private boolean onEditorDone(XZAlertDialog dialog, ClearableEditText cedtGroup, int actionId) {
        // Only the Done action submits. Because of the short-circuit, other actions are not
        // handled and return false.
        return actionId == EditorInfo.IME_ACTION_DONE && submitGroupName(dialog, cedtGroup);
    }

    /**
     * 发送新建分组请求
     * @param dialog    对话框
     * @param cedtGroup 输入框
     * @return  返回该事件是否被消耗
     */
    private boolean submitGroupName(XZAlertDialog dialog, ClearableEditText cedtGroup) {
        // Reads the raw text. An empty string shows a hint toast, returns true and keeps the
        // dialog open. Any other text, even spaces only, goes to the presenter, the dialog closes
        // and false is returned.
        String group = cedtGroup.getEditableText().toString();
        boolean consumed = false;
        if (TextUtils.isEmpty(group)) {
            ToastUtil.show(this, R.string.favor_add_group_hint);
            consumed = true;
        } else {
            getPresenter().updateGroup(group);
            dialog.dismiss();
        }

        return consumed;
    }

    /**
     * Watches the group name field and switches the Add button between enabled and disabled styles
     * after each change; the other two callbacks do nothing.
     */
    private class EmptyTextWatcher implements ClearableEditText.OnTextWatcher {
        private TextView buttonView;

        public EmptyTextWatcher(TextView buttonView) {
            this.buttonView = buttonView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                disableButton(buttonView);
            } else {
                enableButton(buttonView);
            }
        }
    }

    /**
     * 禁用按钮
     * @param button    按钮
     */
    private void disableButton(TextView button) {
        // Disabled state: unclickable, with muted text and a disabled background, the reverse of
        // enableButton.
        button.setClickable(false);
        button.setTextColor(getResources().getColor(R.color.color_f_80));
        button.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    /**
     * 启用按钮
     * @param button    待启用的按钮
     */
    private void enableButton(TextView button) {
        button.setClickable(true);
        button.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        button.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }

    /**
     * 显示选择目标分组的对话框
     * @param groups    分组信息
     */
    @SuppressLint("InflateParams")
    private void showChooseGroupDialog(List<FavorGroup> groups) {
        // Every current group, including any source group, is listed as a target; tapping a row
        // calls moveToGroup with that group.
        final Dialog dialog = new Dialog(this, R.style.BaseDialog);

        View dialogRootView = LayoutInflater.from(this).inflate(R.layout.favor_edit_choose_group_layout, null, false);
        ImageButton ibRight = (ImageButton) dialogRootView.findViewById(R.id.ibRight);
        ibRight.setOnClickListener(v -> dismissDialogOnClick(dialog, v));
        LinearLayout llContent = (LinearLayout) dialogRootView.findViewById(R.id.llContent);
        for (int i = 0; i < groups.size(); i ++) {
            final FavorGroup group = groups.get(i);
            // Each row is inflated with llContent as parent only for its layout params, then
            // attached explicitly by addView.
            View itemView = LayoutInflater.from(this).inflate(R.layout.favor_edit_choose_group_item, llContent, false);
            TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTitle.setText(group.getSubtitle());
            tvTitle.setOnClickListener(v -> onChooseGroupClick(dialog, group, v));
            llContent.addView(itemView);
        }
        dialog.addContentView(dialogRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is sized from the display: on a 1080 by 1920 pixel screen this gives 939 by
        // 1171 pixels after truncation, with the background dimmed to 0.6.
        lp.width = (int)(dm.widthPixels * 0.87F);
        lp.height = (int)(dm.heightPixels * 0.61F);
        lp.dimAmount = 0.6F;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.show();
    }

    /**
     * 当点击对话框某个按钮时
     * @param dialog    对话框
     * @param v 按钮
     */
    void dismissDialogOnClick(Dialog dialog, View v) {
        dismissDialog(dialog);
    }

    /**
     * 移动收藏到某一组
     * @param dialog    选择分组组件
     * @param group 目标分组
     * @param v 表示该分组的按钮
     */
    void onChooseGroupClick(Dialog dialog, FavorGroup group, View v) {
        moveToGroup(dialog, group);
    }

    /**
     * 关闭选择分组对话框
     * @param dialog 要关闭的对话框
     */
    private void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * 将选中的收藏移动到目标分组
     * @param dialog    分组选择对话框
     * @param group 目标分组
     */
    private void moveToGroup(Dialog dialog, FavorGroup group) {
        // Builds the request from the current selection: one source group id per selectedChildren
        // key and one collection id per ticked child, in the map's iteration order.
        List<String> groupIds = new ArrayList<>();
        List<String> collectionIds = new ArrayList<>();
        Set<Integer> keys = selectedChildren.keySet();
        for (int key : keys) {
            FavorGroup srcGroup = (FavorGroup) groupAdapter.getGroup(key);
            groupIds.add(srcGroup.getTitle());
            for (int position : selectedChildren.get(key)) {
                CollectComVo vo = (CollectComVo) groupAdapter.getChild(key, position);
                collectionIds.add(vo.collectId);
            }
        }
        // The local list stays as it is here; onMoveDone applies the move when it reports success.
        getPresenter().moveCollectionsToGroup(group.getTitle(), collectionIds, groupIds);

        dialog.dismiss();
    }

    /**
     * 删除选中收藏或分组
     */
    private void deleteSelected() {
        // Collects ids the same way as moveToGroup and passes them to moveCollections with no
        // target group; the list is updated later in onDeleteDone.
        List<String> groupIds = new ArrayList<>();
        List<String> collectionIds = new ArrayList<>();
        Set<Integer> keys = selectedChildren.keySet();
        for (int key : keys) {
            FavorGroup srcGroup = (FavorGroup) groupAdapter.getGroup(key);
            groupIds.add(srcGroup.getTitle());
            for (int position : selectedChildren.get(key)) {
                CollectComVo vo = (CollectComVo) groupAdapter.getChild(key, position);
                collectionIds.add(vo.collectId);
            }
        }
        getPresenter().moveCollections(collectionIds, groupIds);
        TCAgent.onEvent(this, "收藏", "删除的次数");
    }

    /**
     * 收藏分组列表的适配器
     */
    class GroupAdapter extends BaseExpandableListAdapter {
        private Context context;
        /**
         * The constructor copies the given groups into this list, while setGroups keeps the
         * caller's list itself, so later changes to that list show up here.
         */
        private List<FavorGroup> groups = new ArrayList<>();

        private GroupAdapter(Context context, List<FavorGroup> groups) {
            super();
            this.context = context;
            this.groups.clear();
            this.groups.addAll(groups);
        }

        /**
         * Adding or removing a group does not notify the list; callers call notifyDataSetChanged
         * afterwards.
         */
        public void addGroup(FavorGroup group) {
            groups.add(group);
        }

        public void removeGroup(int position) {
            groups.remove(position);
        }

        public List<FavorGroup> getGroups() {
            return groups;
        }

        public void setGroups(List<FavorGroup> groups) {
            this.groups = groups;
        }

        /**
         * Sums each group's reported count, which can differ from the loaded items that
         * getChildrenCount uses.
         */
        public int getTotalChildCount() {
            int total = 0;
            if (null != groups && !groups.isEmpty()) {
                for (FavorGroup g : groups) {
                    total += g.getCount();
                }
            }

            return total;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Uses the group's getItemCount, the items it holds, rather than the reported count
            // that getTotalChildCount sums.
            int count = 0;
            if (null != groups && !groups.isEmpty()) {
                FavorGroup group = (FavorGroup) getGroup(groupPosition);
                if (null != group) {
                    count = group.getItemCount();
                }
            }

            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            FavorGroup group = (FavorGroup) getGroup(groupPosition);
            return group.getItem(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses the GroupHolder stored in the tag when the list passes a recycled view, and
            // inflates only when convertView is null.
            GroupHolder groupHolder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.favor_edit_group_item, parent, false);
                groupHolder = new GroupHolder(convertView);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            FavorGroup group = (FavorGroup) getGroup(groupPosition);
            if (null != group) {
                String subTitle = group.getSubtitle();
                if (!TextUtils.isEmpty(subTitle)) {
                    groupHolder.nameView.setText(subTitle);
                }

                groupHolder.countView.setText(String.valueOf(group.getCount()));

                // The tick icon reflects selectedGroups. Its listener is set on every bind so it
                // carries this row's current position.
                if (selectedGroups.contains(groupPosition)) {
                    groupHolder.selectIcon.setImageResource(R.drawable.selected);
                } else {
                    groupHolder.selectIcon.setImageResource(R.drawable.unselect);
                }
                groupHolder.selectIcon.setOnClickListener(v -> onGroupSelectClick(groupPosition, v));
            }

            return convertView;
        }

        /**
         * 当组项复选框被点击时
         * @param groupPosition 被点击项的索引
         * @param v 被点击的组项复选框
         */
        final void onGroupSelectClick(int groupPosition, View v) {
            toggleGroup(groupPosition);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            NameHolder nameHolder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.favor_edit_child_item, parent, false);
                nameHolder = new NameHolder(convertView);
                convertView.setTag(nameHolder);
            } else {
                nameHolder = (NameHolder) convertView.getTag();
            }

            CollectComVo child = (CollectComVo) getChild(groupPosition, childPosition);
            nameHolder.nameView.setText(child.comName);
            // A child shows the selected icon only when its index is in its group's
            // selectedChildren list; every other case shows the unselected icon.
            if (selectedChildren.containsKey(groupPosition)) {
                List<Integer> childPositions = selectedChildren.get(groupPosition);
                if (childPositions.contains(childPosition)) {
                    nameHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selected, 0, 0, 0);
                } else {
                    nameHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unselect, 0, 0, 0);
                }
            } else {
                nameHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unselect, 0, 0, 0);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child clicks reach onChildClick.
            return true;
        }
    }

    /**
     * 保存child view中需要使用ViewHolder时所使用的布局信息
     */
    public static class NameHolder {
        /**
         * Holds the child row's name view so getChildView does not look it up on every bind.
         */
        private TextView nameView;

        public NameHolder(View root) {
            nameView = (TextView) root.findViewById(R.id.tvName);
        }
    }

    /**
     * 保存group view中需要使用ViewHolder时所使用的布局信息
     */
    public static class GroupHolder {
        /**
         * Holds the group row's views, found once when the row is inflated and reused on each bind
         * through the view's tag.
         */
        private ImageView selectIcon;
        private TextView nameView;
        private TextView countView;

        public GroupHolder(View root) {
            selectIcon = (ImageView) root.findViewById(R.id.ivSelect);
            nameView = (TextView) root.findViewById(R.id.tvName);
            countView = (TextView) root.findViewById(R.id.tvCount);
        }
    }
}
