// Stand-in for Play Billing's connection listener.
package q;

import com.android.billingclient.api.d_2;

public interface c_2 {
    void a(d_2 billingResult);

    void onBillingServiceDisconnected();
}
