package com.melteto;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric as a launcher would and prints the rows of its list:
 * mvn -B -q test -Dtest=Baslat
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {
	@Test
	public void baslat() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		ListActivity activity = (ListActivity) Robolectric.buildActivity(type, launcher).setup().get();
		ListView list = activity.getListView();
		System.out.println(type.getSimpleName() + ": " + list.getCount() + " satır");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(yazi(list.getAdapter().getView(i, null, list)));
		}
	}

	/** The text of a row's text views. */
	static String yazi(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder yazi = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			yazi.append(yazi(((ViewGroup) view).getChildAt(i)));
		}
		return yazi.toString();
	}
}
