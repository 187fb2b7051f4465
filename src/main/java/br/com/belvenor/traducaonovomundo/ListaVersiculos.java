package br.com.belvenor.traducaonovomundo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

/**
 * Lists verses, a row each through ListaVersiculosAdapter. The extra "where" is appended to the
 * query as it comes; tipo "favoritos" reads the favourites database, every other tipo the main one.
 */
public class ListaVersiculos extends ListaBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        String tipo = extras.getString("tipo");
        String where = extras.getString("where");

        SQLiteDatabase db = "favoritos".equals(tipo) ? MainActivity.databaseFavoritos : MainActivity.database;
        Cursor cursor = db.rawQuery("select * from versiculos " + where, null);
        startManagingCursor(cursor);

        // The adapter inflates its rows from layoutLinha.
        MainActivity.layoutLinha = R.layout.linha_versiculo;
        setListAdapter(new ListaVersiculosAdapter(context, MainActivity.layoutLinha, cursor,
                new String[]{"TESTO"}, new int[]{R.id.textNome}, 0));
    }
}
