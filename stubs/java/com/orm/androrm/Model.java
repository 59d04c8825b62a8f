/* Stand-in for the ORM library com.orm.androrm (not served): base of the database-mapped classes;
   a subclass's declared CharField/IntegerField/BlobField members are the columns of its table. */
package com.orm.androrm;

import com.orm.androrm.field.BlobField;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

public abstract class Model {

    /** 表名：类名的小写，如 BrowseHistory -> browsehistory */
    static String tableName(Class<?> model) {
        return model.getSimpleName().toLowerCase(Locale.US);
    }

    /** 由类中声明的字段生成建表语句 */
    static String createTableSql(Class<?> model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(model)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : model.getDeclaredFields()) {
            String type = columnType(field.getType());
            if (type != null && !Modifier.isStatic(field.getModifiers())) {
                sql.append(", ").append(field.getName()).append(' ').append(type);
            }
        }
        return sql.append(')').toString();
    }

    private static String columnType(Class<?> fieldType) {
        if (fieldType == CharField.class) {
            return "TEXT";
        } else if (fieldType == IntegerField.class) {
            return "INTEGER";
        } else if (fieldType == BlobField.class) {
            return "BLOB";
        }
        return null;
    }
}
