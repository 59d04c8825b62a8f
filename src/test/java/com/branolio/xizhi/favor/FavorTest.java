/*
 * Drives the favourites feature end to end under Robolectric through the company page's favour
 * button, the favourites tab on the main screen and the group editor. The button's tag holds "0"
 * while the company is not collected and a collect id once it is, and the tests read that tag to
 * learn the result of asynchronous requests. The member test collects into a freshly named group,
 * then moves the company to a second group and deletes it in the editor. It then hands the
 * editor's result back to the main activity so the tab reloads. The other test covers a visitor
 * and a plain user, and the @Before hook makes both start logged out.
 */
package com.branolio.xizhi.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.user.AccountTest;
import com.branolio.xizhi.user.LoginActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 收藏：在公司页收藏到新分组，收藏页列出，编辑页新建分组、移动、删除。 */
public class FavorTest extends XiZhiTestBase {

    /**
     * Name that the collected company shows in the favourites list and the editor; the tests find
     * it in screen text rather than by view id.
     */
    private static final String COMPANY = "深圳云帆网络科技有限公司";

    @Before
    public void loggedOut() {
        // Clearing the app-wide user means a login made by one test cannot carry over into the
        // next.
        XiZhiApp.setUser(null);
    }

    /**
     * Runs the page through create, start and resume, then blocks until the favour button has a
     * tag. Before that, the page has not learned whether the company is collected, so reading the
     * tag earlier would race the load. The controller is returned so a caller can later pause,
     * stop and destroy the page.
     */
    private static ActivityController<CompanyInfoActivity> companyPage(String comId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class).putExtra("comid", comId);
        ActivityController<CompanyInfoActivity> page = Robolectric.buildActivity(CompanyInfoActivity.class, i).setup();
        waitUntil(() -> favorButton(page.get()).getTag() != null);
        return page;
    }

    private static CompanyInfoActivity openCompany(String comId) {
        return companyPage(comId).get();
    }

    private static ImageButton favorButton(Activity page) {
        return (ImageButton) page.findViewById(R.id.ibFavor);
    }

    private static View favorTab(MainActivity main) {
        // Clicking the tab first makes the main activity show the favourites fragment. The loop
        // then picks it out of all fragments, and failing to find it is an assertion error, not a
        // null.
        main.findViewById(R.id.tvTabFavor).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavorFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no favour tab");
    }

    /** 像用户那样在对话框上显示 text 的位置按下、抬起 */
    private static void touch(Dialog dialog, String text) {
        // The empty wait lets queued main-thread work, such as the dialog's layout pass, run
        // before view positions are read.
        waitUntil(() -> true);
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; if nothing shows the text, get(0) throws
        // IndexOutOfBoundsException.
        View target = found.get(0);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Aims at the centre of the target in window coordinates; a view at (40, 300) sized 200 by
        // 60 is touched at (140, 330).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatching down and up to the decor view goes through the dialog's own hit testing,
        // unlike calling performClick on the target.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    /** 在最新弹出的对话框里输入分组名并点“添加” */
    private static void nameGroup(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null name leaves the field as it is, so a test can press add with an empty box.
        if (name != null) {
            ((TextView) dialog.findViewById(R.id.cedtGroup)).setText(name);
        }
        dialog.findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> true);
    }

    private static View row(EditActivity edit, String group) {
        // Waits for the group's text to appear, then scans the visible rows for one whose text
        // starts with the name followed by a newline. The newline keeps a group named X from
        // matching the row for XB.
        waitUntil(() -> screenText(edit.expListView).contains(group));
        for (int i = 0; i < edit.expListView.getChildCount(); i++) {
            View row = edit.expListView.getChildAt(i);
            if (screenText(row).startsWith(group + "\n")) {
                return row;
            }
        }
        throw new AssertionError("no row " + group);
    }

    @Test
    public void collectIntoNewGroupThenMoveAndRemoveInEditor() {
        AccountTest.login("13900000000", "123456");          // 会员用户，可选择分组
        MainActivity main = startApp();
        View favor = favorTab(main);
        waitUntil(() -> screenText(favor).contains("默认分组"));
        // The nanoTime suffix modulo 100000 gives up to five digits that vary between runs, so
        // repeated runs are unlikely to reuse a group name.
        String group = "客户" + System.nanoTime() % 100000;

        CompanyInfoActivity page = openCompany("c1003");
        // "0" shows the company is not yet collected for this member.
        assertEquals("0", favorButton(page).getTag());
        favorButton(page).performClick();
        // The picker counts as loaded once the default group's name appears in the latest dialog;
        // touching earlier could miss the new-group entry.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("默认分组"));
        touch(ShadowDialog.getLatestDialog(), "新建分组");                // 用户所见的选择框里点“新建分组”
        nameGroup(group);
        // The tag leaving "0" marks the end of the collect request. The new tag is the collect id,
        // and a freshly opened page for the same company must report the same id.
        waitUntil(() -> !"0".equals(favorButton(page).getTag()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        String collectId = (String) favorButton(page).getTag();
        CompanyInfoActivity again = openCompany("c1003");
        assertEquals(collectId, favorButton(again).getTag());
        // The drawable's source resource shows the button switched to its collected look.
        assertEquals(R.drawable.collected_white_selector, shadowOf(favorButton(again).getDrawable()).getCreatedFromResId());

        // The group header is followed by its count of one in the screen text.
        waitUntil(() -> screenText(favor).contains(group + "\n1\n"));
        ExpandableListView list = (ExpandableListView) favor.findViewById(R.id.expListView);
        // Clicking position 0 expands the first group, so its company line appears after the
        // count.
        list.performItemClick(null, 0, 0);
        waitUntil(() -> screenText(favor).contains(group + "\n1\n" + COMPANY));
        // Child 1 is the first company row under the expanded group header; its card icon opens a
        // dialog.
        list.getChildAt(1).findViewById(R.id.ivCard).performClick();             // 名片：法人、电话
        // (?s) lets .* cross newlines, so this checks that the legal person, registered capital, a
        // digits-and-dashes line and the phone number appear in that order anywhere in the dialog.
        waitUntil(() -> screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).matches("(?s).*刘洋\n500万元人民币\n[-0-9]+\n0755-86001234.*"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ibRight).performClick();

        favor.findViewById(R.id.tvRight).performClick();
        // The intent is kept so the editor's result can be fed back with receiveResult.
        Intent editIntent = shadowOf(main).peekNextStartedActivity();
        EditActivity edit = follow(main, EditActivity.class);
        edit.llAddGroup.performClick();
        nameGroup(null);                                       // 未输入即点添加
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        // Dismissed by hand so the next add opens a fresh dialog as the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        edit.llAddGroup.performClick();
        nameGroup(group);
        // The refusal arrives as a toast after a server round trip, hence the wait.
        waitUntil(() -> "分组已存在".equals(ShadowToast.getTextOfLatestToast()));
        edit.llAddGroup.performClick();
        nameGroup(group + "B");
        // Returns only once the new group's row exists, which confirms the group was created.
        row(edit, group + "B");

        // Ticking the first group's select mark selects its company, which then shows in the
        // editor.
        row(edit, group).findViewById(R.id.ivSelect).performClick();
        waitUntil(() -> screenText(edit).contains(COMPANY));
        edit.tvMove.performClick();
        ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContent);
        // The move dialog lists one entry per group; only the entry whose title equals the second
        // group's name exactly is clicked.
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView title = (TextView) choices.getChildAt(i).findViewById(R.id.tvTitle);
            if (title.getText().toString().equals(group + "B")) {
                title.performClick();
            }
        }
        waitUntil(() -> !screenText(edit.expListView).contains(group + "\n"));   // 清空的来源分组随之删除
        // The destination group now holds the one moved company.
        assertTrue(screenText(edit.expListView).contains(group + "B\n1\n"));

        row(edit, group + "B").findViewById(R.id.ivSelect).performClick();
        waitUntil(() -> screenText(edit).contains(COMPANY));
        waitUntil(() -> true);
        edit.tvDelete.performClick();
        // Deleting the only company also removes its group, so no row with the base name remains.
        waitUntil(() -> !screenText(edit.expListView).contains(group));
        edit.onBackPressed();
        // The editor's back press sets a result with hasEdit true. Passing it to the main activity
        // as RESULT_OK is what the favourites tab reacts to by dropping both groups.
        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(result.getBooleanExtra("hasEdit", false));
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_OK, result);
        waitUntil(() -> screenText(favor).contains("默认分组") && !screenText(favor).contains(group));
        // With its last group gone, the company reads as not collected again.
        assertEquals("0", favorButton(openCompany("c1003")).getTag());
    }

    @Test
    public void visitorIsSentToLoginAndPlainUserCollectsIntoDefaultGroup() {
        CompanyInfoActivity visitor = openCompany("c1004");
        favorButton(visitor).performClick();
        // A visitor who presses favour is sent to the login activity instead of collecting.
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());

        AccountTest.registerAndLogin(AccountTest.newMobile(), "abc123");   // 普通用户：不选分组，直接收进默认分组
        ActivityController<CompanyInfoActivity> page = companyPage("c1004");
        CompanyInfoActivity collected = page.get();
        favorButton(collected).performClick();
        waitUntil(() -> !"0".equals(favorButton(collected).getTag()));
        // No group picker may be left showing for a plain user.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        MainActivity main = startApp();
        View favor = favorTab(main);
        waitUntil(() -> screenText(favor).contains("默认分组\n1\n"));
        assertEquals(View.GONE, favor.findViewById(R.id.tvRight).getVisibility());   // 编辑与新建分组仅对会员
        assertEquals(View.GONE, favor.findViewById(R.id.llAddGroup).getVisibility());
        ((ExpandableListView) favor.findViewById(R.id.expListView)).performItemClick(null, 0, 0);
        // Expanding the default group lists the company collected above.
        waitUntil(() -> screenText(favor).contains("北京华信建设工程有限公司"));

        favorButton(collected).performClick();                                     // 再点即取消收藏
        waitUntil(() -> "0".equals(favorButton(collected).getTag()));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !screenText(favor).contains("北京华信建设工程有限公司"));
        page.pause().stop().destroy();                                             // 离开公司页，收藏页不再列回它
        waitUntil(() -> true);
        // The page was destroyed and the main thread idled, and the favourites tab still lacks the
        // company.
        assertFalse(screenText(favor).contains("北京华信建设工程有限公司"));
    }
}
