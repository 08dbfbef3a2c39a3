/*
 * Turns a tapped terms-of-use menu item into an event that opens a web page, plus an analytics log
 * entry. The class is itself a suspend function taking a CoroutineScope, so the caller runs it as
 * a coroutine body. invoke branches on the item's type. It sends the view model an OpenWebView
 * event with the item's label as title and the matching URL read from the view model's prefs. It
 * then logs an event name fixed for that type.
 */
package gr.valdato.kmmsharedmodule.logic.profile.termsOfUse

import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Handles logic for Policies / Terms of Use Content
 * of [KmmTermsOfUseViewModel] on Click
 */
internal class KmmTermsOfUseViewModelOnItemClickedClosure(
    private val item: KmmTermsOfUseState.MenuItem,
    private val viewModel: KmmTermsOfUseViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is taken only to match the suspend (CoroutineScope) -> Unit type this class
     * implements; the body never uses it and launches nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch pairs one menu type with one prefs URL and one log name; a type with no
        // branch falls to else and neither sends nor logs anything.
        when (item.type) {
            KmmTermsOfUseState.MenuItem.Type.BoxTerms -> {
                // If prefs is null, or the URL inside it is null, orEmpty turns the URL into an
                // empty string and the event is still sent.
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.termsUrl.orEmpty()
                    )
                )
                // Logged after the event is sent, so the tap is recorded whether or not a URL was
                // found.
                FirebaseLogger.logEvent("terms_of_use")
            }

            KmmTermsOfUseState.MenuItem.Type.PostalServices -> {
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.postalServicesProvisionUrl.orEmpty()
                    )
                )
                FirebaseLogger.logEvent("terms_and_conditions_for_the_provision")
            }

            KmmTermsOfUseState.MenuItem.Type.CharterOfObligations -> {
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.obligationsTowardsCharterUrl.orEmpty()
                    )
                )
                FirebaseLogger.logEvent("charter_of_obligations_towards_consumers")
            }

            KmmTermsOfUseState.MenuItem.Type.PolicyAgainstMisuse -> {
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.policyAgainstMisuseUrl.orEmpty()
                    )
                )
                FirebaseLogger.logEvent("policy_against_misuse")
            }

            KmmTermsOfUseState.MenuItem.Type.ComplaintHandlingPolicy -> {
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.complaintHandlingPolicyUrl.orEmpty()
                    )
                )
                FirebaseLogger.logEvent("complaint_handling_policy")
            }

            KmmTermsOfUseState.MenuItem.Type.AccessibilityStatement -> {
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.accessibilityStatement.orEmpty()
                    )
                )
                FirebaseLogger.logEvent("accessibility_statement")
            }

            KmmTermsOfUseState.MenuItem.Type.TransparencyReport -> {
                viewModel.sendEvent(
                    KmmTermsOfUseEvent.OpenWebView(
                        title = item.label,
                        url = viewModel.prefs?.transparencyReportUrl.orEmpty()
                    )
                )
                // A new menu type needs its own branch like this one, or the else branch leaves
                // its tap silent.
                FirebaseLogger.logEvent("transparency_report")
            }

            else -> {}
        }
    }
}
