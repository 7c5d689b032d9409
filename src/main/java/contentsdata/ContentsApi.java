package contentsdata;

import api.ApiClient;

import app.contents.transport.ContentsClient;

/** The contents transport over the app's API client. */
public final class ContentsApi extends ContentsClient {

    public ContentsApi(ApiClient apiClient) {
        super(apiClient);
    }
}
