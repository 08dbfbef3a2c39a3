/*
 * Declares two callbacks for an implementer: one toggles a progress indicator, and one signals a
 * payment event.
 */
package gr.dorvovik.box.boxCode.customViews

interface IncognitoWebViewListener {
    fun onShowProgress(show : Boolean)
    fun onPayment()
}
