/*
 * Lists, in a fixed order, the legal documents whose addresses are set in its prefs, and passes
 * each click to a closure that runs through executeTask.
 */
package gr.valdato.kmmsharedmodule.logic.profile.termsOfUse

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

/**
 * Terms of use and the other legal documents; the prefs carry each document's address and an item
 * is listed only for a document that has one.
 */
class KmmTermsOfUseViewModel(
    override val prefs: Prefs? = ViewModelPrefs.termsOfUser,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmTermsOfUseViewModel.Prefs, KmmTermsOfUseState, KmmTermsOfUseEvent>() {

    /**
     * Every address is optional with a null default, so a missing key decodes to null and hides
     * its item.
     */
    @Serializable
    data class Prefs(
        val termsUrl: String? = null,
        val policyAgainstMisuseUrl: String? = null,
        val postalServicesProvisionUrl: String? = null,
        val obligationsTowardsCharterUrl: String? = null,
        val complaintHandlingPolicyUrl: String? = null,
        val transparencyReportUrl: String? = null,
        val accessibilityStatement: String? = null,
    ) : BaseViewModelPrefs {
        /**
         * Clears the shared termsOfUser entry, not only this instance's prefs.
         */
        override fun clear() {
            ViewModelPrefs.termsOfUser = null
        }
    }

    override fun init() {
        // Each entry pairs a menu type with its document's address and title resource. The list
        // order is the displayed order, so moving an entry moves its item.
        val documents = listOf(
            KmmTermsOfUseState.MenuItem.Type.BoxTerms to (prefs?.termsUrl to MR.strings.terms_of_use),
            KmmTermsOfUseState.MenuItem.Type.PostalServices to (prefs?.postalServicesProvisionUrl to MR.strings.terms_and_conditions_for_the_provision_of_postal_services),
            KmmTermsOfUseState.MenuItem.Type.CharterOfObligations to (prefs?.obligationsTowardsCharterUrl to MR.strings.charter_of_obligations_towards_consumers),
            KmmTermsOfUseState.MenuItem.Type.PolicyAgainstMisuse to (prefs?.policyAgainstMisuseUrl to MR.strings.policy_against_misuse),
            KmmTermsOfUseState.MenuItem.Type.ComplaintHandlingPolicy to (prefs?.complaintHandlingPolicyUrl to MR.strings.complaint_handling_policy),
            KmmTermsOfUseState.MenuItem.Type.TransparencyReport to (prefs?.transparencyReportUrl to MR.strings.transparency_report),
            KmmTermsOfUseState.MenuItem.Type.AccessibilityStatement to (prefs?.accessibilityStatement to MR.strings.accessibility_statement),
        )
        // A null or empty address drops its item, and an item keeps only its type and localized
        // title, not the address. For example, with only termsUrl and accessibilityStatement set,
        // the menu holds BoxTerms and then AccessibilityStatement.
        initState(
            KmmTermsOfUseState(
                items = documents
                    .filter { (_, document) -> !document.first.isNullOrEmpty() }
                    .map { (type, document) -> KmmTermsOfUseState.MenuItem(type, getStringRes(document.second)) }
            )
        )
    }

    fun onItemClicked(item: KmmTermsOfUseState.MenuItem) {
        // Passes the item and this view model to the closure, which decides what a click does.
        executeTask(KmmTermsOfUseViewModelOnItemClickedClosure(item, this))
    }
}
