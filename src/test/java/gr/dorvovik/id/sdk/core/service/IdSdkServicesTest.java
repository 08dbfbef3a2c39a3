/*
 * Exercises the identity SDK's sign-in, account and card services against a backend that is
 * started before each test and stopped after it. setUp builds the configuration, a SystemService
 * on its own preferences file, the transport pieces and a LiveAdapter. The services the tests
 * construct share that adapter and SystemService, so calls made after login run on the same state
 * that login filled. Each asynchronous call blocks on a latch through awaitOnMainLooper. login and
 * outcome return either the data or the error, while await returns null on any error.
 */
package gr.dorvovik.id.sdk.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Collections;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.TrustManager;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.IdSdkTestBackend;
import gr.dorvovik.id.sdk.core.SDKConfiguration;
import gr.dorvovik.id.sdk.core.adapter.JsonService;
import gr.dorvovik.id.sdk.core.adapter.LiveAdapter;
import gr.dorvovik.id.sdk.core.adapter.WebServices;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.enumeration.RecoveryCase;
import gr.dorvovik.id.sdk.core.adapter.entity.request.ApiLoginCredentialsRequest;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiDeleteDataResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ChangePasswordResponse;
import gr.dorvovik.id.sdk.core.di.module.ConfigurationModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideHostnameVerifierFactory;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideSSLSocketFactoryFactory;
import gr.dorvovik.id.sdk.core.di.module.TransportModule_ProvideTrustManagerFactory;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.UserSingleton;
import gr.dorvovik.id.sdk.core.models.ActivateCodeResponse;
import gr.dorvovik.id.sdk.core.models.ActivationInitDataResponse;
import gr.dorvovik.id.sdk.core.models.CreditCard;
import gr.dorvovik.id.sdk.core.models.GenericResponse;
import gr.dorvovik.id.sdk.core.models.RecoverAccount;
import gr.dorvovik.id.sdk.core.models.RecoverSuggestion;
import gr.dorvovik.id.sdk.core.models.RegisterAccount;
import gr.dorvovik.id.sdk.core.models.ResetPassword;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.NativePaymentCards;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.ui.flow.payment.PaymentCardType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in, log out, saved cards, user details and password, registration, activation,
 * recovery, account deletion at the SDK's service layer: the configuration asset with its URLs pointed at the
 * local stand-in backend, the live adapter and the authentication service.
 */
@RunWith(RobolectricTestRunner.class)
public class IdSdkServicesTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets the server object that its own
     * setUp created.
     */
    private StandInBackendServer server;
    private AuthenticationService service;
    /**
     * Holds what a sign-in stores; tests read the yolo token and the session back from it.
     */
    private SystemService systemService;
    private LiveAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = IdSdkTestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        SDKConfiguration configuration = new ConfigurationModule(context).provideConfiguration(new JsonService());
        systemService = new SystemService(context.getSharedPreferences("idsdk-test", Context.MODE_PRIVATE));
        TransportModule transport = new TransportModule(context);
        // The trust managers are made once and passed both to the socket factory and to the
        // adapter, so both use the same managers.
        TrustManager[] trustManagers = TransportModule_ProvideTrustManagerFactory.provideTrustManager(transport);
        adapter = new LiveAdapter(configuration, context,
                TransportModule_ProvideSSLSocketFactoryFactory.provideSSLSocketFactory(transport, trustManagers),
                trustManagers, TransportModule_ProvideHostnameVerifierFactory.provideHostnameVerifier(transport), systemService);
        // The authentication service shares the adapter and systemService with the other services
        // built in the tests.
        service = new AuthenticationService(context, adapter, systemService, configuration);
    }

    @After
    public void tearDown() {
        IdSdkTestBackend.stop(server);
    }

    /**
     * Returns the YoloToken on success or the RequestFailedException on failure, so callers either
     * cast the result or test it with instanceof.
     */
    private Object login(String username, String password) throws Exception {
        // The latch lets the test thread wait until one of the two callbacks has run.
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
        awaitOnMainLooper(done);
        return result.get();
    }

    /** Replies reach the callbacks on the main thread: runs its looper until the reply has been handled. */
    private static void awaitOnMainLooper(CountDownLatch done) throws InterruptedException {
        // Polls for up to 20 seconds, idling the main looper and sleeping 10 ms between checks.
        long end = System.currentTimeMillis() + 20_000;
        while (done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A reply that never came fails the test here, instead of the caller returning a null it
        // never received.
        assertTrue(done.getCount() == 0);
    }

    @Test
    public void signInWithCredentialsYieldsTokenAndUser() throws Exception {
        // The cast throws if login returned an error, so a failed sign-in shows up as a
        // ClassCastException.
        YoloToken token = (YoloToken) login("maria@example.com", "Passw0rd!");

        assertTrue(token.getYoloToken().startsWith("yolo-"));
        assertEquals("1000001", token.getGuid());
        assertEquals("maria@example.com", token.getUser().getEmail());
        assertEquals("Maria", token.getUser().getFirstName());
        // login also stores the yolo token, and the access token as the session id, in
        // systemService.
        assertEquals(token.getYoloToken(), systemService.getYoloToken().getYoloToken());
        assertEquals(token.getAccessToken(), systemService.getSessionInfo().getSessionId());
    }

    @Test
    public void signedInUsersAnalyticsIdIsTheStandardMd5OfItsGuid() throws Exception {
        YoloToken token = (YoloToken) login("maria@example.com", "Passw0rd!");

        // MD5("G1000001"): its bytes 0x0e, 0x0c and 0x0e keep their leading zeros
        assertEquals("d0390ee4ec0cc20ebc448969277d93dd", token.getUser().getGaUserId());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        YoloToken token = (YoloToken) login("maria@example.com", "Passw0rd!");
        // Logout takes the ticket from the sign-in token.
        GenericResponse result = await(callback -> service.logoutUser(token.getTicket(), callback));

        assertTrue(result.isSuccess());
        assertNull(UserSingleton.getInstance().getUser());
        // the server revoked the yolo token: signing in with it again fails
        ApiLoginCredentialsRequest yoloLogin = new ApiLoginCredentialsRequest(token.getYoloToken(), ApiLoginCredentialsRequest.LoginType.YOLO);
        // await leaves the result null when onError runs, so null here stands for the refused
        // sign-in.
        YoloToken again = await(callback -> service.login(yoloLogin, null, callback));
        assertNull(again);
    }

    /**
     * Unlike login and outcome, an error leaves the result unset, so callers get null and cannot
     * tell which error occurred.
     */
    private <T> T await(java.util.function.Consumer<RequestCallback<T>> call) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<T> result = new AtomicReference<>();
        call.accept(new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(RequestFailedException error) {
                done.countDown();
            }
        });
        awaitOnMainLooper(done);
        return result.get();
    }

    @Test
    public void savedCardsAreListedAndDeleted() throws Exception {
        login("maria@example.com", "Passw0rd!");
        UserCardService cards = new UserCardService(adapter);

        // The method reference serves as the call: getUserCards receives the callback that await
        // creates.
        NativePaymentCards before = await(cards::getUserCards);
        // The signed-in account starts with exactly one saved card, a Visa.
        assertEquals(1, before.getCards().size());
        CreditCard visa = before.getCards().get(0);
        assertEquals("VISA", visa.getBrand());
        assertEquals(PaymentCardType.VISA, visa.getBrandType());
        // The card number comes back masked, with only its first six and last four digits shown.
        assertEquals("411111******1111", visa.getPan());

        GenericResponse deleted = await(callback -> cards.deleteUserCard(visa, false, callback));
        assertTrue(deleted.isSuccess());
        assertTrue(((NativePaymentCards) await(cards::getUserCards)).getCards().isEmpty());
    }

    @Test
    public void wrongPasswordGivesTheSdkError() throws Exception {
        RequestFailedException error = (RequestFailedException) login("maria@example.com", "wrong");

        // The reason is compared by its enum name, and the HTTP status is kept alongside it.
        assertEquals("WRONG_CREDENTIALS", error.getReason().name());
        assertEquals(Integer.valueOf(401), error.getStatusCode());
        // A refused sign-in leaves no yolo token stored.
        assertNull(systemService.getYoloToken());
    }

    @Test
    public void accountDeletionIsCheckedFirstThenNeedsTheRightPassword() throws Exception {
        UserService users = new UserService(adapter, systemService);
        // an account that still holds services may not go: 231 with their names
        login("nikos@example.com", "Secret123");
        ApiDeleteDataResponse blocked = await(users::deleteUserAvailability);
        assertEquals(231, blocked.getResponseCode());
        assertEquals(Collections.singletonList("Extra subscription"), blocked.getServices());

        // Signing in as another user switches the session before the next check.
        login("maria@example.com", "Passw0rd!");
        ApiDeleteDataResponse allowed = await(users::deleteUserAvailability);
        assertEquals(0, allowed.getResponseCode());
        // The final deletion takes the token from the availability check together with the
        // password; a wrong password gives 34.
        ApiDeleteDataResponse refused = await(callback -> users.deleteFinalUser(callback, allowed.getToken(), "Wr0ngPass!"));
        assertEquals(34, refused.getResponseCode());
        ApiDeleteDataResponse deleted = await(callback -> users.deleteFinalUser(callback, allowed.getToken(), "Passw0rd!"));
        assertEquals(0, deleted.getResponseCode());
        // Once deleted, the account can no longer sign in.
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof RequestFailedException);
    }

    /** The data on success, else the SDK's error. */
    private <T> Object outcome(java.util.function.Consumer<RequestCallback<T>> call) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onError(RequestFailedException error) {
                result.set(error);
                done.countDown();
            }
        });
        awaitOnMainLooper(done);
        return result.get();
    }

    @Test
    public void userDetailsChangeIsReadBackFromTheServer() throws Exception {
        login("maria@example.com", "Passw0rd!");
        UserService users = new UserService(adapter, systemService);
        // Fetches the user to edit; only the first name is changed.
        User user = await(users::getUser);
        user.setFirstName("Marianna");

        // outcome is used so that an error reply fails the instanceof check instead of just
        // yielding null.
        assertTrue(this.<User>outcome(callback -> users.changeUserDetail(user, null, callback)) instanceof User);
        // the change emptied the cached user, so this read comes from the server
        assertEquals("Marianna", this.<User>await(users::getUser).getFirstName());
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() throws Exception {
        login("maria@example.com", "Passw0rd!");
        UserService users = new UserService(adapter, systemService);

        // A wrong current password is refused with response code 34 and leaves the password as it
        // was, so the next call with the right one succeeds.
        ChangePasswordResponse refused = await(callback -> users.changeUsersPassword("Wr0ngPass!", "N3wPassw0rd!", callback));
        assertEquals(34, refused.getResponseCode());
        ChangePasswordResponse changed = await(callback -> users.changeUsersPassword("Passw0rd!", "N3wPassw0rd!", callback));
        assertEquals(0, changed.getResponseCode());
        // After the change only the new password signs in.
        assertTrue(login("maria@example.com", "Passw0rd!") instanceof RequestFailedException);
        assertTrue(login("maria@example.com", "N3wPassw0rd!") instanceof YoloToken);
    }

    @Test
    public void registeredAccountCanSignInAndIsNotRegisteredTwice() throws Exception {
        User user = new User();
        user.setUsername("irini@example.com");
        user.setEmail("irini@example.com");
        user.setPassword("Irini2024!");
        user.setFirstName("Irini");

        // Registration returns the new account's guid, which the later sign-in has to match.
        RegisterAccount account = (RegisterAccount) this.<RegisterAccount>outcome(callback -> service.registerAccount(user, callback));
        YoloToken token = (YoloToken) login("irini@example.com", "Irini2024!");
        assertEquals(account.getGuid(), token.getGuid());
        assertEquals("Irini", token.getUser().getFirstName());
        // Registering the same user again is refused as an existing user.
        RequestFailedException again = (RequestFailedException) this.<RegisterAccount>outcome(callback -> service.registerAccount(user, callback));
        assertEquals("USER_ALREADY_EXISTS", again.getReason().name());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeTheUserReceived() throws Exception {
        // Asks for password recovery options: the first suggestion is a phone, shown masked, and
        // the second is the email.
        RecoverAccount options = (RecoverAccount) this.<RecoverAccount>outcome(callback -> service.getRecoverAccountOptions("maria@example.com", RecoveryCase.PASSWORD, callback));
        RecoverSuggestion phone = options.getSuggestions().get(0);
        assertEquals(RecoverSuggestion.MatchCase.PHONE, phone.getMatchCase());
        assertEquals("69******01", phone.getEmailOrUsername());
        assertEquals("maria@example.com", options.getSuggestions().get(1).getEmailOrUsername());

        // The test expects 0000 to be rejected as an invalid code and 1234 to reset the password.
        RequestFailedException wrongCode = (RequestFailedException) this.<ResetPassword>outcome(callback -> service.resetPassword("maria@example.com", "N3wPassw0rd!", "0000", callback));
        assertEquals("INVALID_CODE", wrongCode.getReason().name());
        assertTrue(this.<ResetPassword>outcome(callback -> service.resetPassword("maria@example.com", "N3wPassw0rd!", "1234", callback)) instanceof ResetPassword);
        // The new password signs in after the reset.
        assertTrue(login("maria@example.com", "N3wPassw0rd!") instanceof YoloToken);
    }

    @Test
    public void preparedAccountIsActivatedWithItsCodeAndSignsIn() throws Exception {
        // Activation runs on the WebServices singleton, not on the services built in setUp.
        ActivateCodeResponse code = this.<ActivateCodeResponse>await(callback -> WebServices.INSTANCE.validateActivationCode("ACT4711", callback));
        // The guid from the code's user info identifies the account in the two later calls.
        String guid = code.getUserInfo().getGuid();
        assertEquals("kostas@example.com", code.getUserInfo().getUsername());

        // validateData submits the code's state with the new names and password, and returns the
        // otp that finishLogin needs.
        ActivationInitDataResponse activated = this.<ActivationInitDataResponse>await(callback ->
                WebServices.INSTANCE.validateData(code.getState(), null, guid, "Kostas", "Dimitriou", "Kostas2024!", callback));
        YoloToken token = this.<YoloToken>await(callback -> WebServices.INSTANCE.finishLogin(guid, activated.getOtp(), callback));
        assertEquals(guid, token.getGuid());
        // The password set during activation now works for a normal sign-in.
        assertTrue(login("kostas@example.com", "Kostas2024!") instanceof YoloToken);
        // the code is used up
        assertNull(this.<ActivateCodeResponse>await(callback -> WebServices.INSTANCE.validateActivationCode("ACT4711", callback)));
    }
}
