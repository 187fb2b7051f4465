package br.com.belvenor.traducaonovomundo;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Lists verses, a row each through ListaVersiculosAdapter. The extra "where" is appended to the
 * query as it comes; tipo "favoritos" reads the favourites database, every other tipo the main one.
 */
public class ListaVersiculos extends ListActivity {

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
