/*
 * Holds what every test shares. Before each test, external storage is set to mounted, because Sure
 * refuses to start without it, as SureTest shows. The screens are opened through full Robolectric
 * setup, and the helpers tap and long-press through the list's own listeners, so the app writes
 * its counters as it would for a user. The database helpers open the file that the app copied to
 * external storage, with a new connection for each call. Those calls therefore only work after
 * some test has opened Sure.
 */
package com.melteto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: a mounted device, the screens reached as a user reaches them, and the copied database. */
@RunWith(RobolectricTestRunner.class)
public abstract class Ortam {
	@Before
	public void takiliKart() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	static <T extends Activity> T ac(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start, resume and making it visible, so list
		// adapters exist on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Sure sure() {
		// A null intent, as the launcher start does.
		return ac(Sure.class, null);
	}

	/** Taps a row and returns the intent that the tap started. */
	static Intent dokun(ListActivity activity, int position) {
		ListView list = activity.getListView();
		// performItemClick invokes the list's OnItemClickListener for that position.
		shadowOf(list).performItemClick(position);
		// getNextStartedActivity pops the intent, so a second call without a new start gives null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Long-presses a row and picks the first item of the context menu that opens. */
	static void uzunBas(ListActivity activity, int position) {
		ListView list = activity.getListView();
		// The listener is called directly with the row's child view and item id, and it is
		// expected to show a context dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, list.getItemIdAtPosition(position));
		// The latest AlertDialog is taken to be the one that the long-press opened.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	/** The text of a list row's text views. */
	static String satir(ListActivity activity, int position) {
		// Builds a new row view with a null convertView rather than reading an on-screen child.
		return yazi(activity.getListAdapter().getView(position, null, activity.getListView()));
	}

	/** The text of a screen's view. */
	static String yazi(Activity activity, int id) {
		return yazi(activity.findViewById(id));
	}

	/**
	 * Concatenates, depth first and in child order with no separator, the text of every TextView
	 * under the view. Views that are neither text nor group add "".
	 */
	private static String yazi(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder yazi = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			yazi.append(yazi(((ViewGroup) view).getChildAt(i)));
		}
		return yazi.toString();
	}

	/** Opens Ayet for a section the way Sure does. */
	static Ayet ayet(int position) {
		// Sure is created before the tap, so the tap both copies the database and records the
		// section as read.
		return ac(Ayet.class, dokun(sure(), position));
	}

	static SQLiteDatabase veritabani() {
		// OPEN_READWRITE does not create the file, so this fails until Sure has copied it.
		return SQLiteDatabase.openDatabase(Environment.getExternalStorageDirectory()
				+ "/Android/data/com.melteto/files/ihya.dat", null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** One value from the database file that the app copied. */
	static String sorgu(String sql) {
		try (SQLiteDatabase db = veritabani()) {
			// stringForQuery returns the first column of the first row, null for an SQL NULL, and
			// throws SQLiteDoneException when no row matches.
			return DatabaseUtils.stringForQuery(db, sql, null);
		}
	}

	static void yaz(String sql) {
		// Used to shape test data, such as backdating rows or adding entries.
		try (SQLiteDatabase db = veritabani()) {
			db.execSQL(sql);
		}
	}
}
