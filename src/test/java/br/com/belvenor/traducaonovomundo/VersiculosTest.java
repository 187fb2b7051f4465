package br.com.belvenor.traducaonovomundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VersiculosTest {

    private static ListView todos(MainActivity main) {
        return App.toca(main, R.id.btnTodos, ListaVersiculos.class).getListView();
    }

    @Test
    public void todosOsVersiculosUmaLinhaCada() {
        // Row 4 is Gênesis 2:2 in the sample data; its text, with an apostrophe and accents, must
        // be shown as stored. The editText button is expected to open the same full list of 21.
        MainActivity main = App.inicia();
        ListView lista = todos(main);
        assertEquals(21, lista.getAdapter().getCount());
        View linha = App.linha(lista, 4);
        assertEquals("Gênesis", App.texto(linha, R.id.textLivro));
        assertEquals("2", App.texto(linha, R.id.textCapitulo));
        assertEquals("2", App.texto(linha, R.id.textVersiculo));
        assertEquals("Outra frase d'água, só de amostra, capítulo 2.", App.texto(linha, R.id.textNome));

        assertEquals(21, App.toca(main, R.id.editText, ListaVersiculos.class).getListView().getAdapter().getCount());
    }

    @Test
    public void marcaDeLeituraFicaAoReabrir() {
        MainActivity main = App.inicia();
        View linha = App.linha(todos(main), 0);
        // Marking a verse hides btnMarcarLido, shows btnLido and sets LIDO = 1 on the
        // TBL_MARCACOES row with _id 1. A new list still shows the mark, and tapping btnLido
        // reverses both the row and the database.
        linha.findViewById(R.id.btnMarcarLido).performClick();
        assertEquals(View.GONE, linha.findViewById(R.id.btnMarcarLido).getVisibility());
        assertEquals(View.VISIBLE, linha.findViewById(R.id.btnLido).getVisibility());
        assertEquals(1, InicioTest.conta(MainActivity.databaseMarcacoes, "TBL_MARCACOES where LIDO = 1 and _id = 1"));

        linha = App.linha(todos(main), 0);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.btnLido).getVisibility());
        linha.findViewById(R.id.btnLido).performClick();
        assertEquals(View.VISIBLE, linha.findViewById(R.id.btnMarcarLido).getVisibility());
        assertEquals(View.GONE, App.linha(todos(main), 0).findViewById(R.id.btnLido).getVisibility());
        assertEquals(0, InicioTest.conta(MainActivity.databaseMarcacoes, "TBL_MARCACOES where LIDO = 1"));
    }

    @Test
    public void favoritosListaExatamenteOsMarcados() {
        MainActivity main = App.inicia();
        // Favouriting row 1 relabels its button and adds the verse to the favourites list, which
        // then holds that verse alone, with its button in red. Tapping it there removes the verse,
        // and the favourites list is empty again.
        Button favorito = App.linha(todos(main), 1).findViewById(R.id.btnFavoritos);
        favorito.performClick();
        assertEquals("Remover Favoritos", favorito.getText().toString());

        ListView favoritos = App.toca(main, R.id.btnFavoritos, ListaVersiculos.class).getListView();
        assertEquals(1, favoritos.getAdapter().getCount());
        View linha = App.linha(favoritos, 0);
        assertEquals("Outra frase d'água, só de amostra, capítulo 1.", App.texto(linha, R.id.textNome));
        assertEquals(Color.RED, ((Button) linha.findViewById(R.id.btnFavoritos)).getCurrentTextColor());

        linha.findViewById(R.id.btnFavoritos).performClick();
        assertEquals(0, App.toca(main, R.id.btnFavoritos, ListaVersiculos.class).getListView().getAdapter().getCount());
    }

    @Test
    public void notaGuardadaApareceSobOVersiculoECancelarNaoGuarda() {
        MainActivity main = App.inicia();
        ListView lista = todos(main);
        // A note with quotes is saved on row 2 and a note on row 5 is cancelled, so the notes list
        // holds exactly one verse, with its saved note shown in layVerNotas beneath it.
        App.linha(lista, 2).findViewById(R.id.btnNotas).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.txtNotas)).setText("Nota com 'aspas'");
        dialogo.findViewById(R.id.btnSalvaNota).performClick();
        assertFalse(dialogo.isShowing());

        App.linha(lista, 5).findViewById(R.id.btnNotas).performClick();
        dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.txtNotas)).setText("Descartada");
        dialogo.findViewById(R.id.btnCancelaNota).performClick();
        assertFalse(dialogo.isShowing());

        ListView notas = App.toca(main, R.id.btnNotas, ListaVersiculos.class).getListView();
        assertEquals(1, notas.getAdapter().getCount());
        View linha = App.linha(notas, 0);
        assertEquals(View.VISIBLE, linha.findViewById(R.id.layVerNotas).getVisibility());
        assertEquals("Nota com 'aspas'", App.texto(linha, R.id.lblNotas));
        assertEquals("Mais um texto curto de teste, capítulo 1.", App.texto(linha, R.id.textNome));
    }

    @Test
    public void compartilharLevaTextoEReferencia() {
        MainActivity main = App.inicia();
        ListaVersiculos lista = App.toca(main, R.id.btnTodos, ListaVersiculos.class);
        // Share starts a chooser around a plain-text ACTION_SEND; its text is the verse followed
        // by "(book Cap.:chapter Vers.verse)", e.g. Gênesis 1:1 here.
        App.linha(lista.getListView(), 0).findViewById(R.id.btnShare).performClick();
        Intent escolha = shadowOf(lista).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("Frase de exemplo para o leitor, capítulo 1. (Gênesis Cap.:1 Vers.1)", envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relacionadosContaEListaOsVersiculos() {
        MainActivity main = App.inicia();
        ListaVersiculos lista = App.toca(main, R.id.btnTodos, ListaVersiculos.class);
        Button um = App.linha(lista.getListView(), 0).findViewById(R.id.btnRelacionados);
        // These cursors are taken after row 0 is bound; binding rows 2 and 1 afterwards must close
        // every one of them.
        Cursor[] anteriores = {MainActivity.cursorLinks, MainActivity.cursorMarcacoes, MainActivity.cursorFavoritos};
        // The label follows the count, singular for 1 and 0 and plural for 3, and a verse with no
        // related verses is greyed. In the sample links rows 0, 1 and 2 have 1, 3 and 0 related
        // verses.
        assertEquals("(1) versículo relacionado", um.getText().toString());
        Button nenhum = App.linha(lista.getListView(), 2).findViewById(R.id.btnRelacionados);
        assertEquals("(0) versículo relacionado", nenhum.getText().toString());
        assertEquals(Color.GRAY, nenhum.getCurrentTextColor());
        Button tres = App.linha(lista.getListView(), 1).findViewById(R.id.btnRelacionados);
        assertEquals("(3) versículos relacionados", tres.getText().toString());
        for (Cursor anterior : anteriores) {
            assertTrue(anterior.isClosed());
        }

        // Tapping the button of the verse with three links opens a list of exactly those three,
        // from Mateus first to Gálatas verse 2 last.
        tres.performClick();
        ListView relacionados = App.abre(lista, ListaVersiculos.class).getListView();
        assertEquals(3, relacionados.getAdapter().getCount());
        assertEquals("Mateus", App.texto(App.linha(relacionados, 0), R.id.textLivro));
        assertEquals("Gálatas", App.texto(App.linha(relacionados, 2), R.id.textLivro));
        assertEquals("2", App.texto(App.linha(relacionados, 2), R.id.textVersiculo));
    }
}
