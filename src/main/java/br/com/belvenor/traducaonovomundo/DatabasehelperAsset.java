package br.com.belvenor.traducaonovomundo;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A database shipped in assets under the file's own name. The asset is copied only when the file
 * is missing, so what the app wrote into it is kept from one start to the next.
 */
public class DatabasehelperAsset extends SQLiteOpenHelper {
    public SQLiteDatabase myDataBase;
    private final Context myContext;
    private final String databaseName;

    public DatabasehelperAsset(Context context, String databaseName) {
        super(context, databaseName, null, 1);
        this.myContext = context;
        this.databaseName = databaseName;
    }

    public void createDatabase() throws IOException {
        if (!this.myContext.getDatabasePath(this.databaseName).exists()) {
            // Opening through the helper creates the databases directory; close releases that
            // connection before the copy overwrites the file.
            getReadableDatabase();
            close();
            copyDataBase();
        }
    }

    private void copyDataBase() throws IOException {
        try (InputStream myInput = this.myContext.getAssets().open(this.databaseName);
             OutputStream myOutput = new FileOutputStream(this.myContext.getDatabasePath(this.databaseName))) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        }
    }

    public void openDatabase() throws SQLException {
        // Read-write, on a connection separate from the helper's own.
        this.myDataBase = SQLiteDatabase.openDatabase(this.myContext.getDatabasePath(this.databaseName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
