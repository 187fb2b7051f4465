package br.com.belvenor.traducaonovomundo;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * The list screen that verses, meanings and daily texts share (layout_lista): its banner chain and
 * its back button. Each list fills the header textView1 and the list itself.
 */
public class ListaBase extends ListActivity {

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
    }
}
