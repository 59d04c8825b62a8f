/* Stand-in for the ORM library com.orm.androrm (not served): fills plain value objects from
   query rows, each column into the public field of the same name (case ignored). */
package com.orm.androrm.tovo;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class CreateVoBySqlite {

    /** 第一行转为对象；没有行时返回 null */
    public static <T> T cursor2VO(Cursor cursor, Class<T> type) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        return rowToVo(cursor, type);
    }

    public static <T> List<T> cursor2VOList(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                list.add(rowToVo(cursor, type));
            } while (cursor.moveToNext());
        }
        return list;
    }

    private static <T> T rowToVo(Cursor cursor, Class<T> type) {
        try {
            T vo = type.getDeclaredConstructor().newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field = findField(type, cursor.getColumnName(i));
                if (field != null && !cursor.isNull(i)) {
                    setValue(vo, field, cursor, i);
                }
            }
            return vo;
        } catch (ReflectiveOperationException e) {
            throw new SQLiteException("cannot fill " + type.getName() + ": " + e);
        }
    }

    private static Field findField(Class<?> type, String column) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(column) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void setValue(Object vo, Field field, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == String.class) {
            field.set(vo, cursor.getString(i));
        } else if (t == int.class || t == Integer.class) {
            field.set(vo, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            field.set(vo, cursor.getLong(i));
        } else if (t == double.class || t == Double.class) {
            field.set(vo, cursor.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            field.set(vo, cursor.getFloat(i));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(vo, cursor.getInt(i) != 0);
        } else if (t == byte[].class) {
            field.set(vo, cursor.getBlob(i));
        }
    }
}
