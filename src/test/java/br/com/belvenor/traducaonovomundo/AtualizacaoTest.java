/*
 * Checks the prompt that MainActivity shows at start when the config it fetches over HTTP names a
 * package other than its own. Each test serves a config folder from a local server and points the
 * JVM's HTTP proxy properties at it, so the app's request lands there. para clears those
 * properties and stops the server after every test, and is also called mid-test to start the app
 * with no server at all. The parsed package ends up in MainActivity.utils.pacote, which the tests
 * read directly.
 */
package br.com.belvenor.traducaonovomundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The update prompt, with the config server stand-in reached as the app's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class AtualizacaoTest {
    private HttpServer server;

    /**
     * Port 0 lets the system pick a free port, which is read back from the bound address for the
     * proxy setting.
     */
    private void servidor(Path pasta) throws IOException {
        server = ConfigServer.start(pasta, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void para() {
        // With the proxy cleared, any later start in the same test no longer reaches this server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
        // The helpers live in a static field, which outlives one test's app.
        MainActivity.utils = new utilitarios();
    }

    @Test
    public void outroPacoteMostraOAvisoDeAtualizacao() throws IOException {
        // This test expects the data under stubs/config/files, read relative to the working
        // directory, to name another package, so the prompt appears.
        servidor(Paths.get("stubs/config/files"));
        MainActivity main = App.inicia();

        Dialog aviso = ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertTrue(App.texto(aviso.getWindow().getDecorView(), R.id.txtMsgGenerica).startsWith("Este APP não está mais disponível"));

        // OK is expected to open the store page of the package named in the config as an
        // ACTION_VIEW intent; cancel closes the dialog.
        aviso.findViewById(R.id.btnOKGenerico).performClick();
        Intent loja = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertEquals("market://details?id=br.com.belvenor.novaversao", loja.getDataString());

        aviso.findViewById(R.id.btnCancelaGererico).performClick();
        assertFalse(aviso.isShowing());
    }

    @Test
    public void semAvisoParaOProprioPacoteOuSemServidor() throws IOException {
        // The app reads configs/<package>/dados.json under the served folder. Three bodies are
        // written in turn: a bare key-value pair without braces, a full JSON object, and text with
        // no pacote at all. The first two both yield the app's own package and so no prompt; the
        // third leaves pacote empty. Each App.inicia starts a fresh MainActivity that fetches
        // again.
        Path pasta = Files.createTempDirectory("config");
        Path dados = pasta.resolve("configs/br.com.belvenor.traducaonovomundo/dados.json");
        Files.createDirectories(dados.getParent());
        Files.writeString(dados, "\"pacote\":\"br.com.belvenor.traducaonovomundo\"\n");
        servidor(pasta);
        App.inicia();
        assertEquals("br.com.belvenor.traducaonovomundo", MainActivity.utils.pacote);
        assertNull(ShadowDialog.getLatestDialog());

        Files.writeString(dados, "{\"pacote\":\"br.com.belvenor.traducaonovomundo\"}\n");
        App.inicia();
        assertEquals("br.com.belvenor.traducaonovomundo", MainActivity.utils.pacote);
        Files.writeString(dados, "sem pacote\n");
        App.inicia();
        assertEquals("", MainActivity.utils.pacote);
        assertNull(ShadowDialog.getLatestDialog());

        // para also resets utils, so the last start has no server, no proxy and no earlier pacote,
        // and must still show no dialog.
        para();
        App.inicia();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
