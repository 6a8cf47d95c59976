/*
 * Tests the Sure start screen and the menu shared by Sure and Ayet. The first start copies the
 * large database file to external storage, and an unmounted card throws instead. A tap opens Ayet
 * with the section's extras and stamps ok and son for that section only. The info dialogs open and
 * close, and the contact and store items start send or view intents. The last-place item toasts
 * when nothing was read; otherwise it reopens the newest read entry in both screens and scrolls
 * Ayet to that row.
 */
package com.melteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SureTest extends Ortam {
	@Test
	public void launcherCopiesDatabaseOnFirstRunAndListsSections() throws Exception {
		// Checks that the manifest's launcher entry is Sure.
		assertEquals(Sure.class, Baslat.acilis());
		File db = new File(Environment.getExternalStorageDirectory(), "Android/data/com.melteto/files/ihya.dat");
		// The file is absent before Sure starts and larger than 13 MB after, so the copy happens
		// during Sure's start.
		assertFalse(db.exists());

		Sure sure = sure();

		assertTrue(db.length() > 13000000);
		assertEquals(3, sure.getListView().getCount());
		assertEquals("Niyet Bölümü", satir(sure, 0));
	}

	@Test
	public void unmountedStorageStopsTheStart() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With MEDIA_REMOVED, setup throws AndroidRuntimeException with this exact message.
		assertEquals("SD Card takılı değil", assertThrows(AndroidRuntimeException.class, Ortam::sure).getMessage());
	}

	@Test
	public void tapOpensSectionAndCountsIt() {
		Intent intent = dokun(sure(), 1);

		assertEquals(Ayet.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("ID_SURE"));
		assertEquals("Sabır Bölümü", intent.getStringExtra("ID_SUREADI"));
		// An empty ayet number with HAYIR marks a plain open, while the last-place menu sends a
		// number and EVET.
		assertEquals("", intent.getStringExtra("ID_AYETNO"));
		assertEquals("HAYIR", intent.getStringExtra("ID_SONYER"));
		assertEquals("1", sorgu("SELECT ok FROM sure WHERE _id = 2"));
		assertNotNull(sorgu("SELECT son FROM sure WHERE _id = 2"));
		// Only the tapped section gets a son stamp, and section 1's stays NULL.
		assertNull(sorgu("SELECT son FROM sure WHERE _id = 1"));
	}

	/** bilgi and hakkinda in Sure and in Ayet. */
	@Test
	public void infoDialogsShowAndClose() {
		for (ListActivity ekran : new ListActivity[] { sure(), ayet(0) }) {
			String[] basliklar = new String[2];
			for (int i = 0; i < 2; i++) {
				// clickMenuItem returns true only when the activity handled the item.
				assertTrue(shadowOf(ekran).clickMenuItem(i == 0 ? R.id.bilgi : R.id.hakkinda));
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertTrue(dialog.isShowing());
				basliklar[i] = shadowOf(dialog).getTitle().toString();
				assertTrue(shadowOf(dialog).getMessage().length() > 100);
				assertEquals("KAPAT", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
				// Runs pending main-looper tasks so that the dismissal has taken effect before
				// isShowing is read.
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(dialog.isShowing());
			}
			assertEquals("Bilgi", basliklar[0]);
			// The second dialog must have its own non-empty title, distinct from "Bilgi".
			assertFalse(basliklar[1].isEmpty() || basliklar[1].equals("Bilgi"));
		}
	}

	/** email, arkadas, uygulamalar and yorum in Sure and in Ayet. */
	@Test
	public void contactAndStoreLinksStartIntents() {
		for (ListActivity ekran : new ListActivity[] { sure(), ayet(0) }) {
			shadowOf(ekran).clickMenuItem(R.id.email);
			// The email item starts a chooser, and the send intent sits in its EXTRA_INTENT.
			Intent posta = shadowOf(ekran).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, posta.getAction());
			// The first recipient must match this pattern.
			assertTrue(posta.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].matches(".+@.+\\.example"));
			assertTrue(posta.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Hakkında"));

			shadowOf(ekran).clickMenuItem(R.id.arkadas);
			Intent secici = shadowOf(ekran).getNextStartedActivity();
			assertEquals("Programı Öner", secici.getStringExtra(Intent.EXTRA_TITLE));
			// The suggestion shares the store link as plain EXTRA_TEXT.
			Intent oneri = secici.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, oneri.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.melteto", oneri.getStringExtra(Intent.EXTRA_TEXT));

			shadowOf(ekran).clickMenuItem(R.id.uygulamalar);
			Intent uygulamalar = shadowOf(ekran).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, uygulamalar.getAction());
			assertTrue(uygulamalar.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

			shadowOf(ekran).clickMenuItem(R.id.yorum);
			Intent yorum = shadowOf(ekran).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, yorum.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.melteto", yorum.getDataString());
		}
	}

	/** sonyer in Sure and in Ayet, before and after entries were read. */
	@Test
	public void lastPlaceReadOpensNewestEntry() {
		Sure sure = sure();
		Ayet birinci = ayet(0);
		shadowOf(sure).clickMenuItem(R.id.sonyer);
		shadowOf(birinci).clickMenuItem(R.id.sonyer);
		// With nothing read yet, each screen toasts "Kayıt yok ", giving two toasts and no started
		// activity.
		assertEquals("Kayıt yok ", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(sure).getNextStartedActivity());

		// Ayet(2) opens the third section, and its row 3 is tapped, marking one entry there as
		// read.
		dokun(ayet(2), 3);
		// Backdates every read entry so that the next tap is the newest by son.
		yaz("UPDATE ayet SET son = '2000-01-01 00:00:00' WHERE ok > 0");
		// Row 1 of the first section is entry number 2, so the expected resume point is section 1,
		// entry 2.
		dokun(birinci, 1);

		Intent intent = null;
		for (ListActivity ekran : new ListActivity[] { sure, birinci }) {
			shadowOf(ekran).clickMenuItem(R.id.sonyer);
			intent = shadowOf(ekran).getNextStartedActivity();
			// Both screens must send the same four extras, with EVET marking a resume.
			assertEquals("1|Niyet Bölümü|2|EVET", intent.getStringExtra("ID_SURE") + "|" + intent.getStringExtra("ID_SUREADI")
					+ "|" + intent.getStringExtra("ID_AYETNO") + "|" + intent.getStringExtra("ID_SONYER"));
		}
		// A section longer than the screen, so that the row can come first.
		yaz("INSERT INTO ayet (sure, ayet, metin) SELECT 1, 3 + ayet._id, metin FROM ayet, sure");
		// With EVET and entry 2, Ayet must scroll the list so that row 1 is the first visible.
		assertEquals(1, ac(Ayet.class, intent).getListView().getFirstVisiblePosition());
	}
}
