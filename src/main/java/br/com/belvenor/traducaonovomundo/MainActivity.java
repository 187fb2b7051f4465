/*
 * Shows a splash image, opens six bundled SQLite databases into public static handles, and then
 * replaces the splash with the main menu layout. The switch happens in inicia, which is called by
 * whichever comes first: an interstitial ad finishing loading, or a 5-second timer. The timer and
 * onPause set interstitialCanceled, and after that ad loads no longer call inicia, though onResume
 * can still rebuild the menu. Each menu button starts a list screen with "tipo"/"where" or
 * "criterio" extras, then shows the interstitial if one is loaded. Interstitial requests fall back
 * through three ad unit ids in order, and closing an ad starts a new request.
 */
package br.com.belvenor.traducaonovomundo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

	/**
	 * The helpers are static, so the handles they open outlive this instance; trataDB creates all
	 * six on each onCreate.
	 */
	static DatabasehelperMarcacoes dbHelperMarcacoes;
	static DatabasehelperPalavras dbHelperPalavras;
	static DatabasehelperFavoritos dbHelperFavoritos;
	static DatabasehelperLinks dbHelperLinks;
	/**
	 * Replaced on every request and at every fallback step. It stays null until trataDB succeeds,
	 * and onResume checks for that.
	 */
	public static InterstitialAd SplashInterstitialAd;
	Context context = this;
	static Databasehelper dbHelperMain;


	public static utilitarios utils = new utilitarios();
	public static adFunctions ad = new adFunctions();

	/**
	 * These handles are filled only by trataDB, after every helper has been created and opened.
	 * The notes button below queries databaseMarcacoes directly.
	 */
	public static SQLiteDatabase database, databaseFavoritos,databaseMarcacoes, databaseLinks, databaseEscrituras, databasePalavras;
	public static Cursor cursorFavoritos,cursorMarcacoes, cursorLinks;
	static DatabasehelperEscrituras myDbHelperEscrituras;
	Cursor cursorEscrituras;


	public static int contaBulas = 0, layoutLinha;
	/**
	 * Schedules the 5-second fallback. It is cancelled by its own task, by onPause, and by an ad
	 * load that arrives while interstitialCanceled is still false.
	 */
	Timer waitTimer;
	/**
	 * Once this is true, ad loads skip inicia. It is set by the timer task and by onPause, and
	 * nothing in this class sets it back to false.
	 */
	boolean interstitialCanceled = false;
	/** Set by trataDB once every database is open. Until then inicia keeps the splash. */
	boolean bancosAbertos = false;

	TextView txtTitulo, txtMensagem;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The splash image is the whole content view until inicia swaps in the real layout.
		ImageView iVCarrega = new ImageView(this);
        iVCarrega.setImageResource(R.drawable.carrega);
        setContentView(iVCarrega);
        
        utils.getStatus(context);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		MobileAds.setAppVolume(0);

        // trataDB also makes the first interstitial request, so the ad and the timer below race to
        // call inicia.
        trataDB();

		// Starts the app after 5 seconds if no interstitial has loaded by then
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Set before moving to the UI thread, so ad loads handled after this point do not
				// call inicia as well.
				interstitialCanceled = true;
				// Timer tasks run on a background thread, so the layout swap has to be posted to
				// the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						inicia();
						waitTimer.cancel();
					}
				});
			}
		}, 5000);

       
    }
	public void testVersion() {
		// Dialogo indicando update de aplicativo
		if (utils.pacote.length() > 5) {
			if (!utils.resposta.contains(utils.packAtual)) {

				utils.showGenericDialog(context, "Attention", "Este APP não está mais disponível na loja de aplicativos, baixe agora a nova versão", "Cancela", "Baixar Agora");
				utils.chkNoShowGenerica.setVisibility(View.GONE);

				utils.btnCancelaGererico.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						utils.dialog.dismiss();

					}
				});

				utils.btnOKGenerico.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + utils.pacote)));

					}
				});
			}
		}
	}
	/**
	 * Replaces the splash image with the main layout and attaches every listener. It can run more
	 * than once (timeout, ad load, onResume), and each run rebuilds the views. When trataDB failed,
	 * the splash stays under its error message, as every screen needs the databases.
	 */
	public void inicia(){
		if (!bancosAbertos) {
			return;
		}
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        // The version check runs on every rebuild of the layout, so the prompt can appear more
        // than once.
        testVersion();

		AdView adViewMax = (AdView) findViewById(R.id.adViewMax);
		AdView adViewMed = (AdView) findViewById(R.id.adViewMed);
		AdView adViewMin = (AdView) findViewById(R.id.adView);
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAd);
		ad.bannerCPMDinamico(context, layAd, adViewMax, adViewMed, adViewMin);
		
		EditText editText = (EditText)findViewById(R.id.editText);
		// Tapping the field does not start editing here. It opens the full verse list, the same as
		// btnTodos.
		editText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, ListaVersiculos.class);
				i.putExtra("tipo", "todas");
				i.putExtra("where", "");
				context.startActivity(i);

				// The ad is shown after the next activity has been started. Any exception is
				// caught and ignored, including a null SplashInterstitialAd when no request was
				// ever made, so the navigation still happens.
				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}
			}
		});
		Button btnTodos = (Button)findViewById(R.id.btnTodos);
		btnTodos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, ListaVersiculos.class);
				i.putExtra("tipo", "todas");
				i.putExtra("where", "");
				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}
			}
		});

		Button btnFavoritos = (Button)findViewById(R.id.btnFavoritos);
		btnFavoritos.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, ListaVersiculos.class);
				i.putExtra("tipo", "favoritos");
				i.putExtra("where", "");
				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}
			}
		});

		Button btnNotas = (Button)findViewById(R.id.btnNotas);
		btnNotas.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only rows with a non-null NOTAS column are counted as notes, and only their _id
				// values are collected.
				Cursor cursorNotas = databaseMarcacoes.rawQuery("select * from tbl_marcacoes where NOTAS is not null", null);
				ArrayList<String> arrayIdNotas = new ArrayList<>();

				// Adicionad no arraylist os items do cursor de Marcacoes
				cursorNotas.moveToFirst();
				// On an empty cursor, moveToFirst leaves isAfterLast true, so the loop body never
				// runs.
				while (!cursorNotas.isAfterLast()) {
					arrayIdNotas.add(cursorNotas.getString(cursorNotas.getColumnIndex("_id")));
					cursorNotas.moveToNext();
				}
				cursorNotas.close();

				Intent i = new Intent(context, ListaVersiculos.class);
				i.putExtra("tipo", "notas");


				// Example: ids 3 and 7 give "where _id in (3,7)". With no notes the list is empty
				// and the clause becomes "where _id in ()".
				i.putExtra("where", "where _id in (" + TextUtils.join(",", arrayIdNotas)+ ")");

				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}
			}
		});

		Button btnVelho = (Button)findViewById(R.id.btnVelho);
		btnVelho.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, actvtListLivros.class);
				i.putExtra("criterio", "1");
				// This uses the same key as the line above, so it replaces "1"; actvtListLivros
				// receives only the Old Testament filter.
				i.putExtra("criterio", "TESTAMENTO='Antigo Testamento'");
				
				
				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}
			}
		});
		Button btnNovo = (Button)findViewById(R.id.btnNovo);
		btnNovo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {



				Intent i = new Intent(context, actvtListLivros.class);
				i.putExtra("criterio", "TESTAMENTO='Novo Testamento'");
				
				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}
			}
		});

		Button btnTodosLivros = (Button) findViewById(R.id.btnTodosLivros);
		btnTodosLivros.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(context, actvtListLivros.class);
				i.putExtra("criterio", "");

				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}

			}
		});
		Button btnTermos = (Button) findViewById(R.id.btnTermos);
		btnTermos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(context, actvtListPalavras.class);
				i.putExtra("criterio", "");

				context.startActivity(i);

				try{
					if (SplashInterstitialAd.isLoaded()) {
						SplashInterstitialAd.show();
					}
				}catch (Exception e){

				}

			}
		});
		
    }
	/**
	 * Calls createDatabase on every helper, then openDatabase on every helper, and only then takes
	 * writable handles. The first exception skips all later steps, including the ad request, and
	 * shows an error message; the main screen then never opens.
	 */
	public void trataDB(){

		dbHelperMain = new Databasehelper(context);
		dbHelperFavoritos = new DatabasehelperFavoritos(context);
		dbHelperMarcacoes = new DatabasehelperMarcacoes(context);
		dbHelperLinks = new DatabasehelperLinks(context);
		dbHelperPalavras = new DatabasehelperPalavras(context);
		myDbHelperEscrituras = new DatabasehelperEscrituras(context);


		try {
			dbHelperMain.createDatabase();
			dbHelperFavoritos.createDatabase();
			dbHelperMarcacoes.createDatabase();
			dbHelperLinks.createDatabase();
			dbHelperPalavras.createDatabase();
			myDbHelperEscrituras.createDatabase();


			dbHelperMain.openDatabase();
			dbHelperFavoritos.openDatabase();
			dbHelperMarcacoes.openDatabase();
			dbHelperLinks.openDatabase();
			dbHelperPalavras.openDatabase();
			myDbHelperEscrituras.openDatabase();


			// Here you can read and write values in the database
			database = dbHelperMain.getWritableDatabase();
			databaseFavoritos = dbHelperFavoritos.getWritableDatabase();
			databaseMarcacoes = dbHelperMarcacoes.getWritableDatabase();
			databaseLinks = dbHelperLinks.getWritableDatabase();
			databasePalavras = dbHelperPalavras.getWritableDatabase();
			databaseEscrituras = myDbHelperEscrituras.getWritableDatabase();
			bancosAbertos = true;

			// Ads are requested only after every database has opened, so when trataDB fails
			// SplashInterstitialAd stays null.
			requestIntersticial();
		} catch (Exception e) {
			utils.mensagemExibir(context, "Erro", "Erro ao criar o banco de dados principal");
		}

	}

	public void requestIntersticial(){
		AdRequest adRequest = new AdRequest.Builder().build();

		// Each call creates a new InterstitialAd and replaces the static reference, so the buttons
		// always show the most recent one.
		SplashInterstitialAd = new InterstitialAd(context);
		SplashInterstitialAd.setAdUnitId(context.getResources().getString(R.string.intersticial_max));
		SplashInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded(){
				// Calls inicia only while interstitialCanceled is false, which means before the
				// timer has fired and before any onPause.
				if (!interstitialCanceled) {
					inicia();
					waitTimer.cancel();
				}
			}
			@Override
			public void onAdClosed(){
				// Once the ad is dismissed, a new request starts the chain again from the
				// intersticial_max unit.
				requestIntersticial();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.
				AdRequest adRequest = new AdRequest.Builder().build();
				SplashInterstitialAd = new InterstitialAd(context);
				SplashInterstitialAd.setAdUnitId(context.getResources().getString(R.string.intersticial_med));
				SplashInterstitialAd.setAdListener(new AdListener(){
					@Override
					public void onAdLoaded(){
						if (!interstitialCanceled) {
							inicia();
							waitTimer.cancel();
						}
					}
					@Override
					public void onAdClosed(){
						requestIntersticial();
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// Code to be executed when an ad request fails.
						AdRequest adRequest = new AdRequest.Builder().build();
						SplashInterstitialAd = new InterstitialAd(context);
						SplashInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial));
						SplashInterstitialAd.setAdListener(new AdListener(){
							@Override
							public void onAdLoaded(){
								if (!interstitialCanceled) {
									inicia();
									waitTimer.cancel();
								}
							}
							@Override
							public void onAdClosed(){
								requestIntersticial();
							}
						});
						SplashInterstitialAd.loadAd(adRequest);
					}
				});
				SplashInterstitialAd.loadAd(adRequest);
			}
		});
		SplashInterstitialAd.loadAd(adRequest);
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
        	// action_settings opens an external privacy policy page through ACTION_VIEW, not a
        	// settings screen.
        	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/politica_privacidade.html"));
        	startActivity(i);
        	return true;
        }
        if (id == R.id.action_mes) {
        	Intent i = new Intent(context, MesActivity.class);
        	// The current year is sent as an int, and MesActivity reads it back with
        	// getInt("ano").
        	i.putExtra("ano", Calendar.getInstance().get(Calendar.YEAR));
        	startActivity(i);
        	return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed(){
       super.onBackPressed();
       // saiActivity is started after the default back handling has run.
       Intent i = new Intent(context, saiActivity.class);
       context.startActivity(i);
       
       
    }
	@Override
	public void onPause(){
		// With the timer cancelled and the flag set, neither the timer nor a later ad load calls
		// inicia while the activity is in the background; onResume rebuilds the layout instead.
		waitTimer.cancel();
		interstitialCanceled = true;
		super.onPause();
	}
	@Override
	public void onResume(){
		super.onResume();
		// When the activity returns after the wait was cancelled and no ad is loaded (none was
		// requested if trataDB failed), the main layout is built again.
		if ((SplashInterstitialAd == null || !SplashInterstitialAd.isLoaded()) && interstitialCanceled) {
			inicia();
		}
	}
	
}
