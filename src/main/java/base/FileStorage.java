package base;

import app.billing.BillingClientHolder;

import http.HttpClient;

/** The purchase store DI hands to the purchase transport: the app's billing client ({@link HttpClient}). */
public final class FileStorage {
    public final HttpClient httpClient;

    public FileStorage(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /** The same billing client as the purchase transport's holder type. */
    public BillingClientHolder toHolder() {
        return new BillingClientHolder(httpClient);
    }
}
