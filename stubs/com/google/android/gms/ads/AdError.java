// Stand-in for Google Mobile Ads' error; the stand-in ads always fill, so only a failed show makes one.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
