/*
 * Drives the real registration, login, password-reset and bind-mobile pages under Robolectric,
 * taking verification codes from StubServer instead of an SMS. The static helpers fill a page's
 * fields and click. They then wait for a visible change before the next step, because results
 * arrive after the click returns: a panel appearing, a toast, or the page finishing. Every test
 * shares the app-wide current user in XiZhiApp, which the @Before method clears and the helpers
 * fill. Each test takes fresh numbers from newMobile so that accounts from earlier tests do not
 * collide.
 */
package com.branolio.xizhi.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.callback.UserTypeHelper;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.server.StubServer;
import com.branolio.xizhi.vo.user.UserVo;
import com.branolio.xizhi.wxapi.WXCallbackRegistry;
import com.branolio.xizhi.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 账号：注册、登录、找回密码。registerAndLogin / login 供其他测试登录用户。 */
public class AccountTest extends XiZhiTestBase {

    /**
     * Counter added to the clock value so that two calls in the same millisecond still give
     * different numbers.
     */
    private static int seq;

    /** 每次一个未注册过的手机号 */
    public static String newMobile() {
        // Worked example: if millis*10+seq ends in ...00001234, the remainder mod 10^8 is 1234,
        // padded to 00001234, giving 13700001234. The result is always 137 followed by exactly
        // eight digits.
        return String.format("137%08d", (System.currentTimeMillis() * 10 + seq++) % 100000000L);
    }

    /** 通过注册页（验证码取自服务端替身）注册新用户，注册后即为登录状态；返回登录的用户 */
    public static UserVo registerAndLogin(String mobile, String password) {
        // register waits for the page to finish before XiZhiApp is read, so the returned user is
        // the one this registration logged in.
        register(Robolectric.buildActivity(RegisterActivity.class).setup().get(), mobile, password);
        return XiZhiApp.getAppUser();
    }

    /** 通过登录页登录已注册的用户；返回登录的用户 */
    public static UserVo login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, mobile, password);
        // The page finishing marks a successful login, so the current user is read only after
        // that.
        waitUntil(login::isFinishing);
        return XiZhiApp.getAppUser();
    }

    /**
     * Waits only for the page to finish and leaves the started activity for the caller to inspect.
     */
    static void register(RegisterActivity reg, String mobile, String password) {
        fillCodeForm(reg, mobile, password);
        waitUntil(reg::isFinishing);
    }

    /** 注册、找回密码、绑定手机共用的三步：手机号取验证码，输入验证码，设置密码 */
    static void fillCodeForm(Activity page, String mobile, String password) {
        ((TextView) page.findViewById(R.id.cedtMobile)).setText(mobile);
        // Requesting the code makes the stub server issue one. The captcha panel showing is the
        // sign that it exists, so lastCode is read only after that.
        page.findViewById(R.id.tvGetCaptcha).performClick();
        waitUntil(() -> page.findViewById(R.id.llInputCaptcha).getVisibility() == View.VISIBLE);
        ((TextView) page.findViewById(R.id.edtCaptcha)).setText(StubServer.lastCode(mobile));   // 6 位输满即提交校验
        // The password panel appears only once the entered code has been accepted.
        waitUntil(() -> page.findViewById(R.id.llSetPasswd).getVisibility() == View.VISIBLE);
        ((TextView) page.findViewById(R.id.cedtPasswd)).setText(password);
        ((TextView) page.findViewById(R.id.cedtConfirm)).setText(password);
        page.findViewById(R.id.tvComplete).performClick();
    }

    /**
     * Does not wait for the outcome; callers wait for a toast or for the page to finish.
     */
    static void submitLogin(LoginActivity login, String mobile, String password) {
        waitUntil(() -> true);   // 按钮点击防抖在主线程空闲后解除
        login.cedtMobile.setText(mobile);
        login.cedtPasswd.setText(password);
        login.tvLogin.performClick();
    }

    /**
     * The helpers leave a user logged in, so each test starts from a logged-out app.
     */
    @Before
    public void loggedOut() {
        XiZhiApp.setUser(null);
    }

    @Test
    public void registerLogoutAndLoginFromMeTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.tvTabMe).performClick();
        main.findViewById(R.id.cdtvName).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        login.tvRegister.performClick();
        RegisterActivity reg = follow(login, RegisterActivity.class);
        // Moving from the login page to registration closes the login page.
        assertTrue(login.isFinishing());

        String mobile = newMobile();
        register(reg, mobile, "abc123");
        // After registering, the page hands over to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, XiZhiApp.getAppUser().mobile);
        assertEquals(603, new UserTypeHelper().getCurrentUserType());

        // Logging out clears the app user, so the login that follows has to succeed against the
        // server.
        UserSession.logout(RuntimeEnvironment.getApplication());
        assertNull(XiZhiApp.getAppUser());
        UserVo user = login(mobile, "abc123");
        assertEquals(mobile, user.mobile);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyMobileAndWrongPassword() {
        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        XiZhiApp.setUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The empty-mobile and short-password checks toast at once, so no wait is needed. The
        // server-checked cases below need waitUntil.
        submitLogin(login, "", "abc123");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // "abc" has three characters, below the minimum of six that the message states.
        submitLogin(login, mobile, "abc");
        assertEquals("密码为6-16位字母、数字或符号", ShadowToast.getTextOfLatestToast());

        submitLogin(login, mobile, "abc124");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh number has never been registered.
        submitLogin(login, newMobile(), "abc123");
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        login.llQQLogin.performClick();                 // QQ、微信的替身不会自行登录任何人
        waitUntil(() -> true);
        login.llWXLogin.performClick();                 // 微信答“用户取消”，经回调页交给登录的失败处理
        // Waits until the WeChat tap has started the callback page before following it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, WXEntryActivity.class);
        // Dispatching an empty auth response must return false and leave the login page open, with
        // nobody logged in.
        assertFalse(WXCallbackRegistry.dispatch(new SendAuth.Resp()));
        assertFalse(login.isFinishing());
        assertNull(XiZhiApp.getAppUser());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        String mobile = newMobile();
        registerAndLogin(mobile, "abc123");
        XiZhiApp.setUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.tvFindPswd.performClick();
        FindPswdActivity find = follow(login, FindPswdActivity.class);

        find.cedtMobile.setText(mobile);
        find.tvGetCaptcha.performClick();
        waitUntil(() -> find.llInputCaptcha.getVisibility() == View.VISIBLE);
        // The wrong code below is "000000", or "111111" when the real code is itself "000000", so
        // it never matches.
        String code = StubServer.lastCode(mobile);
        find.edtCaptcha.setText(code.equals("000000") ? "111111" : "000000");   // 错的验证码
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        find.edtCaptcha.setText(code);
        waitUntil(() -> find.llSetPasswd.getVisibility() == View.VISIBLE);
        find.cedtPasswd.setText("new456");
        // A confirmation that differs is refused on the spot with a toast, without waiting for any
        // request.
        find.cedtConfirm.setText("new457");
        find.tvComplete.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        find.cedtConfirm.setText("new456");
        // Lets the click debounce from the first tap clear, as in submitLogin.
        waitUntil(() -> true);
        find.tvComplete.performClick();
        waitUntil(find::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The original login page is reused here, and the old password must now fail.
        submitLogin(login, mobile, "abc123");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mobile, login(mobile, "new456").mobile);
    }

    @Test
    public void bindAnotherMobileThenLoginWithIt() {
        String taken = newMobile();
        // The second registration leaves that account logged in, and the bind is then tried for it
        // with the first, already taken number.
        registerAndLogin(taken, "abc123");
        registerAndLogin(newMobile(), "abc123");
        Intent fromMe = new Intent(RuntimeEnvironment.getApplication(), BindActivity.class).putExtra("fromMe", true);
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, fromMe).setup().get();
        fillCodeForm(bind, taken, "xyz789");
        waitUntil(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));

        String fresh = newMobile();
        // A new page is built for the retry rather than reusing the page that failed.
        BindActivity again = Robolectric.buildActivity(BindActivity.class, fromMe).setup().get();
        fillCodeForm(again, fresh, "xyz789");
        waitUntil(again::isFinishing);
        // The bound number is returned to the caller as the "tel" extra and also becomes the
        // current user's mobile.
        assertEquals(fresh, shadowOf(again).getResultIntent().getStringExtra("tel"));
        assertEquals(fresh, XiZhiApp.getAppUser().mobile);
        XiZhiApp.setUser(null);
        // The password set while binding now logs in with the new number.
        assertEquals(fresh, login(fresh, "xyz789").mobile);
    }
}
