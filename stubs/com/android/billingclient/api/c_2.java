// Stand-in for Play Billing's billing flow parameters: the products to buy, each with its offer.
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    final List<b_2> productDetailsParamsList;

    private c_2(List<b_2> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> productDetailsParamsList;

        public Builder b(List<b_2> productDetailsParamsList) {
            this.productDetailsParamsList = productDetailsParamsList;
            return this;
        }

        /**
         * Builds with any list, even null or empty, while Play Billing's billing flow parameters
         * builder throws when no product details are given.
         */
        public c_2 a() {
            return new c_2(productDetailsParamsList);
        }
    }

    public static class b_2 {
        final e_2 productDetails;
        final String offerToken;

        private b_2(e_2 productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private e_2 productDetails;
            private String offerToken;

            public Builder c(e_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            public b_2 a() {
                return new b_2(productDetails, offerToken);
            }
        }
    }
}
