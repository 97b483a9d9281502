// A small stand-in for LitePal (not the published library).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class LitePal {
    private static Context context;
    /**
     * The default database is fixed here as litepal, version 1, with no model list, while the
     * published LitePal reads the name, version and mapped classes from litepal.xml in the app's
     * assets.
     */
    private static LitePalDB current = new LitePalDB("litepal", 1);
    private static SQLiteOpenHelper helper;

    public static synchronized void use(LitePalDB db) {
        if (helper != null && !(current.dbName.equals(db.dbName) && current.version == db.version)) {
            helper.close();
            helper = null;
        }
        current = db;
    }

    public static SQLiteDatabase getDatabase() {
        return db();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.query(db(), modelClass, null, null, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(db(), modelClass, conditions);
    }

    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            final LitePalDB db = current;
            String file = db.dbName.endsWith(".db") ? db.dbName : db.dbName + ".db";
            helper = new SQLiteOpenHelper(context(), file, null, db.version) {
                @Override
                public void onCreate(SQLiteDatabase sqlite) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase sqlite, int oldVersion, int newVersion) {
                }
            };
            SQLiteDatabase sqlite = helper.getWritableDatabase();
            Tables.forget();
            for (String name : db.classNames) {
                try {
                    Tables.ensure(sqlite, Class.forName(name));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("LitePal model not found: " + name, e);
                }
            }
        }
        return helper.getWritableDatabase();
    }

    /**
     * Gets the application context by reflection the first time it is needed, since nothing here
     * sets it, while the published LitePal takes it from LitePal.initialize.
     */
    private static Context context() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) context = (Context) app;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (context == null) throw new IllegalStateException("no application");
        return context;
    }
}
