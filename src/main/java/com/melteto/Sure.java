/*
 * Shows the rows of the sure table from the DataHelper database as a list, with a banner ad above
 * it. On first creation the database file is copied out if needed, every row is queried, and each
 * row's adi is bound to a list row. Tapping a row stamps its last-open time and raises its open
 * count in one transaction, then opens Ayet with the row's id and name. The options menu offers
 * contact and info dialogs, the bookmarks screen, a resume of the most recently read verse, and
 * links out. The helper is closed in onDestroy.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

/**
 * One DataHelper and its cursor live for the whole activity; adapter is set only when rows were
 * found, and onListItemClick reads its cursor back.
 */
public class Sure extends ListActivity{
	public static final String ID_SURE = null;
	public static final String ID_SUREADI = null;
	private AdView adView;
	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	SimpleCursorAdapter adapter = null;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure);
		
		myDbHelper = new DataHelper(this);
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        // The banner goes into the reklam container, sized to its content and centred
        // horizontally; the request is sent at once, so the ad loads while the list is built.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.reklam);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(adView, params);
        AdRequest request = new AdRequest();
        request.setTesting(true);
        adView.loadAd(request);
        
		// On the first run the bundled database is copied out before the list is read.
		if(!myDbHelper.databaseFileExists()){
			// If the copy throws, the exception is dropped and the second existence check below
			// decides what the user sees.
			try { myDbHelper.createDataBase(); } catch (IOException e) { }
		}
		// This is checked again rather than handled with an else, because createDataBase may have
		// just produced the file.
		if(myDbHelper.databaseFileExists()){
			ourCursor = KayitGetir();
			// An empty table is treated like a failed query: a toast is shown and the activity
			// finishes.
			if(ourCursor != null && ourCursor.getCount()>0){
				ourCursor.moveToFirst();
				String[] columns = new String[] { "adi" , "_id" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.adi, R.id.imageMark };
				// create the adapter using the cursor pointing to the desired data 
				adapter = new SimpleCursorAdapter(this, R.layout.surelayout, ourCursor, columns, to);
				 // Returning false on every call leaves both columns to SimpleCursorAdapter's
				 // default binding.
				 adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				        @Override
				        public boolean setViewValue(android.view.View view, Cursor cursor, int columnIndex) {
				            return false;
				        }
				  });
				setListAdapter(adapter);
			}else{
				Toast.makeText(this, "Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", Toast.LENGTH_SHORT).show();
				finish();
			}
		}else{
			// Here the activity stays open with an empty list rather than finishing.
			Toast.makeText(this, "Veri tabanı bulunamadı ", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Returns every row of sure with seven columns in the table's default order;
	 * startManagingCursor ties the cursor's life to this activity, so it is not closed by hand.
	 */
	private Cursor KayitGetir()
	{
		String[] strKolonlar = new String[] { "_id", "sure", "adi", "bm", "ok", "notu", "son" };
		String strSelect = null;  // kolonlari içeren strings, (null mean return all)		
		String[] strSelectArg = null;     // kolon argümanlari (null means return all rows)
		String strGrup = null;            // group degiskeni (null mean no grouping)
		String strHaving = null;          // group aciklamasi?
		String strOrder = null;           // sıralama (null means default/mevcut olan)
		// kaydetmek için okunabilir veri tabanını al
		SQLiteDatabase db = myDbHelper.getReadableDatabase(); 
		// Only adi and _id are shown, but onListItemClick reads _id and adi from this same cursor
		// through the adapter.
		Cursor cursor = db.query ("sure",
				strKolonlar, strSelect, strSelectArg, strGrup, strHaving,strOrder );
		startManagingCursor(cursor);
		return cursor;
	}
	 @Override
	 protected void onListItemClick(ListView l, View v, int position, long id) {
		 super.onListItemClick(l, v, position, id);

	            Cursor cursor = adapter.getCursor();
	            // The list position equals the cursor row because the adapter shows each cursor
	            // row in order; for example, the third item moves the cursor to row 2.
	            cursor.moveToPosition(position);
	            Integer idsayi=cursor.getInt(cursor.getColumnIndex("_id"));
	            String sureadi=cursor.getString(cursor.getColumnIndex("adi"));
	            // record the last access time and increase the open count of the chosen entry
	            SQLiteDatabase db1 = myDbHelper.getReadableDatabase();
				// setTransactionSuccessful is reached only if both execute calls succeed, so
				// endTransaction either commits the timestamp and the counter together or rolls
				// both back.
				db1.beginTransaction();
				try {
				            // DATETIME gives fixed-width local-time text, so ordering son as text
				            // also orders it in time.
				            SQLiteStatement stmt1 = db1.compileStatement("UPDATE sure SET son =  (DATETIME('now', 'localtime')) " +
	                        "WHERE _id = " + idsayi);
					        stmt1.execute();
					        stmt1.close();
					    
					    // ok counts how often the entry was opened; for example, a row at 0
					    // becomes 1 after its first tap.
					    SQLiteStatement stmt3 = db1.compileStatement("UPDATE sure SET ok = ok + 1 " +
	                        "WHERE _id = " + idsayi);
					        stmt3.execute();
					        stmt3.close();
					    
					    db1.setTransactionSuccessful();
				    } finally {
				        db1.endTransaction();
				    }
				
				
				 Intent i = new Intent(Sure.this, Ayet.class);
		 		Bundle bundle = new Bundle();
		 		bundle.putString("ID_SURE", String.valueOf(idsayi));
		 		bundle.putString("ID_SUREADI" ,sureadi);
		 		// An empty verse number with HAYIR marks a normal open from the list, unlike the
		 		// resume path in the menu, which passes a real verse number with EVET.
		 		bundle.putString("ID_AYETNO", "");
		 		bundle.putString("ID_SONYER", "HAYIR");
		 		
				i.putExtras(bundle);
				startActivity(i);
	       }
	 @Override
	 protected void onDestroy() {
		super.onDestroy();
		// The managed cursor is handled by the activity; only the helper needs closing here.
		myDbHelper.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_sure, menu);
		return true;
	}
	
    /**
     * Every branch, including an unknown id, falls through to return true, so each item is
     * consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.email:
        	// Opens a chooser for a plain-text message with a fixed recipient and subject and an
        	// empty body.
        	Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
            intent.setType("text/plain"); 
            intent.putExtra(android.content.Intent.EXTRA_EMAIL , new String[] {"developer@mail.example"}); 
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT , "İhyâu Ulûmiddin  Hakkında"); 
            intent.putExtra(android.content.Intent.EXTRA_TEXT , ""); 
            startActivity(Intent.createChooser(intent, ""));
		    break;
        case R.id.bilgi:
        	AlertDialog.Builder bilgi = new AlertDialog.Builder(Sure.this);      
		    bilgi.setTitle("Bilgi");
		    bilgi.setMessage("Ayraç eklemek için Alt menüdeki konu başlıklarının üzerine uzun basmanız gerekmektedir. Daha sonra Ayraçlar Kısmından eklemiş olduğunuz konulara buradan kısaca ulaşıp yine ayraçların üzerine uzun basarak dilerseniz silebilirsiniz. Kopyalama yapmak istiyorsanız, metin üzerinde parmağınızı  basılı tutarak seçim yapabilirsiniz.");
		    // The button only dismisses the dialog; the same pattern is used for the about dialog
		    // below.
		    bilgi.setNegativeButton("KAPAT", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		      return;
		    }
		    });
		    bilgi.show();
		    break;
        case R.id.hakkinda:
        	AlertDialog.Builder hakkinda = new AlertDialog.Builder(Sure.this);      
		    hakkinda.setTitle("İhyâu Ulûmiddin");
		    hakkinda.setMessage(" Program içerisinde Hüccetu'l İslam İmam Gazâli'nin (R.Aleyh) meşhur İhyâu Ulûmiddin isimli 4 Ciltlik eseri bulunmaktadır .Kitabı okumak İstediğinizde içerisinde çıkan reklamlardan ilginizi çekenlere tıklayarak  bize destek olabilirsiniz. Hayır dualarınızı esirgemeyin...");
		    hakkinda.setNegativeButton("KAPAT", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		      return;
		    }
		    });
		    hakkinda.show();
		    break;
        case R.id.ayraclar:
        	// The bookmarks screen is started through an action string, so whichever activity
        	// declares that action handles it.
        	Intent i = new Intent("com.melteto.AYRAC");
            startActivity(i);
			break;

        case R.id.sonyer:
        	String sureadi;
        	Integer sureid,ayetno;
        	// Joins each verse to its sure and keeps only verses opened at least once; newest son
        	// first, so the first row is the last verse read. For example, of two rows stamped
        	// 10:00 and 12:30 on the same day, the 12:30 row wins.
        	Cursor c = myDbHelper.getReadableDatabase().rawQuery("SELECT ayet._id as ayetid, ayet.ayet as ayetno ,ayet.son as tarih, sure._id as sureid, sure.adi as sureadi FROM ayet JOIN sure ON (ayet.sure = sure._id) WHERE ayet.ok > 0 ORDER BY  ayet.son DESC", null);
        	if((c != null && c.getCount()>0)){
				c.moveToFirst();
				sureid=c.getInt(c.getColumnIndex("sureid"));
				sureadi=c.getString(c.getColumnIndex("sureadi"));
				ayetno=c.getInt(c.getColumnIndex("ayetno"));
        	 Intent ix = new Intent(Sure.this, Ayet.class);
    		 Bundle bundle = new Bundle();
    		 bundle.putString("ID_SURE", String.valueOf(sureid));
    		 bundle.putString("ID_SUREADI" ,sureadi);
    		 // The verse number is taken from ayet.ayet, not from the verse row's _id.
    		 bundle.putString("ID_AYETNO", String.valueOf(ayetno));
    		 bundle.putString("ID_SONYER", "EVET");
    	     ix.putExtras(bundle);
    	     startActivity(ix);
    		
        	}else{
        		Toast.makeText(this, "Kayıt yok ", Toast.LENGTH_SHORT).show();
        	}
        	// The cursor is closed on both the found and the not-found paths before leaving the
        	// case.
        	c.close();
			
			break;
        case R.id.uygulamalar:
        	 // Opens the developer's store listing in whatever app handles the link.
        	 Intent uygulamaIntent = new Intent(Intent.ACTION_VIEW);
        	 uygulamaIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
        	 startActivity(uygulamaIntent);
		    break;
        case R.id.arkadas:
        	// Shares the app's store link as plain text through a chooser.
        	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "İhyâu Ulûmiddin Kitabı");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.melteto");
			startActivity(Intent.createChooser(sharingIntent, "Programı Öner"));
		    break;
        case R.id.yorum:
        	// Opens this app's own store page so the user can leave a review.
        	Intent yorumIntent = new Intent(Intent.ACTION_VIEW);
        	yorumIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melteto"));
        	startActivity(yorumIntent);
		    break;

        }

        return true;
    }
}
