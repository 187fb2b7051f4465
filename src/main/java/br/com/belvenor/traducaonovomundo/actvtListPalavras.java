/*
 * Shows a searchable list of words from TBL_PALAVRAS in MainActivity.databasePalavras and opens
 * the meanings screen for a tapped word. It follows the book list's pattern and reuses its layout:
 * banners, an optional "criterio" extra as the starting filter, and a DB.getData adapter that is
 * rebuilt on every search change. The list displays the palavra column, but typed searches match
 * the chave column. Tapping a row passes the word and a ready-built where clause from its _id to
 * ListaSignificados.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

public class actvtListPalavras extends ListActivity {
    DBFunctions DB = new DBFunctions();
    /**
     * palavra is what the rows display and chave is what typed searches match; _id and palavra are
     * read back in onListItemClick.
     */
    private String[] allColumns = {"_id","palavra","chave"};
    Context context = this;
    Button btnClear;
    EditText inputSearch;
    int[] views;
    String[] fields;
    Cursor cursorItem;
    /**
     * Null when started without extras; it is passed as it is to DB.getData for every unfiltered
     * reload.
     */
    public String criterio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_livros);

        //-----------------------------------------------------------------------------------
        //INICIO: Elementos para trabalhar com anuncios
        //-----------------------------------------------------------------------------------

        AdView adViewMax = (AdView) findViewById(R.id.adViewMax);
        AdView adViewMed = (AdView) findViewById(R.id.adViewMed);
        AdView adViewGeral = (AdView) findViewById(R.id.adView);
        LinearLayout ll = (LinearLayout) findViewById(R.id.layAd);

        MainActivity.ad.bannerCPMDinamico(context,ll,adViewMax, adViewMed, adViewGeral);

        //-----------------------------------------------------------------------------------
        //FIM: Elementos para trabalhar com anuncios
        //-----------------------------------------------------------------------------------

        btnClear = (Button) this.findViewById(R.id.btnClear);



        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            criterio = extras.getString("criterio");

        }

        //Codigo que mostra a lista de palavras, buscando no banco
        views = new int[]{R.id.textNome};
        // Only textNome gets a value, so the textTipo view from the shared row layout is not
        // filled for words.
        fields = new String[]{"palavra"};
        setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.databasePalavras,"TBL_PALAVRAS",allColumns,criterio, views, fields));
        //---------------------------------------------------------------------------------------------------

        //Codigo onde tenho os metodos para trabalhar com a caixa de pesquisar/listar

        inputSearch = (EditText) this.findViewById(R.id.inputSearch);
        inputSearch.setHint("Digite para Buscar");

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Also runs on the setText(null) from the clear button, so an empty box reloads
                // the criterio list.
                if(cs.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    setListAdapter(null);
                    //Aspas simples duplicadas para nao quebrar o filtro SQL
                    String busca = cs.toString().replace("'", "''");
                    // Only chave is searched, not the displayed palavra; typing a'b gives chave
                    // LIKE '%a''b%'.
                    setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.databasePalavras,"TBL_PALAVRAS",allColumns, "chave LIKE '%" + busca + "%'", views, fields));

                }
                else {
                    btnClear.setVisibility(View.GONE);
                    setListAdapter(DB.getData(context, R.layout.sub_row_biblia, MainActivity.databasePalavras, "TBL_PALAVRAS", allColumns,criterio, views, fields));

                }
            }
            @Override
            public void afterTextChanged(Editable arg0) {

            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }
        });

        // Hidden at start because the box starts empty; onTextChanged toggles it afterwards.
        btnClear.setVisibility(View.GONE);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClear.setVisibility(View.GONE);
                inputSearch.setText(null);
                setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.databasePalavras,"TBL_PALAVRAS",allColumns,criterio, views, fields));

            }
        });
        //-------------------------------------------------------------------------------------

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // A View holds a single click listener, so this registration replaces the one set above;
        // both do the same reload.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClear.setVisibility(View.GONE);
                // Emptying the box fires onTextChanged, which already hides the button and
                // reloads, so the next line loads the list again.
                inputSearch.setText(null);
                setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.databasePalavras,"TBL_PALAVRAS",allColumns,criterio, views, fields));

            }
        });
    }

    //Metodo chamado apos o usuario clicar em um dos resultados da busca
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // getItem must return a Cursor positioned on the tapped row, or this cast fails and the
        // reads below get the wrong row.
        cursorItem = (Cursor) l.getAdapter().getItem(position);
        startManagingCursor(cursorItem);


        String primarykey = cursorItem.getString(cursorItem.getColumnIndex("_id"));
        String nomePalavra = cursorItem.getString(cursorItem.getColumnIndex("palavra"));

        Intent it = new Intent(context, ListaSignificados.class);
        // The extra is a full clause, not a bare id: a row with _id 12 sends "where id_palavra =
        // 12".
        it.putExtra("where", "where id_palavra = "+primarykey);
        it.putExtra("palavra", nomePalavra);

        context.startActivity(it);

        super.onListItemClick(l,v,position,id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startActivityAfterCleanup(Class<?> cls) {

        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN by returning true, which skips default back handling;
        // all other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    startActivityAfterCleanup(null);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
