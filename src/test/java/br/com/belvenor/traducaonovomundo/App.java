package br.com.belvenor.traducaonovomundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: starts it, waits out the splash on the app's own timer, taps and
 * opens the screens that the taps ask for.
 */
final class App {

    /** Starts MainActivity and waits until its splash gives way to the main screen. */
    static MainActivity inicia() {
        return aposSplash(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Waits, on the app's own timer, until main's splash gives way to the main screen. */
    static MainActivity aposSplash(MainActivity main) {
        long fim = System.currentTimeMillis() + 20000;
        while (main.findViewById(R.id.btnTodos) == null) {
            assertTrue("a tela principal não apareceu", System.currentTimeMillis() < fim);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /** The intent that origem started last, which must be for tela. */
    static Intent proxima(Activity origem, Class<? extends Activity> tela) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(origem).getNextStartedActivity();
        assertEquals(tela.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that origem started last. */
    static <T extends Activity> T abre(Activity origem, Class<T> tela) {
        return Robolectric.buildActivity(tela, proxima(origem, tela)).setup().get();
    }

    /** Taps the view botao of origem and opens the screen it starts. */
    static <T extends Activity> T toca(Activity origem, int botao, Class<T> tela) {
        origem.findViewById(botao).performClick();
        return abre(origem, tela);
    }

    /** Row posicao of a list, bound by the list's own adapter. */
    static View linha(ListView lista, int posicao) {
        ListAdapter adapter = lista.getAdapter();
        return adapter.getView(posicao, null, lista);
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
