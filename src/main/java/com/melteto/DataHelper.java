/*
 * Points at a single SQLite file on external storage and lazily opens one connection to it, which
 * callers share through getReadableDatabase until close. The constructor creates the target folder
 * when external storage is mounted and throws otherwise, so building a helper can fail.
 * databaseFileExists, OpenAble and checkDataBase each test the file a different way, and
 * createDataBase copies the asset of the same name to that path.
 */
package com.melteto;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataHelper extends Activity{

	private File dbFile;
	private String DB_NAME = "ihya.dat";
	/**
	 * Built per instance from the external storage root. The database file is this folder plus
	 * DB_NAME.
	 */
	private String DB_PATH = Environment.getExternalStorageDirectory()
			+ "/Android/data/com.melteto/files/";
	private SQLiteDatabase database;
	private final Context myContext;
	private SQLiteDatabase.CursorFactory factory;
	public DataHelper(Context context) {

		this.myContext = context;
		// Veritabası dosyamızın nerede olacağını belirtiyoruz
		dbFile = new File(DB_PATH, DB_NAME);
		String sdDurum = Environment.getExternalStorageState();
		// Any state other than MEDIA_MOUNTED, including read-only mounting, reaches the throw.
		if (sdDurum.equals(Environment.MEDIA_MOUNTED)) {
			// SD Card takılı ve aktif
		
			// Hedef klasör SD üzerinde yoksa yaratacak
			File appDbDir = new File(DB_PATH);
			if (!appDbDir.exists()) {
				appDbDir.mkdirs();
			}
		} else {

			// Bir Exception fırlatarak uygulamayı hemen sonlandırıyoruz
			throw new AndroidRuntimeException("SD Card takılı değil");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public boolean databaseFileExists() {
		// A file of 13000000 bytes or less counts as absent, so a partly written copy below that
		// size reports false.
		return dbFile.exists() && (dbFile.length() > 13000000);
	}
	

	// DB dosyası sil
	public void dbSil() {
		if (dbFile.exists()) {
			dbFile.delete();
		}
	}
	
	/**
	 * Tests the file by opening and closing it through the shared database field, which is null
	 * again whenever true is returned.
	 */
	public boolean OpenAble() {  
		boolean durum = false;
		if (dbFile.exists()) {   
            try { 
           	 database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), factory, SQLiteDatabase.NO_LOCALIZED_COLLATORS);  
            } catch (SQLiteException e) {  
                Log.e("SqlHelper", "database not found");  
            }  
            if (database != null) {  
            	database.close();  
            }  
            if(database != null) {
            	durum = true;
            	database = null;
            }  
        }  
		return durum; 
    }
	
	// Veritbası Open/Close 
			public void open() {
				if (dbFile.exists()) {
					// No read-only flag is given, so the connection opens for reading and writing.
					// The activities' UPDATE statements rely on this even though they ask for
					// getReadableDatabase.
					database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), factory, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
				}
			}

			public void close() {
				if (database != null) {
					database.close();
					database = null;
				}
			}

			// Veritabanı nesnesinin referansını ver
			public SQLiteDatabase getReadableDatabase() {
				return getDatabase();
			}


			// Veritabanı nesnesinin referansını ver
			private SQLiteDatabase getDatabase() {
				// Opens on first use and again after close(). When the file is missing, open
				// leaves the field null and null is returned.
				if (database == null) {
					open();
				}
				return database;
			}
			

	/**
	 * Probes with a read-only open. Any SQLiteException counts as not present.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	public void createDataBase() throws IOException {
		File MYDB_PATH = new File(DB_PATH);

		// Hedef klasör 
		MYDB_PATH.mkdirs();

		// Dosyaları kopyala
		this.copyDBFromResource();
	}

	/**
	 * Copies the asset named DB_NAME to the external path in 1024-byte chunks and overwrites any
	 * existing file. read returns -1 at the end, which stops the loop. An IOException is rethrown
	 * as an Error.
	 */
	public void copyDBFromResource() {
		String dbFilePath = DB_PATH + DB_NAME;
		try {
			InputStream inputStream = myContext.getAssets().open(DB_NAME);
			OutputStream outStream = new FileOutputStream(dbFilePath);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) > 0) {
				outStream.write(buffer, 0, length);
			}
			outStream.flush();
			outStream.close();
			inputStream.close();
		} catch (IOException e) {
			throw new Error("Veri Tabanını Kopyalarken Hata oluştu.");
		}
	}
	
}
