/*
 * The only terms-of-use event: open a web view with a title and URL.
 */
package gr.valdato.kmmsharedmodule.logic.profile.termsOfUse

sealed class KmmTermsOfUseEvent {
    data class OpenWebView(val title: String, val url: String) : KmmTermsOfUseEvent()
}
