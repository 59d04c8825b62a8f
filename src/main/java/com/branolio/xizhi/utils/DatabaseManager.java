/*
 * Gives the app one shared entry point to its local SQLite store through the androrm
 * DatabaseAdapter. initDatabase registers six model classes; the other methods save, load and
 * delete users, search and browse history, and three kinds of cached article. Writes build
 * ContentValues, often through ContentValuesMapper, and call doInsertOrUpdate with a Where on the
 * row's key (uid, keyword, uid plus comGuId, paperDate, paperId or rollId). Reads open the
 * adapter, turn the cursor into value objects with CreateVoBySqlite, and close the cursor and the
 * adapter. Batch saves run in one transaction, and expiry deletes compare stored seconds with
 * nowSeconds minus expireSeconds.
 */
package com.branolio.xizhi.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.branolio.xizhi.po.BrowseHistory;
import com.branolio.xizhi.po.PaperArticle;
import com.branolio.xizhi.po.RollArticle;
import com.branolio.xizhi.po.SeekHistory;
import com.branolio.xizhi.po.SpecifiedPaperArticle;
import com.branolio.xizhi.po.User;
import com.branolio.xizhi.vo.BrowseHistoryVo;
import com.branolio.xizhi.vo.SeekHistoryVo;
import com.branolio.xizhi.vo.article.PaperArticleVo;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.orm.androrm.DatabaseAdapter;
import com.orm.androrm.Where;
import com.orm.androrm.statement.SelectStatement;
import com.orm.androrm.statement.Statement;
import com.orm.androrm.tovo.CreateVoBySqlite;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Holds the lazily created singleton; volatile makes a fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    private static volatile DatabaseManager instance = null;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        // Double-checked locking: the outer check avoids taking the lock after the first call. The
        // inner check stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }

        return instance;
    }

    //   保留 近N天的数据
    public final int keepDays = 30;
    /**
     * 30 * 24 * 3600 = 2,592,000 seconds; both expiry deletes subtract this from nowSeconds.
     */
    public int expireSeconds = keepDays * 24 * 3600;
    public final int version = 1;

    /**
     * Run this before the other methods: it sets the database name, schema version and model list,
     * while the others fetch the adapter from a context alone.
     */
    public void initDatabase(final Context context, final String databaseName) {
        List models = new ArrayList<>();
        models.add(User.class);
        models.add(SeekHistory.class);
        models.add(BrowseHistory.class);
        models.add(SpecifiedPaperArticle.class);
        models.add(PaperArticle.class);
        models.add(RollArticle.class);

        DatabaseAdapter.setDatabaseName(databaseName);
        // Passing the application context keeps the adapter from holding on to whichever Activity
        // or Service called in.
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context.getApplicationContext(), version, null);
        adapter.setModels(models);
    }

    public void saveUser(Context context, UserVo user) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

        ContentValues values = ContentValuesMapper.userToValues(user);

        Where whereUid = new Where().and("uid", user.uid);
        try {
            // Only SQLiteException is caught, so a failed save is printed and dropped without the
            // caller knowing.
            adapter.doInsertOrUpdate("user", values, whereUid);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row matching uid as a UserVo, or null when the query throws SQLException.
     */
    public UserVo loadUser(Context context, String uid) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        SelectStatement selectStatement = new SelectStatement();
        selectStatement.from("user");

        Where whereUid = new Where().and("uid", uid);
        selectStatement.where(whereUid);

        adapter.open();
        Cursor cursor = null;
        try {
            cursor = adapter.query(selectStatement);
            return CreateVoBySqlite.cursor2VO(cursor, UserVo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // cursor is still null if query threw, so this check avoids a NullPointerException and
            // lets the adapter still be closed.
            if (cursor != null) {
                cursor.close();
            }
            adapter.close();
        }
        return null;
    }

    public void deleteUser(Context context, String uid) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        Where whereUid = new Where().and("uid", uid);
        adapter.delete("user", whereUid);
    }


    /**
     * The Where on keyword makes the keyword the row key. Repeating a search refreshes its upTime,
     * in whole seconds since the epoch, instead of adding a second row.
     */
    public void saveSeekHistory(Context context, SeekHistoryVo vo) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

        ContentValues values = new ContentValues(2);
        values.put("keyword", vo.keyword);
        values.put("upTime", (int) (System.currentTimeMillis() / 1000));

        Where where = new Where().and("keyword", vo.keyword);

        adapter.doInsertOrUpdate("seekhistory", values, where);
    }

    public List<SeekHistoryVo> loadSeekHistory(Context context) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

        SelectStatement selectStatement = new SelectStatement();
        selectStatement.from("seekhistory");
        // Sorted on upTime, the field saveSeekHistory refreshes each time a keyword is saved.
        selectStatement.orderBy("-upTime");

        adapter.open();
        Cursor c = adapter.query(selectStatement);
        List<SeekHistoryVo> result = null;
        try {
            result = CreateVoBySqlite.cursor2VOList(c, SeekHistoryVo.class);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            c.close();
            adapter.close();
        }
        return result;
    }

    public void clearSeekHistory(Context context) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        // A null Where puts no condition on the delete, so all search history is cleared.
        adapter.delete("seekhistory", null);
    }


    /**
     * History is per user: the Where pairs uid with comGuId. The same comGuId viewed by two users
     * gives two rows, while a repeat view by one user refreshes upTime on that user's row.
     */
    public void saveBrowseHistory(Context context, BrowseHistoryVo vo, String uid) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

        ContentValues values = new ContentValues(3);
        values.put("comGuId", vo.comGuId);
        values.put("comName", vo.comName);
        values.put("upTime", (int) (System.currentTimeMillis() / 1000));
        values.put("uid", uid);

        Where where = new Where().and("uid", uid).and("comGuId", vo.comGuId);

        adapter.doInsertOrUpdate("browsehistory", values, where);

    }

    public List<BrowseHistoryVo> loadBrowseHistory(Context context, String uid) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

        SelectStatement selectStatement = new SelectStatement();
        selectStatement.from("browsehistory");
        // Only rows saved under this uid are returned; the result is null if cursor conversion
        // throws SQLiteException.
        selectStatement.where(new Where().and("uid", uid));
        selectStatement.orderBy("-upTime");

        adapter.open();
        Cursor c = adapter.query(selectStatement);
        List<BrowseHistoryVo> result = null;
        try {
            result = CreateVoBySqlite.cursor2VOList(c, BrowseHistoryVo.class);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            c.close();
            adapter.close();
        }
        return result;
    }

    public void deleteBrowseHistory(Context context, String uid) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        adapter.delete("browsehistory", new Where().and("uid", uid));
    }


    public void saveSpecifiedPaper(Context context, SpecifiedPaperArticleVo data) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        // paperDate is the row key, so one specifiedpaperarticle row is kept per paperDate value.
        Where where = new Where().and("paperDate", data.paperDate);

        adapter.doInsertOrUpdate("specifiedpaperarticle", ContentValuesMapper.specifiedPaperToValues(data), where);
    }

    /**
     * Deletes rows whose paperDate is below nowSeconds minus expireSeconds, which assumes
     * paperDate holds seconds. For example, nowSeconds 3,000,000 gives a cutoff of 408,000.
     */
    public void deleteExpiredSpecifiedPapers(Context context, int nowSeconds) {
        int expiredTimestamp = nowSeconds - expireSeconds;

        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

//      delete from specifiedpaperarticle where paperDate<expiredTimestamp;
        Where where = new Where();
        where.and(new Statement("paperDate", "<", expiredTimestamp));

        adapter.delete("specifiedpaperarticle", where);
    }

    /**
     * All articles get paperTime = nowSeconds and are written in one transaction. Any exception
     * rolls back the whole list and is swallowed after printing.
     */
    public void savePaperArticles(Context context, List<PaperArticleVo> list, int nowSeconds) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        adapter.beginTransaction();
        try {
            for (PaperArticleVo article : list) {
                Where where = new Where().and("paperId", article.paperId);

                adapter.doInsertOrUpdate("paperarticle", ContentValuesMapper.paperToValues(article, nowSeconds), where);
            }

            adapter.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            adapter.rollbackTransaction();
        }
    }

    /**
     * Cuts on paperTime, the save time written by savePaperArticles, rather than on a date from
     * the article itself.
     */
    public void deleteExpiredPapers(Context context, int nowSeconds) {
        int expiredTimestamp = nowSeconds - expireSeconds;

        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

//      delete from paperarticle where paperTime<expiredTimestamp;
        Where where = new Where();
        where.and(new Statement("paperTime", "<", expiredTimestamp));

        adapter.delete("paperarticle", where);
    }

    /**
     * Writes only mePraise, keyed by paperId; paperToValues puts no mePraise entry, so this method
     * is where that column gets set.
     */
    public void updatePaperPraise(Context context, String paperId, int mePraise) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        Where where = new Where().and("paperId", paperId);
        ContentValues values = new ContentValues(1);
        values.put("mePraise", mePraise);

        adapter.doInsertOrUpdate("paperarticle", values, where);
    }

    /**
     * Matches paperTime exactly, so only the batch saved with this same nowSeconds value by
     * savePaperArticles comes back. The result is null if cursor conversion throws
     * SQLiteException.
     */
    public List<PaperArticleVo> loadPapers(Context context, int paperTimestamp) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);

        SelectStatement selectStatement = new SelectStatement();
        selectStatement.from("paperarticle");
        Where where = new Where();
        where.and("paperTime", paperTimestamp);
        selectStatement.where(where);

        adapter.open();
        Cursor c = adapter.query(selectStatement);
        List<PaperArticleVo> result = null;
        try {
            result = CreateVoBySqlite.cursor2VOList(c, PaperArticleVo.class);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            c.close();
            adapter.close();
        }
        return result;
    }


    /**
     * Follows the same transactional pattern as savePaperArticles, keyed by rollId; rollToValues
     * writes no mePraise.
     */
    public void saveRollArticles(Context context, List<RollArticleVo> data) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        adapter.beginTransaction();
        try {
            for (RollArticleVo roll : data) {
                Where where = new Where().and("rollId", roll.rollId);

                adapter.doInsertOrUpdate("rollarticle", ContentValuesMapper.rollToValues(roll), where);
            }

            adapter.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            adapter.rollbackTransaction();
        }
    }

    /**
     * Stores the user's praise state for one roll article, which fillRollPraise later copies onto
     * fresh lists.
     */
    public void updateRollPraise(Context context, String rollId, int mePraise) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        Where where = new Where().and("rollId", rollId);
        ContentValues values = new ContentValues(1);
        values.put("mePraise", mePraise);

        adapter.doInsertOrUpdate("rollarticle", values, where);
    }


    /**
     * Copies the stored mePraise onto each incoming item by rollId and leaves items with no stored
     * row unchanged. It returns the same list object it was given, changed in place, and keeps the
     * adapter open across the whole loop with one query per item.
     */
    public List<RollArticleVo> fillRollPraise(Context context, List<RollArticleVo> rollList) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance(context);
        adapter.open();
        for (RollArticleVo vo : rollList) {
            // escape quotes so the id cannot break out of the SQL literal
            String rollId = vo.rollId == null ? null : vo.rollId.replace("'", "''");
            // Raw SQL is built here instead of a Where; with a null rollId, string concatenation
            // puts the text null inside the quotes.
            Cursor cursor = adapter.query("select * from rollarticle where rollId='" + rollId + "'");
            RollArticleVo dbVo = null;
            try {
                dbVo = CreateVoBySqlite.cursor2VO(cursor, RollArticleVo.class);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            if (dbVo != null) {
                vo.mePraise = dbVo.mePraise;
            }
            // Closed on each pass so a long list does not leave one open cursor per item.
            cursor.close();
        }
        adapter.close();
        return rollList;
    }

}
