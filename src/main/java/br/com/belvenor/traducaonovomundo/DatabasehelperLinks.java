package br.com.belvenor.traducaonovomundo;

import android.content.Context;

/**
 * Related verses: tbl_links holds, for every verse _id, its id_links and the condition on
 * id_links that finds its related verses ("0" where it has none).
 */
public class DatabasehelperLinks extends DatabasehelperAsset {
    public DatabasehelperLinks(Context context) {
        super(context, "dbbibliaLinks.db");
    }
}
