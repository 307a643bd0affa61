// Stand-in for Play Billing's result: code 0 is ok, 1 is cancelled by the user.
package com.android.billingclient.api;

public class d_2 {
    private final int responseCode;
    private final String debugMessage;

    d_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int b() {
        return responseCode;
    }

    public String a() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "responseCode=" + responseCode + " debugMessage=" + debugMessage;
    }
}
