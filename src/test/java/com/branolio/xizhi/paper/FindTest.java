/*
 * Tests the Find tab: today's paper list, pulling up for older papers, opening an article and
 * liking it, choosing an older paper from the preview page, the plates list with its label filter
 * and load-more, and praise that counts once. The h2000dp qualifier gives a 2000dp tall screen, so
 * more list rows exist as child views. waitFor advances the main looper clock by 100ms on every
 * check, because list switches wait 500ms and animate, and plain idling would not move time
 * forward. Each test reaches the tab through openFindTab, which waits for a known article before
 * returning.
 */
package com.branolio.xizhi.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.vo.article.PaperArticleVo;
import com.common.util.PrefsStore;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 发现页：早报列表、上拉看往日早报、打开文章、往期早报预览、榜单。 */
@Config(qualifiers = "h2000dp")
public class FindTest extends XiZhiTestBase {

    /**
     * Set by openFindTab; the tests use it to follow activities started from the main screen.
     */
    private MainActivity main;

    private FindFragment openFindTab() {
        main = startApp();
        main.findViewById(R.id.tvTabFind).performClick();
        // get() throws if no FindFragment is attached.
        FindFragment find = (FindFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FindFragment).findFirst().get();
        waitFor(() -> shown(find).contains("如何读懂企业年报"));
        return find;
    }

    /** 主线程的时钟一并前进（列表切换有 500ms 的延迟和动画）。 */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll moves the clock 100ms, so a 500ms delay is passed after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String shown(FindFragment find) {
        return screenText(find.getView());
    }

    /** 手指在列表上向上拖动（列表已到底部时即上拉加载）。 */
    private static void pullUp(View list) {
        // The finger goes down at y 1000 and moves up to 500, a 500-pixel drag within 150ms.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 800, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    private static void clickItem(ListView list, int position) {
        // getChildAt counts from the first visible row. Position 2 with row 0 first visible is
        // child 2, and passing the real view and id makes the click look like a touch.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void paperListLoadsOlderPapersAndOpensAnArticle() throws Exception {
        FindFragment find = openFindTab();
        String today = shown(find);
        assertTrue(today.contains("析知早报：建筑业信用风险"));
        assertTrue(today.contains("建筑业信用风险提示"));

        // 上拉：往日的早报换到下面的列表里
        pullUp(find.paperLoadMoreListTop);
        waitFor(() -> shown(find).contains("云计算企业融资潮"));
        // The older papers replace today's list, so today's article is gone from the screen.
        assertFalse(shown(find).contains("如何读懂企业年报"));

        // 点开一篇文章：详情页打开文章的网页，标题栏显示网页标题
        clickItem(find.bottomListView, 2);
        // The intent is kept so the detail page's result can be handed back.
        Intent started = shadowOf(main).peekNextStartedActivity();
        CommonDetailAct detail = follow(main, CommonDetailAct.class);
        WebView web = detail.findViewById(R.id.paper_index_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        String page;
        // Fetches the page the WebView was asked to load, so its text and title can be checked.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("多家深圳云计算企业完成新一轮融资"));
        // Adding 7 skips the "<title>" tag itself. The title is then passed to the chrome client
        // by hand so the title bar updates.
        String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        assertTrue(screenText(detail).contains("云计算企业融资潮"));

        // 菜单里赞一下再关掉：回到列表时这一篇标为已赞
        detail.findViewById(R.id.common_title_bar_ib_menu).performClick();
        TextView like = detail.webMenuPop.getContentView().findViewById(R.id.paper_pop_like);
        like.performClick();
        // The icon's source resource switches to like_yes once the like is recorded.
        waitFor(() -> shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.like_yes);
        detail.findViewById(R.id.common_title_bar_ib_close).performClick();
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // The returned result marks the article at position 2 as praised by the current user.
        assertEquals(1, ((PaperArticleVo) find.bottomListView.getItemAtPosition(2)).getMePraise());
    }

    /** 显示该文字的列表项（或文字本身）。 */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    // When the match is a direct child of root and root sits directly in a
                    // RecyclerView, root is the list item, so the whole item is returned for
                    // clicking.
                    return found.getParent() == root && root.getParent() instanceof android.support.v7.widget.RecyclerView
                            ? root : found;
                }
            }
        }
        return null;
    }

    @Test
    public void paperPreviewOpensAnOlderPaperAndPagingStopsAtTheOldest() {
        FindFragment find = openFindTab();
        find.getView().findViewById(R.id.paper_tv_before).performClick();
        Intent started = shadowOf(main).peekNextStartedActivity();
        PaperPreAct pre = follow(main, PaperPreAct.class);
        waitFor(() -> screenText(pre).contains("析知早报：企业征信新规解读"));
        String list = screenText(pre);
        // Papers are listed with the first checked one above the second.
        assertTrue(list.indexOf("析知早报：建筑业信用风险") < list.indexOf("析知早报：云计算企业融资潮"));

        withText(pre.getWindow().getDecorView(), "析知早报：企业征信新规解读").performClick();
        assertTrue(pre.isFinishing());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(pre).getResultIntent());
        // Choosing the oldest paper loads its articles and shows the end marker.
        waitFor(() -> shown(find).contains("跨境贸易的新机会"));
        assertTrue(shown(find).contains("企业征信新规解读"));
        assertTrue(shown(find).contains("没有更多了"));

        // 最早的一期：上拉不再加载
        pullUp(find.paperLoadMoreListTop);
        // Two seconds of clock time pass, yet the top list stays shown and no older paper loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(find.topListView.isShown());
        assertTrue(shown(find).contains("跨境贸易的新机会"));
    }

    @Test
    public void platesListFilterByLabelAndLoadMoreEnds() {
        FindFragment find = openFindTab();
        // The plates list must hold more than one entry before its tab is chosen.
        waitFor(() -> find.plateListView.getAdapter() != null && find.plateListView.getCount() > 1);
        find.getView().findViewById(R.id.paper_index_rb_plate).performClick();
        waitFor(() -> shown(find).contains("上海自贸区贸易企业观察"));
        String plates = shown(find);
        assertTrue(plates.indexOf("建筑企业失信名单更新") < plates.indexOf("北京科技企业注册数量创新高"));
        assertFalse(shown(find).contains("如何读懂企业年报"));
        // 看过榜单：记下最新一篇的时间，之后的不再算新文章
        assertEquals(1463587200, PrefsStore.getInt("newest_roll", 0));

        find.getView().findViewById(R.id.paper_tv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Picking the label in the filter dialog narrows the plates to that label.
        withText(filter.getWindow().getDecorView(), "贸易").performClick();
        waitFor(() -> !shown(find).contains("建筑企业失信名单更新"));
        assertTrue(shown(find).contains("上海自贸区贸易企业观察"));

        withText(find.getView(), "点击加载更多").performClick();
        // The end marker appears once load-more finds nothing further.
        waitFor(() -> shown(find).contains("没有更多了"));
        assertTrue(shown(find).contains("上海自贸区贸易企业观察"));
    }

    @Test
    public void praiseCountsOnceAndIsRememberedLocally() {
        FindFragment find = openFindTab();
        TextView praise = find.topListView.getChildAt(2).findViewById(R.id.paper_index_morning_item_tv_praise);
        praise.performClick();
        // The praise count on row 2 becomes 1 once the server answers.
        waitFor(() -> "1".contentEquals(praise.getText()));

        // 再次打开发现页：本地记着已赞过，再点不再计数
        FindFragment again = openFindTab();
        // The second open reads the praise from local storage. Tapping again and idling for one
        // second leaves the count at 1.
        assertEquals(1, ((PaperArticleVo) again.topListView.getItemAtPosition(2)).getMePraise());
        TextView praiseAgain = again.topListView.getChildAt(2).findViewById(R.id.paper_index_morning_item_tv_praise);
        praiseAgain.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", praiseAgain.getText().toString());
    }
}
