// Stand-in for Play Billing's purchase query parameters: the product type.
package q;

public class k_2 {
    public final String productType;

    private k_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * An unset product type gives null here, whereas Play Billing's build throws.
         */
        public k_2 a() {
            return new k_2(productType);
        }
    }
}
