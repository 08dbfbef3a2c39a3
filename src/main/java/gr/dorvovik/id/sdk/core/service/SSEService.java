/*
 * Keeps one server-sent-events stream open to the backend and turns its events into session
 * actions. connectToSSEInit must run first: it builds the request URL, the OkHttp client and the
 * OkSse wrapper that connectToSSE uses to open the stream. Connection state lives in shared
 * LoginSingleton flags: shouldReconnect gates every delayed retry posted on the main-looper
 * handler, and sseConnected keeps a second stream from opening. A Logout event stops the stream,
 * ends the server session, then clears stored credentials and posts a restart event.
 */
package gr.dorvovik.id.sdk.core.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.here.oksse.OkSse;
import com.here.oksse.ServerSentEvent;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.BackendAdapter;
import gr.dorvovik.id.sdk.core.adapter.WebServices;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.SSStandardEvent;
import gr.dorvovik.id.sdk.core.enumeration.SSEEventType;
import gr.dorvovik.id.sdk.core.event.RestartAppAfterLogOutEvent;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.LoginSingleton;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.util.ConnectionUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SSEService {
    /**
     * Query part placed between the configured SSE URL and the installation id; connectToSSEInit
     * then appends "&channel=" and the channel, so for base B, id abc and channel c the URL is
     * B?id=abc&channel=c.
     */
    public static final String LOGOUT_SSE_URL_POSTFIX = "?id=";
    private BackendAdapter backendAdapter;
    private SDKConfiguration sdkConfiguration;
    private SystemService systemService;
    public Handler handler;
    /**
     * Delay in milliseconds before onClosed schedules a reconnect; starts at 3000 and is replaced
     * by any retry time the server sends through onRetryTime.
     */
    public long retryTime = 3000;
    public ServerSentEvent sse;

    /**
     * Set from outside; while it is null, connectToSSE skips the network check and tries to
     * connect straight away.
     */
    public Context context;

    /**
     * Built by connectToSSEInit and reused by every connectToSSE; before that call oksse is null,
     * so connecting throws and the exception is only logged.
     */
    Request request = null;
    OkHttpClient client = null;
    OkSse oksse = null;

    public SSEService(BackendAdapter backendAdapter, SystemService systemService, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.backendAdapter = backendAdapter;
        this.systemService = systemService;
    }

    /**
     * With no adapter, logout sends the server call through WebServices.INSTANCE instead.
     */
    public SSEService(SystemService systemService, SDKConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.backendAdapter = null;
        this.systemService = systemService;
    }

    /**
     * The Handler is created lazily on the main looper, since the first caller may be a network
     * callback thread without a looper.
     */
    private void createHandlerIfNull() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Both outcomes run the same local cleanup, so the stored token and session are cleared even
     * when the server logout fails.
     */
    private RequestCallback<GenericResponse> getLogoutCallback() {
        return new RequestCallback<GenericResponse>() {
            @Override
            public void onError(RequestFailedException e) {
                performLogoutActions();
            }

            @Override
            public void onSuccess(GenericResponse response) {
                performLogoutActions();
            }
        };
    }

    /**
     * The stream is disconnected before the server call, which also turns reconnecting off so
     * onClosed does not reopen it during logout.
     */
    private void logout() {
        LoginSingleton.getInstance().setShouldClose(true);

        disconnectFromSSE();

        // Logout
        if (backendAdapter != null) {
            // The ticket of the stored token identifies the session to end; the callback then runs
            // performLogoutActions.
            backendAdapter.logout(systemService.getYoloToken().getTicket(), getLogoutCallback());
        } else {
            WebServices.INSTANCE.logout(systemService.getYoloToken().getTicket(), getLogoutCallback());
        }
    }

    /**
     * The event is posted last, so subscribers that restart the app already find no token, no
     * session info and no user.
     */
    private void performLogoutActions() {
        systemService.deleteYoloToken();
        systemService.deleteSessionInfo();
        UserSingleton.getInstance().setUser(null);
        LoginSingleton.getInstance().setComesFromLogout(true);
        EventBus.getDefault().post(new RestartAppAfterLogOutEvent());
    }

    public void connectToSSE() {
        // Set before anything else so the delayed retry below, and any reconnect from onClosed,
        // keep trying until disconnectFromSSE clears it.
        LoginSingleton.getInstance().setShouldReconnect(true);

        // Offline with a known context: nothing is opened and this method is retried every 3000 ms
        // on the main thread until the network returns or reconnecting is turned off.
        if (this.context != null && !ConnectionUtils.isNetworkAvailable(this.context)) {

            createHandlerIfNull();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Checked again when the retry fires, because disconnectFromSSE may have run
                    // during the wait.
                    if (LoginSingleton.getInstance().shouldReconnect()) {
                        connectToSSE();
                    }
                }
            }, 3000);

        } else {


            try {
                // Prevents a second stream when a retry and a direct call overlap; the flag is set
                // in onOpen and cleared in onClosed and disconnectFromSSE.
                if (LoginSingleton.getInstance().isSseConnected()) {
                    return;
                }

                String installationId = systemService.getInstallationId();

                // getInstallationId returns null for a missing or emptied id, so no stream is
                // opened without one and no retry is scheduled.
                if (installationId == null) {
                    Timber.e("SSE can't connect without installationId");
                    return;
                }


                // Any exception while creating the stream is logged and the method returns without
                // scheduling a retry.
                sse = oksse.newServerSentEvent(request, new ServerSentEvent.Listener() {


                    @Override
                    public void onOpen(ServerSentEvent sse, Response response) {
                        LoginSingleton.getInstance().setSseConnected(true);
                    }

                    @Override
                    public void onMessage(ServerSentEvent sse, String id, String event, String message) {
                        // The event name selects the action; enum values other than Retry, Logout
                        // and Close match no case and do nothing.
                        SSEEventType eventType = SSEEventType.fromString(event);

                        // Exceptions from handling an event are printed and swallowed so they do
                        // not escape into the stream's listener.
                        try {
                            switch (eventType) {
                                case Retry:
                                    LoginSingleton.getInstance().setShouldClose(false);
                                    break;
                                case Logout:
                                    LoginSingleton.getInstance().setShouldClose(true);
                                    logout();
                                    break;
                                // Close only stops the stream and turns reconnecting off; the
                                // stored session is kept.
                                case Close:
                                    LoginSingleton.getInstance().setShouldClose(true);
                                    disconnectFromSSE();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComment(ServerSentEvent sse, String comment) {
                        // When a comment is received
                    }

                    @Override
                    public boolean onRetryTime(ServerSentEvent sse, long milliseconds) {
                        // Kept so the reconnect in onClosed waits the server's interval, e.g. a
                        // server retry of 10000 makes the next reconnect wait 10 seconds.
                        retryTime = milliseconds;
                        return true; // True to use library retry time, false to use your own
                    }

                    @Override
                    public boolean onRetryError(ServerSentEvent sse, Throwable throwable, Response response) {
                        // A failure with no response counts as 200, so only a real 404 or 5xx
                        // marks the session to close; e.g. 503 sets shouldClose, 401 does not.
                        int responseCode = response != null ? response.code() : 200;
                        if (responseCode == 404 || responseCode >= 500) {
                            LoginSingleton.getInstance().setShouldClose(true);
                        }
                        // Returning false turns off the library's own retry; reconnects here come
                        // only from the delayed post in onClosed.
                        return false; // True to retry, false otherwise
                    }

                    @Override
                    public void onClosed(ServerSentEvent sse) {
                        // Cleared first so the connectToSSE run by the delayed reconnect is not
                        // stopped by the already-connected check.
                        LoginSingleton.getInstance().setSseConnected(false);

                        if (LoginSingleton.getInstance().shouldReconnect()) {
                            // Reconnect SSE SERVICE
                            createHandlerIfNull();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (LoginSingleton.getInstance().shouldReconnect()) {
                                        connectToSSE();
                                    }
                                }
                            }, retryTime);
                        }
                    }

                    @Override
                    public Request onPreRetry(ServerSentEvent sse, Request originalRequest) {
                        // You can optionally change the okhttp3.Request to be used in the retry

                        return null;
                    }
                });


            } catch (Exception e) {
                Timber.e(e);
            }

        }
    }

    public void connectToSSEInit() {
        // Installation id and channel are read once here, so a later change to either needs
        // another call to this method before it takes effect.
        final String sseUrl = sdkConfiguration.getSSEURL() + LOGOUT_SSE_URL_POSTFIX + systemService.getInstallationId() + "&channel=" + sdkConfiguration.getChannel();

        createHandlerIfNull();

        request = new Request.Builder()
                .url(sseUrl)
                .build();

        // A read timeout of 0 means no timeout in OkHttp, which the long-lived stream needs since
        // it can stay quiet between events.
        client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .build();

        oksse = new OkSse(client);
    }


    /**
     * Reconnecting is always turned off, so pending retries and onClosed do not schedule a new
     * attempt; nothing else is done when no stream is open. Shutting down the client's executor means connectToSSEInit
     * must run again before the next connect.
     */
    public void disconnectFromSSE() {
        LoginSingleton.getInstance().setShouldReconnect(false);
        if (sse != null) {
            sse.close();
            client.dispatcher().executorService().shutdown();
            sse = null;
            LoginSingleton.getInstance().setSseConnected(false);
        }
    }

    /**
     * Parses a JSON event payload into SSStandardEvent with a fresh Gson instance; malformed JSON
     * makes Gson throw.
     */
    public SSStandardEvent getJsonMessage(String message) {

        Gson gson = new Gson();

        return gson.fromJson(message, SSStandardEvent.class);
    }
}
