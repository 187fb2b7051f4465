package br.com.belvenor.traducaonovomundo;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Meanings of one glossary word: the extra "palavra" is the header and "where" selects its rows
 * of TBL_SIGNIFICADOS.
 */
public class ListaSignificados extends ListActivity {

    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lista);

        AdView adViewMax = (AdView) findViewById(R.id.adViewMax);
        AdView adViewMed = (AdView) findViewById(R.id.adViewMed);
        AdView adViewGeral = (AdView) findViewById(R.id.adView);
        LinearLayout ll = (LinearLayout) findViewById(R.id.layAd);
        MainActivity.ad.bannerCPMDinamico(context, ll, adViewMax, adViewMed, adViewGeral);

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        TextView txtPalavra = (TextView) findViewById(R.id.textView1);
        txtPalavra.setText(extras.getString("palavra"));

        Cursor cursor = MainActivity.databasePalavras.rawQuery("select * from TBL_SIGNIFICADOS " + extras.getString("where"), null);
        startManagingCursor(cursor);
        setListAdapter(new SimpleCursorAdapter(context, R.layout.sub_row_biblia, cursor,
                new String[]{"significado"}, new int[]{R.id.textNome}, 0));
    }
}
