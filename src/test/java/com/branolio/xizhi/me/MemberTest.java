/*
 * Drives the membership flow through the app's screens. A new mobile user opens the Me tab, finds
 * no orders, reaches the buy screen through the profile and member pages, picks the two-year plan
 * and pays. Before a payment tap, Pingpp can be given the result that payment returns. The first
 * test follows an unpaid order into the order list, its detail screen and the messages. The second
 * checks how failed and successful payments change the user type. Pingpp's next result is static
 * state shared by both tests.
 */
package com.branolio.xizhi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.callback.UserTypeHelper;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.user.AccountTest;
import com.pingplusplus.android.Pingpp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 会员：会员页、选套餐下单、Ping++ 替身答未支付、订单列表与详情 */
public class MemberTest extends XiZhiTestBase {

    /**
     * Resetting the next result to nulls after every test means a test that never calls
     * setNextResult gets the unpaid path, which shows the "支付取消" toast.
     */
    @After
    public void unpaidAgain() {
        Pingpp.setNextResult(null, null, null);
    }

    @Test
    public void chosenPlanIsChargedUnpaidAndListedAsOrder() {
        MeFragment me = MeTest.openMeTab(AccountTest.newMobile());
        MainActivity main = (MainActivity) me.getActivity();
        // Child 2 of llActions opens OrderActivity, and a fresh account starts with an empty order
        // list.
        MeTest.tap(me.llActions.getChildAt(2));                  // 新用户没有订单
        OrderActivity none = follow(main, OrderActivity.class);
        waitUntil(() -> screenText(none).contains("暂无订单"));
        MeTest.tap(me.cdtvName);
        ProfileActivity profile = follow(main, ProfileActivity.class);
        MeTest.tap(profile.rlMember);
        MemberActivity member = follow(profile, MemberActivity.class);
        MeTest.tap(member.findViewById(R.id.tvCompanyService));
        assertTrue(screenText(follow(member, CompanyServiceActivity.class)).contains("企业风险监控服务"));
        MeTest.tap(member.findViewById(R.id.tvBecomeMember));
        BecomeMemberActivity buy = follow(member, BecomeMemberActivity.class);

        waitUntil(() -> "一年会员，不限次查看企业详情".equals(buy.tvBuyTerms.getText().toString()));
        MeTest.tap(buy.findViewById(R.id.rlBuyTerms));
        // Item 1 is the second plan in the popup, the two-year one, which makes the total 358.
        MeTest.choosePopItem(1);
        assertEquals("两年会员，不限次查看企业详情", buy.tvBuyTerms.getText().toString());
        assertTrue(buy.tvTotalMoney.getText().toString().contains("358"));
        MeTest.tap(buy.tvPayImmediately);
        waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Pingpp.getLastCharge().contains("析知会员2年"));
        // The unpaid charge leaves the buy screen open and the user type at 603.
        assertFalse(buy.isFinishing());
        assertEquals(603, new UserTypeHelper().getCurrentUserType());

        // 订单列表与详情：未支付的订单，可再次支付，仍未支付
        MeTest.tap(me.llActions.getChildAt(2));
        OrderActivity orders = follow(main, OrderActivity.class);
        waitUntil(() -> orders.listView.getAdapter() != null);
        assertEquals(1, orders.listView.getAdapter().getCount());
        String row = screenText(orders.listView.getAdapter().getView(0, null, orders.listView));
        assertTrue(row.contains("2年会员"));
        assertTrue(row.contains("待付款"));
        orders.listView.performItemClick(null, 0, 0);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitUntil(() -> "待付款".equals(detail.tvOrderState.getText().toString()));
        assertTrue(detail.tvOrderNo.getText().toString().startsWith("XZ"));
        assertEquals("2年会员（358.00元）", detail.tvBuyTerms.getText().toString());
        // Clearing toasts stops the earlier "支付取消" from satisfying the next wait before the
        // retried payment has answered.
        ShadowToast.reset();
        MeTest.tap(detail.tvPayImmediately);
        waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // The retried charge carries this order's number, so the retry is tied to the existing
        // order.
        assertTrue(Pingpp.getLastCharge().contains(detail.tvOrderNo.getText().toString()));
        Pingpp.setNextResult("success", "", "");                // 付清后回到列表，该订单显示已完成
        MeTest.tap(detail.tvPayImmediately);
        waitUntil(detail::isFinishing);
        // Robolectric does not pass a finished activity's result to its caller, so detail's result
        // intent is delivered to orders by hand before the row is checked for "已完成".
        shadowOf(orders).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(screenText(orders.listView.getAdapter().getView(0, null, orders.listView)).contains("已完成"));

        // 服务端给该用户的消息里有这笔待支付订单
        MeTest.tap(me.llActions.getChildAt(0));
        MessageActivity messages = follow(main, MessageActivity.class);
        waitUntil(() -> screenText(messages).contains(detail.tvOrderNo.getText().toString()));
    }

    @Test
    public void failedPaymentKeepsUserAndPaidOneOpensMemberPage() {
        MeTest.login(AccountTest.newMobile());
        // The activity is built directly after login, skipping the first test's navigation. Its
        // pay button is tapped only once it turns clickable.
        BecomeMemberActivity buy = Robolectric.buildActivity(BecomeMemberActivity.class).setup().get();
        waitUntil(() -> buy.tvPayImmediately.isClickable());

        // A "fail" result with a channel error code shows "支付失败" and leaves the user type at 603.
        Pingpp.setNextResult("fail", "channel_returns_fail", "");
        MeTest.tap(buy.tvPayImmediately);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(603, new UserTypeHelper().getCurrentUserType());

        Pingpp.setNextResult("success", "", "");
        MeTest.tap(buy.tvPayImmediately);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful payment moves the user type to 602, opens AlreadyMemberActivity with the
        // validity term, and finishes the buy screen.
        assertEquals(602, new UserTypeHelper().getCurrentUserType());
        AlreadyMemberActivity already = follow(buy, AlreadyMemberActivity.class);
        assertTrue(already.tvTerms.getText().toString().startsWith("会员有效期"));
        assertTrue(buy.isFinishing());
    }
}
