/*
 * Exercises the DatabaseManager singleton against the Robolectric application, covering browse
 * history keyed by company and owner, and stored user records. Each test saves the same object
 * twice with one field changed, to show that a second save replaces the row rather than adding
 * one. It then reads the data back and deletes it.
 */
package com.branolio.xizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.branolio.xizhi.vo.BrowseHistoryVo;
import com.branolio.xizhi.vo.user.UserVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private Context context;

    @Before
    public void setUp() {
        // XiZhiApp registers the models with the database when it starts
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void browseHistoryIsSavedOncePerCompanyAndListedForItsUser() {
        // as SeekMiddleM.saveBrowseHistory does for the company page (ComInfoPrt)
        BrowseHistoryVo vo = new BrowseHistoryVo();
        vo.comGuId = "g-1";
        vo.comName = "析知科技";
        DatabaseManager.getInstance().saveBrowseHistory(context, vo, "u1");
        vo.comName = "析知科技有限公司";
        // Same comGuId and same user with a new name: the list below must still hold one entry,
        // carrying the latest name.
        DatabaseManager.getInstance().saveBrowseHistory(context, vo, "u1");

        // as SeekMiddlePrt.refreshHistory reads it
        List<BrowseHistoryVo> list = DatabaseManager.getInstance().loadBrowseHistory(context, "u1");
        assertEquals(1, list.size());
        assertEquals("g-1", list.get(0).comGuId);
        assertEquals("析知科技有限公司", list.get(0).comName);
        // History is kept per user, so another user id sees an empty list.
        assertEquals(0, DatabaseManager.getInstance().loadBrowseHistory(context, "u2").size());

        // Deleting by user id removes all of that user's history.
        DatabaseManager.getInstance().deleteBrowseHistory(context, "u1");
        assertEquals(0, DatabaseManager.getInstance().loadBrowseHistory(context, "u1").size());
    }

    @Test
    public void currentUserIsSavedUpdatedReadAndDeleted() {
        // as UserSession.saveUser / getCurrentUser / updateUserType / clearSession do
        UserVo user = new UserVo();
        user.uid = "u1";
        user.userName = "branolio";
        user.nickName = "小析";
        user.userType = 1;
        user.vipEnd = 1500000000;
        DatabaseManager.getInstance().saveUser(context, user);
        user.userType = 2;
        // Saving the same uid again updates the stored row, so the read below gives userType 2.
        DatabaseManager.getInstance().saveUser(context, user);

        UserVo read = DatabaseManager.getInstance().loadUser(context, "u1");
        assertEquals("branolio", read.userName);
        assertEquals("小析", read.nickName);
        assertEquals(2, read.userType);
        assertEquals(1500000000, read.vipEnd);

        DatabaseManager.getInstance().deleteUser(context, "u1");
        // Once the user is deleted, loading that uid gives null rather than an empty user.
        assertNull(DatabaseManager.getInstance().loadUser(context, "u1"));
    }
}
