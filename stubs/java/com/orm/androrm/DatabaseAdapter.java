/* Stand-in for the ORM library com.orm.androrm (not served): one SQLite database (android.database.sqlite)
   whose tables are made from the registered Model classes, with insert-or-update, delete, query, transactions. */
package com.orm.androrm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orm.androrm.statement.SelectStatement;
import com.orm.androrm.statement.Statement;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapter {
    private static String databaseName = "androrm.db";
    private static DatabaseAdapter instance;

    private final Context context;
    private final int version;
    private final String name;
    private final Helper helper;
    private final List<Class<? extends Model>> models = new ArrayList<>();
    private SQLiteDatabase db;
    private int openCount;

    private DatabaseAdapter(Context context, int version, SQLiteDatabase.CursorFactory factory) {
        this.context = context;
        this.version = version;
        this.name = databaseName;
        this.helper = new Helper(context, name, factory, version);
    }

    public static void setDatabaseName(String name) {
        databaseName = name;
    }

    public static synchronized DatabaseAdapter getInstance(Context context, int version,
                                                           SQLiteDatabase.CursorFactory factory) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app || instance.version != version
                || !instance.name.equals(databaseName)) {
            List<Class<? extends Model>> old = instance != null ? instance.models : null;
            if (instance != null && instance.db != null) {
                instance.helper.close();
            }
            instance = new DatabaseAdapter(app, version, factory);
            if (old != null) {
                instance.models.addAll(old);
            }
        }
        return instance;
    }

    public static DatabaseAdapter getInstance(Context context) {
        return getInstance(context, instance != null ? instance.version : 1, null);
    }

    /** 注册数据库映射类，并建好它们的表 */
    public void setModels(List<Class<? extends Model>> models) {
        this.models.clear();
        this.models.addAll(models);
        open();
        try {
            createTables(db);
        } finally {
            close();
        }
    }

    private void createTables(SQLiteDatabase database) {
        for (Class<? extends Model> model : models) {
            database.execSQL(Model.createTableSql(model));
        }
    }

    public synchronized DatabaseAdapter open() {
        if (openCount++ == 0 || db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        return this;
    }

    public synchronized void close() {
        if (openCount > 0 && --openCount == 0 && db != null) {
            helper.close();
            db = null;
        }
    }

    /** 按条件更新；没有匹配的行时插入（条件里的等值也写入新行） */
    public long doInsertOrUpdate(String table, ContentValues values, Where where) {
        open();
        try {
            if (where != null && where.toClause() != null) {
                int rows = db.update(table, values, where.toClause(), where.toArgs());
                if (rows > 0) {
                    return rows;
                }
                values = new ContentValues(values);
                for (Statement s : where.getStatements()) {
                    if ("=".equals(s.getOperator()) && !values.containsKey(s.getKey())) {
                        values.put(s.getKey(), s.getValue() == null ? null : String.valueOf(s.getValue()));
                    }
                }
            }
            return db.insertOrThrow(table, null, values);
        } finally {
            close();
        }
    }

    public int delete(String table, Where where) {
        open();
        try {
            return where == null ? db.delete(table, null, null)
                    : db.delete(table, where.toClause(), where.toArgs());
        } finally {
            close();
        }
    }

    /** 须先 open()；用完关闭 Cursor 后再 close() */
    public Cursor query(SelectStatement select) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(select.getFrom());
        String[] args = null;
        Where where = select.getWhere();
        if (where != null && where.toClause() != null) {
            sql.append(" WHERE ").append(where.toClause());
            args = where.toArgs();
        }
        if (select.getOrderClause() != null) {
            sql.append(" ORDER BY ").append(select.getOrderClause());
        }
        return query(sql.toString(), args);
    }

    public Cursor query(String sql) {
        return query(sql, null);
    }

    private Cursor query(String sql, String[] args) {
        if (db == null || !db.isOpen()) {
            db = helper.getWritableDatabase();
        }
        return db.rawQuery(sql, args);
    }

    public void beginTransaction() {
        open();
        db.beginTransaction();
    }

    public void commitTransaction() {
        db.setTransactionSuccessful();
        db.endTransaction();
        close();
    }

    public void rollbackTransaction() {
        if (db != null && db.inTransaction()) {
            db.endTransaction();
            close();
        }
    }

    private class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            createTables(database);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // 本地只存缓存与历史：升级时重建已注册的表
            for (Class<? extends Model> model : models) {
                database.execSQL("DROP TABLE IF EXISTS " + Model.tableName(model));
            }
            createTables(database);
        }
    }
}
