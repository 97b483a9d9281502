// A small stand-in for LitePal (not the published library).
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Maps model classes to tables: one per class, public plain fields as columns, "baseObjId" as key. */
public final class Tables {
    /**
     * The key column is named baseObjId here, while the published LitePal names it id and only
     * keeps the value in the baseObjId field.
     */
    static final String ID = "baseObjId";
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> ENSURED = new HashSet<>();

    private Tables() {
    }

    static synchronized void forget() {
        ENSURED.clear();
    }

    static String table(Class<?> c) {
        String name = c.getName();
        return name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    static synchronized List<Field> columns(Class<?> c) {
        List<Field> fields = COLUMNS.get(c);
        if (fields == null) {
            fields = new ArrayList<>();
            // Only public fields, inherited ones included, become columns here, so private fields
            // with getters and setters are not stored, while the published LitePal maps fields of
            // any visibility.
            for (Field f : c.getFields()) {
                int m = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.getDeclaringClass() == LitePalSupport.class
                        || (column != null && column.ignore()) || sqlType(f.getType()) == null) continue;
                fields.add(f);
            }
            COLUMNS.put(c, fields);
        }
        return fields;
    }

    static synchronized void ensure(SQLiteDatabase db, Class<?> c) {
        if (ENSURED.contains(c)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table(c)))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(c)) sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table(c)) + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
        }
        // Columns are only ever added, so a field removed from the model keeps its column, while
        // the published LitePal drops such columns when the database is upgraded.
        for (Field f : columns(c)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table(c)) + " ADD COLUMN " + quote(f.getName()) + ' ' + sqlType(f.getType()));
            }
        }
        ENSURED.add(c);
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        for (Field f : columns(model.getClass())) {
            try {
                Object v = f.get(model);
                String key = quote(f.getName());
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof String) values.put(key, (String) v);
                else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
                else values.put(key, ((Number) v).longValue());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static <T> T newInstance(Class<T> c) {
        try {
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(c.getName() + " needs a no-argument constructor", e);
        }
    }

    public static long insert(SQLiteDatabase db, Object model) {
        ensure(db, model.getClass());
        ContentValues values = values(model);
        return db.insertOrThrow(quote(table(model.getClass())), values.size() == 0 ? quote(ID) : null, values);
    }

    public static int update(SQLiteDatabase db, Object model, String[] conditions) {
        ensure(db, model.getClass());
        ContentValues values = values(model);
        if (values.size() == 0) return 0;
        return db.update(quote(table(model.getClass())), values, clause(conditions), args(conditions));
    }

    public static int delete(SQLiteDatabase db, Class<?> c, String[] conditions) {
        ensure(db, c);
        return db.delete(quote(table(c)), clause(conditions), args(conditions));
    }

    static int count(SQLiteDatabase db, Class<?> c, String[] conditions) {
        ensure(db, c);
        String where = clause(conditions);
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + quote(table(c)) + (where == null ? "" : " WHERE " + where), args(conditions))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    static <T> List<T> query(SQLiteDatabase db, Class<T> c, String[] conditions, String order, String limit) {
        ensure(db, c);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(quote(table(c)), null, clause(conditions), args(conditions), null, null,
                order == null ? quote(ID) : order, limit)) {
            List<Field> fields = columns(c);
            int idIndex = cursor.getColumnIndex(ID);
            while (cursor.moveToNext()) {
                T model = newInstance(c);
                for (Field f : fields) read(cursor, cursor.getColumnIndex(f.getName()), f, model);
                if (model instanceof LitePalSupport) setId(model, cursor.getLong(idIndex));
                result.add(model);
            }
        }
        return result;
    }

    private static void setId(Object model, long id) {
        try {
            Field f = LitePalSupport.class.getDeclaredField(ID);
            f.setAccessible(true);
            f.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void read(Cursor cursor, int index, Field f, Object model) {
        if (index < 0) return;
        Class<?> t = f.getType();
        try {
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) f.set(model, null);
            } else if (t == String.class) f.set(model, cursor.getString(index));
            else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(index));
            else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(index));
            else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(index));
            else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(index) != 0);
            else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(index));
            else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(index));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
