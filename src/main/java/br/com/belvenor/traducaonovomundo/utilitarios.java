/*
 * Helper methods for message dialogs, a remote configuration lookup, random pale colours and
 * re-decoding text. getStatus fetches a JSON file named after the app package through Volley, and
 * stores the raw body in resposta and one extracted value in pacote. Both are written later in the
 * request callbacks, so callers see the old values until a reply or error arrives.
 * showGenericDialog builds a dialog from a layout and exposes its buttons, message view and
 * checkbox through public fields for the caller to wire up.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class utilitarios extends Activity {
    /**
     * Holds the last successful body; the error path resets only pacote and leaves this as it was.
     */
    public String resposta = "";
    public String pacote = "";

    String packAtual = "";
    public Dialog dialog;
    public Button btnCancelaGererico;
    public Button btnOKGenerico;
    public TextView txtMsgGenerica;
    public CheckBox chkNoShowGenerica;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The builder's show() creates and shows a dialog whose OK button only dismisses it; calling
     * show() again on the returned builder makes another copy.
     */
    public AlertDialog.Builder mensagemExibir(Context c, String title, String msg){//Codigo para gerar uma mensagem generica
        AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(c);
        MyAlertDialog.setTitle(title);
        MyAlertDialog.setMessage(msg);
        MyAlertDialog.setNeutralButton("OK", null);
        MyAlertDialog.show();

        return MyAlertDialog;

    }

    public void getStatus(Context c){


        packAtual = c.getPackageName();

        // Each call makes its own queue, and both callbacks stop it once the single request has
        // finished.
        RequestQueue queue = Volley.newRequestQueue(c);

        String url = "http://www.config-host.example/configs/" + packAtual + "/dados.json";


// Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();

                        resposta = response;

                        // Only the text between the first and second colon is kept, with quotes
                        // and braces removed. A body like "x":"a.b" or {"x":"a.b"} yields a.b; a
                        // body with no colon yields "".
                        String[] parts = resposta.split(":");

                        pacote = parts.length > 1 ? parts[1].replaceAll("[\"{}]","").trim() : "";

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();

                // A failed request gives the same empty value as a body with no colon, so callers
                // cannot tell the two apart.
                pacote = "";

            }
        });

        queue.add(stringRequest);

    }

    public int generateRandomColor() {
        // This is the base color which will be mixed with the generated one
        final int baseColor = Color.WHITE;

        // Seeded from the clock, so two calls in the same millisecond return the same colour.
        final Random random = new Random(System.currentTimeMillis());
        final int baseRed = Color.red(baseColor);
        final int baseGreen = Color.green(baseColor);
        final int baseBlue = Color.blue(baseColor);

        // Each white channel is 255, so a channel is (255+n)/2 with n from 0 to 255: n=0 gives 127
        // and n=255 gives 255, which always yields pale colours.
        final int red = (baseRed + random.nextInt(256)) / 2;
        final int green = (baseGreen + random.nextInt(256)) / 2;
        final int blue = (baseBlue + random.nextInt(256)) / 2;

        return Color.rgb(red, green, blue);
    }

    public void showGenericDialog(final Context c, String Titulo, String msg, String btnNegativo, String btnPositivo) {//Codigo para gerar uma mensagem generica

        // Each call makes a new dialog and overwrites the public fields, which then point at the
        // newest dialog only.
        dialog = new Dialog(c);
        dialog.setContentView(R.layout.generic_dialog);
        dialog.setTitle(Titulo);

        // These ids must exist in generic_dialog, because a missing one returns null and the
        // setText calls below would throw.
        btnCancelaGererico = (Button) dialog.findViewById(R.id.btnCancelaGererico);
        btnOKGenerico = (Button) dialog.findViewById(R.id.btnOKGenerico);
        txtMsgGenerica = (TextView) dialog.findViewById(R.id.txtMsgGenerica);
        chkNoShowGenerica = (CheckBox) dialog.findViewById(R.id.chkNoShowGenerica);

        btnCancelaGererico.setText(btnNegativo);
        btnOKGenerico.setText(btnPositivo);

        txtMsgGenerica.setText(msg);

        // No click listeners are set here, so the caller attaches them through btnOKGenerico and
        // btnCancelaGererico after this call.
        dialog.show();
    }

    public static String convertUTF8toISO(String source){

        try {

            // Encodes the text as ISO-8859-1 bytes and decodes those bytes as UTF-8, which repairs
            // UTF-8 text that was misread as Latin-1: "Ã©" gives bytes C3 A9, which decode to "é".
            // source must not be null.
            return new String(source.getBytes("ISO-8859-1"),"UTF-8");

        } catch (UnsupportedEncodingException e) {

            // Java always supports ISO-8859-1 and UTF-8, so this null return is not expected in
            // practice.
            return null;
        }


    }
}
