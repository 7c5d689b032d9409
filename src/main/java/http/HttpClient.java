package http;

import app.billing.BillingService;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app-wide client DI hands out as "HttpClient": the Play billing service, plus plain GETs (no API
 * headers, no credentials) of public documents such as the shelf catalog. {@link web.DefaultHttpClient}
 * implements it.
 */
public interface HttpClient extends BillingService {
    /** The body of a 2xx answer to a GET of url; any other status throws. Blocking. */
    InputStream open(String url) throws IOException;
}
