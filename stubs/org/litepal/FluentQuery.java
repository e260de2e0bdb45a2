/* Stand-in for LitePal (not served): a query being put together; see LitePal. */
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private String condition;
    private String[] arguments = new String[0];
    private String orderBy;
    private String limit;

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0 && conditions[0] != null && !conditions[0].trim().isEmpty()) {
            condition = conditions[0];
            arguments = LitePal.rest(conditions);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column == null || column.trim().isEmpty() ? null : column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    /**
     * Rows come from a table that this stub creates or widens on the spot to fit the model class,
     * whereas LitePal works only with tables mapped in litepal.xml.
     */
    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = LitePal.tableFor(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(LitePal.tableName(modelClass), null, condition, arguments, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) rows.add(LitePal.rowOf(modelClass, cursor));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public int count(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.tableFor(modelClass);
        String sql = "SELECT COUNT(*) FROM " + LitePal.tableName(modelClass) + (condition == null ? "" : " WHERE " + condition);
        try (Cursor cursor = db.rawQuery(sql, arguments)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
