/*
 * Shows a paged list of companies matching region, industry or multi-value criteria, and the
 * AreaFindResultPrt presenter handles opening choosers, companies and pages. showConditionValues,
 * showCount, showPageInfo and updateFooterState are the public entry points that fill the header,
 * page label and list footer. Vertical drags seen in dispatchTouchEvent slide the title bar in or
 * out. The page label opens an input panel whose keyboard, mask and Go button share the
 * pageEditing flag and the stored pageCount. Views are bound in onCreate, so initListeners, run
 * from onPostCreate, can rely on them.
 */
package com.branolio.xizhi.company.multidimen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamListActivity;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.common.CompanyStateBinder;
import com.branolio.xizhi.controler.areafind.AreaFindResultPrt;
import com.branolio.xizhi.controler.areafind.filter.SkipResultItem;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

@RequiresPresenter(AreaFindResultPrt.class)
public class MultiDimenResultActivity extends XZBeamListActivity<AreaFindResultPrt, CompanyEntityVo>
        implements View.OnClickListener, IntCallback {
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.flowLayout) FlowLayout flowLayout;
    @BindView(R.id.llConditionValue)
    LinearLayout llConditionValue;
    @BindView(R.id.tvConditionValue)
    TextView tvConditionValue;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvPage)
    TextView tvPage;

    /** EditText Panel*/
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.vMask)
    View vMask;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tvGoTo)
    TextView tvGoTo;
    // end

    /* variables */
    private int pageCount = 0;
    private ObjectAnimator titleAnimator, contentAnimator;
    /**
     * Last touch position seen by dispatchTouchEvent, updated on every move, so each drag step is
     * measured from the previous event and not from the first press.
     */
    private float downX = 0f, downY = 0f;
    private View footerView;
    private LinearLayout vipLayout, qqLayout, normalLayout;
    /**
     * Makes the first showCount call reveal the title bar, while later calls only update the text.
     */
    private boolean countShown = false;
    /**
     * Set when the page label is tapped, so the keyboard event that follows does not immediately
     * close the panel being opened.
     */
    private boolean pageEditing;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupActivity(this);
        initListeners();
    }

    @Override @OnClick({R.id.tvGoTo, R.id.tvPage, R.id.llConditionValue})
    public void onClick(View v) {
        // The three ids in @OnClick arrive through the generated binder; the title-bar id is not
        // among them and reaches this switch only through another registration such as
        // setTitleBarClickListener(this).
        switch (v.getId()) {
            case R.id.tvGoTo:
                submitPageNumber();
                break;
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvPage:
                // Swaps the page label for the input panel and focuses the field before showing
                // the keyboard, so typing goes straight into editText.
                pageEditing = true;
                tvPage.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                editText.requestFocus();
                KeyboardUtil.show(editText);
                TCAgent.onEvent(this, "区间付费", "点击页码的次数");
                break;
            case R.id.llConditionValue:
                // The tag is set by showConditionValues only for skip types 1 and 2 with a
                // non-empty list; without it, tapping the row does nothing.
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int type = (int) tag;
                    if (1 == type) {
                        getPresenter().openRegionChooser();
                    } else if (2 == type) {
                        getPresenter().openIndustryChooser();
                    }
                }
                break;
        }
    }

    @Override public BaseViewHolder<CompanyEntityVo> getViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own listener built around this activity, so a row tap can reach the
        // presenter.
        ViewHolder holder = new ViewHolder(this, parent);
        holder.setListener(ResultVoListener.create(this));
        return holder;
    }

    void loadCompany(CompanyEntityVo companyVo) {
        // A null company is ignored rather than opened.
        if (companyVo != null) {
            getPresenter().openCompany(companyVo.comId);
        }
    }

    @Override public int getLayout() {
        return R.layout.multi_dimen_result_activity;
    }

    @SuppressLint("InflateParams") @Override public ListConfig getConfig() {
        View emptyRoot = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        emptyRoot.setVisibility(View.VISIBLE);
        emptyRoot.setBackgroundResource(R.color.color_f);
        TextView tvEmpty = (TextView) emptyRoot.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.multi_dimen_result_empty_tip);

        View loadingView = LayoutInflater.from(this).inflate(R.layout.common_loading_layout, null);
        ImageView ivLoading = (ImageView) loadingView.findViewById(R.id.ivLoading);
        ImageLoader.display(this, R.drawable.loading, ivLoading);

        // Pull-to-refresh is off and paging is driven by load-more; the cached footer from
        // createFooterView is shown once there is no more data.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerProgressView(loadingView)
                .setContainerEmptyView(emptyRoot)
                .setNoMoreView(createFooterView());
    }

    @Override public void onStatusChanged(int newStatus) {
        // Every status change is forwarded to the presenter; the switch below adds no other
        // handling.
        getPresenter().applyUserLevel(newStatus);
        switch (newStatus) {
            default:
                return;
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so children receive every event as usual; the code below only watches
        // the gesture and its result does not depend on super's.
        super.dispatchTouchEvent(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX(); downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(x - downX);
                float moveY = Math.abs(y - downY);
                boolean moveDown = y > downY;
                downX = x; downY = y;

                // A step counts as vertical when it moves under 8 px sideways and over 8 px
                // vertically; e.g. from (100,200) to (103,215), moveX is 3 and moveY is 15, and y
                // grew, so the title bar is shown.
                if (moveX < 8 && moveY > 8 && moveDown){ // moving down
                    animateTitleBar(true);
                } else if (moveX < 8 && moveY > 8 && !moveDown) { // moving up
                    animateTitleBar(false);
                }
                break;
        }
        return false;
    }

    public void showConditionValues(int skipType, List<SkipResultItem> list) {
        // Type 3 appends one removable chip per item, leaving existing chips in place, and the
        // flow layout stays hidden when the list is null or empty.
        if (3 == skipType) {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    final SkipResultItem skipItem = list.get(i);
                    View flowView = LayoutInflater.from(this)
                            .inflate(R.layout.multi_dimen_result_flow_item, flowLayout, false);
                    TextView tvContent = (TextView) flowView.findViewById(R.id.tvContent);
                    tvContent.setText(skipItem.name);
                    ImageButton ibDelete = (ImageButton) flowView.findViewById(R.id.ibDelete);
                    ibDelete.setOnClickListener(ResultFlowItemDeleteListener.create(this, flowView, skipItem));
                    flowLayout.addView(flowView);
                }

                flowLayout.setVisibility(View.VISIBLE);
            }
        } else if (2 == skipType || 1 == skipType) {
            // Types 1 and 2 show the single-value row even for an empty list; the text and the tag
            // used by onClick are set only from the first item.
            llConditionValue.setVisibility(View.VISIBLE);
            if (list != null && !list.isEmpty()) {
                SkipResultItem skipItem = list.get(0);
                tvConditionValue.setText(skipItem.name);
                llConditionValue.setTag(skipType);
            }
        }//end of else if 3.
    }

    /**
     * The tapped view v is not needed; the chip view and its item identify what to remove.
     */
    void onFlowItemDeleted(View flowView, SkipResultItem skipItem, View v) {
        removeFlowItem(flowView, skipItem);
    }

    @SuppressWarnings("deprecation")
    public void showCount(int count) {
        String countString = String.valueOf(count);
        // Counts above 2000 are capped in the label, e.g. 2500 shows "2000+" while 2000 shows
        // "2000".
        countString = count > 2000 ? "2000+" : countString;
        String content = getString(R.string.multi_dimen_result_count_format, countString);
        // The format string's markup is rendered through Html.fromHtml so parts of the count text
        // can be styled.
        tvCount.setText(Html.fromHtml(content));
        if (!countShown) {
            animateTitleBar(true);
            countShown = true;
        }
    }

    public void showPageInfo(int pageNo, int pageCount) {
        // A count of 0 leaves the label, filter and stored pageCount all unchanged.
        if (pageCount == 0) {
            return;
        }

        if (pageCount > 0) {
            // Limits input to as many digits as the page count, e.g. 57 pages allows two digits,
            // so "99" can be typed but "100" cannot.
            int digits = String.valueOf(pageCount).length();
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(digits) });
        }

        String pageStr = getString(R.string.multi_dimen_page_format, pageNo, pageCount);
        tvPage.setText(pageStr);
        this.pageCount = pageCount;
        if (tvPage.getVisibility() != View.VISIBLE) {
            tvPage.setVisibility(View.VISIBLE);
        }
    }

    public void onPageChanged(int pageNo) {

    }

    // init listeners for views
    private void initListeners() {
        // Called from onPostCreate after setupActivity, so the title bar and the views bound in
        // onCreate already exist.
        setTitleBarClickListener(this); // set for click

        setTitle(R.string.multi_dimen_result_activity);
        vMask.setOnTouchListener(ResultTouchListener.create(this));

        // Keyboard show and hide events drive onKeyboardStateChanged, which closes the page panel
        // when the keyboard goes away.
        KeyboardUtil.addListener(this, MultiDimenResultKeyboardListener.create(this));
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(ResultEditorListener.create(this));
    }

    boolean onMaskTouch(View v, MotionEvent event) {
        // Tapping the mask always consumes the touch and hides the keyboard, which in turn closes
        // the page panel through onKeyboardStateChanged.
        return hideKeyboard();
    }

    // closes the page panel once the keyboard is hidden, unless the page label was just clicked
    void onKeyboardStateChanged(int height, int oldHeight, boolean shown) {
        if (!shown && llBottom.getVisibility() == View.VISIBLE && !pageEditing) {
            editText.clearFocus();
            llBottom.setVisibility(View.GONE);
            tvPage.setVisibility(View.VISIBLE);
        }
        // The flag is cleared after every keyboard event, so only the first event after a
        // page-label tap is ignored.
        pageEditing = false;
    }

    boolean onPageEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the Done action with an empty field; a filled Done returns false
        // after submitting.
        return isSearchKey(actionId);
    }

    private boolean hideKeyboard() {
        KeyboardUtil.hide(this, editText);
        return true;
    }

    private boolean isSearchKey(int keyCode) {
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            return submitPageNumber();
        }

        return false;
    }

    private boolean submitPageNumber() {
        // The panel is closed before the input is checked, so even an empty or rejected entry puts
        // the page label back.
        KeyboardUtil.hide(this, editText);
        editText.clearFocus();
        llBottom.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);

        String key = editText.getEditableText().toString();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.show(this, R.string.multi_dimen_page_edit_mepty_hint);
            // Empty input shows a hint and returns true; non-empty input returns false whether or
            // not it was opened.
            return true;
        }
        // Only all-digit text is opened; the length filter from showPageInfo keeps it short enough
        // for Integer.valueOf.
        if (TextUtils.isDigitsOnly(key)) {
            getPresenter().openJumpResult(Integer.valueOf(key));
        }
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override public void afterTextChanged(Editable s) {
            // Empty text disables Go; text that is not all digits, or a number above pageCount,
            // leaves the button as it was, e.g. with 12 pages "9" enables it and "13" changes
            // nothing.
            if (TextUtils.isEmpty(s)) {
                disableGoTo(tvGoTo);
            } else if (TextUtils.isDigitsOnly(s)) {
                if (pageCount > 0) {
                    try {
                        long pageNumber = Long.valueOf(s.toString());
                        if (pageNumber <= pageCount) {
                            enableGoTo(tvGoTo);
                        }
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                        // Resetting to "0" runs this watcher again, and "0" is within any positive
                        // pageCount, so Go is then enabled.
                        editText.setText("0");
                    }
                } else {
                    enableGoTo(tvGoTo);
                }
            }
        }//end of afterTextChanged
    }; //end of TextWatcher.

    private void disableGoTo(TextView tvGoTo) {
        // setClickable(false) after the binder's setOnClickListener keeps taps from reaching
        // onClick until enableGoTo runs.
        tvGoTo.setClickable(false);
        tvGoTo.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void enableGoTo(TextView tvGoTo) {
        tvGoTo.setClickable(true);
        tvGoTo.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }

    private void removeFlowItem(View flowItem, SkipResultItem skipItem) {
        flowLayout.removeView(flowItem);
        // The presenter is given the item's count field, not the chip's position in the layout.
        getPresenter().removeCriteria(skipItem.count);
    }

    private View createFooterView() {
        // Inflated once and reused; vipLayout, qqLayout and normalLayout are assigned only here,
        // so updateFooterState needs getConfig to have run first.
        if (footerView == null) {
            footerView = LayoutInflater.from(this).inflate(R.layout.search_result_list_footer, null);
            // vip layout
            vipLayout = (LinearLayout) footerView.findViewById(R.id.search_footer_vip_layout);
            TextView tvVip = (TextView) footerView.findViewById(R.id.search_result_tv_vip);
            tvVip.setOnClickListener(ResultVipClickListener.create(this));
            // qq layout
            qqLayout = (LinearLayout) footerView.findViewById(R.id.search_footer_qq_layout);
            TextView tvQq = (TextView) footerView.findViewById(R.id.search_result_tv_qq);
            tvQq.setOnClickListener(ResultQqClickListener.create(this));
            // normal layout
            normalLayout = (LinearLayout) footerView.findViewById(R.id.search_footer_normal_layout);
        }
        return footerView;
    }

    void onVipClick(View v) {
        getPresenter().openMemberOrLogin();
    }

    void onQqClick(View v) {
        getPresenter().contactQq();
    }

    public void updateFooterState(int errorCode) {
        // -1 shows the normal footer, 601 and 603 show the member prompt, and 602 shows the QQ
        // contact; any other code leaves the visibility unchanged.
        switch (errorCode) {
            case -1:
                normalLayout.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
                qqLayout.setVisibility(View.GONE);
                break;
            case 601:
            case 603:
                vipLayout.setVisibility(View.VISIBLE);
                qqLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.GONE);
                break;
            case 602:
                qqLayout.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void animateTitleBar(boolean isVisible) {
        // Running animators are cancelled first so a new direction does not fight an unfinished
        // slide.
        if (titleAnimator != null && titleAnimator.isRunning()) { // stop it
            titleAnimator.cancel();
        }

        if (contentAnimator != null && contentAnimator.isRunning()) {
            contentAnimator.cancel();
        }

        // Each animation starts from the current translation, so reversing mid-slide continues
        // smoothly; with a 120 px title, showing moves the title to 0 and the content down to 120,
        // and hiding moves the title to -120 and the content to 0.
        if (isVisible) {
            titleAnimator = ObjectAnimator.ofFloat(
                    llTitle, "translationY", llTitle.getTranslationY(), 0f);
            contentAnimator = ObjectAnimator.ofFloat(
                    flContent, "translationY", flContent.getTranslationY(), llTitle.getHeight());
        } else {
            titleAnimator = ObjectAnimator.ofFloat(
                    llTitle, "translationY", llTitle.getTranslationY(), 0f - llTitle.getHeight());
            contentAnimator = ObjectAnimator.ofFloat(
                    flContent, "translationY", flContent.getTranslationY(), 0f);
        }

        titleAnimator.start();
        contentAnimator.start();
    }

/*** The ViewHolder for LIST ITEM VIEW */
    public static class ViewHolder extends BaseViewHolder<CompanyEntityVo> {
        private Context context;
        private CompanyEntityVo company;
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvState) TextView tvState;
        @BindView(R.id.tvLegal) TextView tvLegal;
        @BindView(R.id.tvCapital) TextView tvCapital;
        @BindView(R.id.tvDate) TextView tvDate;
        @BindView(R.id.llScope) LinearLayout llScope;
        @BindView(R.id.tvScope) TextView tvScope;
        /** The Listener */
        private ItemSelectListener listener;

        public ViewHolder(Context context, ViewGroup container) {
            super(container, R.layout.multi_dimen_result_list_item);
            this.context = context;
            itemView.setOnClickListener(ViewHolderClickListener.create(this));
        }

        /*package*/ void notifySelected(View v) {
            // Without a listener a tap does nothing, and before setData the company passed on is
            // still null.
            if (listener != null) {
                listener.onCompanySelected(company);
            }
        }//end of notifySelected.

        @Override public void setData(CompanyEntityVo companyEntityVo) {
            super.setData(companyEntityVo);
            this.company = companyEntityVo;
            // view injection and binding
            ButterKnife.bind(this, itemView);
            // title
            if (!TextUtils.isEmpty(companyEntityVo.comName)) {
                tvTitle.setText(companyEntityVo.comName);
            } else {
                tvTitle.setText(R.string.ndash);
            }
            // state
            CompanyStateBinder.bindStatus(context, companyEntityVo.status, tvState);
            // legal Person
            if (!TextUtils.isEmpty(companyEntityVo.legal)) {
                tvLegal.setText(companyEntityVo.legal);
            } else {
                tvLegal.setText(R.string.ndash);
            }
            // registered capital
            if (!TextUtils.isEmpty(companyEntityVo.money)) {
                tvCapital.setText(companyEntityVo.money);
            } else {
                tvCapital.setText(R.string.ndash);
            }
            // date
            if (!TextUtils.isEmpty(companyEntityVo.time) && TextUtils.isDigitsOnly(companyEntityVo.time)) {
                if (!"0".equals(companyEntityVo.time)) {
                    // A 10-digit value is taken as seconds and multiplied by 1000 into
                    // milliseconds before formatting; other lengths are shown as the raw digits,
                    // and "0" shows a dash.
                    if (companyEntityVo.time.length() == 10) {
                        try {
                            long dateTime = Long.valueOf(companyEntityVo.time) * 1000L;
                            String dateText = DateFormatter.format(dateTime, "yyyy-MM-dd");
                            tvDate.setText(dateText);
                        } catch (NumberFormatException ne) {
                            ne.printStackTrace();
                            tvDate.setText(R.string.ndash);
                        }
                    } else {
                        tvDate.setText(companyEntityVo.time);
                    }
                } else {
                    tvDate.setText(R.string.ndash);
                }
            } else {
                tvDate.setText(R.string.ndash);
            }
        }

        public void setListener(ItemSelectListener listener) {
            this.listener = listener;
        }

        /**
         * Local Listener for click event of VIEW_HOLDER.
         */
        public interface ItemSelectListener {
            void onCompanySelected(CompanyEntityVo company);
        }//end of ItemSelectListener.
    }//end of VIEW_HOLDER
}
