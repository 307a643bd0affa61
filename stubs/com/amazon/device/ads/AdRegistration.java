// Stand-in for Amazon Publisher Services' registration, an ad service: it only keeps the app id.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;
    private final String appId;

    private AdRegistration(String appId) {
        this.appId = appId;
    }

    public static synchronized AdRegistration getInstance(String appId, Context context) {
        if (instance == null) instance = new AdRegistration(appId);
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        // Bids go to MAX only here.
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        // No rich media ads are rendered here.
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        // No rich media ads are rendered here.
    }
}
