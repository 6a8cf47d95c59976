/*
 * Shows one commentary text from the tefsir table, chosen by the id passed in the intent, under
 * the name passed with it, with a banner ad. The text size comes from the shared preference
 * tefsiryaziboyut, default 18, and the menu raises or lowers it in steps of 2, storing each
 * change. The decoded text is also written into the share button's text, which the button's click
 * handler then sends as plain text. As the ad listener, the activity shows the banner when an ad
 * arrives, hides it on a network error and requests again on other errors.
 */
package com.melteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.UnsupportedEncodingException;

/**
 * sayi carries the current text size between onCreate and the menu handler; tefsirshare is the
 * share button, whose text holds the whole commentary.
 */
public class Tefsir extends Activity implements AdListener{
	private TextView baslikshare,basliktxt;
	private TextView tefsirtxt=null;
	private TextView tefsirshare=null;
	String AYET_ID,SUREADI_ID,TEFSIR_ID;
	private AdView adView;
	Float sayi;
	String yaziBoyut;
	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences settings = getSharedPreferences("ayar",Context.MODE_PRIVATE);
		yaziBoyut = settings.getString("tefsiryaziboyut", "18");
		// Stored sizes are written as String.valueOf of a Float, such as "20.0", which
		// Float.valueOf reads back; the default "18" becomes 18.0.
		sayi = Float.valueOf( yaziBoyut );
		setContentView(R.layout.tefsir);
		basliktxt = (TextView) findViewById(R.id.basliktxt);
		adView = new AdView(this, AdSize.BANNER , "YOUR_AD_UNIT_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.reklam);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layout.addView(adView, params);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		
		// The listener is set before loadAd so the first request's callbacks reach this activity.
		adView.setAdListener(this);
		adView.loadAd(request);
		tefsirtxt=(TextView)findViewById(R.id.txt);
	    tefsirtxt.setTextSize(Float.valueOf( yaziBoyut ));
		Bundle extras = getIntent().getExtras();
	    TEFSIR_ID  = extras.getString("ID_TEFSIR");
	    SUREADI_ID = extras.getString("ID_SUREADI");
	    AYET_ID    = extras.getString("ID_AYET");
		basliktxt.setText(SUREADI_ID);
		myDbHelper = new DataHelper(Tefsir.this);
		// No copy is attempted here; a missing file only shows a toast and the activity stays
		// open.
		if(myDbHelper.databaseFileExists()){
			ourCursor = KayitGetir();	
			if(ourCursor != null && ourCursor.getCount()>0){
				ourCursor.moveToFirst();
				KayitGoster(ourCursor);
			}else{
				Toast.makeText(this, "Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", Toast.LENGTH_SHORT).show();
				finish();
			}
		}else{
			Toast.makeText(this, "Veritabanına ulaşılamadı!", Toast.LENGTH_LONG).show();
		}
		
		Button p = (Button) findViewById(R.id.sharebutton);
		tefsirshare = p;
		// The shared text is the button's own text, set by KayitGoster, with one space put in
		// front; the title shown on screen is used as the subject.
		p.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String al= (String) tefsirshare.getText();
				String baslik = (String) basliktxt.getText();
				al = " " + al;
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,baslik);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, al);
				startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
			}
		});
	} 
	    //menü için 
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	  MenuInflater inflater = new MenuInflater(getApplicationContext());
	    	  inflater.inflate(R.menu.activity_tefsir, menu);

	    	  return super.onCreateOptionsMenu(menu);
	    	}
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	SharedPreferences ayarlar = getSharedPreferences("ayar",Context.MODE_PRIVATE);
	    	 switch (item.getItemId()) {
	      	
	    	 
	    	 case R.id.yazi_buyult:
	    		 // The 36 and 14 bounds apply to the stored size in scaled units, as setTextSize
	    		 // takes it, so they hold on every screen density. Each step moves the size by 2.
	    		 if (sayi<36) {
	    			 // From the default 18, seven presses reach 36; at 36 the check fails and the
	    			 // size stays put. commit writes the new value before returning.
	    			 sayi=sayi+2;
	    			 tefsirtxt.setTextSize(sayi);
	    		     ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
	    		 }
	    		 break;

	    	 case R.id.yazi_kucult:
	    		 // Shrinking mirrors this: 16 becomes 14, and at 14 further presses do nothing.
	    		 if (sayi>14) {
	    			 sayi=sayi-2;
	    			 tefsirtxt.setTextSize(sayi);
	    		     ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
	    		 }
	    		 break;
	         default:
	             break;
	         }

	        // Menu items are not marked as handled here; the result comes from the base class.
	        return super.onOptionsItemSelected(item);
	    }
	private Cursor KayitGetir()
	{
		String[] strKolonlar = new String[] { "_id", "tefsir" };
		// _id is the key, so at most one row matches; if the extra was missing the selection reads
		// "_id == null", which SQLite matches to no row, giving the toast and finish in onCreate.
		String strSelect = "_id == " + TEFSIR_ID;  // kolonlari içeren strings, (null mean return all)
		String[] strSelectArg = null;     // kolon argümanlari (null means return all rows)
		String strGrup = null;            // group degiskeni (null mean no grouping)
		String strHaving = null;          // group aciklamasi?
		String strOrder = null;           // sıralama (null means default/mevcut olan)
		// kaydetmek için okunabilir veri tabanını al
		SQLiteDatabase db = myDbHelper.getReadableDatabase(); 
		Cursor cursor = db.query ("tefsir",
				strKolonlar, strSelect, strSelectArg, strGrup, strHaving,strOrder );
		startManagingCursor(cursor);
		return cursor;
	}
	/**
	 * Decodes the tefsir blob as UTF-8 and puts the same string in both the text view and the
	 * share button; any exception leaves both views as they were.
	 */
	private void KayitGoster(Cursor cursor)
	{

		try
		{
			byte[] tefsir = cursor.getBlob(cursor.getColumnIndex("tefsir"));
            String tfsr=null;
                try {
                    // Every Java platform supports UTF-8, so this catch does not fire in practice.
                    tfsr = new String( tefsir,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
			tefsirtxt=(TextView)findViewById(R.id.txt);
			// The share button is a Button, which extends TextView, so this cast holds.
			tefsirshare=(TextView)findViewById(R.id.sharebutton);
			tefsirshare.setText(tfsr);
			tefsirtxt.setText(tfsr);
			
		}
		catch (Exception e) {
		}
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        myDbHelper.close();
    }	
	/**
	 * AdListener requires this callback; nothing is done here, as in onLeaveApplication and
	 * onPresentScreen.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		
		
	}
	
	public void onReceiveAd(Ad ad) {
		// The banner is shown once an ad has actually arrived.
		adView.setVisibility(View.VISIBLE);
		
	}
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// A network error hides the banner; any other error code sends a fresh request through the
		// same listener, so this method runs again if that one fails too.
		if (errorCode == AdRequest.ErrorCode.NETWORK_ERROR ) {
			adView.setVisibility(View.GONE);
		} else{
			adView.loadAd(new AdRequest());
		}
		
	}
	@Override
	public void onLeaveApplication(Ad ad) {
		
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
		
	}
}
