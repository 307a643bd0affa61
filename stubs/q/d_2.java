// Stand-in for Play Billing's consume parameters: the purchase token.
package q;

public class d_2 {
    public final String purchaseToken;

    private d_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * An unset purchase token gives a null token here, whereas Play Billing's build throws.
         */
        public d_2 a() {
            return new d_2(purchaseToken);
        }
    }
}
