// A small stand-in for LitePal (not the published library).
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.Tables;

/**
 * Updates the row keyed by baseObjId when it is set, otherwise inserts and keeps the new id; any
 * failure returns false.
 */
public class LitePalSupport {
    protected transient long baseObjId;

    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            if (baseObjId > 0 && Tables.update(db, this, new String[]{"\"baseObjId\" = ?", String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = Tables.insert(db, this);
            if (id <= 0) return false;
            baseObjId = id;
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("LitePal", "save failed", e);
            return false;
        }
    }
}
