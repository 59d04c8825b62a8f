/*
 * Shows one page of company search results at a time and lets the user pull down for the previous
 * page, scroll for the next, or type a page number to jump to. Every load goes through the
 * SkipSeekResultPrt presenter (prePage, nextPage, loadPage), which answers through showResults,
 * refreshResults, appendResults and setPageInfo, using code 200 for data and 201 for none.
 * showResults must deliver a 200 before the other two run, since they use the adapter it creates.
 * The jump panel is driven by jumpMode and totalPages: tapping the page label opens it, the text
 * watcher gates the go button, and hiding the keyboard or jumping closes it.
 */
package com.branolio.xizhi.company.search;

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
import com.branolio.xizhi.controler.search.SkipSeekResultPrt;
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
 * 跳页结果列表页
 */
@RequiresPresenter(SkipSeekResultPrt.class)
public class SearchJumpActivity extends XZBeamDataActivity<SkipSeekResultPrt, Object>
        implements View.OnClickListener {
    /**
     * Set by the generated binder during ButterKnife.bind in onCreate; every later method relies
     * on them being non-null.
     */
    @BindView(R.id.actualListView)
    ListView actualListView;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.vMask)
    View vMask;
    @BindView(R.id.tvGoTo)
    TextView tvGoTo;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.editText)
    EditText editText;


    /**
     * Created by the first 200 result in showResults; refreshResults and appendResults dereference
     * it without a check.
     */
    private ResultAdapter adapter;

    /**
     * True from a tap on the page label until the next keyboard callback, so that callback does
     * not collapse the panel that was just opened.
     */
    private boolean jumpMode;
    /**
     * Zero until setPageInfo gets a non-zero count; while it is not positive the watcher accepts
     * any digits.
     */
    private int totalPages = 0;

    /**
     * A pull-down asks the presenter for the previous page; the answer arrives in refreshResults.
     */
    private PtrDefaultHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refresh();
        }
    };


    private TextWatcher pageTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Empty input disables the go button; digits enable it only when the number fits, e.g.
        // with 12 pages "9" enables it, while with no known count any digits do. Input with other
        // characters leaves the button as it was.
        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable)) {
                disableView(tvGoTo);
            } else if (TextUtils.isDigitsOnly(editable)) {
                if (totalPages > 0) {
                    try {
                        // Parsed as long so a long run of digits can be compared without
                        // overflowing int; a value past the long range throws instead.
                        long length = Long.valueOf(editable.toString());
                        if (length <= totalPages) {
                            enableView(tvGoTo);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Setting the text re-enters this watcher with "0", which then enables the
                        // button since 0 is within any positive count.
                        editText.setText("0");
                    }
                } else {
                    enableView(tvGoTo);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_jump_result_activity);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * The binder attaches debounced listeners that call this method for all three ids.
     */
    @Override @OnClick({R.id.ivBack, R.id.tvGoTo, R.id.tvPage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvPage:
                // Set before the keyboard opens so the keyboard callback that follows leaves the
                // new panel visible.
                jumpMode = true;
                tvPage.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                editText.requestFocus();
                KeyboardUtil.showKeyboard(editText);
                break;

            case R.id.tvGoTo:
                jumpToPage();
                break;
        }
    }


    // code 200: results loaded, 201: no results
    public void showResults(int code, List<CompanyEntityVo> results) {
        // Every code hides the loading spinner; codes other than 200 and 201 change nothing else.
        llLoading.setVisibility(View.GONE);
        if (200 == code) {
            if (llEmpty.getVisibility() == View.VISIBLE) {
                llEmpty.setVisibility(View.GONE);
            }

            if (ptrClassicFrameLayout.getVisibility() != View.VISIBLE) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }

            if (adapter == null) {
                // The first adapter keeps the given list object itself; later calls clear that
                // list and copy the new results into it.
                adapter = new ResultAdapter(this, results);
            } else {
                adapter.setItems(results);
            }
            // setItems does not notify the list, so setting the adapter again is what makes the
            // new rows show.
            actualListView.setAdapter(adapter);
            actualListView.setOnItemClickListener(this::onItemClick);

        } else if (201 == code) {
            // 201 empties any existing rows and swaps the list for the empty-results message.
            if (adapter != null) {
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


    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openCompany(parent, position);
    }

    /**
     * Handles the pull-down answer: 200 replaces the rows with the loaded page and re-arms
     * load-more, 201 shows a toast, and every branch ends the header's refresh animation.
     */
    public void refreshResults(int code, List<CompanyEntityVo> results) {
        if (200 == code) {
            adapter.setItems(results);
            actualListView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
            // loadMoreFinish(false, true) marks the result as non-empty with more to load, so
            // scrolling down can fetch again.
            loadMoreListViewContainer.loadMoreFinish(false, true);
        } else if (201 == code) {
            ptrClassicFrameLayout.refreshComplete();
            ToastUtil.show(this, R.string.multi_dimen_more_empty_tip);
        } else {
            ptrClassicFrameLayout.refreshComplete();
        }
    }


    /**
     * Handles the next-page answer: 201 passes hasMore false so the footer stops asking for pages,
     * while other failures keep hasMore true so the user can retry by scrolling.
     */
    public void appendResults(int code, List<CompanyEntityVo> results) {
        if (200 == code) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
            adapter.addItems(results);
            adapter.notifyDataSetChanged();
        } else if (201 == code) {
            loadMoreListViewContainer.loadMoreFinish(false, false);
        } else {
            loadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }


    /**
     * A count of 0 is ignored, leaving the label and totalPages as they were. A positive count
     * limits the input to its digit count, e.g. 120 pages allow up to three digits.
     */
    public void setPageInfo(int currentPage, int totalPages) {
        if (totalPages != 0) {
            if (totalPages > 0) {
                int length = String.valueOf(totalPages).length();
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            }

            String pageText = getString(R.string.multi_dimen_page_format, currentPage, totalPages);
            tvPage.setText(pageText);

            this.totalPages = totalPages;
            if (tvPage.getVisibility() != View.VISIBLE) {
                tvPage.setVisibility(View.VISIBLE);
            }
        }
    }


    private void initViews() {
        ImageLoader.load(this, R.drawable.loading, ivLoading);

        CustomLoadPreviousHeader header = new CustomLoadPreviousHeader(this);

        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(refreshHandler);

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setOrientation(LinearLayout.VERTICAL);
        // Marks more pages as available before any load, so the first scroll to the end triggers
        // nextPage.
        loadMoreListViewContainer.loadMoreFinish(false, true);

        loadMoreListViewContainer.setLoadMoreHandler(this::onLoadMore);

        // Touching the mask hides the keyboard and consumes the touch, since hideKeyboard returns
        // true.
        vMask.setOnTouchListener(this::onTouch);

        KeyboardUtil.setOnKeyboardChangeListener(this, this::onKeyboardChanged);

        editText.addTextChangedListener(pageTextWatcher);

        editText.setOnEditorActionListener(this::onEditorAction);
    }


    void onLoadMore(LoadMoreContainer container) {
        loadNextPage();
    }


    boolean onTouch(View v, MotionEvent event) {
        return hideKeyboard();
    }

    void onKeyboardChanged(int keyHeight, int screenHeight, boolean visible) {
        // Only a keyboard that closes outside a fresh jump collapses the input panel back to the
        // page label.
        if (!visible && llBottom.getVisibility() == View.VISIBLE && !jumpMode) {
            editText.clearFocus();
            llBottom.setVisibility(View.GONE);
            tvPage.setVisibility(View.VISIBLE);
        }

        // Cleared on every callback, so the guard covers one keyboard change only.
        jumpMode = false;
    }

    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return onEditorDone(actionId);
    }


    private void refresh() {
        getPresenter().prePage();
    }

    private void loadNextPage() {
        getPresenter().nextPage();
    }

    private void openCompany(AdapterView<?> parent, int position) {
        // Items are looked up by position because getItemId gives every row 0; a null item is
        // skipped.
        CompanyEntityVo vo = (CompanyEntityVo) parent.getItemAtPosition(position);
        if (vo != null) {
            getPresenter().openCompanyInfo(vo.comId);
        }
    }

    private boolean hideKeyboard() {
        KeyboardUtil.hideKeyboard(this, editText);
        return true;
    }

    /**
     * Only the Done action triggers a jump; returning false for other actions lets the editor
     * handle them normally.
     */
    private boolean onEditorDone(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return jumpToPage();
        }

        return false;
    }


    /**
     * The panel closes and the label returns before the input is checked, so even an empty or
     * non-numeric entry ends jump mode. Empty input shows a hint and returns true, digits are sent
     * to the presenter, and anything else is dropped.
     */
    private boolean jumpToPage() {
        KeyboardUtil.hideKeyboard(this, editText);
        editText.clearFocus();
        llBottom.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);

        String page = editText.getEditableText().toString();
        if (TextUtils.isEmpty(page)) {
            ToastUtil.show(this, R.string.multi_dimen_page_edit_mepty_hint);
            return true;
        } else {
            if (TextUtils.isDigitsOnly(page)) {
                getPresenter().loadPage(Integer.valueOf(page));
            }
        }

        return false;
    }


    /**
     * Not clickable, so taps on the go button do nothing until enableView runs.
     */
    private void disableView(TextView view) {
        view.setClickable(false);
        view.setBackgroundResource(R.drawable.btn_bg_d8_disabled);
    }

    private void enableView(TextView view) {
        view.setClickable(true);
        view.setBackgroundResource(R.drawable.btn_bg_th_round_corner_2dp_selector);
    }


    /**
     * Holds a row's child views so they are looked up once per inflated row, not on every bind.
     */
    private static class ItemViewHolder {
        private TextView title;
        private TextView state;
        private TextView capital;
        private TextView legal;
        private TextView date;
        private TextView scope;

        public ItemViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tvTitle);
            state = (TextView) view.findViewById(R.id.tvState);
            legal = (TextView) view.findViewById(R.id.tvLegal);
            capital = (TextView) view.findViewById(R.id.tvCapital);
            date = (TextView) view.findViewById(R.id.tvDate);
            scope = (TextView) view.findViewById(R.id.tvScope);
        }
    }


    private class ResultAdapter extends BaseAdapter {

        private Context context;
        private List<CompanyEntityVo> items = new ArrayList<>();


        public ResultAdapter(Context context, List<CompanyEntityVo> items) {
            this.context = context;
            this.items = items;
        }


        public void setItems(List<CompanyEntityVo> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        public void clearItems() {
            items.clear();
        }

        public void addItems(List<CompanyEntityVo> items) {
            this.items.addAll(items);
        }


        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public Object getItem(int position) {
            return items.get(position);
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ItemViewHolder holder;
            // A null convertView means there is no row to reuse, so one is inflated and its holder
            // stored as the tag; recycled rows read the holder back.
            if (convertView == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.multi_dimen_result_list_item, parent, false);
                holder = new ItemViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ItemViewHolder) view.getTag();
            }

            CompanyEntityVo item = (CompanyEntityVo) getItem(position);

            holder.title.setText(item.comName);
            CompanyStateBinder.bindStatus(context, item.status, holder.state);

            // A null or empty legal person or capital shows a dash.
            if (!TextUtils.isEmpty(item.legal)) {
                holder.legal.setText(item.legal);
            } else {
                holder.legal.setText(R.string.ndash);
            }

            if (!TextUtils.isEmpty(item.money)) {
                holder.capital.setText(item.money);
            } else {
                holder.capital.setText(R.string.ndash);
            }

            // A time of "0" shows a dash; otherwise it is seconds, multiplied by 1000 to get
            // milliseconds, e.g. "86400" becomes 86400000. A null or non-numeric time throws
            // NumberFormatException and also shows a dash.
            if (!"0".equals(item.time)) {
                try {
                    String date = DateFormatter.format(Long.valueOf(item.time) * 1000,
                            "yyyy-MM-dd");
                    holder.date.setText(date);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    holder.date.setText(R.string.ndash);
                }
            } else {
                holder.date.setText(R.string.ndash);
            }

            return view;
        }
    }

}
