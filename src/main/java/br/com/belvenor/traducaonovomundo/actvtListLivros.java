/*
 * Shows a searchable list of books from the "livros" table and opens the chapter list for a tapped
 * book. onCreate starts the banner ads, reads an optional "criterio" extra as the starting filter,
 * and fills the list through DB.getData. Typing in the search box swaps in a list filtered on
 * NOME_CAC or NOME_SAC, and emptying the box, by typing or with the clear button, brings back the
 * criterio list. The views, fields and criterio fields are set once in onCreate and reused by
 * every later reload, so they must be assigned before any listener can fire.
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

public class actvtListLivros extends ListActivity {
    DBFunctions DB = new DBFunctions();
    /**
     * onListItemClick reads _id, CAPITULOS and NOME_CAC from the row cursor, so those columns must
     * stay in this projection.
     */
    private String[] allColumns = {"_id","NOME_CAC","NOME_SAC","TESTAMENTO","CAPITULOS"};
    Context context = this;
    Button btnClear;
    EditText inputSearch;
    Cursor cursorItem;
    int[] views;
    String[] fields;
    /**
     * Stays null when the activity starts without extras, and is then passed to DB.getData as it
     * is for every unfiltered reload.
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

        // The three AdViews are tried in order by the shared ad helper, so they must be looked up
        // after setContentView.
        MainActivity.ad.bannerCPMDinamico(context,ll,adViewMax, adViewMed, adViewGeral);

        //-----------------------------------------------------------------------------------
        //FIM: Elementos para trabalhar com anuncios
        //-----------------------------------------------------------------------------------

        Button btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            criterio = extras.getString("criterio");
        }


        //Codigo que mostra a lista de livros, buscando no banco
        views = new int[]{R.id.textTipo,R.id.textNome};
        fields = new String[]{"TESTAMENTO","NOME_CAC"};
        // views and fields pair by index: TESTAMENTO fills textTipo and NOME_CAC fills textNome.
        setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.database,"livros",allColumns,criterio, views, fields));
        //---------------------------------------------------------------------------------------------------

        //Codigo onde tenho os metodos para trabalhar com a caixa de pesquisar/listar
        btnClear = (Button) this.findViewById(R.id.btnClear);
        inputSearch = (EditText) this.findViewById(R.id.inputSearch);
        inputSearch.setHint("Digite para Buscar");

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // This runs on every edit, including the setText(null) from the clear button, so
                // the empty branch also reloads the list.
                if(cs.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    setListAdapter(null);
                    //Aspas simples duplicadas para nao quebrar o filtro SQL
                    String busca = cs.toString().replace("'", "''");
                    // The typed text replaces criterio rather than adding to it; typing Jo'ao
                    // gives NOME_CAC LIKE '%Jo''ao%' OR NOME_SAC LIKE '%Jo''ao%', a match anywhere
                    // in either name.
                    setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.database,"livros",allColumns, "NOME_CAC LIKE '%" + busca + "%' OR NOME_SAC LIKE '%" + busca + "%'", views, fields));

                }
                else {
                    btnClear.setVisibility(View.GONE);
                    setListAdapter(DB.getData(context, R.layout.sub_row_biblia, MainActivity.database, "livros", allColumns,criterio, views, fields));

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

        // Hidden at start because the box starts empty; onTextChanged shows or hides it from then
        // on.
        btnClear.setVisibility(View.GONE);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClear.setVisibility(View.GONE);
                // Emptying the box fires onTextChanged with length 0, which already hides the
                // button and reloads the criterio list, so the next line loads it a second time.
                inputSearch.setText(null);
                setListAdapter(DB.getData(context,R.layout.sub_row_biblia,MainActivity.database,"livros",allColumns,criterio, views, fields));

            }
        });
        //-------------------------------------------------------------------------------------
    }

    //Metodo chamado apos o usuario clicar em um dos resultados da busca
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // getItem must return a Cursor positioned on the tapped row for the reads below to get
        // that row's values; any other adapter type fails this cast.
        cursorItem = (Cursor) l.getAdapter().getItem(position);
        startManagingCursor(cursorItem);


        String primarykey = cursorItem.getString(cursorItem.getColumnIndex("_id"));
        String qtdCapitulos = cursorItem.getString(cursorItem.getColumnIndex("CAPITULOS"));
        String nomeLivro = cursorItem.getString(cursorItem.getColumnIndex("NOME_CAC"));

        // The chapter screen gets the book's _id as its own criterio, plus the name and chapter
        // count as strings.
        Intent it = new Intent(context, actvtListCapitulos.class);
        it.putExtra("criterio", primarykey);
        it.putExtra("nomeLivro", nomeLivro);
        it.putExtra("qtdCapitulos", qtdCapitulos);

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
        // Back is caught on ACTION_DOWN and true is returned, so the framework's default back
        // handling does not run; other keys go to super.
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
