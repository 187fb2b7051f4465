/*
 * An exit screen that shows the banner ad chain and two buttons: back only closes this screen,
 * while cancel closes it and starts MainActivity again.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public class saiActivity extends Activity {

    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile);


        //-----------------------------------------------------------------------------------
        //INICIO: Elementos para trabalhar com anuncios
        //-----------------------------------------------------------------------------------

        AdView adViewMax = (AdView) findViewById(R.id.adViewMax);
        AdView adViewMed = (AdView) findViewById(R.id.adViewMed);
        AdView adViewGeral = (AdView) findViewById(R.id.adView);
        LinearLayout ll = (LinearLayout) findViewById(R.id.layAd);

        // The banners are requested through the helper held in MainActivity.ad, so that field must
        // already be set when this screen opens.
        MainActivity.ad.bannerCPMDinamico(context,ll,adViewMax, adViewMed, adViewGeral);

        //-----------------------------------------------------------------------------------
        //FIM: Elementos para trabalhar com anuncios
        //-----------------------------------------------------------------------------------

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        Button btnCancela = (Button) findViewById(R.id.btnCancela);
        btnCancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks this screen to close, so the startActivity below still runs
                // from this context.
                finish();

                //Volta para a tela principal

                Intent it =new Intent(context, MainActivity.class);
                context.startActivity(it);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the list screens, the back key is not intercepted here and keeps its default
        // behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
