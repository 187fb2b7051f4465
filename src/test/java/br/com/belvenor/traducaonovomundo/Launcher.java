/*
 * Prints the main screen as text once the splash has ended: the toolbar title, every visible
 * TextView under the content view, the menu item titles, and the latest dialog if it is still
 * showing. mostra walks the view tree depth-first, dropping a hidden view together with all its
 * children. It skips the Toolbar, whose title is printed once above; buttons and input fields
 * print too, since they are TextViews, tagged with their class name.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, lets the splash end on the app's own timer and prints what the
 * main screen shows. Not part of the test run: README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void inicia() {
        MainActivity main = App.inicia();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        System.out.println("== " + toolbar.getTitle());
        mostra(main.findViewById(android.R.id.content));
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo != null && dialogo.isShowing()) {
            System.out.println("== diálogo");
            mostra(dialogo.getWindow().getDecorView());
        }
    }

    private static void mostra(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty view prints its hint in brackets, so a blank input field still shows what
            // it asks for.
            String texto = t.getText().length() > 0 ? t.getText().toString() : "(" + t.getHint() + ")";
            System.out.println("[" + v.getClass().getSimpleName() + "] " + texto);
        } else if (v instanceof ViewGroup && !(v instanceof Toolbar)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                mostra(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
