package br.com.belvenor.traducaonovomundo;

import android.content.Context;

/**
 * The glossary: TBL_PALAVRAS with its search key chave, and TBL_SIGNIFICADOS by id_palavra.
 */
public class DatabasehelperPalavras extends DatabasehelperAsset {
    public DatabasehelperPalavras(Context context) {
        super(context, "dbbibliaPalavras.db");
    }
}
