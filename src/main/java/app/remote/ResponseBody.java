package app.remote;

/** The response handed to the blocks of {@link ApiClient}, under all names its readers use. */
public interface ResponseBody extends app.api.ApiResponse, network.ApiResponse, api.ApiScope {
}
