/*
 * Five status views of a product, each returning a DefaultProduct.
 */
package app.product;

public interface Product {
    public DefaultProduct asActive();
    public DefaultProduct asPending();
    public DefaultProduct asVerified();
    public DefaultProduct asRefunded();
    public DefaultProduct asCancelled();
}
