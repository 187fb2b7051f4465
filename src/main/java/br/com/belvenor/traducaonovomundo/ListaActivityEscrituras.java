package br.com.belvenor.traducaonovomundo;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Daily texts of one month: the extra "mes" is the header and "criterio" the WHERE clause, without
 * the word where, on the escrituras table.
 */
public class ListaActivityEscrituras extends ListActivity {
    DBFunctions DB = new DBFunctions();
    private String[] allColumns = {"_id", "dia", "texto"};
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
        TextView txtMes = (TextView) findViewById(R.id.textView1);
        txtMes.setText(extras.getString("mes"));

        setListAdapter(DB.getData(context, R.layout.sub_row_biblia, MainActivity.databaseEscrituras, "escrituras", allColumns,
                extras.getString("criterio"), new int[]{R.id.textTipo, R.id.textNome}, new String[]{"dia", "texto"}));
    }
}
