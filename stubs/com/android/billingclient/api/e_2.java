// Stand-in for Play Billing's product details: a subscription has one offer, an in-app item none.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class e_2 {
    final String productId;
    final String productType;

    e_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public List<Offer> d() {
        return productType.equals("subs") ? Collections.singletonList(new Offer(productId + ":base")) : null;
    }

    public static class Offer {
        private final String offerToken;

        Offer(String offerToken) {
            this.offerToken = offerToken;
        }

        public String a() {
            return offerToken;
        }
    }
}
