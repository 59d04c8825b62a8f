/*
 * Tests keyword search from the company tab. search walks from MainActivity through
 * SearchCompanyAct into SearchResultAct. The tests then page through results, sort them, open a
 * company, jump to a page as a member, and check empty, short and unmatched keywords. The result
 * list is a RecyclerView that loads the next page when scrolled to its end. The member jump leads
 * to SearchJumpActivity, a ListView with a load-more footer. jumpAsMember sets the app user before
 * searching, and logOut clears it after each test.
 */
package com.branolio.xizhi.company.search;

import static com.branolio.xizhi.company.multidimen.MultiDimenSearchTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.vo.user.UserVo;

import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search companies by keyword from the company tab. */
public class SearchCompanyTest extends XiZhiTestBase {

    /**
     * Types the keyword and taps search without waiting, so callers wait for the results
     * themselves.
     */
    static SearchResultAct search(String keyword) {
        MainActivity main = startApp();
        main.findViewById(R.id.rlSearchBox).performClick();
        SearchCompanyAct search = follow(main, SearchCompanyAct.class);
        ((EditText) search.findViewById(R.id.etKeyword)).setText(keyword);
        search.findViewById(R.id.tvSearch).performClick();
        return follow(search, SearchResultAct.class);
    }

    /**
     * Depth-first search for the first RecyclerView under view, or null.
     */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void keywordSearchPagesSortsAndIsRemembered() {
        SearchResultAct result = search("远航");
        RecyclerView list = list(result.findViewById(R.id.recycler));
        // The first page holds 15 of the 17 matches.
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        String screen = screenText(result);
        assertTrue(screen, screen.contains("共找到17家企业") && screen.contains("杭州远航物流有限公司"));

        // the second page comes when the list is scrolled to its end; then no more
        list.scrollToPosition(14);
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        list.scrollToPosition(16);
        waitUntil(() -> list.getAdapter().getItemCount() == 18);   // page 3 is empty: "no more" footer
        list.scrollToPosition(17);
        waitUntil(() -> screenText(result).contains("没有更多企业了"));

        // sort by registered capital, highest first
        result.findViewById(R.id.search_result_ib_sort).performClick();
        result.findViewById(R.id.search_choose_sort_rb_capital_max).performClick();
        list.scrollToPosition(0);
        // screenText of the list begins with the first row's text, so this checks the top company
        // after sorting by capital, highest first.
        waitUntil(() -> screenText(list).startsWith("绵阳远航研究所有限公司"));

        // tapping a company opens its page
        list.getChildAt(0).performClick();
        Intent info = shadowOf(result).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("c2013", info.getStringExtra("comid"));

        // the keyword is in the search history next time
        MainActivity main = startApp();
        main.findViewById(R.id.rlSearchBox).performClick();
        SearchCompanyAct again = follow(main, SearchCompanyAct.class);
        assertTrue(screenText(again.findViewById(R.id.llSeekHistory)).contains("远航"));
    }

    /**
     * Clicks every TextView under view whose text equals text, not just the first, and clicks the
     * TextView itself rather than a clickable parent.
     */
    static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @After
    public void logOut() {
        // Clears the user set by jumpAsMember, so later tests start with no user.
        XiZhiApp.setUser(null);
    }

    /** A member searches 远航 (two pages) and jumps to {@code page}. */
    static SearchJumpActivity jumpAsMember(String page) {
        UserVo member = new UserVo();
        member.uid = "u1002";
        member.userType = 2;
        // The user is set before the search, so the result page is built for a member.
        XiZhiApp.setUser(member);
        SearchResultAct result = search("远航");
        // "1/2页" shows that the 17 results are split into two pages before the jump.
        waitUntil(() -> screenText(result).contains("1/2页"));
        result.findViewById(R.id.tvPage).performClick();
        ((EditText) result.findViewById(R.id.editText)).setText(page);
        waitUntil(() -> true);   // lets the debounced clicks through again
        result.findViewById(R.id.tvGoTo).performClick();
        // Unlike jumpTo in MultiDimenSearchTest, this always expects a new SearchJumpActivity to
        // be started.
        return follow(result, SearchJumpActivity.class);
    }

    @Test
    public void memberJumpsToAPage() {
        // Page 2 holds the last two companies, so the page-1 company must be absent.
        SearchJumpActivity jump = jumpAsMember("2");
        waitUntil(() -> screenText(jump).contains("南京远航技术研究有限公司"));
        String screen = screenText(jump);
        assertTrue(screen, screen.contains("杭州远航冷链运输有限公司") && screen.contains("2/2页")
                && !screen.contains("杭州远航物流有限公司"));
    }

    static TextView footer(SearchJumpActivity jump) {
        ListView list = (ListView) jump.findViewById(R.id.actualListView);
        // The last adapter row is the load-more footer, built fresh with a null convertView.
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** A member jumps to page 1; loading more adds page 2, and loading more on the last page stays on it. */
    @Test
    public void memberJumpsToFirstPageThenLoadsTheNext() {
        SearchJumpActivity jump = jumpAsMember("1");
        waitUntil(() -> names(jump).size() == 15);

        footer(jump).performClick();
        waitUntil(() -> names(jump).size() > 15);
        // 17 distinct names show that page 2 was appended without duplicates.
        assertEquals(17, new HashSet<>(names(jump)).size());
        assertTrue(names(jump).contains("南京远航技术研究有限公司") && screenText(jump).contains("2/2页"));
        // On the last page a further tap changes the footer to "没有更多了" and leaves the 17 rows as
        // they are.
        footer(jump).performClick();
        waitUntil(() -> "没有更多了".contentEquals(footer(jump).getText()));
        assertEquals(17, names(jump).size());
        assertTrue(screenText(jump).contains("2/2页"));
    }

    @Test
    public void emptyOrShortKeywordsAndNoMatchesAreShown() {
        MainActivity main = startApp();
        main.findViewById(R.id.rlSearchBox).performClick();
        SearchCompanyAct search = follow(main, SearchCompanyAct.class);
        // Search is tapped with the keyword box empty, which should give a toast and start
        // nothing.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入要搜索的关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        SearchResultAct result = search("没有这家公司");
        waitUntil(() -> screenText(result).contains("没有找到相关企业"));
        assertTrue(screenText(result).contains("共找到0家企业"));
        // "使用更新查找": confirm, pick a province, the update request is reported
        result.findViewById(R.id.search_try_to_update).performClick();
        // Confirms the dialog, which starts the province chooser for a result.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去选择");
        ShadowActivity.IntentForResult request = shadowOf(result).getNextStartedActivityForResult();
        ChooseProvinceAct province = Robolectric.buildActivity(ChooseProvinceAct.class, request.intent).setup().get();
        ListView provinces = (ListView) province.findViewById(R.id.choose_province_list_view);
        // Waits for the six provinces to load, then picks the one at position 3.
        waitUntil(() -> provinces.getCount() == 6);
        provinces.performItemClick(null, 3, 0);
        // Hands the chooser's result back to the result page, which should then report the update
        // request.
        shadowOf(result).receiveResult(request.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        assertTrue(screenText(result).contains("已提交更新请求"));

        EditText box = (EditText) result.findViewById(R.id.common_title_bar_search_box);
        box.setText("");
        // onEditorAction is called on the activity itself, which handles the title bar box's
        // search action.
        result.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        assertTrue(screenText(result).contains("请输入要搜索的关键词"));
        box.setText("远");
        result.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        // A single character is rejected with the minimum-length message.
        assertTrue(screenText(result).contains("至少输入2个字"));
    }
}
