/*
 * Manages db_escrituras_v1.db, a prebuilt database shipped in the app assets. createDatabase
 * copies the asset into the app's database path only when no file is there yet, so an existing
 * copy is kept across calls. openDatabase opens the file read-write into myDataBase, and
 * closeDataBase closes both that connection and the helper's. onUpgrade deletes the file instead
 * of migrating it; onCreate is empty because the schema comes from the asset.
 */
package br.com.belvenor.traducaonovomundo;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabasehelperEscrituras extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "db_escrituras_v1.db";
    public static final int DATABASE_VERSION = 1;
    public static final int DATABASE_VERSION_old = 0;
    public SQLiteDatabase myDataBase;
    private final Context myContext;

    public void createDatabase() throws IOException {
        if (checkDataBase()) {
            Log.v("DB Exists", "db exists");
        }
        if (!checkDataBase()) {
            // Creating the file through the helper also makes the database directory exist before
            // copyDataBase writes to it; close releases the empty file first.
            getReadableDatabase();
            try {
                close();
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    public DatabasehelperEscrituras(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            checkDB = new File(this.myContext.getDatabasePath(DATABASE_NAME).toString()).exists();
        } catch (SQLiteException ignored) {
        }
        return checkDB;
    }

    private void copyDataBase() throws IOException {
        OutputStream myOutput = new FileOutputStream(this.myContext.getDatabasePath(DATABASE_NAME).toString());
        InputStream myInput = this.myContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        while (true) {
            // Copies in 1 KB chunks until read returns -1; for example a 2500-byte asset is
            // written as 1024, 1024 and 452 bytes.
            int length = myInput.read(buffer);
            if (length > 0) {
                myOutput.write(buffer, 0, length);
            } else {
                myInput.close();
                myOutput.flush();
                myOutput.close();
                return;
            }
        }
    }

    public void db_delete() {
        File file = new File(this.myContext.getDatabasePath(DATABASE_NAME).toString());
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void openDatabase() throws SQLException {
        // closeDataBase closes this connection.
        this.myDataBase = SQLiteDatabase.openDatabase(this.myContext.getDatabasePath(DATABASE_NAME).toString(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {
        if (this.myDataBase != null) {
            this.myDataBase.close();
        }
        super.close();
    }

    /**
     * Unlike the main helper, createDatabase never calls this; the framework calls it only for a
     * nonzero stored version below 1, and after a deletion the next createDatabase copies the
     * asset again.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Main Database version higher than old.");
            db_delete();
        }
    }
}
