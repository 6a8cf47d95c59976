/*
 * Runs the app as a launcher would: acilis asks the package manager for the activity that answers
 * MAIN and LAUNCHER in this package, and baslat opens it with no intent and prints its row count
 * and each row's text.
 */
package com.melteto;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would and prints the rows of its list:
 * mvn -B -q test -Dtest=Baslat
 */
public class Baslat extends Ortam {
	@Test
	public void baslat() throws Exception {
		Class<? extends Activity> type = acilis();
		// The cast requires the launcher activity to be a ListActivity, or a ClassCastException
		// ends the run.
		ListActivity activity = (ListActivity) ac(type, null);
		System.out.println(type.getSimpleName() + ": " + activity.getListView().getCount() + " satır");
		for (int i = 0; i < activity.getListView().getCount(); i++) {
			System.out.println(satir(activity, i));
		}
	}

	/** The activity that the manifest names for the launcher. */
	static Class<? extends Activity> acilis() throws ClassNotFoundException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Only the first match is used, and an empty result throws IndexOutOfBoundsException.
		return Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0).activityInfo.name).asSubclass(Activity.class);
	}
}
