package gr.dorvovik.id.sdk.ui.flow.authorization

import android.app.Activity
import android.view.View
import android.widget.EditText
import gr.dorvovik.box.boxCode.activities.SignedInSession.alertMessage
import gr.dorvovik.box.boxCode.activities.SignedInSession.waitFor
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.dorvovik.id.sdk.IdSdkTestBackend
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.flow.authorization.NewAuthorization
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.dorvovik.id.sdk.ui.common.validation.phone.OTPActivity
import gr.dorvovik.id.sdk.ui.component.FormLabelTextView
import gr.dorvovik.id.sdk.ui.component.authorization.NewAuthorizationView
import gr.dorvovik.id.sdk.ui.flow.authorization.step_final.AuthStepFinalFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Authorisation of an asset: a host screen shows the SDK's new-authorisation button (nothing in the app
 * places it); the signed-in user searches a phone line, gives its account number and the code the line receives,
 * and the line becomes the user's (the final step tells the host). An unknown number and a wrong code are refused;
 * the line can't be added twice.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizationActivityTest {

    private lateinit var server: StandInBackendServer

    @Before
    fun setUp() {
        // A fresh server per test, so the line under test is not yet authorised when the test
        // starts.
        server = IdSdkTestBackend.start()
    }

    @After
    fun tearDown() = IdSdkTestBackend.stop(server)

    /**
     * Types the number into the field's inner EditText and submits it with the next button, as a
     * user would.
     */
    private fun AuthorizationActivity.search(number: String) {
        requireViewById<FormLabelTextView>(R.id.phoneOrAfm).editText.setText(number)
        requireViewById<View>(R.id.nextButton).performClick()
    }

    @Test
    fun phoneLineIsAuthorisedWithItsAccountNumberAndCode() {
        val app = RuntimeEnvironment.getApplication()
        // Holds either the token or the error; it stays null until one of the callbacks runs, so
        // the wait ends on either outcome and the assertion tells them apart.
        var signedIn: Any? = null
        SignIn.getInstance(app).login("maria@example.com", "Passw0rd!", null, object : RequestCallback<YoloToken> {
            override fun onSuccess(token: YoloToken?) { signedIn = token }
            override fun onError(error: RequestFailedException) { signedIn = error }
        })
        waitFor { signedIn != null }
        assertTrue(signedIn is YoloToken)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.setContentView(NewAuthorizationView(host))
        var added = false
        // The callback is set before the button is tapped; only onSuccess changes `added`.
        NewAuthorization.getInstance(host).newAuthorizationCallback = object : SignInCallback {
            override fun onCancel() {}
            override fun onError(error: Throwable?, errorCode: String?) {}
            override fun onSuccess(user: User?, applicationLanguage: LanguageUtils.Languages?) { added = true }
        }
        host.requireViewById<View>(R.id.new_authorization).performClick()
        // Builds the activity from the intent the button started on the host.
        val controller = Robolectric.buildActivity(AuthorizationActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()

        // An unknown number is answered with the generic error alert.
        activity.search("6977999999")
        waitFor { alertMessage() != null }
        assertEquals(app.getString(R.string.errorMessage_generic_text), alertMessage())
        ShadowDialog.getLatestDialog().dismiss()

        activity.search("6977000001")
        // findViewById may return null before this step is inflated, so the wait also allows for a
        // missing view.
        waitFor { activity.findViewById<View>(R.id.accountNumber)?.isShown == true }
        activity.requireViewById<FormLabelTextView>(R.id.accountNumber).editText.setText("1100220033")
        activity.requireViewById<View>(R.id.nextButton).performClick()
        // Peeking leaves the intent in place; the next line consumes it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.component?.className == OTPActivity::class.java.name }
        val otpIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(OTPActivity::class.java.name, otpIntent.component!!.className)
        // Pausing and stopping stand for the OTP screen covering this one.
        controller.pause().stop()

        val otp = Robolectric.buildActivity(OTPActivity::class.java, otpIntent).setup().get()
        val code = otp.requireViewById<EditText>(R.id.phoneValidationCode)
        code.setText("000000")
        // A wrong code clears the field and shows an alert, and the wait needs both.
        waitFor { code.text.isEmpty() && alertMessage() != null }
        assertEquals(app.getString(R.string.add_asset_300_400_message), alertMessage())
        ShadowDialog.getLatestDialog().dismiss()
        code.setText("482913")
        waitFor { otp.isFinishing }
        // The OTP activity's result code and intent are delivered by hand, since the two
        // activities were built separately.
        shadowOf(activity).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        // Bringing the activity back to the foreground lets it act on the result and show the
        // final step.
        controller.restart().resume()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AuthStepFinalFragment)
        // Closing the final step both finishes the activity and calls the host's success callback.
        activity.requireViewById<View>(R.id.close).performClick()
        assertTrue(added && activity.isFinishing)

        // the line is the user's now: a second authorisation of it is refused
        host.requireViewById<View>(R.id.new_authorization).performClick()
        // The host still shows the button, so a second authorisation starts from the same place.
        val again = Robolectric.buildActivity(AuthorizationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        again.search("6977000001")
        waitFor { alertMessage() != null }
        assertEquals(app.getString(R.string.asset_already_connected_error_message), alertMessage())
    }
}
