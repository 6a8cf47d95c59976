/*
 * Shows the rows of table ayet whose sure column matches the ID_SURE extra as a list, with an icon
 * on each row whose bm column is 1, under a banner ad. A long press stores the pressed position in
 * pos and opens the list's context menu, whose single item flips bm for that row through
 * AyracDegistir and then requeries the adapter's cursor. A tap stamps son and increments ok on
 * both the ayet row and the tefsir row it points to, in one transaction, then starts Tefsir with
 * the tefsir id, the ID_SUREADI title and the ayet number. The options menu can reopen this
 * activity at the most recently read row, open the Ayrac bookmark list, show dialogs, or start
 * share and store intents.
 */
package com.melteto;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Ayet extends ListActivity {

	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	SimpleCursorAdapter adapter = null;

	/**
	 * Filled from the intent extras in onCreate. SURE_ID is put straight into the KayitGetir
	 * filter, SUREADI_ID becomes the header and is passed on to Tefsir, and SONYER_ID with
	 * AYETNO_ID decides which row is shown first.
	 */
	String ayetBM, SUREADI_ID, SURE_ID,AYETNO_ID,SONYER_ID;
	static String ID_TEFSIR;
	private TextView basliktxt = null;
	private AdView adView;
	/**
	 * Set only by the long-click listener and read by AyracDegistir after the context menu item is
	 * chosen.
	 */
	private Integer pos;
	 Float sayi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ayet);
		basliktxt = (TextView) findViewById(R.id.basliktxt);
		// Get the message from the intent
		Bundle extras = getIntent().getExtras();
		// These keys match the ones onOptionsItemSelected fills below, where every value is stored
		// as a String, so getString is used for all of them.
		SURE_ID = extras.getString("ID_SURE");
		SUREADI_ID = extras.getString("ID_SUREADI");
		SONYER_ID = extras.getString("ID_SONYER");
		AYETNO_ID = extras.getString("ID_AYETNO");
		basliktxt.setText(SUREADI_ID);
	

		myDbHelper = new DataHelper(this);

		// Google Reklam
		this.adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");
		RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.reklam);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layout.addView(this.adView, params);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(true);
		this.adView.loadAd(adRequest);
		// Reklam Bitti

		// Dosya Kontrol
		if (myDbHelper.databaseFileExists()) {

			ourCursor = KayitGetir();

			// An empty result closes the activity right after the toast, so the list is never
			// shown empty.
			if (ourCursor != null && ourCursor.getCount() > 0) {
				ourCursor.moveToFirst();

				// Column metin fills the R.id.ayet text view and column ayet is mapped to imgMark.
				// The binder below takes over imgMark, so the icon comes from bm and the ayet
				// value is never shown.
				String[] columns = new String[] { "metin", "ayet" };
				int[] to = new int[] { R.id.ayet, R.id.imgMark };

				adapter = new SimpleCursorAdapter(this, R.layout.ayetlayout,
						ourCursor, columns, to);

				// Returns true only for imgMark. For every other view it returns false, so
				// SimpleCursorAdapter binds the text itself.
				adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {
						boolean ikoncevir = false;
						switch (view.getId()) {
						case R.id.imgMark:
							// Sütun değeri '0' veya '1' olarak gelir.
							int sayi = cursor.getInt(cursor
									.getColumnIndex("bm")); // '1-0'

								// A value of 1 shows the mark icon. Any other value, such as 0,
								// sets a transparent resource, so a reused row view does not keep
								// an earlier mark.
								if (sayi == 1) {
									((ImageView) view)
											.setImageResource(R.drawable.mark);
								} else {
									((ImageView) view)
											.setImageResource(android.R.color.transparent);
								}
							
							ikoncevir = true;
							break;
						default:

							break;
						}
						return ikoncevir;
					}

				});

				this.setListAdapter(adapter);
				// ID_SONYER is "EVET" only when this activity is reopened from the last-read menu
				// item. The ayet number counts from 1, so "5" selects the fifth row (position 4).
				// The value must parse as an integer.
				if(SONYER_ID.equals("EVET")){
				getListView().setSelection(Integer.valueOf(AYETNO_ID) - 1);
				}
				getListView().setOnItemLongClickListener(
						new AdapterView.OnItemLongClickListener() {
							public boolean onItemLongClick(
									AdapterView<?> parent, View v, int ipos,
									long id) {
								// The context menu opens for the whole list, not for a row. The
								// pressed row is kept here for AyracDegistir.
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

		// This runs after both branches, so the list is registered for context menus even when the
		// database check failed.
		registerForContextMenu(getListView());

	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean secim = false;
		// Any other title returns false, so the framework keeps looking for a handler. The item id
		// passed on is the list view's id, and AyracDegistir works from pos instead.
		if (item.getTitle() == "Ayraç ekle") {
			AyracDegistir(item.getItemId());
			secim = true;
		}
		return secim;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Uses the list view's own id as the item id. The menu has this one entry whatever row was
		// pressed.
		menu.add(Menu.NONE, v.getId(), 0, "Ayraç ekle")
				.setIcon(R.drawable.mark);

	}

	/**
	 * Toggles bm for the row at pos. KayitKontrol returns true when the stored bm is 0, so 0
	 * becomes 1 and any other value becomes 0. Example: a row with bm 1 is set to 0 and shows the
	 * removed toast.
	 */
	public void AyracDegistir(int id) {
		// Cursor'ı adaptörden al
		Cursor cursorAdapter = adapter.getCursor();
		// Listedeki tıklama pozisyonuna git
		cursorAdapter.moveToPosition(pos);

		// Tıklanan Satırdaki _id sütununun Değeri
		Integer id1 = cursorAdapter.getInt(cursorAdapter
				.getColumnIndex("_id"));

		SQLiteDatabase db1 = myDbHelper.getReadableDatabase();
		if (KayitKontrol("bm", id1)) { // Tıklanan konu "bm" alanı 0 ise
			SQLiteStatement stmt3 = db1
					.compileStatement("UPDATE ayet SET bm = " + 1
							+ " WHERE _id = " + id1);
			stmt3.execute();
			stmt3.close();
			Toast.makeText(this, "Ayraç Eklendi", Toast.LENGTH_SHORT).show();

		}// Tıklanan Konu bm alanı 0 kontrolü
		else {
			SQLiteStatement stmt3 = db1
					.compileStatement("UPDATE ayet SET bm = " + 0
							+ " WHERE _id = " + id1);
			stmt3.execute();
			stmt3.close();
			Toast.makeText(this, "Ayraç Silindi", Toast.LENGTH_SHORT).show();
		}

		// Re-runs the sure filter on the same cursor, so the list redraws with the new bm value
		// without building a new adapter.
		cursorAdapter.requery();
	}

	/**
	 * Selects the listed ayet columns for one sure with SURE_ID joined into the where text, for
	 * example "sure == 3". There is no ORDER BY, so rows come in the order SQLite returns them.
	 * The cursor is handed to the activity's managed-cursor lifecycle.
	 */
	private Cursor KayitGetir() {
		String[] strKolonlar = new String[] { "_id", "sure", "ayet", "tefsir",
				"metin", "bm", "ok", "notu", "son" };

		String strSelect = "sure == " + SURE_ID;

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

	/**
	 * Returns true only when the row with _id ayetid exists and its alan column reads 0. A missing
	 * row or any non-zero value gives false.
	 */
	private boolean KayitKontrol(String alan, Integer ayetid) {
		String[] strKolonlar = new String[] { "_id", alan };

		String strSelect = "_id == " + ayetid;

		String[] strSelectArg = null;

		String strGrup = null;

		String strHaving = null;

		String strOrder = null;

		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		Cursor cursor = db.query("ayet", strKolonlar, strSelect, strSelectArg,
				strGrup, strHaving, strOrder);
		startManagingCursor(cursor);

		cursor.moveToFirst();
		boolean durum = false;
		if (cursor != null && cursor.getCount() > 0) {

			Integer sel1 = cursor.getInt(cursor.getColumnIndex(alan));
			// Kayıt hafızadan kapat
			stopManagingCursor(cursor);
			cursor.close();
			if (sel1.equals(0)) {
				durum = true;
			} else {
				durum = false;
			}

		}
		return durum;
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
		// All four updates share one transaction. setTransactionSuccessful is reached only when
		// every execute returns, and otherwise endTransaction rolls them all back, so son and ok
		// never change on one table without the other.
		db1.beginTransaction();
		try {
			// son gets the local date and time as text from SQLite. The last-read query in
			// onOptionsItemSelected orders rows by this column.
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
		// Closes the helper's shared connection, which the click handlers opened lazily through
		// getReadableDatabase.
		myDbHelper.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_sure, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		SQLiteDatabase db;
		switch (item.getItemId()) {
		case R.id.sonyer:

			db = myDbHelper.getReadableDatabase();
			// Finds the most recently read row. Only ayet rows with ok above 0 count, each is
			// joined to sure for its adi, newest son comes first, and only the first row is used.
			Cursor c = db
					.rawQuery(
							"SELECT ayet._id as ayetid, ayet.ayet as ayetno ,ayet.son as tarih, sure._id as sureid, sure.adi as sureadi FROM ayet JOIN sure ON (ayet.sure = sure._id) WHERE ayet.ok > 0 ORDER BY  ayet.son DESC",
							null);

			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				// Sure Id'sini bulalım
				Integer sureid = c.getInt(c.getColumnIndex("sureid"));
				// Sure Adını bulalım
				String sureadi = c.getString(c.getColumnIndex("sureadi"));
				// Sure Ayetini bulalım
				Integer ayetno = c.getInt(c.getColumnIndex("ayetno"));
				// Son okunan yeri Ayet ekranında açalım
				Intent i = new Intent(this, Ayet.class);
				Bundle bundle = new Bundle();

				// ID_SONYER "EVET" makes the new instance jump to the ayet. Example: ayetno 7
				// opens the list at position 6.
				bundle.putString("ID_SURE", String.valueOf(sureid));
				bundle.putString("ID_SUREADI", sureadi);
				bundle.putString("ID_AYETNO", String.valueOf(ayetno));
				bundle.putString("ID_SONYER", "EVET");
				i.putExtras(bundle);
				startActivity(i);

			} else {
				Toast.makeText(this, "Kayıt yok ", Toast.LENGTH_SHORT).show();
			}
			c.close();

			break;
		case R.id.ayraclar:
			// Starts the bookmark list by its action name, not by class.
			startActivity(new Intent("com.melteto.AYRAC"));
			break;
			
		case R.id.bilgi:
			AlertDialog.Builder bilgi = new AlertDialog.Builder(this);
			bilgi.setTitle("Bilgi");
			bilgi.setMessage("Ayraç eklemek için Alt menüdeki konu başlıklarının üzerine uzun basmanız gerekmektedir. Daha sonra Ayraçlar Kısmından eklemiş olduğunuz konulara buradan kısaca ulaşıp yine ayraçların üzerine uzun basarak dilerseniz silebilirsiniz. Kopyalama yapmak istiyorsanız, metin üzerinde parmağınızı  basılı tutarak seçim yapabilirsiniz.");

			bilgi.setNegativeButton("KAPAT",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

						}
					});

			bilgi.show();
			break;
		case R.id.hakkinda:

			AlertDialog.Builder hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("İhyâu Ulûmiddin");
			hakkinda.setMessage(" Program içerisinde Hüccetu'l İslam İmam Gazâli'nin (R.Aleyh) meşhur İhyâu Ulûmiddin isimli 4 Ciltlik eseri bulunmaktadır .Kitabı okumak İstediğinizde içerisinde çıkan reklamlardan ilginizi çekenlere tıklayarak  bize destek olabilirsiniz. Hayır dualarınızı esirgemeyin...");

			hakkinda.setNegativeButton("KAPAT",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

						}
					});

			hakkinda.show();
			break;

		case R.id.email:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "info@developer.example" });
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"İhyâu Ulûmiddin  Hakkında");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(intent, ""));
			break;
		case R.id.arkadas:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "İhyâu Ulûmiddin Kitabı");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.melteto");
			startActivity(Intent.createChooser(sharingIntent, "Programı Öner"));
			break;
		case R.id.uygulamalar:
			Intent uygulamaIntent = new Intent(android.content.Intent.ACTION_VIEW);
			uygulamaIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(uygulamaIntent);
			break;

		case R.id.yorum:

			Intent yorumIntent = new Intent(android.content.Intent.ACTION_VIEW);
			yorumIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melteto"));
			startActivity(yorumIntent);

			break;

		default:
			break;
		}
		// Returns true for every item, including ids that fall to default.
		return true;
	}
}
