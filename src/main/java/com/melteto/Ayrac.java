/*
 * Lists every ayet row whose bm column is 1, showing only its metin text, so bookmarks from all
 * sure values appear together. A long press stores the pressed position in pos and opens the
 * list's context menu, whose single SİL item sets bm to 0 for that row and requeries, which drops
 * the row from the list. A tap updates son and ok on the ayet and tefsir rows in one transaction,
 * looks up the adi of the row's sure, and starts Tefsir with the tefsir id, that adi and the ayet
 * number.
 */
package com.melteto;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

public class Ayrac extends ListActivity{
   
 	private DataHelper myDbHelper = null;
 	private Cursor ourCursor = null;
 	SimpleCursorAdapter adapter = null;
 
 	/**
 	 * Set only by the long-click listener and read by AyracSil.
 	 */
 	private Integer pos;
 	/**
 	 * Filled on each tap from sure.adi. It is null when no sure row matches the tapped row's sure
 	 * value.
 	 */
 	String  SUREADI_ID;
 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.activity_ayrac);
 		myDbHelper = new DataHelper(this);
 		// Dosya Kontrol
 		if (myDbHelper.databaseFileExists()) {

 			ourCursor = KayitGetir();

 			// With no bookmarked rows, the activity closes right after the toast.
 			if (ourCursor != null && ourCursor.getCount() > 0) {
 				ourCursor.moveToFirst();

 				String[] columns = new String[] { "metin" };
 				int[] to = new int[] { R.id.ayet};

 				adapter = new SimpleCursorAdapter(this, R.layout.ayraclayout, ourCursor, columns, to);

 				// Always returns false, so SimpleCursorAdapter binds metin to R.id.ayet on its
 				// own.
 				adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
 					public boolean setViewValue(View view, Cursor cursor,
 							int columnIndex) {
 						boolean ikoncevir = false;
 							
 						return ikoncevir;
 					}

 				});

 				this.setListAdapter(adapter);
 				
 				getListView().setOnItemLongClickListener(
 						new AdapterView.OnItemLongClickListener() {
 							public boolean onItemLongClick(
 									AdapterView<?> parent, View v, int ipos,
 									long id) {
 								// The menu opens for the whole list, so the pressed row is kept
 								// here for AyracSil.
 								pos = ipos;
 								openContextMenu(getListView());
 								return true;
 							}
 						});

 			} else {
 				Toast.makeText(this,
 						"Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ",
 						Toast.LENGTH_SHORT).show();
 				this.finish();
 			}
 		} else {
 			Toast.makeText(this, "Veritabanına ulaşılamadı!",
 					Toast.LENGTH_LONG).show();
 		}

 		registerForContextMenu(getListView());

 	}
 
 	@Override
 	public boolean onContextItemSelected(MenuItem item) {
 		boolean secim = false;
 		// The item id is the list view's id, and AyracSil does not use it. The row comes from pos.
 		if (item.getTitle() == "SİL") {
 			AyracSil(item.getItemId());
 			secim = true;
 		}
 		return secim;
 	}

 	@Override
 	public void onCreateContextMenu(ContextMenu menu, View v,
 			ContextMenu.ContextMenuInfo menuInfo) {
 		menu.add(Menu.NONE, v.getId(), 0, "SİL")
 				.setIcon(R.drawable.delete);

 	}

 	/**
 	 * Unlike the toggle in Ayet, this always writes 0, whatever bm holds. After requery the bm ==
 	 * 1 filter no longer matches the row, so it leaves the list. Removing the last bookmark leaves
 	 * the list empty rather than closing the activity.
 	 */
 	public void AyracSil(int id) {
 		// Cursor'ı adaptörden al
 		Cursor cursorAdapter = adapter.getCursor();
 		// Listedeki tıklama pozisyonuna git
 		cursorAdapter.moveToPosition(pos);

 		// Tıklanan Satırdaki _id sütununun Değeri
 		Integer id1 = cursorAdapter.getInt(cursorAdapter
 				.getColumnIndex("_id"));

 		SQLiteDatabase db1 = myDbHelper.getReadableDatabase();
 		// Ayracı kaldır
 		SQLiteStatement stmt3 = db1
 				.compileStatement("UPDATE ayet SET bm = " + 0
 						+ " WHERE _id = " + id1);
 		stmt3.execute();
 		stmt3.close();
 		Toast.makeText(this, "Ayraç Silindi", Toast.LENGTH_SHORT)
 				.show();

 		cursorAdapter.requery();
 	}

 		
 	private Cursor KayitGetir() {
 		String[] strKolonlar = new String[] { "_id", "sure", "ayet", "tefsir",
 				"metin", "bm", "ok", "notu", "son" };

 		// The filter has no sure part and there is no ORDER BY, so bookmarks from every sure are
 		// mixed in the order SQLite returns them.
 		String strSelect = "bm == 1";

 		String[] strSelectArg = null;

 		String strGrup = null;

 		String strHaving = null;

 		String strOrder = null;

 		SQLiteDatabase db = myDbHelper.getReadableDatabase();

 		Cursor cursor = db.query("ayet", strKolonlar, strSelect, strSelectArg,
 				strGrup, strHaving, strOrder);
 		startManagingCursor(cursor);

 		return cursor;

 	}



 	@Override
 	protected void onListItemClick(ListView l, View v, int position, long id) {
 		super.onListItemClick(l, v, position, id);
 		// Cursor'ı adaptörden al
 		Cursor cursorAdapter = adapter.getCursor();
 		// Listedeki tıklama pozisyonuna git
 		cursorAdapter.moveToPosition(position);

 		// Tıklanan Satırdaki _id sütununun Değeri
 		Integer idsayi = cursorAdapter.getInt(cursorAdapter
 				.getColumnIndex("_id"));

 		
 		Integer ayetsayi = cursorAdapter.getInt(cursorAdapter
 				.getColumnIndex("ayet"));
 		Integer tefsirsayi = cursorAdapter.getInt(cursorAdapter
 				.getColumnIndex("tefsir"));

 		// Ok alanını arttır
 		SQLiteDatabase db1 = myDbHelper.getReadableDatabase();
 		// Same four-update transaction as in Ayet: either son and ok change on both tables, or
 		// nothing is kept.
 		db1.beginTransaction();
 		try {
 			SQLiteStatement stmt1 = db1
 					.compileStatement("UPDATE ayet SET son =  (DATETIME('now', 'localtime')) WHERE _id = "
 							+ idsayi);
 			stmt1.execute();
 			stmt1.close();
 			SQLiteStatement stmt3 = db1
 					.compileStatement("UPDATE ayet SET ok = ok + 1 WHERE _id = "
 							+ idsayi);
 			stmt3.execute();
 			stmt3.close();
 			// Tefsir için
 			SQLiteStatement stmt5 = db1
 					.compileStatement("UPDATE tefsir SET son =  (DATETIME('now', 'localtime')) WHERE _id = "
 							+ tefsirsayi);
 			stmt5.execute();
 			stmt5.close();
 			SQLiteStatement stmt6 = db1
 					.compileStatement("UPDATE tefsir SET ok = ok + 1 WHERE _id = "
 							+ tefsirsayi);
 			stmt6.execute();
 			stmt6.close();

 			db1.setTransactionSuccessful();
 		} finally {
 			db1.endTransaction();
 		}

 		// Bölüm adını bul
 		Cursor sure = db1.rawQuery("SELECT adi FROM sure WHERE _id = ?",
 				new String[] { cursorAdapter.getString(cursorAdapter.getColumnIndex("sure")) });
 		// The adapter's cursor still sits on the tapped row, so its sure value is the one bound to
 		// the query. If moveToFirst finds no row, the title becomes null.
 		SUREADI_ID = sure.moveToFirst() ? sure.getString(0) : null;
 		sure.close();
 	    Intent i = new Intent(this, Tefsir.class);
 		Bundle bundle = new Bundle();
 		bundle.putString("ID_TEFSIR", String.valueOf(tefsirsayi));
 		bundle.putString("ID_SUREADI", SUREADI_ID);
 		bundle.putString("ID_AYET", String.valueOf(ayetsayi));
 		i.putExtras(bundle);
 		startActivity(i);

 	}

 	@Override
 	protected void onDestroy() {
 		super.onDestroy();
 		// Closes the shared connection that the click handlers opened through getReadableDatabase.
 		myDbHelper.close();
 	}
}
