/*
 * Walks the book, chapter, glossary and daily-text screens over the bundled sample data. Rows are
 * bound through each list's own adapter by App.linha, and taps go through performItemClick so the
 * activity's item handler runs as it does on a device. The next screen is then built from the
 * intent that the tap started, which also checks that the right activity was asked for.
 */
package br.com.belvenor.traducaonovomundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LivrosTest {

    /**
     * The name shown in row posicao, read from its textNome.
     */
    private static String nome(ListView lista, int posicao) {
        return App.texto(App.linha(lista, posicao), R.id.textNome);
    }

    private static void toca(ListView lista, int posicao) {
        // The row view, position and adapter id are passed together, as a real tap passes them,
        // since the handler may read any of them.
        lista.performItemClick(App.linha(lista, posicao), posicao, lista.getAdapter().getItemId(posicao));
    }

    @Test
    public void livrosPorTestamentoComBusca() {
        MainActivity main = App.inicia();
        // The whole Bible has four sample books; the New Testament list opens with Mateus and the
        // Old holds two books.
        assertEquals(4, App.toca(main, R.id.btnTodosLivros, actvtListLivros.class).getListView().getAdapter().getCount());
        assertEquals("Mateus", nome(App.toca(main, R.id.btnNovo, actvtListLivros.class).getListView(), 0));

        actvtListLivros livros = App.toca(main, R.id.btnVelho, actvtListLivros.class);
        ListView lista = livros.getListView();
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("Antigo Testamento", App.texto(App.linha(lista, 1), R.id.textTipo));
        assertEquals("Êxodo", nome(lista, 1));

        EditText busca = livros.findViewById(R.id.inputSearch);
        // The search is expected to ignore accents, so "Genesis" finds "Gênesis". The count is
        // checked right after setText, so the filter must apply at once, and the clear button must
        // then be visible.
        busca.setText("Genesis");
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Gênesis", nome(lista, 0));
        assertEquals(View.VISIBLE, livros.findViewById(R.id.btnClear).getVisibility());
        // A single quote in the search must not break the query; it simply matches no book.
        busca.setText("o'");
        assertEquals(0, lista.getAdapter().getCount());

        // Clear empties the field and restores the full list of two.
        livros.findViewById(R.id.btnClear).performClick();
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("", busca.getText().toString());
    }

    @Test
    public void capitulosDoLivroEVersiculosDoCapitulo() {
        MainActivity main = App.inicia();
        actvtListLivros livros = App.toca(main, R.id.btnTodosLivros, actvtListLivros.class);
        // Tapping Gênesis opens its chapters, a grid of three numbered cells under the header
        // "Livro de: Gênesis".
        toca(livros.getListView(), 0);

        actvtListCapitulos capitulos = App.abre(livros, actvtListCapitulos.class);
        assertEquals("Livro de: Gênesis", App.texto(capitulos.getWindow().getDecorView(), R.id.textView1));
        GridView grade = capitulos.findViewById(R.id.gridView1);
        assertEquals(3, grade.getAdapter().getCount());
        View celula = grade.getAdapter().getView(1, null, grade);
        assertEquals("2", App.texto(celula, R.id.grid_item_label));

        // Cell 1, with position and id both 1, is chapter 2; its verse list holds the three verses
        // of Gênesis 2, each row showing the book and chapter.
        grade.performItemClick(celula, 1, 1);
        ListView versiculos = App.abre(capitulos, ListaVersiculos.class).getListView();
        assertEquals(3, versiculos.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Gênesis", App.texto(App.linha(versiculos, i), R.id.textLivro));
            assertEquals("2", App.texto(App.linha(versiculos, i), R.id.textCapitulo));
        }
    }

    @Test
    public void glossarioBuscaPelaChaveEMostraOsSignificados() {
        MainActivity main = App.inicia();
        actvtListPalavras palavras = App.toca(main, R.id.btnTermos, actvtListPalavras.class);
        ListView lista = palavras.getListView();
        assertEquals(4, lista.getAdapter().getCount());

        ((EditText) palavras.findViewById(R.id.inputSearch)).setText("ali");
        // "ali" is matched against the search key and leaves only Aliança; tapping it opens a list
        // of its two meanings under the word as header.
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Aliança", nome(lista, 0));
        toca(lista, 0);

        ListaSignificados significados = App.abre(palavras, ListaSignificados.class);
        assertEquals("Aliança", App.texto(significados.getWindow().getDecorView(), R.id.textView1));
        ListView sentidos = significados.getListView();
        assertEquals(2, sentidos.getAdapter().getCount());
        assertEquals("Compromisso solene.", nome(sentidos, 1));
    }

    @Test
    public void textosDiariosDoMesDoAnoCorrente() {
        MainActivity main = App.inicia();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The month menu opens MesActivity, and February opens the daily texts of the current
        // year. The expected size is counted in escrituras with mes = 2 and that year, and every
        // row must end with its date "/02/<year>.".
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_mes, 0));
        int ano = Calendar.getInstance().get(Calendar.YEAR);
        MesActivity mes = App.abre(main, MesActivity.class);

        ListaActivityEscrituras textos = App.toca(mes, R.id.btnFev, ListaActivityEscrituras.class);
        assertEquals("Fevereiro de " + ano, App.texto(textos.getWindow().getDecorView(), R.id.textView1));
        ListView lista = textos.getListView();
        assertEquals(InicioTest.conta(MainActivity.databaseEscrituras, "escrituras where mes = 2 and ano = " + ano), lista.getAdapter().getCount());
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            assertTrue(nome(lista, i).endsWith("/02/" + ano + "."));
        }
    }
}
