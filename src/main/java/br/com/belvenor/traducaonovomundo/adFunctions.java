/*
 * Loads ads through a three-step fallback of ad unit IDs, for both interstitials and banners. Each
 * step attaches its listener before calling loadAd, and a failed load starts the next unit in its
 * onAdFailedToLoad: max first, then med, then the general unit, where a failure ends the chain.
 * Interstitials share the public field InterstitialAdAdMob, which each step replaces so it refers
 * to the latest attempt, and closing a shown interstitial starts a new chain from the top. Banners
 * use three separate AdViews, and each one is made visible only when its own ad loads.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class adFunctions extends Activity{
    /**
     * Code that shows the interstitial should read this field after loading ends, because a
     * reference taken earlier may belong to a unit that failed.
     */
    public InterstitialAd InterstitialAdAdMob;
    public InterstitialAd InterstitialAdAdMobSaida;

    //ANUNCIOS DINAMICOS POR CPM DECRESCENTE

    public void RequestIntersticial(final Context c) {
        // Kept as the entry point that the onAdClosed callbacks call to restart the chain from the
        // max unit.
        IntersticialCPMDinamico(c);
    }

    public void IntersticialCPMDinamico(final Context c) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Prepare the Interstitial Ad
        InterstitialAdAdMob = new InterstitialAd(c);
        // Insert the Ad Unit ID
        InterstitialAdAdMob.setAdUnitId(c.getResources().getString(R.string.intersticial_max));

        // Registered before loadAd so the failure and close callbacks of this request reach it.
        InterstitialAdAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                //Callback do callback. Apos fechar o max ja request o proximo também, de forma que caso haja anuncio no proximo acesso voce pode ver

                RequestIntersticial(c);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // First fallback: a new InterstitialAd for the med unit replaces the field, with
                // its own request and listener.
                AdRequest adRequest = new AdRequest.Builder().build();
                // Prepare the Interstitial Ad
                InterstitialAdAdMob = new InterstitialAd(c);
                // Insert the Ad Unit ID
                InterstitialAdAdMob.setAdUnitId(c.getResources().getString(R.string.intersticial_med));

                InterstitialAdAdMob.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        RequestIntersticial(c);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // Prepare the Interstitial Ad
                        InterstitialAdAdMob = new InterstitialAd(c);
                        // Insert the Ad Unit ID
                        InterstitialAdAdMob.setAdUnitId(c.getResources().getString(R.string.intersticial));

                        InterstitialAdAdMob.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                RequestIntersticial(c);
                            }

                            // Last step: a failure here tries no other unit, and nothing else is
                            // loaded until RequestIntersticial is called again.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        });

                        InterstitialAdAdMob.loadAd(adRequest);

                    }
                });

                InterstitialAdAdMob.loadAd(adRequest);

            }
        });

        // loadAd returns at once; success or failure arrives later through the listeners above.
        InterstitialAdAdMob.loadAd(adRequest);

    }

    /**
     * A view's visibility changes only in its own onAdLoaded, so views that were never tried or
     * that failed keep whatever visibility they had.
     */
    public void bannerCPMDinamico(final Context c, final LinearLayout ll, final AdView adViewMax, final AdView adViewMed, final AdView adViewGeral) {
        AdRequest adRequest = new AdRequest.Builder().build();



        adViewMax.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Each fallback builds a fresh request for the next view, shadowing the outer one.
                AdRequest adRequest = new AdRequest.Builder().build();

                adViewMed.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        AdRequest adRequest = new AdRequest.Builder().build();

                        adViewGeral.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                adViewGeral.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {

                            }
                        });
                        adViewGeral.loadAd(adRequest);
                    }

                    @Override
                    public void onAdLoaded() {
                        adViewMed.setVisibility(View.VISIBLE);

                    }
                });
                adViewMed.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {
                adViewMax.setVisibility(View.VISIBLE);

            }
        });
        adViewMax.loadAd(adRequest);

    }



}
