/*
 * Integer ad-format codes that the ad classes assign to their adType field.
 */
package com.game.ad;

public class AdType {
    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARDED = 3;
    public static final int OPENAD = 4;
    public static final int REWARDED_INTERSTITIAL = 5;
}
