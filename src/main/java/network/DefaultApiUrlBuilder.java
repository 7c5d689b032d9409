package network;

import app.api.ApiUrlProvider;

/** The {@link ApiUrlProvider} under the name DI constructs. */
public class DefaultApiUrlBuilder extends ApiUrlProvider {
}
