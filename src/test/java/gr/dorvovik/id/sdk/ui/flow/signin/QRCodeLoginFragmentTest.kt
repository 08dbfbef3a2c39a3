/*
 * Tests QR login end to end. The test starts the sign-in flow, opens the QR screen, and reads the
 * code back out of the drawn image with ZXing. It then plays the part of a signed-in phone through
 * direct backend calls. NATIVE graphics mode makes Robolectric draw real pixels, so the image can
 * be decoded. After the phone confirms, the main looper is advanced in two-second steps until the
 * callback records the user, and confirming the same code again must be refused.
 */
package gr.dorvovik.id.sdk.ui.flow.signin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import gr.dorvovik.box.boxCode.activities.SignedInSession.call
import gr.dorvovik.box.boxCode.activities.SignedInSession.waitFor
import gr.dorvovik.box.stubserver.StandInBackendServer
import gr.dorvovik.id.sdk.IdSdkTestBackend
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.URLHelper
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.flow.signin.SignInCallback
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.util.LanguageUtils
import gr.dorvovik.id.sdk.ui.flow.SignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * QR login: the sign-in screen's scan button shows a login code; once a signed-in phone confirms the code it
 * read, the screen's polling signs the user in. The used code is refused afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRCodeLoginFragmentTest {

    private lateinit var server: StandInBackendServer

    @Before
    fun setUp() {
        server = IdSdkTestBackend.start()
        // This runs only after the backend has started. A null override makes setUp throw here
        // through !!.
        System.setProperty("box.baseUrl", URLHelper.baseUrlOverride!!)
    }

    @After
    fun tearDown() = IdSdkTestBackend.stop(server)

    /** The text of the QR code the image shows, read as a phone's camera would. */
    private fun scan(image: ImageView): String {
        // Both sides use the view's width, so the code is read as a width-by-width square. A width
        // of 0 would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(image.width, image.width, Bitmap.Config.ARGB_8888)
        // The drawable is stretched to fill the bitmap whatever its own size, so the whole code is
        // drawn.
        image.drawable.setBounds(0, 0, image.width, image.width)
        image.drawable.draw(Canvas(bitmap))
        // Reads the bitmap row by row, with a stride equal to its width, into ARGB ints in the
        // layout RGBLuminanceSource expects.
        val pixels = IntArray(image.width * image.width).also { bitmap.getPixels(it, 0, image.width, 0, 0, image.width, image.width) }
        // HybridBinarizer turns the luminance into black and white for the reader. decode throws
        // if it finds no code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.width, pixels)))).text
    }

    @Test
    fun codeConfirmedOnASignedInPhoneSignsInAndIsThenRefused() {
        val app = RuntimeEnvironment.getApplication()
        var signedIn: User? = null
        SignIn.getInstance(app).systemService.deleteYoloToken()
        SignIn.getInstance(app).start(object : SignInCallback {
            override fun onCancel() {}
            override fun onError(error: Throwable?, errorCode: String?) {}
            override fun onSuccess(user: User?, applicationLanguage: LanguageUtils.Languages?) { signedIn = user }
        })
        val activity = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.requireViewById<View>(R.id.scanButton).performClick()
        // The safe call tolerates the image view not existing yet. The wait ends once the fetched
        // code has been drawn into it.
        waitFor { activity.findViewById<ImageView>(R.id.qrCodeImageView)?.drawable != null }
        val key = scan(activity.requireViewById(R.id.qrCodeImageView))

        // the phone, signed in as Maria, confirms the code it read
        val phone = call("POST", "usermanagement/firestarter/box-android", JsonObject().apply { addProperty("username", "maria@example.com"); addProperty("password", "Passw0rd!") })
        // Pairs the key read from the screen with the phone's access token. The same body is sent
        // again below to check that it is refused.
        val confirm = JsonObject().apply { addProperty("conversationCode", key); addProperty("token", phone["accessToken"].asString) }
        // The test expects code 0 for the first confirmation.
        assertEquals(0, call("POST", "o/login-service/qr/get-response", confirm)["code"].asInt)
        // the screen polls every two seconds
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); signedIn != null }
        assertEquals("maria@example.com", signedIn!!.email)
        // A second confirmation of a code already used gets this refusal message.
        assertEquals("This code has expired. Scan the new code.", call("POST", "o/login-service/qr/get-response", confirm)["responseMessage"].asString)
    }
}
