// Stand-in for com.here.oksse:oksse (JitPack only, not served): one server-sent-event stream and
// its listener.
package com.here.oksse;

import okhttp3.Request;
import okhttp3.Response;

public interface ServerSentEvent {

    Request request();

    /**
     * Closes the stream; the listener then hears onClosed once.
     */
    void close();

    interface Listener {

        void onOpen(ServerSentEvent sse, Response response);

        void onMessage(ServerSentEvent sse, String id, String event, String message);

        void onComment(ServerSentEvent sse, String comment);

        /**
         * @return true to use the retry time the server sent for the next reconnect
         */
        boolean onRetryTime(ServerSentEvent sse, long milliseconds);

        /**
         * @return true to reconnect after the retry time, false to close the stream
         */
        boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response);

        void onClosed(ServerSentEvent sse);

        /**
         * @return the request for the reconnect, or null to reuse the original one
         */
        Request onPreRetry(ServerSentEvent sse, Request originalRequest);
    }
}
