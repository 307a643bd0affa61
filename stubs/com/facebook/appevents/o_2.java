// Stand-in for Facebook's app events logger, an analytics service: each event is written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class o_2 {
    private static final String TAG = "FacebookAppEvents";

    private o_2() {
    }

    public static o_2 e(Context context) {
        return new o_2();
    }

    public void b(String eventName) {
        Log.i(TAG, "logEvent " + eventName);
    }

    public void c(String eventName, double valueToSum, Bundle params) {
        Log.i(TAG, "logEvent " + eventName + " " + valueToSum + " " + params);
    }
}
