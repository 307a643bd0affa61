// Stand-in for Play Billing's client, a billing service. It answers unpaid: the connection and product
// queries succeed, the billing flow comes back cancelled, and no purchase is owned. Only test code sets
// `paid`; then the flow reports one purchase of the asked product and the purchase query returns the
// subscriptions bought so far. Answers are posted to the main looper, as the service sends them later.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class a_2 {
    public static boolean paid = false;
    private static final List<Purchase> boughtSubs = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final q.j_2 purchasesUpdatedListener;

    private a_2(q.j_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder d(Context context) {
        return new Builder();
    }

    public static class Builder {
        private q.j_2 purchasesUpdatedListener;

        public Builder c(q.j_2 listener) {
            purchasesUpdatedListener = listener;
            return this;
        }

        /** Pending purchases are always allowed here. */
        public Builder b() {
            return this;
        }

        public a_2 a() {
            return new a_2(purchasesUpdatedListener);
        }
    }

    private static d_2 ok() {
        return new d_2(0, "");
    }

    /** Connect. */
    public void g(q.c_2 listener) {
        handler.post(() -> listener.a(ok()));
    }

    /** Product query: every asked product exists. */
    public void e(f_2 params, q.g listener) {
        List<e_2> details = new ArrayList<>();
        for (f_2.b_2 product : params.productList) {
            details.add(new e_2(product.productId, product.productType));
        }
        handler.post(() -> listener.a(ok(), details));
    }

    /** Billing flow for the first product. */
    public d_2 c(Activity activity, c_2 params) {
        e_2 product = params.productDetailsParamsList.get(0).productDetails;
        handler.post(() -> {
            if (!paid) {
                purchasesUpdatedListener.a(new d_2(1, "cancelled"), null);
                return;
            }
            Purchase purchase = new Purchase(product.productId, UUID.randomUUID().toString());
            if (product.productType.equals("subs")) {
                synchronized (boughtSubs) {
                    boughtSubs.add(purchase);
                }
            }
            purchasesUpdatedListener.a(ok(), Collections.singletonList(purchase));
        });
        return ok();
    }

    /** Consume. */
    public void b(q.d_2 params, q.e_2 listener) {
        handler.post(() -> listener.a(ok(), params.purchaseToken));
    }

    /** Acknowledge. */
    public void a(q.a_2 params, q.b_2 listener) {
        handler.post(() -> listener.a(ok()));
    }

    /** Purchase query. */
    public void f(q.k_2 params, q.i_2 listener) {
        List<Purchase> owned = new ArrayList<>();
        if (paid && params.productType.equals("subs")) {
            synchronized (boughtSubs) {
                owned.addAll(boughtSubs);
            }
        }
        handler.post(() -> listener.a(ok(), owned));
    }
}
