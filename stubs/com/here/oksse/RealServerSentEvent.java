// Stand-in for com.here.oksse:oksse (JitPack only, not served): the stream behind
// OkSse.newServerSentEvent, parsed by okhttp-sse's ServerSentEventReader (which skips comment lines,
// so onComment is not called).
package com.here.oksse;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.sse.ServerSentEventReader;

class RealServerSentEvent implements ServerSentEvent {

    private static final ScheduledExecutorService RETRY_SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "OkSse retry");
        thread.setDaemon(true);
        return thread;
    });

    private final Request originalRequest;
    private final Listener listener;
    private OkHttpClient client;
    private Request request;
    private Call call;
    private long retryTime = 1000;
    private boolean closed;

    RealServerSentEvent(Request request, Listener listener) {
        this.originalRequest = request;
        this.request = request;
        this.listener = listener;
    }

    void connect(OkHttpClient client) {
        this.client = client;
        // No Last-Event-Id header is sent on reconnect, unlike oksse, which resends the last event
        // id so the server can resume.
        Request streamRequest = request.newBuilder()
                .header("Accept", "text/event-stream")
                .header("Cache-Control", "no-cache")
                .build();
        Call newCall;
        synchronized (this) {
            if (closed) {
                return;
            }
            newCall = client.newCall(streamRequest);
            call = newCall;
        }
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                handleFailure(e, null);
            }

            @Override
            public void onResponse(Call openCall, Response response) {
                readStream(response);
            }
        });
    }

    private void readStream(Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                handleFailure(new IOException("Unexpected response " + response.code()), response);
                return;
            }
            MediaType contentType = body != null ? body.contentType() : null;
            if (body == null || contentType == null
                    || !"text".equals(contentType.type()) || !"event-stream".equals(contentType.subtype())) {
                handleFailure(new IOException("Not an event stream: " + contentType), response);
                return;
            }
            listener.onOpen(this, response);
            ServerSentEventReader reader = new ServerSentEventReader(body.source(), new ServerSentEventReader.Callback() {
                @Override
                public void onEvent(String id, String type, String data) {
                    listener.onMessage(RealServerSentEvent.this, id, type, data);
                }

                @Override
                public void onRetryChange(long timeMs) {
                    if (listener.onRetryTime(RealServerSentEvent.this, timeMs)) {
                        retryTime = timeMs;
                    }
                }
            });
            while (!isClosed() && reader.processNextEvent()) {
                // each event is handed to the listener by the reader's callback
            }
            if (!isClosed()) {
                handleFailure(new IOException("Event stream ended"), response);
            }
        } catch (IOException e) {
            handleFailure(e, response);
        }
    }

    private void handleFailure(Throwable throwable, Response response) {
        if (isClosed()) {
            return;
        }
        if (listener.onRetryError(this, throwable, response)) {
            RETRY_SCHEDULER.schedule(() -> {
                if (isClosed()) {
                    return;
                }
                Request retryRequest = listener.onPreRetry(this, originalRequest);
                request = retryRequest != null ? retryRequest : originalRequest;
                connect(client);
            }, retryTime, TimeUnit.MILLISECONDS);
        } else {
            close();
        }
    }

    private synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public void close() {
        Call openCall;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            openCall = call;
        }
        if (openCall != null) {
            openCall.cancel();
        }
        listener.onClosed(this);
    }
}
