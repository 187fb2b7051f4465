package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

public class DBFunctions extends Activity {
    /**
     * DBColumn2 is the WHERE clause with no bound arguments. DBColumn3 lists cursor columns,
     * mapped in order onto the view ids in id.
     */
    public ListAdapter getData(Context context, int layout, SQLiteDatabase db, String DBTable, String[] DBColumn1, String DBColumn2, int[] id, String[] DBColumn3) {
        Cursor cur = null;
        try {
            cur = db.query(DBTable, DBColumn1, DBColumn2, null, null, null, null);
        } catch (Exception e) {
        }
        startManagingCursor(cur);
        return new SimpleCursorAdapter(context, layout, cur, DBColumn3, id);
    }
}
