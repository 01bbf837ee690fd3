/*
 * Holds two untyped references, fixed at construction, for the length of one query.
 */
package billing;

/**
 * A product details query in flight: the BillingManager that caches the answer and the listener
 * that is told of it.
 */
public final class ProductQuery {
    public final Object manager;
    public final Object listener;

    public ProductQuery(Object manager, Object listener) {
        this.manager = manager;
        this.listener = listener;
    }
}
