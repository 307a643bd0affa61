// Stand-in for Play Billing's purchase query listener.
package q;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

public interface i_2 {
    void a(d_2 billingResult, List<Purchase> purchases);
}
