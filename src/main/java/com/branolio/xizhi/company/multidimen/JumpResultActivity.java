/*
 * Shows a paged list of companies with three ways to move between pages: pull down for the
 * previous page, scroll past the bottom for the next page, or type a page number into a bottom
 * bar. Results arrive through showFirstPage, showRefreshResult and showMoreResult, where code 200
 * means data and 201 means none, and through showPageInfo, which gives the current page and the
 * total. Requests go back to the SkipResultPrt presenter as prePage, nextPage, goToPage and
 * openCompany. pageCount, set by showPageInfo, caps both the length and the value of a typed page
 * number. pageInputOpen keeps the keyboard listener from closing the bar right after a tap on
 * tvPage opens it.
 */
package com.branolio.xizhi.company.multidimen;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.common.util.KeyboardUtil;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.common.CompanyStateBinder;
import com.branolio.xizhi.controler.areafind.SkipResultPrt;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.jude.beam.bijection.RequiresPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.CustomLoadPreviousHeader;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares SkipResultPrt as this screen's presenter, which is the type getPresenter returns in the
 * request methods below.
 */
@RequiresPresenter(SkipResultPrt.class)
public class JumpResultActivity extends XZBeamDataActivity<SkipResultPrt, Object> implements View.OnClickListener {
    @BindView(R.id.actualListView) ListView actualListView;
    @BindView(R.id.loadMoreListViewContainer) LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.ptrClassicFrameLayout) PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.llLoading) LinearLayout llLoading;
    @BindView(R.id.ivLoading) ImageView ivLoading;
    @BindView(R.id.llEmpty) LinearLayout llEmpty;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    @BindView(R.id.tvPage) TextView tvPage;
    @BindView(R.id.llBottom) LinearLayout llBottom;
    @BindView(R.id.vMask) View vMask;
    @BindView(R.id.editText) EditText editText;
    @BindView(R.id.tvGoTo) TextView tvGoTo;

    /**
     * 总页数
     */
    private int pageCount = 0;

    /**
     * 适配器
     */
    private ResultAdapter adapter;

    /**
     * 记录是否是开启页面跳
     */
    private boolean pageInputOpen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every annotated
        // field in it. initViews runs after bind because it uses those fields.
        setContentView(R.layout.multi_dimen_jump_result_activity);

        ButterKnife.bind(this);

        initViews();
    }

    @OnClick({R.id.tvPage, R.id.tvGoTo, R.id.ivBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPage:
                // Setting the flag makes the next keyboard-change callback skip closing the bar,
                // even if that callback reports the keyboard as hidden.
                pageInputOpen = true;

                // Swaps the page label for the input bar, then focuses the field so the keyboard
                // opens into it.
                tvPage.setVisibility(View.GONE);

                llBottom.setVisibility(View.VISIBLE);
                editText.requestFocus();
                KeyboardUtil.showKeyboard(editText);
                break;
            case R.id.tvGoTo:
                jumpToPage();
                break;
            case R.id.ivBack:
                this.finish();
                break;
        }
    }

    /**
     * 显示第一页
     *
     * @param code        200 - 有数据；201 - 无数据
     * @param companyList 公司列表
     */
    public void showFirstPage(int code, List<CompanyEntityVo> companyList) {
        // The loading view is hidden for every code; a code other than 200 or 201 changes nothing
        // else.
        llLoading.setVisibility(View.GONE);

        if (200 == code) {
            // There is valid result.
            //
            // Show ListView
            if (llEmpty.getVisibility() == View.VISIBLE) {
                llEmpty.setVisibility(View.GONE);
            }
            if (ptrClassicFrameLayout.getVisibility() != View.VISIBLE) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }

            // The adapter is built on the first 200 result and reused afterwards. Later first-page
            // results replace its rows through setItems.
            if (null == adapter) {
                adapter = new ResultAdapter(this, companyList);
            }
            else {
                adapter.setItems(companyList);
            }
            actualListView.setAdapter(adapter);

            /* ListItem's Click Listener */
            actualListView.setOnItemClickListener(this::onItemClick);
        }
        else if (201 == code) {
            // Show empty tips
            if (null != adapter) {
                // Rows are cleared and the list notified so stale companies do not reappear when
                // the list is shown again.
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }

            if (ptrClassicFrameLayout.getVisibility() == View.VISIBLE) {
                ptrClassicFrameLayout.setVisibility(View.GONE);
            }

            tvEmpty.setText(R.string.multi_dimen_jump_result_empty_tip);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches AdapterView.OnItemClickListener so it can be passed as a method reference. The row
     * id is ignored, and the position alone picks the company.
     */
    final void onItemClick(AdapterView<?> parent, View view, int index, long rowID) {
        openCompany(parent, index);
    }

    /**
     * @param code        200 - 有数据；201 - 无数据
     * @param companyList 公司列表
     */
    public void showRefreshResult(int code, List<CompanyEntityVo> companyList) {
        // Answers a pull-down, which asks the presenter for the previous page. Data replaces the
        // rows instead of being prepended. This needs the adapter that a 200 first page creates.
        if (200 == code) {
            // Refresh the ListView content.
            adapter.setItems(companyList);
            actualListView.setAdapter(adapter);

            // Pull to refresh complete
            ptrClassicFrameLayout.refreshComplete();
            // Can load more any time
            loadMoreListViewContainer.loadMoreFinish(false, true);
        }
        else if (201 == code) {
            ToastUtil.show(this, R.string.multi_dimen_more_empty_tip);
            ptrClassicFrameLayout.refreshComplete();
        }
        else {
            ptrClassicFrameLayout.refreshComplete();
        }
    }

    /**
     * @param code        200 - 有数据；201 - 无数据
     * @param companyList 公司列表
     */
    public void showMoreResult(int code, List<CompanyEntityVo> companyList) {
        // Answers a load-more request. Data is appended to the existing rows, and 201 tells the
        // footer that nothing more is left. Like refresh, this relies on an adapter that already
        // exists.
        if (200 == code) {
            loadMoreListViewContainer.loadMoreFinish(false, true);

            // Fill the content
            adapter.addItems(companyList);
            adapter.notifyDataSetChanged();
        }
        else if (201 == code) {
            // There is no more data now!
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
        else {
            // Any other code: still allow loading more
            loadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

    public void showPageInfo(int currentPage, int totalPages) {
        // A total of 0 is ignored entirely. A negative total skips the length filter but still
        // updates the label and pageCount.
        if (0 != totalPages) {
            if (totalPages > 0) {
                // The input is limited to as many digits as the total has. For example, a total of
                // 125 gives a maximum of 3 digits.
                int pageEditMaxLength = String.valueOf(totalPages).length();

                InputFilter editInputFilter = new InputFilter.LengthFilter(pageEditMaxLength);
                editText.setFilters(new InputFilter[]{editInputFilter});
            }

            String pageString = getString(R.string.multi_dimen_page_format, currentPage, totalPages);
            tvPage.setText(pageString);
            // The watcher reads pageCount to decide whether a typed number may enable the Go
            // button.
            pageCount = totalPages;

            if (tvPage.getVisibility() != View.VISIBLE) {
                tvPage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        ImageLoader.loadResource(this, R.drawable.loading, ivLoading);

        // Custom pull-to-refresh header
        CustomLoadPreviousHeader header = new CustomLoadPreviousHeader(this);
        // The header is both the pull view and a UI handler, so it shows the pull progress.
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);

        // A pull-down runs refreshHandler, which requests the previous page.
        ptrClassicFrameLayout.setPtrHandler(refreshHandler);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setOrientation(LinearLayout.VERTICAL);
        // Loading more is allowed from the start, before any result arrives.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        loadMoreListViewContainer.setLoadMoreHandler(this::onLoadMore);

        /* Touching the mask hides the keyboard. */
        vMask.setOnTouchListener(this::onTouchOutside);

        // The keyboard visibility listener decides when the page-input bar should close on its
        // own.
        KeyboardUtil.setOnKeyboardChangeListener(this, this::onEditFocusChanged);

        /* Edit Text Watcher */
        editText.addTextChangedListener(pageInputWatcher);

        /* Edit Text Editor action Listener */
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    //=== BEGIN: Event Listeners =============================================================================

    private PtrDefaultHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            JumpResultActivity.this.requestRefresh();
        }
    };

    void onLoadMore(LoadMoreContainer loadMoreContainer) {
        requestLoadMore();
    }

    boolean onTouchOutside(View v, MotionEvent event) {
        return hideKeyboard();
    }

    void onEditFocusChanged(int state, int oldState, boolean show) {
        // When the keyboard hides while the bar is showing, the bar closes and the page label
        // returns. The exception is the one callback right after tvPage opened the bar.
        if (!show && llBottom.getVisibility() == View.VISIBLE) {
            if (!pageInputOpen) {
                editText.clearFocus();
                llBottom.setVisibility(View.GONE);
                tvPage.setVisibility(View.VISIBLE);
            }
        }

        // The flag is cleared on every callback, so it protects only a single keyboard change.
        pageInputOpen = false;
    }

    boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        return handleEditorAction(actionID);
    }

    private TextWatcher pageInputWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        public void onTextChanged(CharSequence text, int start, int arg2, int arg3) {
        }

        public void afterTextChanged(Editable text) {
            // Empty input disables the Go button.
            if (TextUtils.isEmpty(text)) {
                disableGoTo(tvGoTo);
            }
            else if (TextUtils.isDigitsOnly(text)) {
                // When the total is known, a number only enables Go if it is within range. For
                // example, with pageCount 12, typing 7 enables it. With no total, any digits
                // enable it.
                if (pageCount > 0) {
                    try {
                        long number = Long.valueOf(text.toString());
                        if (number <= pageCount) {
                            enableGoTo(tvGoTo);
                        }
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();

                        // Calling setText here runs this watcher again with "0". That value is
                        // within range, so Go ends up enabled.
                        editText.setText("0");
                    }
                }
                else {
                    enableGoTo(tvGoTo);
                }
            }
        }
    };

    //=== END: Event Listeners ===============================================================================

    private void requestRefresh() {
        SkipResultPrt prt = getPresenter();
        // The pull-down gesture maps to the previous page, not to reloading the current one.
        prt.prePage();
    }

    private void requestLoadMore() {
        SkipResultPrt prt = getPresenter();
        prt.nextPage();
    }

    private void openCompany(AdapterView<?> parent, int index) {
        // The adapter's row at that position is read back; a null row sends nothing to the
        // presenter.
        CompanyEntityVo companyEntityVo = (CompanyEntityVo) parent.getItemAtPosition(index);
        if (null != companyEntityVo) {
            SkipResultPrt prt = getPresenter();
            prt.openCompany(companyEntityVo.comId);
        }
    }

    private boolean hideKeyboard() {
        KeyboardUtil.hideKeyboard(this, editText);
        // Returns true so the mask consumes the touch.
        return true;
    }

    private boolean handleEditorAction(int actionID) {
        boolean result = false;

        // Only the Done action jumps. Other actions return false so the editor's default handling
        // still runs.
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            result = jumpToPage();
        }

        return result;
    }

    /**
     * 跳转页面
     *
     * @return false - 页码不为空，允许后续处理
     * true - 页码为空，将拦截后续处理
     */
    private boolean jumpToPage() {
        boolean intercepted = false;

        // The bar closes before the text is checked, so it closes even when the input is empty or
        // invalid.
        KeyboardUtil.hideKeyboard(this, editText);
        editText.clearFocus();
        llBottom.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);

        Editable pageEditable = editText.getEditableText();
        String pageText = pageEditable.toString();
        if (TextUtils.isEmpty(pageText)) {
            ToastUtil.show(this, R.string.multi_dimen_page_edit_mepty_hint);
            // Returning true for empty input consumes the Done action. Text that is not all digits
            // neither shows a tip nor navigates, and returns false.
            intercepted = true;
        }
        else if (TextUtils.isDigitsOnly(pageText)) {
            SkipResultPrt prt = getPresenter();
            int page = Integer.valueOf(pageText);

            // The range is not checked here; the Go button's state comes from the text watcher.
            prt.goToPage(page);
        }

        return intercepted;
    }

    private void disableGoTo(TextView textView) {
        // Making the view unclickable is what stops the Go tap; the grey background only shows
        // that state.
        textView.setClickable(false);
        textView.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void enableGoTo(TextView textView) {
        textView.setClickable(true);
        textView.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }

    //=== BEGIN: Private Inner Class ===========================================================================

    private static class ResultViewHolder {
        private TextView titleView;
        private TextView stateView;
        private TextView legalView;
        private TextView capitalView;
        private TextView dateView;
        private TextView scopeView;

        /**
         * Looks up the row's child views once per inflated row, so recycled rows skip the
         * findViewById calls.
         */
        public ResultViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            stateView = (TextView) itemView.findViewById(R.id.tvState);
            legalView = (TextView) itemView.findViewById(R.id.tvLegal);
            capitalView = (TextView) itemView.findViewById(R.id.tvCapital);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            scopeView = (TextView) itemView.findViewById(R.id.tvScope);
        }
    }

    private class ResultAdapter extends BaseAdapter {
        private Context context;

        private List<CompanyEntityVo> items = new ArrayList<>();

        /**
         * Keeps the given list itself as its storage instead of copying it. setItems, addItems and
         * clearItems then change that list in place.
         */
        public ResultAdapter(Context context, List<CompanyEntityVo> items) {
            this.context = context;
            this.items = items;
        }

        public void setItems(List<CompanyEntityVo> items) {
            // Replaces the rows by clearing and refilling the same list; the caller then sets or
            // notifies the ListView.
            this.items.clear();
            this.items.addAll(items);
        }

        public void clearItems() {
            this.items.clear();
        }

        public void addItems(List<CompanyEntityVo> items) {
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; onItemClick ignores the row id, so ids play no part here.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = null;
            ResultViewHolder rowViewHolder = null;

            // New rows are inflated without attaching them to the parent, and their holder is
            // stored as the tag. Recycled rows reuse that tag.
            if (null == convertView) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.multi_dimen_result_list_item, parent, false);
                rowViewHolder = new ResultViewHolder(rowView);

                rowView.setTag(rowViewHolder);
            }
            else {
                rowView = convertView;
                rowViewHolder = (ResultViewHolder) rowView.getTag();
            }

            CompanyEntityVo rowData = (CompanyEntityVo) getItem(position);
            // Title
            if (!TextUtils.isEmpty(rowData.comName)) {
                rowViewHolder.titleView.setText(rowData.comName);
            }
            else {
                // An em-dash placeholder stands in for an empty name, legal person or capital.
                rowViewHolder.titleView.setText(R.string.ndash);
            }
            // State
            CompanyStateBinder.bindStatus(context, rowData.status, rowViewHolder.stateView);
            // Legal person
            if (!TextUtils.isEmpty(rowData.legal)) {
                rowViewHolder.legalView.setText(rowData.legal);
            }
            else {
                rowViewHolder.legalView.setText(R.string.ndash);
            }
            // Registered Capital
            if (!TextUtils.isEmpty(rowData.money)) {
                rowViewHolder.capitalView.setText(rowData.money);
            }
            else {
                rowViewHolder.capitalView.setText(R.string.ndash);
            }
            // Date
            if (!TextUtils.isEmpty(rowData.time) && TextUtils.isDigitsOnly(rowData.time)) {
                if (!"0".equals(rowData.time)) {
                    if (rowData.time.length() == 10) {
                        try {
                            String timeString = rowData.time;
                            // Seconds are multiplied by 1000 to get milliseconds for formatting.
                            // For example, "1500000000" becomes 1500000000000.
                            long timestamp = Long.valueOf(timeString) * 1000L;

                            // 目标格式：yyyy-MM-dd
                            String dateString = DateFormatter.format(timestamp, "yyyy-MM-dd");
                            rowViewHolder.dateView.setText(dateString);
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                            rowViewHolder.dateView.setText(R.string.ndash);
                        }
                    }
                    else {
                        // A value with a different number of digits, such as 8, is shown
                        // unchanged.
                        rowViewHolder.dateView.setText(rowData.time);
                    }
                }
                else {
                    rowViewHolder.dateView.setText(R.string.ndash);
                }
            }
            else {
                rowViewHolder.dateView.setText(R.string.ndash);
            }

            return rowView;
        }
    }
    //=== END: Private Inner Class =============================================================================
}
