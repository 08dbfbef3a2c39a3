/*
 * Holds one process-wide set of the Retrofit service, SDK configuration and system service, filled
 * in by a single init call and read through getters by code that cannot receive them by injection.
 * getChannel guards against the unset state itself, while the other getters hand back whatever
 * init stored, nulls included.
 */
package gr.dorvovik.id.sdk.core.adapter;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.service.SystemService;

/**
 * Process-wide access to the SDK's Retrofit service, for code outside the DI graph
 * ({@link WebServices}, screens). {@link LiveAdapter} registers its service here when it is
 * built; until then {@link #getRestClient()} is null.
 */
public class RestClient {

    private static final RestClient instance = new RestClient();

    private ApiServices restClient;
    private SDKConfiguration sdkConfiguration;
    private SystemService systemService;

    private RestClient() {
    }

    public static RestClient getInstance() {
        return instance;
    }

    /**
     * Package-private, so only classes in this package can register the service; a later call
     * replaces all three values at once.
     */
    void init(ApiServices restClient, SDKConfiguration sdkConfiguration, SystemService systemService) {
        this.restClient = restClient;
        this.sdkConfiguration = sdkConfiguration;
        this.systemService = systemService;
    }

    public ApiServices getRestClient() {
        return restClient;
    }

    public SDKConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    public SystemService getSystemService() {
        return systemService;
    }

    public String getChannel() {
        return sdkConfiguration == null ? null : sdkConfiguration.getChannel();
    }
}
