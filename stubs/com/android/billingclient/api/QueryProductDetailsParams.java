package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play Billing (not served): the products to query (built p_2 entries). */
public final class QueryProductDetailsParams {
    private List<p_2> productList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<p_2> getProductList() {
        return productList;
    }

    public static final class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<p_2> products) {
            params.productList = new ArrayList<>(products);
            return this;
        }

        public QueryProductDetailsParams build() {
            return params;
        }
    }
}
