/*
 * Tests the bookmark list Ayrac. It is opened by the implicit action com.melteto.AYRAC from the
 * menu of Ayet or of Sure, after long-presses have bookmarked ayet _id 1 and 3. The tests check
 * the listed rows, that a tap opens Tefsir and marks the entry as read, that a long-press removes
 * a bookmark from the table and from the open list, and that an empty bookmark set ends with a
 * toast.
 */
package com.melteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AyracTest extends Ortam {
	/** Bookmarks the first and third entries of the first section, then picks "ayraclar" in Sure. */
	private static Ayrac ayraclar() {
		Sure sure = sure();
		Ayet ayet = ayet(0);
		uzunBas(ayet, 0);
		uzunBas(ayet, 2);
		// Both menus must start the same action, but only the intent from Sure is resolved and
		// opened.
		shadowOf(ayet).clickMenuItem(R.id.ayraclar);
		Intent ayetten = shadowOf(ayet).getNextStartedActivity();
		shadowOf(sure).clickMenuItem(R.id.ayraclar);
		Intent intent = shadowOf(sure).getNextStartedActivity();
		assertEquals("com.melteto.AYRAC", ayetten.getAction());
		assertEquals(Ayrac.class.getName(),
				sure.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return ac(Ayrac.class, intent);
	}

	@Test
	public void listsBookmarksAndTapOpensEntry() {
		Ayrac ayrac = ayraclar();
		// Rows 0 and 1 are the bookmarked _id 1 and _id 3.
		assertEquals(2, ayrac.getListView().getCount());
		assertEquals("Niyeti düzeltmek", satir(ayrac, 1));

		Intent intent = dokun(ayrac, 1);
		assertEquals(Tefsir.class.getName(), intent.getComponent().getClassName());
		assertEquals("3", intent.getStringExtra("ID_TEFSIR"));
		assertEquals("3", intent.getStringExtra("ID_AYET"));
		// Opening from the bookmark list sets ok to 1 in both ayet and tefsir for _id 3.
		assertEquals("1|1", sorgu("SELECT a.ok || '|' || t.ok FROM ayet a, tefsir t WHERE a._id = 3 AND t._id = 3"));
	}

	@Test
	public void longPressRemovesBookmark() {
		Ayrac ayrac = ayraclar();
		// Row 0 is _id 1, which leaves only _id 3 with bm = 1, and the open list drops to one row
		// without being reopened.
		uzunBas(ayrac, 0);

		assertEquals("Ayraç Silindi", ShadowToast.getTextOfLatestToast());
		assertEquals("3", sorgu("SELECT group_concat(_id) FROM ayet WHERE bm = 1"));
		assertEquals(1, ayrac.getListView().getCount());
	}

	@Test
	public void noBookmarkToastsAndFinishes() {
		sure();
		// No long-press ran, so no row has bm set.
		Ayrac ayrac = ac(Ayrac.class, new Intent("com.melteto.AYRAC"));

		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(ayrac.isFinishing());
	}
}
