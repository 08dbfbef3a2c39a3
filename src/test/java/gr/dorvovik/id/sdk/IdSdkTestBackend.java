package gr.dorvovik.id.sdk;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.core.URLHelper;

/**
 * A fresh stand-in backend for one test of the SDK, always at the same address. The SDK keeps its services, built once
 * with the base URL of that moment, for the whole process, as an app process would; so each test's backend takes the
 * port of the one before it.
 */
public final class IdSdkTestBackend {

    private static int port;

    private IdSdkTestBackend() {
    }

    public static StandInBackendServer start() throws Exception {
        StandInBackendServer server = new StandInBackendServer();
        String baseUrl = server.start(port);
        port = Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/$", "$1"));
        URLHelper.setBaseUrlOverride(baseUrl);
        return server;
    }

    public static void stop(StandInBackendServer server) {
        server.stop();
    }
}
