package br.com.belvenor.traducaonovomundo;

import android.content.Context;

/**
 * The user's read marks and notes, one TBL_MARCACOES row for every verse _id.
 */
public class DatabasehelperMarcacoes extends DatabasehelperAsset {
    /**
     * Projection that ListaVersiculosAdapter.getMarcacoes reads: LIDO and NOTAS of one verse.
     */
    public static String[] allColumns = new String[]{"_id", "LIDO", "NOTAS"};

    public DatabasehelperMarcacoes(Context context) {
        super(context, "dbbibliaMarcacoes.db");
    }
}
