/*
 * Binds each verse row of a cursor to a list item that shows book name, chapter, verse and text,
 * and wires per-row buttons for read marks, favourites, sharing, notes and related verses.
 * bindView reads the row's _id and calls getMarcacoes and getFavoritos, which replace the static
 * cursors MainActivity.cursorMarcacoes and MainActivity.cursorFavoritos; bindView then reads those
 * cursors, so each call must come before its read. Click handlers write to MainActivity's marks
 * and favourites databases and change the buttons directly instead of rebinding. Related verses
 * come from MainActivity.databaseLinks, and the shared MainActivity.cursorLinks is closed and
 * reopened for every bound row.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListaVersiculosAdapter extends SimpleCursorAdapter {

	/**
	 * The from/to mapping is handed to SimpleCursorAdapter, but bindView below is overridden
	 * without calling super, so every view is filled by hand there.
	 */
	public ListaVersiculosAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}

	@Override
	public View newView(final Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates MainActivity.layoutLinha rather than the layout given to the constructor;
		// attachToRoot is false because the list view attaches the row itself.
		View view = inflater.inflate(MainActivity.layoutLinha, parent, false);
		return view;
	}

	@Override
	public void bindView(final View view, final Context context,
			final Cursor cursor) {

		// obtenha dados de linha atual do cursor
		final String _id = cursor.getString(cursor.getColumnIndex("_id"));
		// All columns are read as strings; the id values are later pasted into SQL text as
		// numbers.
		final String id_livro = cursor.getString(cursor.getColumnIndex("ID_LIVRO"));
		final String id_capitulo = cursor.getString(cursor.getColumnIndex("ID_CAPITULO"));
		final String id_versiculo = cursor.getString(cursor.getColumnIndex("ID_VERSICULO"));
		final String texto = cursor.getString(cursor.getColumnIndex("TESTO"));
		final String nome_livro = cursor.getString(cursor
				.getColumnIndex("NOME_LIVRO"));

		TextView textLivro = (TextView) view.findViewById(R.id.textLivro);
		TextView textCapitulo = (TextView) view.findViewById(R.id.textCapitulo);
		TextView textVersiculo = (TextView) view
				.findViewById(R.id.textVersiculo);
		TextView textNome = (TextView) view.findViewById(R.id.textNome);
		final LinearLayout layVerNotas = (LinearLayout) view
				.findViewById(R.id.layVerNotas);
		final TextView lblNotas = (TextView) view.findViewById(R.id.lblNotas);
		// List rows are recycled, so the notes panel is hidden first; otherwise a verse without
		// notes would keep the previous verse's notes visible.
		layVerNotas.setVisibility(View.GONE);
		// Exibe os dados no layout
		textLivro.setText(nome_livro);
		textCapitulo.setText(id_capitulo);
		textVersiculo.setText(id_versiculo);
		textNome.setText(texto);

		// Verifica os dados de marcações LIDO e NOTAS
		getMarcacoes(_id);
		// Only the first marks row for this _id is read; the code expects one to exist.
		MainActivity.cursorMarcacoes.moveToFirst();
		
		String Lido = MainActivity.cursorMarcacoes.getString(
				MainActivity.cursorMarcacoes.getColumnIndex("LIDO"));
		
		final String Notas = MainActivity.cursorMarcacoes.getString(
				MainActivity.cursorMarcacoes.getColumnIndex("NOTAS"));

		// A null NOTAS leaves the panel hidden from the reset above.
		if (Notas != null) {
			layVerNotas.setVisibility(View.VISIBLE);
			lblNotas.setText(Notas);
		}

		// A missing read mark is treated as unread.
		if (Lido == null) {
			Lido = "0";
		}

		final Button btnMarcarLido = (Button) view.findViewById(R.id.btnMarcarLido);
		final Button btnLido = (Button) view.findViewById(R.id.btnLido);
		
		// Only the exact value "1" counts as read; any other value shows the mark-as-read button.
		if (Lido.equals("1")) {
			btnMarcarLido.setVisibility(View.GONE);
			btnLido.setVisibility(View.VISIBLE);
		} else {
			btnMarcarLido.setVisibility(View.VISIBLE);
			btnLido.setVisibility(View.GONE);
		}

		btnMarcarLido.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String strSQL;
				try {
					// After the update the shared cursor is requeried, and the buttons are swapped
					// by hand because this row is not rebound.
					strSQL = "UPDATE TBL_MARCACOES SET LIDO = 1 WHERE _ID="
							+ _id;
					MainActivity.databaseMarcacoes.execSQL(strSQL);
					MainActivity.cursorMarcacoes.requery();

					btnMarcarLido.setVisibility(View.GONE);
					btnLido.setVisibility(View.VISIBLE);
					

				} catch (Exception e) {
					// If the update throws, control jumps here before the visibility change, so
					// the buttons keep their old state.
					MainActivity.utils.mensagemExibir(context, "Erro Banco",
							"Erro ao cadastrar dados no banco: "
									+ e.getMessage());
				}

			}
		});

		btnLido.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				String strSQL;
				try {
					// Mirror of the handler above, setting LIDO back to 0.
					strSQL = "UPDATE TBL_MARCACOES SET LIDO = 0 WHERE _ID="
							+ _id;
					MainActivity.databaseMarcacoes.execSQL(strSQL);
					MainActivity.cursorMarcacoes.requery();

					btnMarcarLido.setVisibility(View.VISIBLE);
					btnLido.setVisibility(View.GONE);
					

				} catch (Exception e) {
					MainActivity.utils.mensagemExibir(context, "Erro Banco",
							"Erro ao cadastrar dados no banco: "
									+ e.getMessage());
				}
			}
		});

		// Recupera os favoritos do versículo
		getFavoritos(_id);

		// verifica se o versículo está nos favoritos
		final Button btnFavoritos = (Button) view
				.findViewById(R.id.btnFavoritos);

		// Any favourites row with this _id means the verse is a favourite.
		if (MainActivity.cursorFavoritos.getCount() > 0) {

			btnFavoritos.setText("Remover Favoritos");
			btnFavoritos.setTextColor(Color.RED);

		} else {

			btnFavoritos.setText("Adicionar Favoritos");
			btnFavoritos.setTextColor(Color.BLACK);

		}

		btnFavoritos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The favourite state is read back from the button label, so the label strings
				// here and where the label is set must match exactly.
				if (btnFavoritos.getText().toString().equals("Remover Favoritos")) {

					removeFavorito(context, _id);
					btnFavoritos.setText("Adicionar Favoritos");
					btnFavoritos.setTextColor(Color.BLACK);

				} else {
					insereFavorito(context, _id, id_livro,
							id_capitulo, id_versiculo, texto, nome_livro);

					btnFavoritos.setText("Remover Favoritos");
					btnFavoritos.setTextColor(Color.RED);
				}
			}
		});

		// Recuperar dados do botão compatilhar e compartilhar o selecionado.
		Button btnShare = (Button) view.findViewById(R.id.btnShare);

		// Built once per bind; for example text "X", book "Gênesis", chapter 1, verse 1 gives "X
		// (Gênesis Cap.:1 Vers.1)".
		final String strShareBody = texto + " (" + nome_livro + " Cap.:"
							+ id_capitulo + " Vers." + id_versiculo + ")";
		btnShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) {

					// A plain-text ACTION_SEND wrapped in a chooser lets the user pick the
					// receiving app.
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							strShareBody);
					context.startActivity(Intent.createChooser(sharingIntent,
							"Compartilhar Com.."));

				}
			}
		});

		// Botão de Notas, que abre um dialog.
		Button btnNotas = (Button) view.findViewById(R.id.btnNotas);

		btnNotas.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) {

					// A new dialog is built on every click, prefilled from the note read at bind
					// time.
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.input_dialog);
					dialog.setTitle("Inserir ou Editar Nota");

					// Objeto para txtNotas do dialog.
					final EditText txtNotas = ((EditText) dialog
							.findViewById(R.id.txtNotas));

					if (Notas != null) {
						txtNotas.setText(Notas);
					}

					Button btnCancelaNota = ((Button) dialog
							.findViewById(R.id.btnCancelaNota));

					btnCancelaNota.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v != null) {
								// The keyboard is hidden using the button's window token before
								// the dialog is dismissed, so it does not stay open over the list.
								InputMethodManager imm = (InputMethodManager) context
										.getSystemService(context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(v.getWindowToken(),
										0);
								dialog.dismiss();
							}
						}
					});

					Button btnSalvaNotas = ((Button) dialog
							.findViewById(R.id.btnSalvaNota));

					btnSalvaNotas.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v != null) {

								String strSQL;
								// The note text is bound as a parameter, so quotes in it do not
								// alter the statement; the _id is concatenated.
								strSQL = "UPDATE TBL_MARCACOES SET NOTAS = ?"
										+ " WHERE _ID="
										+ _id;
								MainActivity.databaseMarcacoes.execSQL(strSQL,
										new Object[] { txtNotas.getText().toString() });
								
								InputMethodManager imm = (InputMethodManager) context
										.getSystemService(context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(v.getWindowToken(),
										0);
								dialog.dismiss();
							}
						}
					});
					dialog.show();
				}
			}
		});

		Button btnRelacionados = (Button) view.
				findViewById(R.id.btnRelacionados);
		
		// Verifica se o versículo possui versículos relacionados
		final Cursor cursorLink = MainActivity.databaseLinks
				.rawQuery("select * from tbl_links where _id=" + _id, null);
		
		// monta a string de versiculos relacionados
		final ArrayList<String> relacionados = new ArrayList<String>();
		// The links column is expected to hold either "0" or the rest of a condition appended
		// after "id_links ", such as "= 5" or "in (3,7)".
		cursorLink.moveToFirst();
		String links = cursorLink.
				getString(cursorLink.getColumnIndex("links"));
		// Closed as soon as its single value is read.
		cursorLink.close();
		
		// verifica se há versículos relacionados
		if (links.equals("0")){
			btnRelacionados.setText("(0) versículo relacionado");
			btnRelacionados.setTextColor(Color.GRAY);
		}else{
			// busca os versículos relacionados
			if (MainActivity.cursorLinks != null) {
				// The previous row's related-verses cursor is closed before being replaced so it
				// is not left open.
				MainActivity.cursorLinks.close();
			}
			MainActivity.cursorLinks = MainActivity.databaseLinks
					.rawQuery("select * from tbl_links where id_links " + links, null);
			
			MainActivity.cursorLinks.moveToFirst();
			
			// monta a string com os ids dos versículos relacionados
			while (MainActivity.cursorLinks.isAfterLast() == false) {
				// Each matching row's _id is collected; the list later becomes the filter passed
				// to the related-verses screen.
				relacionados.add(MainActivity.cursorLinks.
						getString(MainActivity.cursorLinks.getColumnIndex("_id")));
				MainActivity.cursorLinks.moveToNext();
			}
			
			// atualiza o botão de versículos relacionados
			btnRelacionados.setTextColor(Color.BLUE);
			// The wording switches to plural for more than one. A count of 1 gives "(1) versículo
			// relacionado".
			if(MainActivity.cursorLinks.getCount()>1){
				btnRelacionados.setText("(" + MainActivity.cursorLinks.getCount() + ") versículos relacionados");
			}else{
				btnRelacionados.setText("(" + MainActivity.cursorLinks.getCount() + ") versículo relacionado");
			}
		}

		// mostra os versículos relacionados
		btnRelacionados.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) {
					
					// With collected ids 12 and 40 the extra becomes "where _id in (12,40)", which
					// ListaVersiculos receives along with tipo "notas".
					Intent intent = new Intent(context, ListaVersiculos.class);
					intent.putExtra("tipo","notas");
					intent.putExtra("where","where " + "_id" + 
							" in (" + TextUtils.join(",", relacionados) + ")");
					context.startActivity(intent);
	
				}
			}
		});
	}

	/**
	 * Closes MainActivity.cursorFavoritos and replaces it with the favourite rows for this _id.
	 * bindView reads that shared cursor right after the call.
	 */
	public void getFavoritos(String _id) {
		SQLiteDatabase db;
		try {
			db = MainActivity.databaseFavoritos;
			if (MainActivity.cursorFavoritos != null) {
				MainActivity.cursorFavoritos.close();
			}
			// The selection inlines the _id; any exception is swallowed, so bindView gets no
			// signal of failure.
			MainActivity.cursorFavoritos = db.query("versiculos",
					DatabasehelperFavoritos.allColumns, "_id=" + _id, null,
					null, null, null);

		} catch (Exception e) {
		}
	}

	/**
	 * Copies the verse's columns into the favourites table: the numeric ids are pasted into the
	 * SQL text, while verse text and book name are bound as parameters.
	 */
	public void insereFavorito(Context context, String _id, String id_livro,
			String id_capitulo, String id_versiculo, String texto, String nome_livro) {

		String strSQL;
		try {

			strSQL = "INSERT INTO versiculos "
					+ "(_id, ID_LIVRO, ID_CAPITULO, ID_VERSICULO, TESTO, NOME_LIVRO) values ("
					+ _id + "," + id_livro + "," +
					id_capitulo + "," + id_versiculo +
					",?,?)";

			MainActivity.databaseFavoritos.execSQL(strSQL,
					new Object[] { texto, nome_livro });

		} catch (Exception e) {
			MainActivity.utils.mensagemExibir(context, "Erro Banco",
					"Erro ao cadastrar dados no banco: " + e.getMessage());
		}

	}

	/**
	 * Deletes every favourites row with this _id; errors are reported through mensagemExibir
	 * instead of being thrown.
	 */
	public void removeFavorito(Context context, String _id) {

		String strSQL;
		try {
			
			strSQL = "DELETE FROM versiculos WHERE _id=" + _id;
			MainActivity.databaseFavoritos.execSQL(strSQL);

		} catch (Exception e) {
			MainActivity.utils.mensagemExibir(context, "Erro Banco",
					"Erro ao deletar dados no banco: " + e.getMessage());
		}

	}

	/**
	 * Closes MainActivity.cursorMarcacoes and replaces it with the marks row for this _id, which
	 * bindView reads right after.
	 */
	public void getMarcacoes(String _id) {
		SQLiteDatabase db;
		try {
			db = MainActivity.databaseMarcacoes;
			if (MainActivity.cursorMarcacoes != null) {
				MainActivity.cursorMarcacoes.close();
			}
			// Same pattern as getFavoritos: the _id is inlined and exceptions are ignored.
			MainActivity.cursorMarcacoes = db.query("TBL_MARCACOES",
					DatabasehelperMarcacoes.allColumns, "_id=" + _id,
					null, null, null, null);

		} catch (Exception e) {
		}
	}

}
