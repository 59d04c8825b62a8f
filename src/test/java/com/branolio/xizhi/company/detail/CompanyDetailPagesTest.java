/*
 * Opens each detail section of a company page as its own activity and checks the records it lists.
 * It also checks that the prior and next buttons skip sections without records. section clicks the
 * row under a section title, checks that the started intent carries the same comid and passes it
 * to show. show starts the named activity class by reflection and waits for each expected text.
 * unfold taps the fold buttons inside given blocks, and first opens the first record of a list
 * page.
 */
package com.branolio.xizhi.company.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.user.AccountTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A company's detail pages, their detail pages and the prior / next buttons between them. */
public class CompanyDetailPagesTest extends XiZhiTestBase {

    @Before
    public void logIn() {
        // Detail sections are opened as a logged-in user; CompanyInfoTest shows that a visitor's
        // tap leads to the login page instead.
        AccountTest.login("13800000000", "123456");
    }

    @After
    public void logOut() {
        // The static user is cleared so the next test starts as a visitor.
        XiZhiApp.setUser(null);
    }

    /** Opens the detail page under {@code title} on the company page and waits until it shows {@code expected}. */
    static Activity section(CompanyInfoActivity info, String title, String... expected) {
        ((View) CompanyInfoTest.find(info.getWindow().getDecorView(), title).getParent()).performClick();
        // This takes the oldest started activity not yet consumed, so the tap above must be the
        // only start since the last one was taken.
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(info.getIntent().getStringExtra("comid"), intent.getStringExtra("comid"));
        return show(intent, expected);
    }

    @SuppressWarnings("unchecked")
    static Activity show(Intent intent, String... expected) {
        Class<? extends Activity> cls;
        try {
            // The intent names its class only as a string, so the class is loaded by name. An
            // unknown name fails the test with an AssertionError.
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity page = Robolectric.buildActivity(cls, intent).setup().get();
        // Each expected text gets its own wait with the full 10-second limit of waitUntil, and the
        // order of the texts does not matter.
        for (String text : expected) {
            waitUntil(() -> screenText(page).contains(text));
        }
        return page;
    }

    static void unfold(Activity page, int... blocks) {
        for (int block : blocks) {
            // Each block is a section of the page with its own ibFold button, and the tap unfolds
            // that section.
            page.findViewById(block).findViewById(R.id.ibFold).performClick();
        }
    }

    /** Taps the first record of a list page and opens the detail page it starts. */
    static Activity first(Activity list, String recordText, String... expected) {
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // Pages with a ListView get an item click on row 0. Other pages are searched for
        // recordText, and the tap goes to the nearest ancestor that has a click listener.
        // recordText may be null only when the page has a ListView, because find compares against
        // it.
        if (listView != null) {
            listView.performItemClick(listView.getChildAt(0), 0, 0);
        } else {
            View row = CompanyInfoTest.find(list.getWindow().getDecorView(), recordText);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
        }
        return show(shadowOf(list).getNextStartedActivity(), expected);
    }

    @Test
    public void everyDetailPageListsTheCompanysRecords() {
        CompanyInfoActivity info = CompanyInfoTest.open("c1001");
        // The test waits for the summary counts first, so the section rows exist before section
        // looks them up by title.
        waitUntil(() -> screenText(info).contains("共2个商标") && screenText(info).contains("共3项著作权"));   // 作品与软件著作权
        // registration record; shareholders, staff and branches unfold on a tap
        Activity archive = section(info, "工商档案", "110108012345678");
        // Shareholders, main members and branches are shown only after their blocks are unfolded.
        unfold(archive, R.id.llStockholderInfo, R.id.llMainMembers, R.id.llBranches);
        assertTrue(screenText(archive).contains("李华") && screenText(archive).contains("执行董事")
                && screenText(archive).contains("北京析知科技有限公司上海分公司"));
        Activity reports = section(info, "企业年报", "2014", "45");
        unfold(reports, R.id.llWebsite, R.id.llPartner);
        assertTrue(screenText(reports).contains("析知官网") && screenText(reports).contains("出资方式：货币"));
        section(info, "变更记录", "注册资本变更", "经营范围变更");
        section(info, "投资关系", "自然人股东", "深圳云帆网络科技有限公司");
        // A null recordText is passed because this list page is expected to use a ListView.
        first(section(info, "司法拍卖", "办公设备"), null, "北京析知科技有限公司办公设备一批", "8万元");
        section(info, "被执行人", "执行中", "150000");
        first(section(info, "失信信息", "（2015）海民初字第456号"), null, "支付货款15万元", "11010801234567X");
        String judgement = "北京析知科技有限公司与刘某劳动争议二审民事判决书";
        // The title is passed as recordText so the record can be found by text if the page has no
        // ListView.
        first(section(info, "法院判决", judgement), judgement, "上诉人刘某因劳动争议一案……");
        section(info, "法院公告", "起诉状副本及开庭传票 北京市海淀区人民法院");
        section(info, "经营异常", "未按规定报送年度报告");
        section(info, "商标", "析知", "XIZHI", "第9类 科学仪器");
        first(section(info, "专利", "一种企业关系图谱的生成方法"), "一种企业关系图谱的生成方法", "CN201510123456.7");
        Activity copyright = section(info, "软件著作权", "析知企业研究报告");
        copyright.findViewById(R.id.rbSoftwareRight).performClick();
        waitUntil(() -> screenText(copyright).contains("析知数据采集平台"));
    }

    @Test
    public void priorAndNextSkipPagesWithoutRecords() {
        CompanyInfoActivity info = CompanyInfoTest.open("c1002");
        waitUntil(() -> screenText(info).contains("共1个商标"));
        Activity changes = section(info, "变更记录", "住所变更");
        // no investments, auctions, executions or discredit records: next is the court judgements
        changes.findViewById(R.id.tvNextItem).performClick();
        // Next closes the current section before it starts the following one.
        assertTrue(changes.isFinishing());
        Activity judgements = show(shadowOf(changes).getNextStartedActivity(), "上海明远贸易有限公司");
        assertTrue(judgements instanceof CourtJudgementActivity);
        // Prior from the judgements must lead back to ChangeRecordActivity, skipping the same
        // empty sections in reverse.
        judgements.findViewById(R.id.tvPriorItem).performClick();
        assertEquals(ChangeRecordActivity.class.getName(), shadowOf(judgements).getNextStartedActivity().getComponent().getClassName());
        // after the trademarks there is nothing left
        Activity trademarks = section(info, "商标", "明远");
        // On the last section with records, next only shows a toast and starts nothing.
        trademarks.findViewById(R.id.tvNextItem).performClick();
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(trademarks).getNextStartedActivity());

        // c1003: both shareholders in the archive; its only copyright, a software one, follows the patents
        CompanyInfoActivity yunfan = CompanyInfoTest.open("c1003");
        waitUntil(() -> screenText(yunfan).contains("共1项著作权"));
        Activity archive = section(yunfan, "工商档案", "深圳云帆网络科技有限公司");
        unfold(archive, R.id.llStockholderInfo);
        // screenText ends every text with a newline, so the trailing \n checks that a line shows
        // exactly that name, and the pair checks that a name and its shareholder type are shown
        // next to each other.
        assertTrue(screenText(archive).contains("北京析知科技有限公司\n") && screenText(archive).contains("刘洋\n自然人股东"));
        Activity patents = section(yunfan, "专利", "一种云端文件同步装置");
        patents.findViewById(R.id.tvNextItem).performClick();
        // show is called with no expected texts, so it returns as soon as the page is set up; the
        // wait comes after switching to the software tab.
        Activity software = show(shadowOf(patents).getNextStartedActivity());
        software.findViewById(R.id.rbSoftwareRight).performClick();
        waitUntil(() -> screenText(software).contains("云帆网盘客户端软件"));
    }
}
