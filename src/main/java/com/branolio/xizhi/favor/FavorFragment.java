/*
 * Shows the user's saved companies as an expandable list of groups, with the presenter
 * (CollectionFPrt) loading data and calling back into showGroups, showChildren, onGroupAdded,
 * onChildRemoved, onCardLoaded and showReload. The status passed to onStatusChanged decides which
 * header controls appear and whether a loading spinner or a single placeholder group is shown. A
 * group's companies are fetched only when it is first clicked, and the list is expanded once they
 * arrive. Deletes and group expansion are two-step: the fragment records indexes when the request
 * is sent and uses them in the matching callback. The adapter tracks one swiped-open row, and any
 * click first closes it.
 */
package com.branolio.xizhi.favor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.common.util.KeyboardUtil;
import com.common.util.NetworkChecker;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.common.widget.XZAlertDialog;
import com.daimajia.swipe.SwipeLayout;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZDataFragment;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.component.contact.PhoneCaller;
import com.branolio.xizhi.component.model.CollectSelection;
import com.branolio.xizhi.controler.collection.CollectionFPrt;
import com.branolio.xizhi.vo.CompanyCardVo;
import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is attached through the annotation. Clicks arrive through onClick, company
 * add/remove events through onLoaded (ObjectCallback), and status changes through onStatusChanged
 * (IntCallback).
 */
@RequiresPresenter(CollectionFPrt.class)
public class FavorFragment extends XZDataFragment<CollectionFPrt, List>
        implements View.OnClickListener, ObjectCallback, IntCallback {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llReload)
    LinearLayout llReload;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.expListView)
    ExpandableListView expListView;
    @BindView(R.id.llAddGroup)
    LinearLayout llAddGroup;
    @BindView(R.id.tvReloadTxt)
    TextView tvReloadTxt;
    @BindView(R.id.ivAd)
    ImageView ivAd;

    /**
     * Created on the first setGroups call and reused afterwards. Until then it is null, which is
     * why most methods below check it before use.
     */
    private FavorExpandableAdapter groupAdapter;

    /**
     * Set together by onChildDelete when a delete request is sent, and read and reset by
     * onChildRemoved on success. -1 in either one means no delete is pending.
     */
    private int pendingGroupIndex = -1;
    private int pendingChildIndex = -1;
    /**
     * Set when a group with no loaded items is clicked. showChildren expands that group once its
     * companies arrive, then resets the field to -1.
     */
    private int expandingGroupIndex = -1;

    /**
     * The arguments bundle is empty, so the fragment's state comes from the presenter and not from
     * arguments.
     */
    public static FavorFragment newInstance() {
        Bundle bundle = new Bundle();
        FavorFragment fragment = new FavorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favor_fragment, container, false);
        // Binds the @BindView fields and the @OnClick handler. None of the view fields may be
        // touched before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView because the bound views exist by now.
        tvReloadTxt.setText(R.string.tip_load_fail_without_network);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() can be null if this is called before onCreateView, so the root view's
        // visibility follows the menu visibility only once the view exists.
        View view = getView();

        if (null != view) {
            view.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.tvReloadBtn, R.id.tvRight, R.id.llAddGroup, R.id.ivAd})
    @Override
    public void onClick(View view) {
        // Dispatched by ButterKnife for the four ids listed above. Any other id falls through to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.tvReloadBtn:
                // Without a network the click does nothing and the reload panel stays as it is.
                // With a network it swaps to the loading panel while the presenter reloads.
                if (NetworkChecker.isNetworkAvailable(getActivity())) {
                    getPresenter().checkLoginAndLoad();
                    llReload.setVisibility(View.GONE);
                    llLoading.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.tvRight:
                getPresenter().openEditor();
                break;

            case R.id.llAddGroup:
                showAddGroupDialog();
                TCAgent.onEvent(getActivity(), "收藏", "点击添加分组的次数");
                break;

            case R.id.ivAd:
                getPresenter().openMemberPage();
                TCAgent.onEvent(getActivity(), "收藏", "点击查看付费介绍的次数");
                break;

            default:
                break;
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // The presenter is told first so that getUserCollectionType, read later in
        // handleGroupClick, already reflects the new status when the view is redrawn.
        getPresenter().onUserTypeChanged(status);
        applyStatus(status);
    }

    @Override
    public void onLoaded(Object value) {
        // A CollectSelection means a company was just saved. A String is the collectId of a
        // removed company. Values of any other type are ignored.
        if (value instanceof CollectSelection) {
            handleCollectEvent((CollectSelection) value);
        } else if (value instanceof String) {
            removeCollect((String) value);
        }
    }

    /**
     * Handles only the values 602, 603 and 601, and any other value changes nothing. 602 and 603
     * both hide the content and show the animated loading image. They differ only in that 602
     * shows the editor and add-group controls and hides the ad image, while 603 does the opposite.
     */
    public void applyStatus(int status) {
        if (602 == status) {
            tvRight.setVisibility(View.VISIBLE);
            llAddGroup.setVisibility(View.VISIBLE);
            ivAd.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), R.drawable.loading, ivLoading);
        } else if (603 == status) {
            tvRight.setVisibility(View.GONE);
            llAddGroup.setVisibility(View.GONE);
            ivAd.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            ImageLoader.load(getActivity(), R.drawable.loading, ivLoading);
        } else if (601 == status) {
            // The 601 branch never waits for data. It clears both the loading and the reload
            // panels and shows a fixed single-group list immediately.
            if (llLoading.getVisibility() == View.VISIBLE) {
                llLoading.setVisibility(View.GONE);
            }

            if (llReload.getVisibility() == View.VISIBLE) {
                llReload.setVisibility(View.GONE);
            }

            tvRight.setVisibility(View.GONE);
            ivAd.setVisibility(View.VISIBLE);
            llAddGroup.setVisibility(View.GONE);

            // The placeholder group has title "0", count 0, the default name and no items.
            // handleGroupClick consumes every group click while the type is 601, so this group
            // never tries to load children.
            List<FavorGroup> groups = new ArrayList<>();
            FavorGroup group = new FavorGroup();
            group.setTitle("0");
            group.setCount(0);
            group.setSubtitle(getString(R.string.favor_default_group_name));
            groups.add(group);
            setGroups(groups);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading panel is hidden on every outcome. Only status 200 replaces the list; any other
     * status shows a toast and leaves the content panel as it was.
     */
    public void showGroups(int status, List<CollectGroupVo> groups) {
        if (llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }

        if (200 == status) {
            if ((null != groups) && (!groups.isEmpty())) {
                List<FavorGroup> dataGroups = new ArrayList<>();
                FavorGroup dataGroup;
                // Each CollectGroupVo maps to a FavorGroup with title = groupId, count = comNums
                // and subtitle = groupName. The items stay unset, so handleGroupClick treats them
                // as not yet loaded.
                for (CollectGroupVo group : groups) {
                    dataGroup = new FavorGroup();
                    dataGroup.setTitle(group.groupId);
                    dataGroup.setCount(group.comNums);
                    dataGroup.setSubtitle(group.groupName);
                    dataGroups.add(dataGroup);
                }
                setGroups(dataGroups);
                llContent.setVisibility(View.VISIBLE);
            } else {
                llContent.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.show(getActivity(), R.string.tip_load_fail);
        }
    }

    /**
     * Status 201 is ignored silently, while any other non-200 status shows a toast. A 200 with a
     * null or empty list changes nothing, so the clicked group stays collapsed and
     * expandingGroupIndex keeps its value.
     */
    public void showChildren(int status, String groupId, List<CollectComVo> companies) {
        if (200 == status) {
            if ((null != companies) && (!companies.isEmpty())) {
                if (null != groupAdapter) {
                    List<FavorGroup> groups = groupAdapter.getGroups();
                    for (FavorGroup itemGroup : groups) {
                        // Only the first group whose title equals groupId receives the list.
                        // groupId must be non-null here, or this call throws.
                        if (groupId.equals(itemGroup.getTitle())) {
                            itemGroup.setItems(companies);
                            break;
                        }
                    }
                    groupAdapter.notifyDataSetChanged();

                    // The bounds check guards against the group list having shrunk (for example,
                    // replaced by setGroups) between the click and this response. Resetting to -1
                    // makes sure the expansion happens only once.
                    if (-1 != expandingGroupIndex && groupAdapter.getGroupCount() > expandingGroupIndex) {
                        expListView.expandGroup(expandingGroupIndex, true);
                        expandingGroupIndex = -1;
                    }
                }
            }
        } else if (201 != status) {
            ToastUtil.show(getActivity(), R.string.tip_load_fail);
        }
    }

    /**
     * On success the new group is appended at the end of the list. On failure the server's failMsg
     * is shown if it is non-empty, otherwise a generic execution-failure message.
     */
    public void onGroupAdded(int status, CollectGroupVo group, String failMsg) {
        if (200 == status) {
            FavorGroup dataGroup = new FavorGroup();
            dataGroup.setTitle(group.groupId);
            dataGroup.setSubtitle(group.groupName);
            dataGroup.setCount(group.comNums);

            // With no adapter yet, setGroups builds one. Only the list view itself is made visible
            // here; the content panel's visibility is left alone.
            if (null == groupAdapter) {
                List<FavorGroup> groups = new ArrayList<>();
                groups.add(dataGroup);
                setGroups(groups);
                expListView.setVisibility(View.VISIBLE);
            } else {
                groupAdapter.addGroup(dataGroup);
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.show(getActivity(), failMsg);
            } else {
                ToastUtil.show(getActivity(), R.string.tip_execution_fail);
            }
        }
    }

    public void onChildRemoved(int status, String failMsg) {
        if (200 == status) {
            // A success with no recorded indexes does nothing, so a removal started elsewhere does
            // not alter the list here.
            if ((-1 == pendingGroupIndex) || (-1 == pendingChildIndex)) {
                return;
            }

            // Example: with pending indexes 2 and 3, group 2's count drops by one (say 5 to 4),
            // its item at index 3 is removed, and both indexes go back to -1.
            FavorGroup group = (FavorGroup) groupAdapter.getGroup(pendingGroupIndex);
            group.setCount(group.getCount() - 1);
            groupAdapter.setGroup(pendingGroupIndex, group);
            groupAdapter.removeChild(pendingGroupIndex, pendingChildIndex);
            groupAdapter.notifyDataSetChanged();
            pendingGroupIndex = -1;
            pendingChildIndex = -1;
        } else {
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.show(getActivity(), failMsg);
            } else {
                ToastUtil.show(getActivity(), R.string.tip_execution_fail);
            }
        }
    }

    /**
     * A null vo with status 200 is dropped quietly inside showCardDialog.
     */
    public void onCardLoaded(int status, CompanyCardVo vo) {
        if (200 == status) {
            showCardDialog(vo);
        } else {
            ToastUtil.show(getActivity(), R.string.tip_load_fail);
        }
    }

    /**
     * Hides the loading and content panels and shows only the reload panel. tvReloadBtn's handler
     * in onClick reverses this when the network is available.
     */
    public void showReload() {
        if (llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }

        if (llContent.getVisibility() == View.VISIBLE) {
            llContent.setVisibility(View.GONE);
        }

        llReload.setVisibility(View.VISIBLE);
    }

    /**
     * The first call copies the given list into a new adapter. Later calls clear the adapter's
     * current list and then adopt the passed list by reference. Passing the adapter's own list
     * would therefore empty it first, which is why handleCollectEvent copies before calling. The
     * adapter and both listeners are reattached on every call.
     */
    private void setGroups(List<FavorGroup> groups) {
        if (null == groupAdapter) {
            groupAdapter = new FavorExpandableAdapter(getActivity(), groups);
        } else {
            groupAdapter.clearGroups();
            groupAdapter.setGroups(groups);
        }

        expListView.setAdapter(groupAdapter);
        expListView.setOnGroupClickListener(this::onGroupClick);
        expListView.setOnChildClickListener(this::onChildClick);
    }

    /**
     * 分组点击事件。
     */
    final boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
        // Returning true tells ExpandableListView the click was handled, so it does not toggle the
        // group; returning false lets it expand or collapse normally.
        return handleGroupClick(parent, position);
    }

    /**
     * 子项点击事件。
     */
    boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                 int childPosition, long id) {
        return handleChildClick(parent, groupPosition, childPosition);
    }

    /**
     * The checks run in this order. For collection type 601, every click is swallowed. If a swipe
     * row is open, the click only closes it. If the group's items are null, its page is requested
     * and expansion is left to showChildren. Otherwise the list toggles the group itself. A
     * non-null empty item list counts as loaded and expands normally.
     */
    private boolean handleGroupClick(ExpandableListView parent, int groupPosition) {
        boolean result;

        if (601 == getPresenter().getUserCollectionType()) {
            result = true;
        } else if ((null != groupAdapter) && (null != groupAdapter.openSwipeLayout)) {
            groupAdapter.openSwipeLayout.close();
            result = true;
        } else {
            ExpandableListAdapter adapter = parent.getExpandableListAdapter();
            FavorGroup group = (FavorGroup) adapter.getGroup(groupPosition);

            if (null == group.getItems()) {
                getPresenter().loadCollectionPage(group.getTitle());
                expandingGroupIndex = groupPosition;
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * An open swipe row is closed, and the click is consumed, before any company can be opened.
     * This way a tap meant to dismiss the delete button does not also navigate away.
     */
    private boolean handleChildClick(ExpandableListView parent, int groupPosition, int childPosition) {
        boolean result;

        if ((null != groupAdapter) && (null != groupAdapter.openSwipeLayout)) {
            groupAdapter.openSwipeLayout.close();
            result = true;
        } else {
            ExpandableListAdapter adapter = parent.getExpandableListAdapter();
            CollectComVo company = (CollectComVo) adapter.getChild(groupPosition, childPosition);
            // Navigation is keyed by comGuId rather than collectId. The false return leaves the
            // list's default child-click handling in place.
            getPresenter().openCompanyInfo(company.comGuId);
            result = false;
        }

        return result;
    }

    /**
     * A null selection is ignored. Without selection.group, the company joins the existing group
     * whose title equals selection.key, and if no title matches, nothing changes. When no groups
     * exist yet, a default group "0" holding just this company is created instead, and key is not
     * consulted.
     */
    private void handleCollectEvent(CollectSelection selection) {
        if (null != selection) {
            if (null == selection.group) {
                if ((null == groupAdapter) || groupAdapter.isEmpty()) {
                    List<FavorGroup> groups = new ArrayList<>();
                    FavorGroup group = new FavorGroup();
                    group.setTitle("0");
                    group.setSubtitle(getString(R.string.favor_default_group_name));
                    group.setCount(1);

                    List<CollectComVo> companies = new ArrayList<>();
                    companies.add(selection.company);
                    group.setItems(companies);

                    groups.add(group);
                    setGroups(groups);
                } else {
                    List<FavorGroup> groups = groupAdapter.getGroups();

                    for (FavorGroup group : groups) {
                        // selection.key must be non-null here. Only the first matching group is
                        // updated, and its count rises by one alongside the added item.
                        if (selection.key.equals(group.getTitle())) {
                            group.increaseCount(1);
                            group.addItem(selection.company);
                            groupAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } else {
                List<FavorGroup> groups = null;

                // With selection.group present, a brand-new group is built and the whole list is
                // rebuilt through setGroups, rather than updated in place.
                if ((null == groupAdapter) || groupAdapter.isEmpty()) {
                    groups = new ArrayList<>();
                } else {
                    // Copy, since setGroups clears the adapter's own list before replacing it.
                    groups = new ArrayList<>(groupAdapter.getGroups());
                }

                FavorGroup group = new FavorGroup();

                if (null != selection.group) {
                    group.setTitle(selection.group.groupId);
                    group.setSubtitle(selection.group.groupName);
                    // The new group starts with count 1 because it holds exactly the one company
                    // being saved.
                    group.setCount(1);
                }

                List<CollectComVo> companies = new ArrayList<>();
                companies.add(selection.company);
                group.setItems(companies);

                // Inserting at index 0 puts the newly created group at the top of the list.
                groups.add(0, group);
                setGroups(groups);
            }
        }
    }

    /**
     * Returns early for an empty id or when there are no groups. Otherwise every group is
     * searched, and in each one at most the first company with a matching collectId is removed and
     * that group's count is lowered by one.
     */
    private void removeCollect(String collectId) {
        if (TextUtils.isEmpty(collectId)
                || (null == groupAdapter)
                || groupAdapter.isEmpty()) {
            return;
        }

        List<FavorGroup> groups = groupAdapter.getGroups();

        for (FavorGroup group : groups) {
            // Groups whose items were never loaded report no items and are skipped, so their
            // counts are not adjusted here.
            if (group.getItemCount() > 0) {
                List<CollectComVo> companies = group.getItems();

                for (CollectComVo company : companies) {
                    if (collectId.equals(company.collectId)) {
                        companies.remove(company);
                        group.increaseCount(-1);
                        groupAdapter.notifyDataSetChanged();
                        // The break leaves the inner loop right after the removal. Continuing a
                        // for-each over a list that was just modified would throw
                        // ConcurrentModificationException; the outer loop still moves on to the
                        // next group.
                        break;
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private void showAddGroupDialog() {
        XZAlertDialog.Builder builder = new XZAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.favor_add_group);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.favor_add_group_layout, null, false);
        ClearableEditText cedtGroup = (ClearableEditText) view.findViewById(R.id.cedtGroup);
        TextView tvAdd = (TextView) view.findViewById(R.id.tvAdd);
        cedtGroup.setOnTextWatcher(new GroupNameWatcher(tvAdd));

        builder.setView(view);
        XZAlertDialog dialog = builder.create();
        // Both listeners capture the dialog so they can dismiss it. That is why create() must come
        // before these lines.
        tvAdd.setOnClickListener(v -> onAddGroupClick(dialog, cedtGroup, v));
        cedtGroup.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(dialog, cedtGroup, v, actionId, event));
        dialog.setOnShowListener(this::onAddDialogShow);
        dialog.show();
    }

    void onAddGroupClick(XZAlertDialog dialog, ClearableEditText editText, View v) {
        submitGroupName(dialog, editText);
    }

    boolean onEditorAction(XZAlertDialog dialog, ClearableEditText editText,
                                   TextView v, int actionId, KeyEvent event) {
        // The event and the view are not used; only the action id decides whether the name is
        // submitted.
        return onImeSubmit(dialog, editText, actionId);
    }

    void onAddDialogShow(DialogInterface dialog) {
        dismissKeyboard();
    }

    private void dismissKeyboard() {
        KeyboardUtil.hideSoftInput(getActivity());
    }

    /**
     * Any action other than IME_ACTION_DONE returns false, leaving the editor's default handling
     * in place.
     */
    private boolean onImeSubmit(XZAlertDialog dialog, ClearableEditText editText, int actionId) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            return submitGroupName(dialog, editText);
        } else {
            return false;
        }
    }

    /**
     * A non-empty name is sent to the presenter, whose result comes back through onGroupAdded, and
     * the dialog closes. An empty name shows a hint toast and keeps the dialog open.
     * TextUtils.isEmpty checks only length, so a name made only of spaces is submitted.
     */
    private boolean submitGroupName(XZAlertDialog dialog, ClearableEditText editText) {
        boolean result;
        String groupName = editText.getEditableText().toString();

        if (!TextUtils.isEmpty(groupName)) {
            getPresenter().loadGroupInfo(groupName);
            dialog.dismiss();
            result = false;
        } else {
            ToastUtil.show(getActivity(), R.string.favor_add_group_hint);
            // true is returned for the IME path so that the Done action is reported as handled
            // while the dialog stays open.
            result = true;
        }

        return result;
    }

    /**
     * Only afterTextChanged acts. It makes the add button look and behave disabled while the field
     * is empty, and enabled otherwise.
     */
    private class GroupNameWatcher implements ClearableEditText.OnTextWatcher {
        private TextView button;

        public GroupNameWatcher(TextView button) {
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
            if (TextUtils.isEmpty(s)) {
                disableButton(button);
            } else {
                enableButton(button);
            }
        }
    }

    /**
     * Sets clickable to false and applies the dimmed colour and background, without changing the
     * view's enabled state.
     */
    private void disableButton(TextView button) {
        button.setClickable(false);
        button.setTextColor(getResources().getColor(R.color.color_f_80));
        button.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    /**
     * Applies a colour state list and a selector background so the button shows pressed feedback
     * once it is clickable again.
     */
    private void enableButton(TextView button) {
        button.setClickable(true);
        button.setTextColor(getResources().getColorStateList(R.color.color_f_selector));
        button.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }

    @SuppressLint("InflateParams")
    private void showCardDialog(CompanyCardVo vo) {
        if (null == vo) {
            return;
        }

        float heightRate = 0.55f;
        Dialog dialog = new Dialog(getActivity(), R.style.BaseDialog);
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.favor_show_vcard_layout, null, false);
        ImageButton ibRight = (ImageButton) view.findViewById(R.id.ibRight);
        ibRight.setOnClickListener(v -> onCardClose(dialog, v));
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(vo.comName);
        TextView tvLegal = (TextView) view.findViewById(R.id.tvLegal);
        tvLegal.setText(vo.legal);
        TextView tvCapital = (TextView) view.findViewById(R.id.tvCapital);
        tvCapital.setText(vo.money);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        // The cast applies before the multiplication, so seconds become milliseconds in long
        // arithmetic. An int product would overflow for any value above 2,147,483 seconds.
        tvDate.setText(DateFormatter.format((long) vo.startTime * 1000, "yyyy-MM-dd"));
        LinearLayout llTels = (LinearLayout) view.findViewById(R.id.llTels);

        if ((null != vo.tels) && (!vo.tels.isEmpty())) {
            heightRate = 0.61f;
            TextView tvTel;
            TextView tvAction;
            View vDivider;
            int size = vo.tels.size();

            // Each row is inflated against llTels only for its layout params (attachToRoot is
            // false) and then added by hand. The divider is hidden on the last row only, and each
            // call button captures its own number.
            for (int i = 0; i < size; i++) {
                String tel = vo.tels.get(i);
                View tview = LayoutInflater.from(getActivity())
                        .inflate(R.layout.favor_show_vcard_tels_item, llTels, false);
                tvTel = (TextView) tview.findViewById(R.id.tvTel);
                tvTel.setText(tel);
                tvAction = (TextView) tview.findViewById(R.id.tvAction);
                tvAction.setOnClickListener(v -> onTelAction(tel, v));
                vDivider = tview.findViewById(R.id.vDivider);

                if (i == (size - 1)) {
                    vDivider.setVisibility(View.GONE);
                }

                llTels.addView(tview);
            }
        }

        // The content is added before the window attributes are read, so the size set below
        // applies to the dialog as built.
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.87f);
        p.height = (int) (d.heightPixels * heightRate);
        p.dimAmount = 0.6f;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    void onCardClose(Dialog dialog, View v) {
        dismissDialog(dialog);
    }

    void onTelAction(String tel, View v) {
        // PhoneCaller handles the call for the number captured in this row.
        PhoneCaller.callPhone(getActivity(), tel);
    }

    private void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Non-static so that its click handlers can reach the fragment's presenter and pending
     * indexes. It holds the current group list and the single open swipe row.
     */
    class FavorExpandableAdapter extends BaseExpandableListAdapter {
        private List<FavorGroup> groups = new ArrayList<>();
        private Context context;
        /**
         * Set when a row finishes opening and cleared when it closes. The fragment's click
         * handlers read it directly to close that row before doing anything else.
         */
        private SwipeLayout openSwipeLayout;

        /**
         * The constructor copies the entries into the adapter's own list, so later changes to the
         * caller's list do not reach it. In contrast, setGroups stores the given list itself.
         */
        private FavorExpandableAdapter(Context context, List<FavorGroup> groups) {
            this.context = context;
            this.groups.clear();
            this.groups.addAll(groups);
        }

        public void addGroup(FavorGroup group) {
            groups.add(group);
        }

        public void setGroup(int groupPosition, FavorGroup group) {
            groups.set(groupPosition, group);
        }

        /**
         * Removes by position within the group. The caller keeps the group's count in step.
         */
        public void removeChild(int groupPosition, int childPosition) {
            ((FavorGroup) getGroup(groupPosition)).removeItemAt(childPosition);
        }

        /**
         * Returns the live list, not a copy, so callers that change it also change what the
         * adapter shows.
         */
        public List<FavorGroup> getGroups() {
            return groups;
        }

        public void setGroups(List<FavorGroup> groups) {
            this.groups = groups;
        }

        public void clearGroups() {
            this.groups.clear();
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 for an empty group list or a null group, and otherwise the group's item
            // count.
            int result = 0;

            if ((null != groups) && !groups.isEmpty()) {
                FavorGroup group = (FavorGroup) getGroup(groupPosition);
                result = null != group ? group.getItemCount() : 0;
            }

            return result;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return ((FavorGroup) getGroup(groupPosition)).getItem(childPosition);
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
            GroupViewHolder holder;

            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.favor_fragment_group_item, parent, false);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            FavorGroup group = (FavorGroup) getGroup(groupPosition);

            if (null != group) {
                String subtitle = group.getSubtitle();

                if (!TextUtils.isEmpty(subtitle)) {
                    holder.nameView.setText(subtitle);
                }

                int drawable = isExpanded ? R.drawable.group_expand : R.drawable.group_collapse;
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                holder.countView.setText(String.valueOf(group.getCount()));
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            FavorFragment.ChildViewHolder holder;

            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.favor_fragment_child_item, parent, false);
                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FavorFragment.ChildViewHolder) convertView.getTag();
            }

            final CollectComVo child = (CollectComVo) getChild(groupPosition, childPosition);
            holder.nameView.setText(child.comName);
            holder.cardView.setOnClickListener(v -> onCardClick(child, v));
            holder.deleteView.setOnClickListener(v -> onChildDelete(child, groupPosition, childPosition, v));
            holder.swipeLayout.addSwipeListener(new ChildSwipeListener());

            return convertView;
        }

        void onCardClick(CollectComVo child, View v) {
            // The card comes back asynchronously through onCardLoaded, which opens the card
            // dialog.
            getPresenter().loadCompanyCard(child.comGuId);
        }

        /**
         * Sends a one-element id list and records the row's positions. onChildRemoved needs those
         * positions to update the list once the server confirms.
         */
        final void onChildDelete(CollectComVo child, int groupPosition, int childPosition, View v) {
            List<String> ids = new ArrayList<>();
            ids.add(child.collectId);
            getPresenter().removeCollections(ids);
            pendingGroupIndex = groupPosition;
            pendingChildIndex = childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Starting to open a different row closes the one already open. This keeps at most one
         * delete button revealed and keeps openSwipeLayout pointing at it.
         */
        private class ChildSwipeListener implements SwipeLayout.SwipeListener {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                if ((null != openSwipeLayout) && (openSwipeLayout != layout)) {
                    openSwipeLayout.close(true);
                    openSwipeLayout = null;
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                openSwipeLayout = layout;
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                openSwipeLayout = null;
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        }
    }

    /**
     * Caches the name and count views so getGroupView avoids repeated findViewById calls on
     * recycled rows.
     */
    public class GroupViewHolder {
        private TextView nameView;
        private TextView countView;

        public GroupViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tvName);
            countView = (TextView) view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Configures the row's swipe once per inflated view: dragging from the right edge pulls out
     * the llDelete panel holding the delete button.
     */
    public class ChildViewHolder {
        private SwipeLayout swipeLayout;
        private TextView nameView;
        private ImageView cardView;
        private TextView deleteView;

        public ChildViewHolder(View view) {
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.llDelete));
            nameView = (TextView) view.findViewById(R.id.tvName);
            cardView = (ImageView) view.findViewById(R.id.ivCard);
            deleteView = (TextView) view.findViewById(R.id.tvDelete);
        }
    }
}
