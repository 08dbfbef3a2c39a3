/*
 * Explains a WebView SSL error to the user in an alert dialog, choosing the text from the error's
 * primary code; both buttons cancel the request through the handler.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler

import androidx.appcompat.app.AlertDialog

// Shows an SSL error dialog to the user
fun Context.showSSLPopupDialog(handler: SslErrorHandler, error: SslError) {
    val builder = AlertDialog.Builder(this)
    var message = "SSL Certificate error."
    // Unmatched codes keep the generic text, e.g. SSL_EXPIRED yields "The certificate has expired.
    // The page cannot be loaded."
    message = when (error.primaryError) {
        SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
        SslError.SSL_EXPIRED -> "The certificate has expired."
        SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
        SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
        else -> message
    }
    message += " The page cannot be loaded."

    builder.setTitle("SSL Certificate Error")
    builder.setMessage(message)
    builder.setPositiveButton(
        "ok"
    ) { _, _ -> handler.cancel() }
    builder.setNegativeButton(
        "cancel"
    ) { _, _ -> handler.cancel() }
    val dialog = builder.create()
    dialog.show()
}
