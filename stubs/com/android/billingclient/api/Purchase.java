// Stand-in for Play Billing's purchase: the stand-in only makes purchased (state 1) purchases, and
// they come from the billing flow unacknowledged.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;
    private final String purchaseToken;

    Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> b() {
        return Collections.singletonList(productId);
    }

    public int c() {
        return 1;
    }

    public String d() {
        return purchaseToken;
    }

    public boolean f() {
        return false;
    }

    @Override
    public String toString() {
        return "Purchase " + productId;
    }
}
