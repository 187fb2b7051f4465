package br.com.belvenor.traducaonovomundo;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Daily texts of one month: the extra "mes" is the header and "criterio" the WHERE clause, without
 * the word where, on the escrituras table.
 */
public class ListaActivityEscrituras extends ListaBase {
    DBFunctions DB = new DBFunctions();
    private String[] allColumns = {"_id", "dia", "texto"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        TextView txtMes = (TextView) findViewById(R.id.textView1);
        txtMes.setText(extras.getString("mes"));

        setListAdapter(DB.getData(context, R.layout.sub_row_biblia, MainActivity.databaseEscrituras, "escrituras", allColumns,
                extras.getString("criterio"), new int[]{R.id.textTipo, R.id.textNome}, new String[]{"dia", "texto"}));
    }
}
