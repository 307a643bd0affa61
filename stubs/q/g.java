// Stand-in for Play Billing's product query listener.
package q;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface g {
    void a(d_2 billingResult, List<e_2> productDetailsList);
}
