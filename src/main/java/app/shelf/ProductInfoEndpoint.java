package app.shelf;

import app.product.ProductParser;

/** One product-info request: where it is fetched and how its body is read. */
public final class ProductInfoEndpoint {
    public final String url;
    public final ProductParser parser;

    public ProductInfoEndpoint(String url, ProductParser parser) {
        this.url = url;
        this.parser = parser;
    }
}
