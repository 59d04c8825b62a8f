/*
 * Robolectric tests for the multi-criteria company search, its result page and the page-jump
 * screen. The file also holds view helpers that other test classes import statically. search goes
 * from MultiDimenActivity, through dialogs that set the founding-years range and registered
 * capital, to MultiDimenResultActivity. jumpTo moves from a result page into JumpResultActivity,
 * whose footer loads the next page. tap, tapText, findText and find walk the view tree depth
 * first, and tap drains the main looper after each click so posted work runs before the next
 * assertion.
 */
package com.branolio.xizhi.company.multidimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.search.ChooseDistrictAct;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.common.widget.DoubleSeekBar;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MultiDimenSearchTest extends XiZhiTestBase {

    /**
     * Runs before each test: it re-arms the debouncer and makes u1002, with userType 2, the
     * current user.
     */
    @Before
    public void loginAsMember() {
        // ButterKnife's click debouncer is static; a test that ended before it re-armed would swallow our first click
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        UserVo vip = new UserVo();
        vip.uid = "u1002";
        vip.userType = 2;
        UserSession.setCurrentUser(vip);
    }

    /**
     * Fails the test when performClick reports that no click listener ran, then runs everything
     * queued on the main looper so the click's effects are visible.
     */
    public static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the nearest clickable view around the TextView that shows {@code text}. */
    public static void tapText(View root, String text) {
        // findText returns null when no TextView matches, so a missing text ends in an exception
        // in the loop below rather than an assertion failure.
        View v = findText(root, text);
        // Climbs from the TextView to the nearest ancestor with a click listener; for example, a
        // label inside a clickable row taps the row. If no ancestor has a listener, the climb
        // leaves the view tree and throws.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals text
     * exactly, or null. contentEquals compares against any CharSequence, including spanned text.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition doubles as the ViewGroup check, so leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads names straight from the RecyclerArrayAdapter of the first RecyclerView under the decor
     * view, so rows not on screen are included. Every item is cast to CompanyEntityVo.
     */
    public static List<String> names(MultiDimenResultActivity result) {
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) find(result.getWindow().getDecorView(), RecyclerView.class).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((CompanyEntityVo) adapter.getItem(i)).comName);
        }
        return out;
    }

    /** The companies a jump page (JumpResultActivity or SearchJumpActivity) lists. */
    public static List<String> names(Activity jump) {
        // A null adapter yields an empty list, and positions whose getItem is null are skipped.
        ListAdapter adapter = ((ListView) jump.findViewById(R.id.actualListView)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                out.add(((CompanyEntityVo) adapter.getItem(i)).comName);
            }
        }
        return out;
    }

    /**
     * Same walk as findText, but matches on type: it returns the first view that is an instance of
     * cls, or null.
     */
    static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 从更多维度页设条件（成立年限经 DoubleSeekBar 对话框，注册资本经选项对话框）后搜索，进入结果页。 */
    MultiDimenResultActivity search(boolean fromStart, int yearLow, int yearHigh, String capital) {
        // With fromStart true, the page is reached from the home screen's "更多维度" entry; otherwise
        // MultiDimenActivity is built directly.
        MultiDimenActivity dimen;
        if (fromStart) {
            MainActivity main = startApp();
            tapText(main.getWindow().getDecorView(), "更多维度");
            dimen = follow(main, MultiDimenActivity.class);
        } else {
            dimen = Robolectric.buildActivity(MultiDimenActivity.class).setup().get();
        }
        tapText(dimen.getWindow().getDecorView(), "成立年限");
        Dialog dialog = ShadowDialog.getLatestDialog();
        DoubleSeekBar seekBar = (DoubleSeekBar) dialog.findViewById(R.id.doubleSeekBar);
        // Sets both ends of the DoubleSeekBar directly; for example, 5 and 17 produce the "5-17年"
        // condition checked later.
        seekBar.setProgressLow(yearLow);
        seekBar.setProgressHigh(yearHigh);
        tap(dialog.findViewById(R.id.tvConfirm));
        // A null capital leaves registered capital unset.
        if (capital != null) {
            tapText(dimen.getWindow().getDecorView(), "注册资本");
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), capital);
            assertTrue(screenText(dimen).contains(capital));
        }
        tap(dimen.findViewById(R.id.tvSearch));
        MultiDimenResultActivity result = follow(dimen, MultiDimenResultActivity.class);
        // Waits for "共找到", so callers get a result page that has finished loading.
        waitUntil(() -> screenText(result).contains("共找到"));
        return result;
    }

    /** 从首页"更多维度"进入，两个条件：成立 5-17 年、注册资本 200-500 万；列出的都是服务端按条件筛出的企业，点一条进入其详情。 */
    @Test
    public void searchWithTwoCriteriaListsMatchesAndOpensOne() {
        MultiDimenResultActivity result = search(true, 5, 17, "200-500万");
        String shown = screenText(result);
        assertTrue(shown, shown.contains("5-17年") && shown.contains("200-500万") && shown.contains("深圳云帆网络科技有限公司"));
        assertFalse(shown, shown.contains("北京析知科技有限公司"));
        // Every "N万元人民币" figure on screen must lie in (200, 500]; for example, 200 fails and 500
        // passes.
        Matcher capital = Pattern.compile("(\\d+)万元人民币").matcher(shown);
        while (capital.find()) {
            int value = Integer.parseInt(capital.group(1));
            assertTrue(shown, value > 200 && value <= 500);
        }
        // Ties the shown total to the adapter size, which only holds when all matches fit on the
        // first page.
        assertTrue(shown, shown.contains("共找到" + names(result).size() + "家企业"));

        tapText(result.getWindow().getDecorView(), "深圳云帆网络科技有限公司");
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1003", opened.getStringExtra("comid"));
    }

    /**
     * Opens the page-number input, types page and taps go. From a JumpResultActivity the same
     * activity is returned, since the jump is expected to happen in place; from any other page the
     * started JumpResultActivity is followed.
     */
    static JumpResultActivity jumpTo(Activity from, String page) {
        tap(from.findViewById(R.id.tvPage));
        ((TextView) from.findViewById(R.id.editText)).setText(page);
        tap(from.findViewById(R.id.tvGoTo));
        return from instanceof JumpResultActivity ? (JumpResultActivity) from : follow(from, JumpResultActivity.class);
    }

    /** 输入页码跳到第 1 页，加载更多接上第 2 页（不重复），跳到不存在的页显示空提示。 */
    @Test
    public void jumpToResultPageThenLoadMore() {
        MultiDimenResultActivity result = search(false, 5, 18, null);
        List<String> firstPage = names(result);
        // 15 rows per page, the page size the arithmetic below relies on.
        assertEquals(15, firstPage.size());
        Matcher count = Pattern.compile("共找到(\\d+)家企业").matcher(screenText(result));
        assertTrue(count.find());
        // Ceiling division by the page size; for example, 31 companies give (31 + 14) / 15 = 3
        // pages.
        int pages = (Integer.parseInt(count.group(1)) + 14) / 15;
        assertTrue(screenText(result).contains("1/" + pages + "页"));

        JumpResultActivity jump = jumpTo(result, "1");
        waitUntil(() -> names(jump).size() == 15);
        assertEquals(firstPage, names(jump));

        ListView list = (ListView) jump.findViewById(R.id.actualListView);
        // The last adapter position is the footer, which getView builds as a TextView with no
        // convertView.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("点击加载更多", footer.getText().toString());
        tap(footer);
        waitUntil(() -> names(jump).size() > 15);
        // Equal list and set sizes show that page 2 added no duplicate names.
        assertEquals(names(jump).size(), new HashSet<>(names(jump)).size());
        // Page 2 is appended after page 1, which stays unchanged at the top.
        assertEquals(firstPage, names(jump).subList(0, 15));
        assertTrue(screenText(jump).contains("2/" + pages + "页"));

        // pages + 1 is past the last page, so the jump should come back empty.
        jumpTo(jump, String.valueOf(pages + 1));
        waitUntil(() -> screenText(jump).contains("没有找到符合条件的企业"));
        assertTrue(names(jump).isEmpty());
    }

    /** 页码为空时提示且不跳转；删去"成立年限"条件即回到默认 0-3 年，重新查询后无匹配，显示空提示。 */
    @Test
    public void emptyPageRefusedAndRemovedCriterionRequeries() {
        MultiDimenResultActivity result = search(false, 5, 17, "200-500万");
        // Go is tapped with the page field left empty.
        tap(result.findViewById(R.id.tvPage));
        tap(result.findViewById(R.id.tvGoTo));
        assertEquals("请输入页码", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that no jump was started.
        assertNull(shadowOf(result).getNextStartedActivity());

        // The chip is the parent of the "5-17年" label inside flowLayout; its ibDelete button
        // removes that criterion and triggers a new query.
        View chip = (View) findText(result.findViewById(R.id.flowLayout), "5-17年").getParent();
        tap(chip.findViewById(R.id.ibDelete));
        waitUntil(() -> screenText(result).contains("没有找到符合条件的企业，换个条件试试吧"));
        assertTrue(names(result).isEmpty());
    }

    /** 按地区查找（地区选择页以 findType 1 打开结果页）：只列该地区的企业；点地区条件回到地区选择。 */
    @Test
    public void regionFindListsThatRegionOnly() {
        // Opens the result page with the extras the district chooser would pass: findType 1,
        // region id 110000 and the name 北京市.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiDimenResultActivity.class)
                .putExtra("regionId", 110000).putExtra("regionStr", "北京市").putExtra("findType", 1);
        MultiDimenResultActivity result = Robolectric.buildActivity(MultiDimenResultActivity.class, intent).setup().get();
        waitUntil(() -> screenText(result).contains("共找到"));
        List<String> names = names(result);
        assertTrue(names.toString(), names.contains("北京析知科技有限公司") && names.contains("北京华信建设工程有限公司"));
        assertFalse(names.toString(), names.contains("上海明远贸易有限公司") || names.contains("深圳云帆网络科技有限公司"));
        assertTrue(screenText(result).contains("北京市"));

        // Tapping the region condition should start ChooseDistrictAct with goAreaFind set and
        // finish the result page.
        tap(result.findViewById(R.id.llConditionValue));
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(ChooseDistrictAct.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getBooleanExtra("goAreaFind", false) && result.isFinishing());
    }
}
