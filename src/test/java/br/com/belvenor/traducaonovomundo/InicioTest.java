/*
 * Covers MainActivity's start-up: the splash and its hand-off to the main screen, the copy of
 * every asset database and which ones keep the user's data across starts, the error dialog when a
 * database cannot be opened, banners that stay hidden when no ad loads, the back key leading to
 * the exit screen, the privacy menu item and the helpers in utilitarios. Table sizes are checked
 * through conta, which counts the rows of a table with any where clause appended.
 */
package br.com.belvenor.traducaonovomundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void splashDaLugarATelaPrincipal() {
        // setup runs create, start and resume but leaves the splash timer pending, so the first
        // content child is still the splash ImageView and the main buttons are not yet inflated.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.carrega, shadowOf(((ImageView) splash).getDrawable()).getCreatedFromResId());
        assertNull(main.findViewById(R.id.btnTodos));

        App.aposSplash(main);
        assertEquals("Bíblia", main.getSupportActionBar().getTitle());
        assertEquals("Bíblia", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Todos os Versículos", App.texto(main.getWindow().getDecorView(), R.id.btnTodos));
        assertEquals("Glossário de Termos", App.texto(main.getWindow().getDecorView(), R.id.btnTermos));
    }

    @Test
    public void inicioCopiaEAbreTodosOsBancos() {
        // The counts are those of the bundled sample databases; the favourites database starts
        // with no verses.
        App.inicia();
        assertEquals(21, conta(MainActivity.database, "versiculos"));
        assertEquals(4, conta(MainActivity.database, "livros"));
        assertEquals(0, conta(MainActivity.databaseFavoritos, "versiculos"));
        assertEquals(21, conta(MainActivity.databaseMarcacoes, "TBL_MARCACOES"));
        assertEquals(21, conta(MainActivity.databaseLinks, "tbl_links"));
        assertEquals(4, conta(MainActivity.databasePalavras, "TBL_PALAVRAS"));
        assertEquals(18, conta(MainActivity.databaseEscrituras, "escrituras"));
    }

    @Test
    public void segundoInicioGuardaFavoritosEMarcasECopiaOPrincipalDeNovo() {
        MainActivity main = App.inicia();
        // Marks the first verse as read and favourite, then empties the main verse table to see
        // what the next start brings back.
        View linha = App.linha(App.toca(main, R.id.btnTodos, ListaVersiculos.class).getListView(), 0);
        linha.findViewById(R.id.btnMarcarLido).performClick();
        linha.findViewById(R.id.btnFavoritos).performClick();
        MainActivity.database.execSQL("delete from versiculos");

        // The test expects the main verses to be restored to all 21 on the next start, while
        // favourites and marks keep the single row the first run wrote.
        App.inicia();
        assertEquals(21, conta(MainActivity.database, "versiculos"));
        assertEquals(1, conta(MainActivity.databaseFavoritos, "versiculos"));
        assertEquals(1, conta(MainActivity.databaseMarcacoes, "TBL_MARCACOES where LIDO = 1"));
    }

    @Test
    public void bancoQueNaoAbreMostraOErroEFicaNaSplash() {
        // A folder where the links database belongs: its asset is not copied and opening it fails.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("dbbibliaLinks.db").mkdirs());
        // With SplashInterstitialAd cleared, the activity is paused and resumed once more before
        // the check; the test expects the error message and no main screen, since btnNotas never
        // appears.
        MainActivity.SplashInterstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        assertEquals("Erro ao criar o banco de dados principal",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(main.findViewById(R.id.btnNotas));
    }

    @Test
    public void anunciosNaoPreenchidosDeixamOsBannersEscondidos() {
        MainActivity main = App.inicia();
        // The looper is idled so the interstitial request can finish; in this environment no ad
        // fills, and every banner stays GONE on both the main and the exit screen. The last tap
        // checks that lists still open with no ad loaded.
        MainActivity.ad.RequestIntersticial(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.SplashInterstitialAd.isLoaded());
        assertFalse(MainActivity.ad.InterstitialAdAdMob.isLoaded());
        saiActivity sai = Robolectric.buildActivity(saiActivity.class).setup().get();
        for (int id : new int[]{R.id.adViewMax, R.id.adViewMed, R.id.adView}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
            assertEquals(View.GONE, sai.findViewById(id).getVisibility());
        }
        App.toca(main, R.id.btnTodos, ListaVersiculos.class);
    }

    @Test
    public void voltarAbreATelaDeSaida() {
        MainActivity main = App.inicia();
        // Back is sent as a DOWN and an UP event, as a device delivers it; the main screen is
        // expected to finish and start saiActivity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        saiActivity sai = App.abre(main, saiActivity.class);
        // Cancel on the exit screen finishes it and starts MainActivity again; btnBack finishes it
        // and starts nothing.
        sai.findViewById(R.id.btnCancela).performClick();
        assertTrue(sai.isFinishing());
        App.proxima(sai, MainActivity.class);

        sai = Robolectric.buildActivity(saiActivity.class).setup().get();
        sai.findViewById(R.id.btnBack).performClick();
        assertTrue(sai.isFinishing());
        assertNull(shadowOf(sai).getNextStartedActivity());
    }

    @Test
    public void menuAbreAPoliticaDePrivacidade() {
        MainActivity main = App.inicia();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item's handler and returns true only when the item was
        // handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://privacy.example/politica_privacidade.html", intent.getDataString());
    }

    @Test
    public void utilitarios() {
        // setup is enough here, without waiting out the splash, because utils is a static field
        // reachable at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.utils.mensagemExibir(main, "Erro", "Mensagem de teste");
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alerta.isShowing());
        assertEquals("Mensagem de teste", shadowOf(alerta).getMessage().toString());

        int cor = MainActivity.utils.generateRandomColor();
        // Each channel is expected to be 127 or above, so the colour is always light.
        assertTrue(Color.red(cor) >= 127 && Color.green(cor) >= 127 && Color.blue(cor) >= 127);

        // "Ã©" is how the two UTF-8 bytes of "é" read when taken as ISO-8859-1; the helper is
        // expected to turn them back into "é".
        assertEquals("é", utilitarios.convertUTF8toISO("Ã©"));
    }

    /**
     * tabela is pasted after from, so it may carry a where clause such as "TBL_MARCACOES where
     * LIDO = 1". count(*) always returns exactly one row, so moveToFirst always succeeds;
     * try-with-resources closes the cursor.
     */
    static int conta(SQLiteDatabase db, String tabela) {
        try (Cursor c = db.rawQuery("select count(*) from " + tabela, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
