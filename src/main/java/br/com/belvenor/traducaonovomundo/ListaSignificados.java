package br.com.belvenor.traducaonovomundo;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Meanings of one glossary word: the extra "palavra" is the header and "where" selects its rows
 * of TBL_SIGNIFICADOS.
 */
public class ListaSignificados extends ListaBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        TextView txtPalavra = (TextView) findViewById(R.id.textView1);
        txtPalavra.setText(extras.getString("palavra"));

        Cursor cursor = MainActivity.databasePalavras.rawQuery("select * from TBL_SIGNIFICADOS " + extras.getString("where"), null);
        startManagingCursor(cursor);
        setListAdapter(new SimpleCursorAdapter(context, R.layout.sub_row_biblia, cursor,
                new String[]{"significado"}, new int[]{R.id.textNome}, 0));
    }
}
