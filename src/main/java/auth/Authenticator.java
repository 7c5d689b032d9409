/*
 * Reads a JSON product document into a DefaultProduct.
 */
package auth;

import app.product.DefaultProduct;
import app.product.Product;
import app.product.ProductParser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

/** Parses the product document of an issue: {"productUrl", "sku", "verificationUrl"}. */
public final class Authenticator implements ProductParser {
    @Override
    public Product parse(Reader reader) {
        // With Gson, a non-object root fails in getAsJsonObject, and a missing key makes get
        // return null, so getAsString then throws NullPointerException.
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        return new DefaultProduct(json.get("productUrl").getAsString(), json.get("sku").getAsString(), json.get("verificationUrl").getAsString());
    }
}
