// Stand-in for com.here.oksse:oksse (JitPack only, not served): opens server-sent-event streams on
// OkHttp, reading them with the served okhttp-sse event reader.
package com.here.oksse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkSse {

    private final OkHttpClient client;

    public OkSse() {
        this(new OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build());
    }

    public OkSse(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Starts connecting right away; the listener hears of the stream on OkHttp's threads.
     */
    public ServerSentEvent newServerSentEvent(Request request, ServerSentEvent.Listener listener) {
        RealServerSentEvent sse = new RealServerSentEvent(request, listener);
        sse.connect(client);
        return sse;
    }
}
