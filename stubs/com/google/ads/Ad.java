// Stand-in for the ad SDK's Ad type: there is no ad network here. Only what the app calls.
package com.google.ads;

public interface Ad {
}
