/*
 * Shows a grid of chapter numbers from 1 to qtdCapitulos for one book, using the "criterio",
 * "nomeLivro" and "qtdCapitulos" extras, and opens ListaVersiculos for the chapter that is tapped.
 * getAll fills gridArray and names together, so a grid position is also an index into names. The
 * click handler builds a where clause from the book id held in criterio and the chapter number
 * taken from names.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class actvtListCapitulos extends Activity {

	GridView gridView;
	TextView txtTipo;
	CustomGridViewAdapter customGridAdapter;
	/**
	 * Static, so it holds the id of the most recently opened book for every instance. It is
	 * inserted unquoted as id_livro in the verse query.
	 */
	public static String criterio;
	/**
	 * Stays 0 when the intent has no extras, and then the grid is empty.
	 */
	public int qtdCapitulos;
	public static String nomeLivro;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	ArrayList<String> names = new ArrayList<String>();
	int[] views;
	String[] fields;
	EditText inputSearch;
	Context context = this;
	static adFunctions ad = new adFunctions();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_capitulos);

		AdView adViewMax = (AdView) findViewById(R.id.adViewMax);
		AdView adViewMed = (AdView) findViewById(R.id.adViewMed);
		AdView adViewMin = (AdView) findViewById(R.id.adView);
		LinearLayout layAd = (LinearLayout) findViewById(R.id.layAd);
		MainActivity.ad.bannerCPMDinamico(context, layAd, adViewMax, adViewMed, adViewMin);
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});

        Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			criterio = extras.getString("criterio");
			nomeLivro = extras.getString("nomeLivro");
			// Integer.parseInt throws NumberFormatException if this extra is missing or not a
			// number.
			qtdCapitulos = Integer.parseInt(extras.getString("qtdCapitulos"));

			txtTipo = (TextView)findViewById(R.id.textView1);
			txtTipo.setText("Livro de: "+nomeLivro);

			views = new int[]{ R.id.textNome, R.id.textTipo};
			fields = new String[]{"CAPITULO", "QTD_VERSICULOS"};


		} 

		gridView = (GridView) findViewById(R.id.gridView1);
		getAll();
		
	}
	public void getAll(){

        // Detaching the adapter and clearing both lists first means getAll can run again without
        // duplicating items.
        gridView.setAdapter(null);
        gridArray.clear();
        names.clear();
        customGridAdapter = new CustomGridViewAdapter(context, R.layout.grid_item, gridArray);
		gridView.setAdapter(customGridAdapter);

        // One grid item per chapter
        for (int cont=1; cont<=qtdCapitulos; cont++) {

            // Every item uses the same blank asset, decoded again for each chapter, so only the
            // label differs from item to item.
            String assetImage = "blank_space.png";
            String strName = String.valueOf(cont);
            //      Create the draw able file from Asset folder
            Bitmap bitmapAsset = getBitmapFromAsset(assetImage);
            // Add into the arraylist
            gridArray.add(new Item(bitmapAsset, strName));
            //add name to names arraylist
            names.add(strName);
        }
        
        /**
		 * Clique dos Itens da Lista de capitulos
		 */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				/* Show the toast when clicked
				 * 
				 */
				 Toast.makeText(context,((TextView) v.findViewById(R.id.grid_item_label)).getText(),Toast.LENGTH_SHORT).show();
					 
				 // names and gridArray are filled at the same time, so position 0 is chapter "1".
				 String cap = names.get(position);
				 		 

				 // Abre a lista de versiculos do capitulo clicado
				 Intent i = new Intent(context, ListaVersiculos.class);
				 i.putExtra("tipo", "capitulos");
				 // Example: criterio "5" and position 2 give "where id_livro=5 and id_capitulo=3".
				 i.putExtra("where", "where id_livro="+criterio+" and id_capitulo="+cap);
				 context.startActivity(i);

				}
		});



		
    }
	/**
	 * Returns null when decoding runs out of memory. An IOException while opening the asset is
	 * printed, and decoding then goes on with a null stream. The stream is closed after decoding.
	 */
	private Bitmap getBitmapFromAsset(String strName)
    {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        try {
        		bitmap = BitmapFactory.decodeStream(istr);
        }catch (OutOfMemoryError e) {
			bitmap = null;
		}
        try {
            if (istr != null) {
                istr.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
	
	
}
