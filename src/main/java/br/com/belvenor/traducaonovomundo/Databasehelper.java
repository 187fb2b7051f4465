/*
 * Manages dbbiblia.db, a prebuilt SQLite file shipped in the app assets and copied into the app's
 * database directory. createDatabase replaces it on every call: when the file exists it goes
 * through onUpgrade with versions 1 and 2, which deletes it, so the check that follows finds it
 * missing and copies a fresh one from assets. openDatabase then opens the copied file read-write
 * into myDataBase, and closeDataBase closes that connection and the helper's own. The table and
 * column constants name the shipped schema; onCreate builds nothing because the schema comes from
 * the asset.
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

public class Databasehelper extends SQLiteOpenHelper {
    public static final String COLUMN_CAPITULO = "CAPITULO";
    public static final String COLUMN_CAPITULOS = "CAPITULOS";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_ID_CAPITULO = "ID_CAPITULO";
    public static final String COLUMN_ID_LIVRO = "ID_LIVRO";
    public static final String COLUMN_ID_VERSICULO = "ID_VERSICULO";
    public static final String COLUMN_NOME_CAC = "NOME_CAC";
    public static final String COLUMN_NOME_LIVRO = "NOME_LIVRO";
    public static final String COLUMN_NOME_SAC = "NOME_SAC";
    public static final String COLUMN_QTD_VERSICULOS = "QTD_VERSICULOS";
    public static final String COLUMN_TESTAMENTO = "TESTAMENTO";
    public static final String COLUMN_TEXTO = "TESTO";
    private static final String DATABASE_NAME = "dbbiblia.db";
    public static final int DATABASE_VERSION = 2;
    public static final int DATABASE_VERSION_old = 1;
    public static final String TABLE_CAPITULOS = "indexcapitulos";
    public static final String TABLE_LIVROS = "livros";
    public static final String TABLE_VERSICULOS = "versiculos";
    public SQLiteDatabase myDataBase;
    private final Context myContext;

    public void createDatabase() throws IOException {
        if (checkDataBase()) {
            Log.v("DB Exists", "db exists");
            // Since 2 > 1 this always deletes the existing file; onUpgrade does not use its
            // database argument, so myDataBase may still be null here.
            onUpgrade(this.myDataBase, DATABASE_VERSION_old, DATABASE_VERSION);
        }
        if (!checkDataBase()) {
            // Opening through the helper creates the database directory and an empty file, so the
            // FileOutputStream in copyDataBase can open its path; closing first releases that file
            // before it is overwritten.
            getReadableDatabase();
            try {
                close();
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    public Databasehelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            checkDB = new File(this.myContext.getDatabasePath(DATABASE_NAME).toString()).exists();
        } catch (SQLiteException e) {
        }
        return checkDB;
    }

    private void copyDataBase() throws IOException {
        OutputStream myOutput = new FileOutputStream(this.myContext.getDatabasePath(DATABASE_NAME).toString());
        InputStream myInput = this.myContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        while (true) {
            // read returns -1 at the end of the asset, which ends the loop; each write covers only
            // the bytes actually read.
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
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void openDatabase() throws SQLException {
        // Read-write, on a connection separate from the helper's own.
        this.myDataBase = SQLiteDatabase.openDatabase(this.myContext.getDatabasePath(DATABASE_NAME).toString(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {
        if (this.myDataBase != null) {
            this.myDataBase.close();
        }
        super.close();
    }

    /**
     * Also called by the framework when getReadableDatabase finds a nonzero stored version below
     * 2; the file is deleted rather than migrated, and its contents come back only through the
     * next copy in createDatabase.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }
}
