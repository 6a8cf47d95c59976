// Stand-in for the ad SDK's request: there is no ad network here, so a request carries nothing.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}

	/**
	 * Ignored here, unlike the ad SDK, which marks the request as a test request.
	 */
	public void setTesting(boolean testing) {
	}
}
