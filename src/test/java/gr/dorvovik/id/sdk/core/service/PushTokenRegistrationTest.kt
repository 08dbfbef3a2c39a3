/*
 * Calls the SDK's push-token registration through the ServiceProvider and SignIn singletons, which
 * IdSdkTestBackend resets and points at a fresh backend before each test. The await helper keeps
 * the outcome in locals that the callback sets, read on the thread that idles the main looper. The
 * stored token is then read straight from the backend over plain HTTP.
 */
package gr.dorvovik.id.sdk.core.service

import android.os.Looper
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.dorvovik.id.sdk.IdSdkTestBackend
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The push token: nothing in the app calls the SDK's registration, so the test calls it as a host app would
 * with a new token (UserService.registerPushNotification). It goes to the configuration's token URL for the
 * installation a sign-in handed out; before a sign-in there is no installation and it is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {

    private lateinit var server: StandInBackendServer

    @Before
    fun setUp() { server = IdSdkTestBackend.start() }

    @After
    fun tearDown() { IdSdkTestBackend.stop(server) }

    /** Runs an SDK call and returns what its callback got: the data, or the error. */
    private fun <T> await(call: (RequestCallback<T>) -> Unit): Any? {
        var result: Any? = null
        var answered = false
        call(object : RequestCallback<T> {
            override fun onSuccess(data: T) { result = data; answered = true }
            override fun onError(error: RequestFailedException) { result = error; answered = true }
        })
        val deadline = System.currentTimeMillis() + 20_000
        while (!answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(answered)
        return result
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInInstallation() {
        val app = RuntimeEnvironment.getApplication()
        val users = ServiceProvider.getInstance(app).userService()
        // Without a sign-in there is no installation, so registration is refused.
        assertTrue(await { users.registerPushNotification("push-token-1", it) } is RequestFailedException)

        // The sign-in gives the SDK the installation the next registration is sent for.
        assertTrue(await { SignIn.getInstance(app).login("maria@example.com", "Passw0rd!", null, it) } !is RequestFailedException)
        assertTrue(await { users.registerPushNotification("push-token-2", it) } !is RequestFailedException)
        // The base URL ends in a slash, as start requires, so the path is appended directly.
        val check = URL(server.baseUrl + "id/push-token").openConnection() as HttpURLConnection
        // The installation id ends in the guid 1000001 that IdSdkServicesTest shows for this
        // account.
        check.setRequestProperty("INSTALLATIONID", "installation-1000001")
        // Only the latest token, push-token-2, is stored for the installation.
        assertEquals("""{"token":"push-token-2"}""", check.inputStream.bufferedReader().readText())
    }
}
