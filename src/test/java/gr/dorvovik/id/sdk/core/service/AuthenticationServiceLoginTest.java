package gr.dorvovik.id.sdk.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.LiveAdapter;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.di.module.TransportModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideHostnameVerifierFactory;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideSSLSocketFactoryFactory;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideTrustManagerFactory;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import javax.net.ssl.TrustManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3 (sign-in) at the SDK's service layer, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceLoginTest {

    private MockWebServer server;
    private AuthenticationService service;
    private SystemService systemService;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        SDKConfiguration configuration = new Gson().fromJson(
                "{\"channel\":\"box\",\"loggingHttpRequests\":false,\"useSessionId\":false,\"baseURL\":\""
                        + server.url("/") + "\"}", SDKConfiguration.class);
        systemService = new SystemService(context.getSharedPreferences("idsdk-test", Context.MODE_PRIVATE));
        TransportModule transport = new TransportModule(context);
        TrustManager[] trustManagers = TransportModule_ProvideTrustManagerFactory.provideTrustManager(transport);
        LiveAdapter adapter = new LiveAdapter(configuration, context,
                TransportModule_ProvideSSLSocketFactoryFactory.provideSSLSocketFactory(transport, trustManagers),
                trustManagers, TransportModule_ProvideHostnameVerifierFactory.provideHostnameVerifier(transport), systemService);
        service = new AuthenticationService(context, adapter, systemService, configuration);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Object login(String username, String password) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        service.login(new ApiLoginCredentialsRequest(username, password, null, null, null), null, new RequestCallback<YoloToken>() {
            @Override
            public void onSuccess(YoloToken data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(RequestFailedException error) {
                result.set(error);
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        return result.get();
    }

    @Test
    public void signInWithCredentialsYieldsTokenAndUser() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"responseCode\":0,\"yolo\":\"yolo-1\",\"accessToken\":\"access-1\","
                + "\"tokenType\":\"Bearer\",\"installationId\":\"inst-1\",\"userInfo\":{\"guid\":\"guid-1\"},"
                + "\"response\":{\"users\":[{\"guid\":\"guid-1\",\"username\":\"maria\",\"email\":\"maria@example.com\"}]}}"));

        YoloToken token = (YoloToken) login("maria", "secret");

        RecordedRequest request = server.takeRequest();
        assertEquals("/usermanagement/firestarter/box", request.getPath());
        ApiLoginCredentialsRequest body = new Gson().fromJson(request.getBody().readUtf8(), ApiLoginCredentialsRequest.class);
        assertEquals("maria", body.getCredentials().getUsername());
        assertEquals("secret", body.getCredentials().getPassword());
        assertEquals("yolo-1", token.getYoloToken());
        assertEquals("access-1", token.getAccessToken());
        assertEquals("guid-1", token.getGuid());
        assertEquals("maria@example.com", token.getUser().getEmail());
        assertEquals("yolo-1", systemService.getYoloToken().getYoloToken());
        assertEquals("access-1", systemService.getSessionInfo().getSessionId());
    }

    @Test
    public void wrongPasswordGivesTheSdkError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401)
                .setBody("{\"responseCode\":401,\"responseMessage\":\"Wrong credentials\"}"));

        RequestFailedException error = (RequestFailedException) login("maria", "wrong");

        assertNotNull(error);
        assertEquals("WRONG_CREDENTIALS", error.getReason().name());
        assertEquals("Wrong credentials", error.getReason().getServerResponseMessage());
        assertNull(systemService.getYoloToken());
    }
}
