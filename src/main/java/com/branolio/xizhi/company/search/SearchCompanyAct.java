/*
 * Search screen that takes a keyword from the edit box, the search button, or any hot-word or
 * history row, and passes a trimmed, non-empty keyword to SeekMiddlePrt.openSearchResult.
 * showHotWords, showSeekHistory and showBrowseHistory each clear their container and, only for
 * code 200, inflate one clickable row per entry. A static instance reference exposes the live
 * activity between onCreate and onDestroy.
 */
package com.branolio.xizhi.company.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.search.SeekMiddlePrt;
import com.branolio.xizhi.vo.BrowseHistoryVo;
import com.branolio.xizhi.vo.SeekHistoryVo;
import com.branolio.xizhi.vo.SeekMiddleVo;
import com.common.util.ToastUtil;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.List;

/**
 * 搜索页：关键字输入、热搜词、搜索历史和浏览历史
 */
@RequiresPresenter(SeekMiddlePrt.class)
public class SearchCompanyAct extends XZBeamDataActivity<SeekMiddlePrt, List>
        implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so a
     * newer instance created before an older one is destroyed keeps its reference.
     */
    private static SearchCompanyAct instance;

    private EditText etKeyword;
    private LinearLayout llHotWords;
    private LinearLayout llSeekHistory;
    private LinearLayout llBrowseHistory;

    /**
     * Returns null when no search screen has been created or the last one has been destroyed.
     */
    public static SearchCompanyAct getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.search_company_activity);
        etKeyword = (EditText) findViewById(R.id.etKeyword);
        llHotWords = (LinearLayout) findViewById(R.id.llHotWords);
        llSeekHistory = (LinearLayout) findViewById(R.id.llSeekHistory);
        llBrowseHistory = (LinearLayout) findViewById(R.id.llBrowseHistory);
        // The keyboard search action and the search button both call search(), so both share its
        // trim and empty check.
        etKeyword.setOnEditorActionListener(this);
        findViewById(R.id.tvSearch).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvClearSeekHistory).setOnClickListener(this);
        findViewById(R.id.tvClearBrowseHistory).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                search(etKeyword.getText().toString());
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvClearSeekHistory:
                getPresenter().clearHistory();
                break;
            case R.id.tvClearBrowseHistory:
                getPresenter().clearUserHistory();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed; returning false for other actions leaves the
        // default handling in place.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            search(v.getText().toString());
            return true;
        }
        return false;
    }

    private void search(String keyword) {
        // Whitespace-only input counts as empty: "  " trims to "" and shows a toast instead of
        // searching; " abc " is sent as "abc".
        if (TextUtils.isEmpty(keyword.trim())) {
            ToastUtil.show(this, R.string.search_keyword_empty);
        } else {
            getPresenter().openSearchResult(keyword.trim());
        }
    }

    public void setSearchHint(int scope) {
        String[] hints = getResources().getStringArray(R.array.search_company_scope_hint);
        // A scope past the end of the hint array falls back to the first hint; with three hints,
        // scope 5 shows hints[0].
        etKeyword.setHint(hints[scope < hints.length ? scope : 0]);
    }

    public void showHotWords(int code, List<SeekMiddleVo> hotWords) {
        // Old rows are removed first, so a non-200 code or a null list leaves the section empty
        // rather than stale.
        llHotWords.removeAllViews();
        if (200 == code && null != hotWords) {
            for (SeekMiddleVo vo : hotWords) {
                // Each lambda captures its own vo, so a tap searches that row's hot word through
                // the same trimming and empty check.
                addItem(llHotWords, vo.hotWord, v -> search(vo.hotWord));
            }
        }
    }

    public void showSeekHistory(int code, List<SeekHistoryVo> histories) {
        llSeekHistory.removeAllViews();
        // Only the code is checked here, so with code 200 the list must be non-null, as it is
        // iterated directly.
        if (200 == code) {
            for (SeekHistoryVo vo : histories) {
                addItem(llSeekHistory, vo.keyword, v -> search(vo.keyword));
            }
        }
    }

    public void showBrowseHistory(int code, List<BrowseHistoryVo> histories) {
        llBrowseHistory.removeAllViews();
        if (200 == code && null != histories) {
            for (BrowseHistoryVo vo : histories) {
                // Browse rows open the company by its comGuId through the presenter instead of
                // running a keyword search.
                addItem(llBrowseHistory, vo.comName, v -> getPresenter().openCompanyInfo(vo.comGuId));
            }
        }
    }

    private void addItem(LinearLayout container, String text, View.OnClickListener listener) {
        // Inflating with the container as parent but without attaching applies the container's
        // layout params; the layout's root must be a TextView for the cast to work.
        TextView item = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.search_company_history_item, container, false);
        item.setText(text);
        item.setOnClickListener(listener);
        container.addView(item);
    }
}
