/*
 * Shows twelve month buttons for the year passed in the "ano" int extra. Each button opens
 * ListaActivityEscrituras with a "criterio" SQL condition on the ano and mes columns and a "mes"
 * title made of the Portuguese month name and the year. Months are numbered 1 to 12 in calendar
 * order, so each button differs from the others only in that number and the name.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MesActivity extends Activity {

	/**
	 * Stays 0 when the intent has no extras, and getInt also returns 0 when the key is missing, so
	 * every filter then reads "ano = 0 and mes = N".
	 */
	int ano;
	/**
	 * The anonymous listeners use this to start activities, because inside them this refers to the
	 * listener.
	 */
	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mes);

		// The extras are read once in onCreate, and every listener below reads the ano field when
		// it is clicked.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			ano = extras.getInt("ano");
		} 
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		Button btnJan = (Button)findViewById(R.id.btnJan);
		btnJan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each month button opens the same list screen and differs only in the month
				// number and title it sends.
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				// The int is joined into the condition without quotes, so ano 0 and January give
				// "ano = 0 and mes = 1".
				i.putExtra("criterio", "ano = "+ano+" and mes = 1");
				// The "mes" extra is only a display title; the filtering is done by "criterio".
				i.putExtra("mes", "Janeiro de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnFev = (Button)findViewById(R.id.btnFev);
		btnFev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 2");
				i.putExtra("mes", "Fevereiro de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnMar = (Button)findViewById(R.id.btnMar);
		btnMar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 3");
				i.putExtra("mes", "Março de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnAbr = (Button)findViewById(R.id.btnAbr);
		btnAbr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 4");
				i.putExtra("mes", "Abril de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnMai = (Button)findViewById(R.id.btnMai);
		btnMai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 5");
				i.putExtra("mes", "Maio de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnJun = (Button)findViewById(R.id.btnJun);
		btnJun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 6");
				i.putExtra("mes", "Junho de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnJul = (Button)findViewById(R.id.btnJul);
		btnJul.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 7");
				i.putExtra("mes", "Julho de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnAgo = (Button)findViewById(R.id.btnAgo);
		btnAgo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 8");
				i.putExtra("mes", "Agosto de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnSet = (Button)findViewById(R.id.btnSet);
		btnSet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 9");
				i.putExtra("mes", "Setembro de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnOut = (Button)findViewById(R.id.btnOut);
		btnOut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 10");
				i.putExtra("mes", "Outubro de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnNov = (Button)findViewById(R.id.btnNov);
		btnNov.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				i.putExtra("criterio", "ano = "+ano+" and mes = 11");
				i.putExtra("mes", "Novembro de "+ano);
				context.startActivity(i);
				
			}
		});
		
		Button btnDez = (Button)findViewById(R.id.btnDez);
		btnDez.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent (context, ListaActivityEscrituras.class);
				// December is month 12, the highest value; no button sends a condition for a whole
				// year.
				i.putExtra("criterio", "ano = "+ano+" and mes = 12");
				i.putExtra("mes", "Dezembro de "+ano);
				context.startActivity(i);
				
			}
		});
	}

}
