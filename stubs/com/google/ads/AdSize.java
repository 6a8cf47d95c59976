// Stand-in for the ad SDK's banner sizes: only the one that the app asks for.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
