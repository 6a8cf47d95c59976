/*
 * Tests the Ayet screen, which lists the entries of one section. Each test reaches the screen the
 * way a user does, through a tap in Sure, so the database file has already been copied. The tests
 * check that the screen shows its title and only its own rows, that an unknown section id ends
 * with a toast and a finish, and that a long-press flips a row's bookmark. That bookmark shows in
 * three places: the bm column, the toast and the row's mark icon.
 */
package com.melteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AyetTest extends Ortam {
	@Test
	public void sectionListsItsOwnEntries() {
		// Position 1 in Sure carries section id "2", the Sabır section, as SureTest also checks.
		Ayet ayet = ayet(1);

		assertEquals("Sabır Bölümü", yazi(ayet, R.id.basliktxt));
		assertEquals(2, ayet.getListView().getCount());
		assertEquals("Sabrın çeşitleri", satir(ayet, 0));
		assertEquals("Güçlükte sabır", satir(ayet, 1));
	}

	@Test
	public void unknownSectionToastsAndFinishes() {
		// Sure is opened first only so that the database file exists before Ayet queries it with
		// the unknown id 99.
		sure();
		Ayet ayet = ac(Ayet.class, new Intent().putExtra("ID_SURE", "99").putExtra("ID_SUREADI", "")
				.putExtra("ID_AYETNO", "").putExtra("ID_SONYER", "HAYIR"));

		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(ayet.isFinishing());
	}

	@Test
	public void longPressTogglesBookmark() {
		Ayet ayet = ayet(0);

		// Row 1 of the first section is ayet _id 2, so the query reads that row's bm.
		uzunBas(ayet, 1);
		assertEquals("1", sorgu("SELECT bm FROM ayet WHERE _id = 2"));
		assertEquals("Ayraç Eklendi", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.mark, isaret(ayet, 1));
		assertNotEquals(R.drawable.mark, isaret(ayet, 0));

		// The same long-press on the same row sets bm back to 0.
		uzunBas(ayet, 1);
		assertEquals("0", sorgu("SELECT bm FROM ayet WHERE _id = 2"));
		assertEquals("Ayraç Silindi", ShadowToast.getTextOfLatestToast());
		assertNotEquals(R.drawable.mark, isaret(ayet, 1));
		// A restart requeries every managed cursor, and a closed one throws there.
		for (Cursor imlec : shadowOf(ayet).getManagedCursors()) {
			assertFalse(imlec.isClosed());
		}
	}

	/** The drawable that a row's imgMark shows. */
	private static int isaret(Ayet ayet, int position) {
		// A null convertView makes the adapter build a fresh row, so the icon reflects the
		// bookmark state as it is now.
		ImageView mark = ayet.getListAdapter().getView(position, null, ayet.getListView()).findViewById(R.id.imgMark);
		// getCreatedFromResId gives the resource the drawable was loaded from, so it can be
		// compared with R.drawable.mark.
		return shadowOf(mark.getDrawable()).getCreatedFromResId();
	}
}
