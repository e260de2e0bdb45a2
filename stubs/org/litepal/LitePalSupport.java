/* Stand-in for LitePal (not served): the base of a model class kept as a row; see LitePal. */
package org.litepal;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or updates it when it was saved or found before. */
    public boolean save() {
        SQLiteDatabase db = LitePal.tableFor(getClass());
        String table = LitePal.tableName(getClass());
        if (isSaved()) {
            return db.update(table, LitePal.valuesOf(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, LitePal.valuesOf(this));
        if (id > 0) baseObjId = id;
        return id > 0;
    }

    /** Saves at once and hands the result to the listener given to the executor. */
    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }

    public int delete() {
        if (!isSaved()) return 0;
        int rows = LitePal.tableFor(getClass())
                .delete(LitePal.tableName(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
