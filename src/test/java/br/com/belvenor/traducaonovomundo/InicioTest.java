package br.com.belvenor.traducaonovomundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void splashDaLugarATelaPrincipal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.carrega, shadowOf(((ImageView) splash).getDrawable()).getCreatedFromResId());
        assertNull(main.findViewById(R.id.btnTodos));

        main = App.inicia();
        assertEquals("Bíblia", main.getSupportActionBar().getTitle());
        assertEquals("Todos os Versículos", App.texto(main.findViewById(android.R.id.content), R.id.btnTodos));
    }
}
