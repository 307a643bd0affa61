// Stand-in for Play Billing's consume listener: the result and the purchase token.
package q;

import com.android.billingclient.api.d_2;

public interface e_2 {
    void a(d_2 billingResult, String purchaseToken);
}
