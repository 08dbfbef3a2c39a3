/*
 * Checks that the SSL error dialog raised by showSSLPopupDialog refuses a page with an expired
 * certificate, whichever of its two buttons is pressed. One recording handler is reused, the
 * dialog is shown once per button, and the recorded answers are compared at the end.
 */
package gr.dorvovik.box.boxCode.helpers

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.webkit.SslErrorHandler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContextExtensionsTest {

    @Test
    fun aPageWithAnExpiredCertificateIsNotLoadedWhicheverButtonIsPressed() {
        val answers = ArrayList<String>()
        // Records each answer instead of acting on it, so both rounds land in one list, in order.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers.add("proceed") }
            override fun cancel() { answers.add("cancel") }
        }
        @Suppress("DEPRECATION")
        val certificate = SslCertificate("CN=example.com", "CN=Example CA", Date(0), Date(0))
        val error = SslError(SslError.SSL_EXPIRED, certificate, "https://example.com/")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).forEach { button ->
            activity.showSSLPopupDialog(handler, error)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // Runs the main looper so the click finishes before the next round shows a new dialog.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("cancel", "cancel"), answers)
    }
}
