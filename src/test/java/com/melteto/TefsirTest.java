/*
 * Tests the Tefsir screen, which shows one entry's text. It is reached by tapping row 1 of the
 * first section, which records the tap in both the ayet and tefsir tables. The tests check the
 * shown text and title, and that an unknown id ends with a toast and a finish. Text size moves in
 * steps of 2 within 14 to 36, is stored in the preferences file "ayar" and is read back by the
 * next Tefsir. The share button sends the title and text, and the ad banner is hidden on a failed
 * load and shown on a received ad.
 */
package com.melteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class TefsirTest extends Ortam {
	/**
	 * The text of ayet _id 2, expected both in the text view and in the shared text.
	 */
	private static final String METIN = "Her iş, başlarken taşıdığı düşünceyle değer kazanır.";

	/** The second entry of the first section, opened from its list. */
	private static Tefsir tefsir() {
		return ac(Tefsir.class, dokun(ayet(0), 1));
	}

	@Test
	public void tapOnEntryCountsItAndShowsItsText() {
		Intent intent = dokun(ayet(0), 1);

		assertEquals("2", intent.getStringExtra("ID_TEFSIR"));
		assertEquals("2", intent.getStringExtra("ID_AYET"));
		// The tapped entry gets ok 1 in ayet and tefsir, and the sum of 0 over all other ayet rows
		// shows that nothing else was counted.
		assertEquals("1|1|0", sorgu("SELECT a.ok || '|' || t.ok || '|' || (SELECT SUM(ok) FROM ayet WHERE _id <> 2)"
				+ " FROM ayet a, tefsir t WHERE a._id = 2 AND t._id = 2"));
		// In SQLite, || with a NULL operand gives NULL, so a non-null result proves that both son
		// columns were set.
		assertNotNull(sorgu("SELECT a.son || t.son FROM ayet a, tefsir t WHERE a._id = 2 AND t._id = 2"));

		Tefsir tefsir = ac(Tefsir.class, intent);
		assertEquals(METIN, yazi(tefsir, R.id.txt));
		assertEquals("Niyet Bölümü", yazi(tefsir, R.id.basliktxt));
	}

	@Test
	public void unknownEntryToastsAndFinishes() {
		sure();
		Tefsir tefsir = ac(Tefsir.class, new Intent().putExtra("ID_TEFSIR", "99"));

		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(tefsir.isFinishing());
	}

	@Test
	public void textSizeStepsAreStoredAndBounded() {
		Tefsir tefsir = tefsir();
		TextView txt = tefsir.findViewById(R.id.txt);
		// getTextSize is in pixels, and the default mdpi screen has density 1, so pixels equal sp
		// here.
		assertEquals(18f, txt.getTextSize(), 0);

		shadowOf(tefsir).clickMenuItem(R.id.yazi_buyult);
		assertEquals(20f, txt.getTextSize(), 0);
		// The size is stored as the float's string form under tefsiryaziboyut.
		assertEquals("20.0", tefsir.getSharedPreferences("ayar", Context.MODE_PRIVATE).getString("tefsiryaziboyut", null));
		for (int i = 0; i < 10; i++) {
			shadowOf(tefsir).clickMenuItem(R.id.yazi_buyult);
		}
		// Eleven steps from 20 would reach 42, but the size stops at 36, which is the upper bound.
		assertEquals(36f, txt.getTextSize(), 0);
		shadowOf(tefsir).clickMenuItem(R.id.yazi_kucult);
		// One step down from the cap goes back by 2, to 34.
		assertEquals(34f, txt.getTextSize(), 0);

		Tefsir yeni = tefsir();
		TextView sonraki = yeni.findViewById(R.id.txt);
		// A new Tefsir reads the stored 34 instead of the default 18.
		assertEquals(34f, sonraki.getTextSize(), 0);
		for (int i = 0; i < 12; i++) {
			shadowOf(yeni).clickMenuItem(R.id.yazi_kucult);
		}
		// Twelve steps down from 34 would reach 10, but the size stops at 14, which is the lower
		// bound.
		assertEquals(14f, sonraki.getTextSize(), 0);
		shadowOf(yeni).clickMenuItem(R.id.yazi_buyult);
		assertEquals(16f, sonraki.getTextSize(), 0);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void enlargeWorksOnDenseScreen() {
		Tefsir tefsir = tefsir();
		shadowOf(tefsir).clickMenuItem(R.id.yazi_buyult);
		// On xhdpi, density 2, the default 18 sp is 36 px, and one step gives 40 px, which is 20
		// sp, the same step as on mdpi.
		assertEquals(40f, ((TextView) tefsir.findViewById(R.id.txt)).getTextSize(), 0);
	}

	@Test
	public void shareButtonSendsTitleAndText() {
		Tefsir tefsir = tefsir();
		tefsir.findViewById(R.id.sharebutton).performClick();

		Intent secici = shadowOf(tefsir).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		assertEquals("Paylaş", secici.getStringExtra(Intent.EXTRA_TITLE));
		Intent paylas = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, paylas.getAction());
		assertEquals("text/plain", paylas.getType());
		assertEquals("Niyet Bölümü", paylas.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the entry text preceded by one space.
		assertEquals(" " + METIN, paylas.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adBannerOnEveryScreenHidesOnNetworkError() {
		for (Activity ekran : new Activity[] { sure(), ayet(0) }) {
			// Every screen puts an AdView as the first child of R.id.reklam.
			assertTrue(((ViewGroup) ekran.findViewById(R.id.reklam)).getChildAt(0) instanceof AdView);
		}
		Tefsir tefsir = tefsir();
		AdView banner = (AdView) ((ViewGroup) tefsir.findViewById(R.id.reklam)).getChildAt(0);
		// The AdView here fails every load at once with NETWORK_ERROR, and Tefsir leaves the
		// banner GONE.
		assertEquals(View.GONE, banner.getVisibility());

		// Calling onReceiveAd directly, as a successful load would, makes the banner visible
		// again.
		tefsir.onReceiveAd(banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
