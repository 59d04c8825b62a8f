/*
 * Shows company search results as a paged, load-more list whose data and decisions come from the
 * SeekComPrt presenter bound through Beam. User input goes to the presenter: keyword searches,
 * sort choices, region, industry and filter taps, page jumps and item clicks. The presenter calls
 * back public methods such as setKeyword, showResultCount, showPageInfo, showEmptyState and
 * setFooterState to update the screen. The activity also keeps some UI state of its own: the
 * current keyword, the last known page count, a flag for a page bar that was just opened, and the
 * last touch coordinates. Vertical swipes slide the title bar in or out, and the content moves
 * with it.
 */
package com.branolio.xizhi.company.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.ImageLoader;
import com.common.util.KeyboardUtil;
import com.common.util.NotifyUtil;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.common.widget.ConfirmDialog;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.branolio.xizhi.R;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.controler.search.SeekComPrt;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tendcloud.tenddata.TCAgent;

@RequiresPresenter(SeekComPrt.class)
public class SearchResultAct extends BeamListActivity<SeekComPrt, CompanyEntityVo>
        implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener, IntCallback {
    /**
     * Title bar that animateTitleBar slides vertically together with frameContentLayout.
     */
    @BindView(R.id.title_bar_layout)
    LinearLayout titleBarLayout;
    @BindView(R.id.frame_content_layout)
    FrameLayout frameContentLayout;
    @BindView(R.id.recycler)
    EasyRecyclerView recycler;
    @BindView(R.id.common_title_bar_search_ib_left)
    ImageButton commonTitleBarIbLeft;
    @BindView(R.id.common_title_bar_search_box)
    ClearableEditText commonTitleBarSearchBox;

    @BindView(R.id.search_result_tv_district)
    TextView searchResultTvDistrict;
    @BindView(R.id.search_result_tv_industry)
    TextView searchResultTvIndustry;
    @BindView(R.id.search_result_tv_filter)
    TextView searchResultTvFilter;
    @BindView(R.id.search_result_ib_sort)
    ImageButton searchResultIbSort;
    /**
     * Page label such as "3/12"; tapping it swaps it for the llBottom page-jump input bar.
     */
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.vMask)
    View vMask;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tvGoTo)
    TextView tvGoTo;
    //Empty.
    @BindView(R.id.search_result_search_fail_layout)
    LinearLayout searchResultSearchFailLayout;
    @BindView(R.id.search_result_filter_fail_layout)
    LinearLayout searchResultFilterFailLayout;
    @BindView(R.id.search_result_fail_layout)
    LinearLayout searchResultFailLayout;
    @BindView(R.id.search_result_push_layout)
    LinearLayout searchResultPushLayout;
    @BindView(R.id.search_empty_root_layout)
    LinearLayout searchEmptyRootLayout;

    //排序的布局
    @BindView(R.id.search_sort_trans_view)
    View searchSortTransView;
    @BindView(R.id.search_choose_filter_rg_sort)
    RadioGroup searchChooseFilterRgSort;
    @BindView(R.id.search_result_tv_count)
    TextView searchResultTvCount;
    @BindView(R.id.search_choose_sort_rb_default)
    RadioButton searchChooseSortRbDefault;
    @BindView(R.id.search_choose_sort_rb_capital_max)
    RadioButton searchChooseSortRbCapitalMax;
    @BindView(R.id.search_choose_sort_rb_capital_min)
    RadioButton searchChooseSortRbCapitalMin;
    @BindView(R.id.search_choose_sort_rb_year_early)
    RadioButton searchChooseSortRbYearEarly;
    @BindView(R.id.search_choose_sort_rb_year_later)
    RadioButton searchChooseSortRbYearLater;
    @BindView(R.id.search_choose_sort_root_layout)
    LinearLayout searchChooseSortRootLayout;

    /**
     * Self reference used as the Context for analytics, toasts, animations and span building.
     */
    private SearchResultAct activity;
    /**
     * Last accepted search keyword; onEditorAction compares the typed text against it to decide
     * whether to start a new search.
     */
    private String keyword = "";//搜索关键字
    private View footerView;
    private LinearLayout footerVipLayout;
    private LinearLayout footerQqLayout;
    private LinearLayout footerNormalLayout;

    /**
     * Holds the presenter's user level code, read once in getConfig.
     */
    private int loadedCount = 0;

    private ObjectAnimator titleBarAnimator;
    private ObjectAnimator contentAnimator;
    /**
     * Page count from the last showPageInfo call with a nonzero value; pageInputWatcher uses it to
     * decide whether tvGoTo is enabled.
     */
    private int totalPages = 0;

    /**
     * Set when tvPage is tapped so the next keyboard-observer callback leaves the page bar open;
     * any callback clears it again.
     */
    private boolean bottomPinned;//页码输入栏刚被打开的标志

    @Override
    public BaseViewHolder<CompanyEntityVo> getViewHolder(ViewGroup parent, int viewType) {
        return createSearchHolder(parent, viewType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initViews();
    }

    /**
     * The content starts shifted down by the title bar height, so the list begins below the
     * visible bar; animateTitleBar later moves both.
     */
    private void initViews() {
        showResultCount(0);
        frameContentLayout.setTranslationY(getResources().getDimension(R.dimen.search_title_bar_height));
        commonTitleBarSearchBox.setOnEditorActionListener(this);
        searchChooseFilterRgSort.setOnCheckedChangeListener(this);
        // The mask consumes every touch and hides the page-input keyboard.
        vMask.setOnTouchListener(this::hideKeyboardOnTouch);
        KeyboardUtil.observeSoftInput(this, this::onBottomBarToggle);
        editText.addTextChangedListener(pageInputWatcher);
        editText.setOnEditorActionListener(this::onPageEditorAction);
    }

    boolean hideKeyboardOnTouch(View view, MotionEvent event) {
        return hideKeyboard();
    }

    /**
     * Keyboard observer callback. When isBottom is false, the bar is showing and it was not just
     * opened, the page bar collapses back to tvPage. The flag is reset on every call, so only the
     * first callback after a tvPage tap is skipped.
     */
    void onBottomBarToggle(int dx, int dy, boolean isBottom) {
        if (!isBottom && llBottom.getVisibility() == View.VISIBLE && !bottomPinned) {
            editText.clearFocus();
            llBottom.setVisibility(View.GONE);
            tvPage.setVisibility(View.VISIBLE);
        }
        bottomPinned = false;
    }

    boolean onPageEditorAction(TextView v, int actionId, KeyEvent event) {
        return onPageInputDone(actionId);
    }

    private boolean hideKeyboard() {
        KeyboardUtil.hideSoftInput(this, editText);
        return true;
    }

    /**
     * Only the IME Done action triggers a jump; other actions return false so the editor keeps its
     * default handling.
     */
    private boolean onPageInputDone(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return jumpToEnteredPage();
        }
        return false;
    }

    /**
     * The input bar is closed before validation, so it closes even when the input is rejected. An
     * empty input shows a toast and returns true. Digit-only text is parsed and sent to the
     * presenter. Anything else is dropped silently and returns false.
     */
    private boolean jumpToEnteredPage() {
        KeyboardUtil.hideSoftInput(this, editText);
        editText.clearFocus();
        llBottom.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);

        String input = editText.getEditableText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showToast(this, R.string.multi_dimen_page_edit_mepty_hint);
            return true;
        } else {
            if (TextUtils.isDigitsOnly(input)) {
                getPresenter().openSearchJump(Integer.valueOf(input));
            }
        }
        return false;
    }

    @Override
    public void onStatusChanged(int status) {
        // Forwards the status code to the presenter, which decides the tab change.
        getPresenter().switchTab(status);
    }

    /**
     * Status 602 is the only value that shows the page label.
     */
    public void updatePageBar(int status) {
        if (status == 602) {
            tvPage.setVisibility(View.VISIBLE);
        } else {
            tvPage.setVisibility(View.GONE);
        }
    }

    /**
     * A zero page count is ignored and nothing changes. For a positive count, input is capped at
     * its digit count: 135 pages allows three digits, so at most 999 can be typed, and the watcher
     * rejects values above 135.
     */
    public void showPageInfo(int page, int totalPages) {
        if (totalPages != 0) {
            //a negative totalPages leaves the editText's text length unlimited.
            if (totalPages > 0) {
                int length = String.valueOf(totalPages).length();
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            }
            String s = getString(R.string.multi_dimen_page_format, page, totalPages);
            tvPage.setText(s);
            this.totalPages = totalPages;
            if (tvPage.getVisibility() != View.VISIBLE) tvPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置排序条件
     */
    public void resetSortFilter() {
        // Passes id 0, which matches no radio case in onCheckedChanged. The sort type sent is
        // therefore 0, the sort icon takes the non-default drawable, and the panel is hidden.
        this.onCheckedChanged(searchChooseFilterRgSort, 0);
    }

    /*高亮过滤条件*/
    public void setFilterHighlighted(boolean filterHighlighted) {
        if (filterHighlighted) {
            searchResultTvFilter.setTextColor(getResources().getColor(R.color.color_y_f));
        } else {
            searchResultTvFilter.setTextColor(getResources().getColor(R.color.color_3));
        }
    }

    //显示地区
    public void setDistrictText(String districtText) {
        searchResultTvDistrict.setText(districtText);
    }

    //显示行业
    public void setIndustryText(String industryText) {
        searchResultTvIndustry.setText(industryText);
    }
    //查询关键词

    public void setKeyword(String keyword) {
        // The keyword is stored as well as shown, so onEditorAction compares later edits against
        // this value. The caret is moved to the end of non-empty text.
        this.keyword = keyword;
        commonTitleBarSearchBox.setText(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            commonTitleBarSearchBox.setSelection(keyword.length());
        }
    }

    //如果查询结果数量大于2000就显示2000+,否则原数量显示.
    public void showResultCount(int searchCount) {
        String numberText;
        String text;
        // Example: 2500 uses the "2000+" string resource, while 2000 uses the numeric resource and
        // shows 2000. In both cases only numberText is colored with color_r.
        if (searchCount > 2000) {
            numberText = "2000+";
            text = getString(R.string.search_company_data_number_string, numberText);
        } else {
            numberText = String.valueOf(searchCount);
            text = getString(R.string.search_company_data_number, searchCount);
        }
        SpannableStringBuilder sb = ToastUtil.buildColoredText(activity, numberText, text, R.color.color_r);
        searchResultTvCount.setText(sb);
    }

    public void showEmptyState(int emptyState) {
        // The no-result event is logged for every call, including codes that match no case below.
        TCAgent.onEvent(activity, "列表页(无结果)", "无结果的次数");
        // Codes 11 to 14 each show the empty root with exactly one of its four child layouts
        // visible; any other code changes no views.
        switch (emptyState) {
            case 11:
                showLoadFailState();
                break;
            case 12:
                showSearchFailState();
                break;
            case 13:
                showFilterFailState();
                break;
            case 14:
                showPushState();
                break;
        }
    }

    //搜索不到数据
    private void showLoadFailState() {
        searchEmptyRootLayout.setVisibility(View.VISIBLE);
        searchResultFailLayout.setVisibility(View.VISIBLE);
        searchResultFilterFailLayout.setVisibility(View.GONE);
        searchResultSearchFailLayout.setVisibility(View.GONE);
        searchResultPushLayout.setVisibility(View.GONE);
    }

    //过滤不到数据
    private void showFilterFailState() {
        searchEmptyRootLayout.setVisibility(View.VISIBLE);
        searchResultFailLayout.setVisibility(View.GONE);
        searchResultFilterFailLayout.setVisibility(View.VISIBLE);
        searchResultSearchFailLayout.setVisibility(View.GONE);
        searchResultPushLayout.setVisibility(View.GONE);
    }

    private void showSearchFailState() {
        searchEmptyRootLayout.setVisibility(View.VISIBLE);
        searchResultFailLayout.setVisibility(View.GONE);
        searchResultFilterFailLayout.setVisibility(View.GONE);
        searchResultSearchFailLayout.setVisibility(View.VISIBLE);
        searchResultPushLayout.setVisibility(View.GONE);
    }

    //推送数据
    private void showPushState() {
        searchEmptyRootLayout.setVisibility(View.VISIBLE);
        searchResultFailLayout.setVisibility(View.GONE);
        searchResultFilterFailLayout.setVisibility(View.GONE);
        searchResultSearchFailLayout.setVisibility(View.GONE);
        searchResultPushLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflated once and cached. The footer child layout fields are set only here, so
     * setFooterState works only after this has run, normally through getConfig.
     */
    private View getNoMoreFooter() {
        if (null == footerView) {
            footerView = LayoutInflater.from(this).inflate(R.layout.search_result_list_footer, null);
            this.footerVipLayout = (LinearLayout) footerView.findViewById(R.id.search_footer_vip_layout);
            TextView searchResultTvVip = (TextView) footerView.findViewById(R.id.search_result_tv_vip);
            searchResultTvVip.setOnClickListener(vipClickListener);
            this.footerQqLayout = (LinearLayout) footerView.findViewById(R.id.search_footer_qq_layout);
            TextView searchResultTvQq = (TextView) footerView.findViewById(R.id.search_result_tv_qq);
            searchResultTvQq.setOnClickListener(qqClickListener);
            this.footerNormalLayout = (LinearLayout) footerView.findViewById(R.id.search_footer_normal_layout);
        }
        return footerView;
    }

    /**
     * -1 shows the normal layout, 601 and 603 hide all three, and 602 shows only the QQ layout. No
     * state here shows the VIP layout, and any other value leaves the footer unchanged.
     */
    public void setFooterState(int state) {
        if (-1 == state) {//普通用户
            footerNormalLayout.setVisibility(View.VISIBLE);
            footerVipLayout.setVisibility(View.GONE);
            footerQqLayout.setVisibility(View.GONE);
        } else if (601 == state || 603 == state) {
            footerVipLayout.setVisibility(View.GONE);
            footerQqLayout.setVisibility(View.GONE);
            footerNormalLayout.setVisibility(View.GONE);
        } else if (602 == state) {
            footerQqLayout.setVisibility(View.VISIBLE);
            footerVipLayout.setVisibility(View.GONE);
            footerNormalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.search_result_activity;
    }

    @Override
    public ListConfig getConfig() {
        // The empty view's two buttons open data roaming settings through the presenter and the
        // province dialog.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.search_result_empty_layout, null);
        TextView retryTxt = (TextView) emptyView.findViewById(R.id.search_result_retry);
        TextView updateTxt = (TextView) emptyView.findViewById(R.id.search_try_to_update);
        retryTxt.setOnClickListener(this::onRetryClick);
        updateTxt.setOnClickListener(this::onSearchUpdateClick);

        View loadingView = LayoutInflater.from(this).inflate(R.layout.search_result_loading_layout, null);
        ImageView loadingIv = (ImageView) loadingView.findViewById(R.id.search_result_iv_loading);
        ImageLoader.loadImage(this, R.drawable.loading, loadingIv);
        // Stores the user level code from the presenter in loadedCount when the list config is
        // built.
        loadedCount = getPresenter().getUserLevelCode();

        // Pull-to-refresh is off and load-more is on; the cached footer is shown once the
        // presenter reports no more data.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerProgressView(loadingView)
                .setContainerEmptyView(emptyView)
                .setNoMoreView(getNoMoreFooter());
    }

    void onRetryClick(View v) {
        getPresenter().openDataRoamingSettings();
    }

    void onSearchUpdateClick(View v) {
        showProvinceDialog();
        TCAgent.onEvent(activity, "列表页(无结果)", "使用更新查找");
    }

    //开通会员按钮
    void onVipClick(View v) {
        getPresenter().openLoginOrMember();
    }

    // QQ联系
    void onQqClick(View v) {
        getPresenter().openQqChat();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id to the presenter's sort code: default 1, capital high 2,
        // capital low 3, latest founded 4, earliest founded 5. An unmatched id leaves 0.
        int type = 0;
        switch (checkedId) {
            case R.id.search_choose_sort_rb_default:
                TCAgent.onEvent(activity, "排序", "默认");
                type = 1;
                break;
            case R.id.search_choose_sort_rb_capital_max:
                TCAgent.onEvent(activity, "排序", "注册资本最高");
                type = 2;
                break;
            case R.id.search_choose_sort_rb_capital_min:
                TCAgent.onEvent(activity, "排序", "注册资本最低");
                type = 3;
                break;
            case R.id.search_choose_sort_rb_year_early:
                TCAgent.onEvent(activity, "排序", "成立最早");
                type = 5;
                break;
            case R.id.search_choose_sort_rb_year_later:
                type = 4;
                TCAgent.onEvent(activity, "排序", "成立最晚");
                break;
        }
        // The sort icon shows the plain drawable only for the default choice.
        if (checkedId == R.id.search_choose_sort_rb_default) {
            searchResultIbSort.setImageResource(R.drawable.search_order_no);
        } else {
            searchResultIbSort.setImageResource(R.drawable.search_order_yes);
        }
        getPresenter().setSortType(type);
        // Every choice, including a reset, closes the sort panel with a fade-out.
        searchChooseSortRootLayout.setVisibility(View.GONE);
        Animation outAnimation = AnimationUtils.loadAnimation(activity, R.anim.fading_out);
        searchChooseSortRootLayout.startAnimation(outAnimation);
    }

    @Override
    public void onBackPressed() {
        // Finishes the SearchCompanyAct instance too, if one exists, so back leaves both search
        // screens.
        SearchCompanyAct searchCompanyAct = SearchCompanyAct.getInstance();
        if (null != searchCompanyAct) {
            searchCompanyAct.finish();
        }
        finish();
    }

    @OnClick({R.id.tvGoTo, R.id.search_result_tv_district, R.id.search_result_tv_industry, R.id
            .search_result_tv_filter,
            R.id.search_result_ib_sort, R.id.tvPage, R.id.search_sort_trans_view, R.id.common_title_bar_search_ib_left
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPage:
                // The flag is set before the keyboard opens so the observer callback it triggers
                // does not collapse the bar just shown.
                bottomPinned = true;
                tvPage.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                editText.requestFocus();
                KeyboardUtil.showSoftInput(editText);
                break;
            case R.id.tvGoTo:
                jumpToEnteredPage();
                break;
            case R.id.common_title_bar_search_ib_left:
                onBackPressed();
                break;
            case R.id.search_sort_trans_view:
                searchChooseSortRootLayout.setVisibility(View.GONE);
                Animation outAnimation = AnimationUtils.loadAnimation(activity, R.anim.fading_out);
                searchChooseSortRootLayout.startAnimation(outAnimation);
                break;
            //地区选择对话框
            case R.id.search_result_tv_district:
                getPresenter().openRegionPicker();
                TCAgent.onEvent(activity, "列表页(有结果)", "地区筛选");
                break;
            //行业选择对话框
            case R.id.search_result_tv_industry:
                getPresenter().openIndustryPicker();
                TCAgent.onEvent(activity, "列表页(有结果)", "行业筛选");
                break;
            //综合筛选对话框
            case R.id.search_result_tv_filter:
                getPresenter().openFilterPicker();
                TCAgent.onEvent(activity, "列表页(有结果)", "综合筛选");
                break;
            //排序对话框
            case R.id.search_result_ib_sort:
                // Toggles the sort panel with a fade; analytics are recorded only when it opens.
                if (searchChooseSortRootLayout.getVisibility() == View.VISIBLE) {
                    searchChooseSortRootLayout.setVisibility(View.GONE);
                    Animation outAnimation1 = AnimationUtils.loadAnimation(activity, R.anim.fading_out);
                    searchChooseSortRootLayout.startAnimation(outAnimation1);
                } else {
                    searchChooseSortRootLayout.setVisibility(View.VISIBLE);
                    Animation in = AnimationUtils.loadAnimation(activity, R.anim.fading_in);
                    searchChooseSortRootLayout.startAnimation(in);
                    TCAgent.onEvent(activity, "列表页(有结果)", "排序");
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children receive the event first, so lists and buttons work normally; the rest only
        // watches vertical swipes.
        super.dispatchTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The start point is reset on every move, so each step is measured from the
                // previous move event, not from the down point.
                float offsetX = Math.abs(x - touchDownX);
                float offsetY = Math.abs(y - touchDownY);
                boolean isPullDown = y > touchDownY;//下拉标志
                touchDownX = x;
                touchDownY = y;
                // Example: the previous point is (50,100) and the move lands at (53,112). offsetX
                // is 3 and offsetY is 12, and y grew, so the title bar slides in. The same move
                // upward slides it out. Moves of 8 px or less vertically, or 8 px or more
                // sideways, do nothing.
                if (offsetX < 8 && offsetY > 8 && isPullDown) {//只处理上下移动的手势
                    animateTitleBar(true);
                } else if (offsetX < 8 && offsetY > 8 && !isPullDown) {
                    animateTitleBar(false);
                }
                break;
        }
        return false;
    }

    /**
     * Last touch position, updated on down and on every move.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and Send both submit. Blank text and text under two characters after trimming
        // show a notice and return true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND) {
            String temKeyword = commonTitleBarSearchBox.getText().toString().trim();
            if (TextUtils.isEmpty(temKeyword)) {
                NotifyUtil.show(activity, "请输入要搜索的关键词", R.id.common_search_title_bar, Effects.slideOnTop);
                return true;
            } else if (temKeyword.length() < 2) {
                NotifyUtil.show(activity, "至少输入2个字", R.id.common_search_title_bar, Effects.slideOnTop);
                return true;
            }
            // A new search runs only when a keyword is already stored and the trimmed text differs
            // from it. Re-submitting the same keyword, or submitting while none is stored, does
            // nothing.
            if (!TextUtils.isEmpty(keyword) && !keyword.equals(temKeyword)) {
                keyword = temKeyword;
                getPresenter().setKeyword(keyword);
                getPresenter().resetSearch();
                KeyboardUtil.hideWindowSoftInput(this);
            }
        }
        return false;
    }

    /**
     * These listeners are field initializers, so they exist before getConfig inflates the footer
     * that uses them.
     */
    private View.OnClickListener vipClickListener = this::onVipClick;
    private View.OnClickListener qqClickListener = this::onQqClick;

    private void animateTitleBar(boolean in) {
        // Running animators are cancelled first, so each new pair starts from the current
        // translation instead of competing with the old pair.
        if (titleBarAnimator != null && titleBarAnimator.isRunning()) {
            titleBarAnimator.cancel();
        }
        if (contentAnimator != null && contentAnimator.isRunning()) {
            contentAnimator.cancel();
        }
        // Sliding in moves the bar to 0 and pushes the content down by the bar height. Sliding out
        // moves the bar up by its full height and brings the content back to 0.
        if (in) {
            titleBarAnimator = ObjectAnimator.ofFloat(titleBarLayout, "translationY", titleBarLayout.getTranslationY
                    (), 0f);
            contentAnimator = ObjectAnimator.ofFloat(frameContentLayout, "translationY", frameContentLayout
                    .getTranslationY(), titleBarLayout.getHeight());
        } else {
            titleBarAnimator = ObjectAnimator.ofFloat(titleBarLayout, "translationY", titleBarLayout.getTranslationY
                    (), -titleBarLayout.getHeight());
            contentAnimator = ObjectAnimator.ofFloat(frameContentLayout, "translationY", frameContentLayout
                    .getTranslationY(), 0);
        }
        titleBarAnimator.start();
        contentAnimator.start();
    }

    public void showProvinceDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage("请选择省份");
        builder.setNegativeButton(R.string.not_login_dialog_btn_cancel_txt, null);
        builder.setPositiveButton("去选择", this::onProvincePicked);
        builder.create().show();
    }

    void onProvincePicked(DialogInterface dialog, int which) {
        requestProvinces();
    }

    private void requestProvinces() {
        getPresenter().openProvincePicker();
    }

    private TextWatcher pageInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable e) {
            // Empty input disables Go. Digit-only input enables it when no page count is known, or
            // when the number is at most totalPages. Other input leaves the button as it was.
            if (TextUtils.isEmpty(e)) {
                disableTextView(tvGoTo);
            } else if (TextUtils.isDigitsOnly(e)) {
                if (totalPages > 0) {
                    try {
                        // Parsing as long handles long digit strings. If parsing still fails, the
                        // text is replaced with "0", which runs this watcher again.
                        long num = Long.valueOf(e.toString());
                        if (num <= totalPages) {
                            enableTextView(tvGoTo);
                        }
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                        editText.setText("0");
                    }
                } else {
                    enableTextView(tvGoTo);
                }
            }
        }
    };

    private void disableTextView(TextView tv) {
        tv.setClickable(false);
        tv.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void enableTextView(TextView tv) {
        tv.setClickable(true);
        tv.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }

    /**
     * Each holder opens the company detail through the presenter using the clicked item's comId.
     */
    public SearchHolder createSearchHolder(ViewGroup parent, int viewType) {
        SearchHolder viewHolder = new SearchHolder(parent);
        viewHolder.setListener(new SearchHolder.OnCompanyClickListener() {
            @Override
            public void onCompanyClick(CompanyEntityVo comapnyEntityVo) {
                getPresenter().openCompanyInfo(comapnyEntityVo.comId);
            }
        });
        return viewHolder;
    }
}
