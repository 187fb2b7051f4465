package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

public class DBFunctions extends Activity {
    /**
     * criterio is the WHERE clause with no bound arguments. fields lists cursor columns, mapped
     * in order onto the view ids in id.
     */
    public ListAdapter getData(Context context, int layout, SQLiteDatabase db, String DBTable, String[] allColumns, String criterio, int[] id, String[] fields) {
        Cursor cur = null;
        try {
            cur = db.query(DBTable, allColumns, criterio, null, null, null, null);
        } catch (Exception e) {
        }
        startManagingCursor(cur);
        return new SimpleCursorAdapter(context, layout, cur, fields, id);
    }
}
