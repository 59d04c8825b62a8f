/*
 * Exercises the Me tab: changing the nickname and avatar, rebinding the mobile number with an SMS
 * code, messages, feedback with a picture, the about page and the agreement, and refusal of empty
 * or wrong input. Static helpers here are shared with MemberTest; they log in a fresh user, open
 * the tab, tap after an idle pass, pick popup items and relay activity results by hand, because
 * Robolectric does not deliver startActivityForResult results itself. Camera capture is simulated
 * by a content provider registered under the media store authority and by writing a small JPEG to
 * the file the app names. Each change is confirmed by reading the user back from the server API.
 */
package com.branolio.xizhi.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.common.VirtualCameraActivity;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.server.StubServer;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.user.AccountTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的：资料、昵称、手机号、消息、带图反馈、关于与协议 */
public class MeTest extends XiZhiTestBase {

    /** 注册并登录一个新用户 */
    public static void login(String mobile) {
        // Clearing the user first makes registration start from a visitor state even when an
        // earlier step left someone logged in.
        XiZhiApp.setUser(null);
        AccountTest.registerAndLogin(mobile, "abc123");
    }

    /** 点击（ButterKnife 的点击防抖在主线程空闲后才解除） */
    public static void tap(View view) {
        waitUntil(() -> true);
        view.performClick();
    }

    /** 登录一个新用户，打开首页的“我的”页 */
    static MeFragment openMeTab(String mobile) {
        login(mobile);
        MainActivity main = startApp();
        tap(main.findViewById(R.id.tvTabMe));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment that is a MeFragment.
            if (f instanceof MeFragment) return (MeFragment) f;
        }
        throw new AssertionError("no me tab");
    }

    /** 点底部弹窗的第 index 项（各项之间有分割线） */
    static void choosePopItem(int index) {
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Items and dividers alternate, so item 1 is child 2, skipping the divider at child 1.
        tap(root.getChildAt(index * 2));
    }

    /** 把 from 以 startActivityForResult 打开的 done 的结果交回 from */
    static void returnResult(Activity from, Activity done) {
        // The finished activity's own intent serves as the request to match, together with the
        // code and data it set before finishing.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** 测试设备的媒体库：相机要写入的文件登记后以原文件地址返回 */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** from 打开的拍照页：相机拍下一张图片，交回 from */
    static void takePhoto(Activity from) throws Exception {
        // The page has launched the camera activity, which in turn launched a capture intent
        // carrying EXTRA_OUTPUT. A picture is written there before RESULT_OK is reported, so the
        // app finds a real file, and the camera's result is then relayed to the page.
        VirtualCameraActivity camera = follow(from, VirtualCameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        writePicture((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        returnResult(from, camera);
    }

    static void writePicture(Uri uri) throws Exception {
        // getPath is used as a filesystem path, so this only suits file Uris. It writes a 64 by 64
        // bitmap as JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static String serverMe() {
        // Blocks on the first value the observable emits, so a test can search the server's JSON
        // text directly.
        return ServiceFactory.getApi().getMeInfo().toBlocking().first();
    }

    @Test
    public void profileNicknameMobileMessagesFeedbackAndAbout() throws Exception {
        String mobile = AccountTest.newMobile();
        MeFragment me = openMeTab(mobile);
        MainActivity main = (MainActivity) me.getActivity();
        // A new user's default name is the prefix followed by the mobile number from index 7 on,
        // which for an 11-digit number is its last four digits.
        waitUntil(() -> ("用户" + mobile.substring(7)).equals(me.cdtvName.getText().toString()));

        // 资料页：改昵称，服务端随之改变，回到“我的”页显示新昵称
        tap(me.cdtvName);
        ProfileActivity profile = follow(main, ProfileActivity.class);
        assertEquals(mobile, profile.tvMobile.getText().toString());
        tap(profile.findViewById(R.id.rlNickname));
        ModifyProfileActivity nick = follow(profile, ModifyProfileActivity.class);
        nick.cedtValue.setText("小析");
        tap(nick.findViewById(R.id.common_title_bar_tv_right));
        returnResult(profile, nick);
        assertEquals("小析", profile.tvNickname.getText().toString());
        // The server reflects the new nickname asynchronously, hence the wait.
        waitUntil(() -> serverMe().contains("\"nickname\":\"小析\""));

        // 拍照换头像：裁剪后上传（UpYun 替身），服务端记下新头像地址
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted up front so no permission prompt interrupts the flow, and
        // registering under MediaStore.AUTHORITY routes the app's media-store calls to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        tap(profile.findViewById(R.id.rlHead));
        choosePopItem(0);
        takePhoto(profile);
        // After the capture the app starts a crop request. The test writes the cropped picture
        // itself and reports success with an empty intent.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        writePicture((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload counts as done once the server's userpic begins with the upload host followed
        // by /uploads/.
        waitUntil(() -> serverMe().contains("\"userpic\":\"" + AppCommon.getUpyunHost() + "/uploads/"));

        // 以验证码换手机号
        profile.getPresenter().bindMobile();
        ModifyMobileActivity change = follow(profile, ModifyMobileActivity.class);
        String newMobile = AccountTest.newMobile();
        change.cedtMobile.setText(newMobile);
        tap(change.tvGetCaptcha);
        waitUntil(() -> StubServer.lastCode(newMobile) != null);
        change.edtCaptcha.setText(StubServer.lastCode(newMobile));
        // Once the received code is entered, the activity completes the change and finishes with
        // no further tap.
        waitUntil(change::isFinishing);
        returnResult(profile, change);
        assertEquals(newMobile, profile.tvMobile.getText().toString());
        assertTrue(serverMe().contains("\"mobile\":\"" + newMobile + "\""));

        profile.onBackPressed();
        // Relays the profile's result to the main activity so the Me tab's name can be checked.
        returnResult(main, profile);
        assertEquals("小析", me.cdtvName.getText().toString());

        // 我的消息
        tap(me.llActions.getChildAt(0));
        MessageActivity messages = follow(main, MessageActivity.class);
        waitUntil(() -> screenText(messages).contains("欢迎使用析知"));

        // 带一张图片的意见反馈
        tap(me.getView().findViewById(R.id.rlFeedback));
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        feedback.edtContent.setText("希望能导出企业报告");
        // Clicking position 0 of the grid opens the picture popup; a count of 2 afterwards shows
        // the taken picture joined the grid.
        feedback.fixedGridView.performItemClick(null, 0, 0);
        choosePopItem(0);
        takePhoto(feedback);
        waitUntil(() -> feedback.fixedGridView.getAdapter().getCount() == 2);
        tap(feedback.tvSubmit);
        waitUntil(() -> feedback.llComplete.getVisibility() == View.VISIBLE);

        // 关于我们与用户协议
        tap(me.getView().findViewById(R.id.rlAboutUs));
        AboutActivity about = follow(main, AboutActivity.class);
        tap(about.findViewById(R.id.rlUserAgreement));
        AgreementActivity agreement = follow(about, AgreementActivity.class);
        String url = shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
        // Stripping the asset URL prefix gives the asset path, and the \A delimiter makes Scanner
        // return the whole stream as one token.
        String page = new Scanner(agreement.getAssets().open(url.replace("file:///android_asset/", "")), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("析知用户注册协议"));
    }

    @Test
    public void emptyInputsAndWrongCodeAreRefused() {
        MeFragment me = openMeTab(AccountTest.newMobile());
        MainActivity main = (MainActivity) me.getActivity();

        tap(me.getView().findViewById(R.id.rlFeedback));
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        tap(feedback.tvSubmit);
        // Empty feedback is refused with its tip, and nothing is submitted.
        assertEquals(feedback.getString(R.string.me_feedback_empty_tip), ShadowToast.getTextOfLatestToast());

        // Started directly with a nickName extra so the field starts filled. A name made only of
        // spaces is then refused.
        ModifyProfileActivity nick = Robolectric.buildActivity(ModifyProfileActivity.class,
                new Intent().putExtra("nickName", "小析")).setup().get();
        assertEquals("小析", nick.cedtValue.getText().toString());
        nick.cedtValue.setText("  ");
        tap(nick.findViewById(R.id.common_title_bar_tv_right));
        assertEquals(nick.getString(R.string.me_modify_nickname_hint), ShadowToast.getTextOfLatestToast());

        ModifyMobileActivity change = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        String newMobile = AccountTest.newMobile();
        change.cedtMobile.setText(newMobile);
        tap(change.tvGetCaptcha);
        waitUntil(() -> StubServer.lastCode(newMobile) != null);
        // Picks whichever of two codes differs from the one actually sent, so the entry is always
        // wrong.
        change.edtCaptcha.setText(StubServer.lastCode(newMobile).equals("000000") ? "111111" : "000000");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the captcha input stays visible, the activity stays open and the
        // server still lacks the new number.
        assertEquals(View.VISIBLE, change.llInputCaptcha.getVisibility());
        assertTrue(!change.isFinishing() && !serverMe().contains(newMobile));
    }
}
