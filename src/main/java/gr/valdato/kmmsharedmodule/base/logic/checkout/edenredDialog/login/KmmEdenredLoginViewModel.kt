/*
 * Runs a web login step for checkout. The starting URL comes from the stored prefs. Each visited
 * URL is checked against the success and failure redirect URLs. The outcome is written into the
 * shared checkout prefs before the screen is told to close, so checkout learns the result only
 * through ViewModelPrefs.checkoutPrefs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.edenredDialog.login

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.enums.EdenredLoginResult
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmEdenredLoginViewModel(
    override var prefs: Prefs? = ViewModelPrefs.edenredLoginPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmEdenredLoginViewModel.Prefs, KmmEdenredLoginState, KmmEdenredLoginFlow>() {

    private val successUrl: String = KmmCommunication.environment.edenredLogInSuccessUrl
    private val failureUrl: String = KmmCommunication.environment.edenredLogInFailureUrl

    override fun init() {
        // A null prefs object or an empty URL gives an empty starting URL.
        val initialState = KmmEdenredLoginState(url = prefs?.url.orEmpty())
        initState(initialState)
    }

    // Finishes the login once the web flow lands on the success or failure redirect.
    fun checkUrl(url: String?) {
        // Null URLs are ignored, and any URL matching neither redirect leaves everything
        // unchanged.
        url ?: return
        // This is a substring match with success tested first, so a URL containing both redirect
        // URLs counts as completed.
        if (url.contains(successUrl)) {
            loginCompleted()
        } else if (url.contains(failureUrl)) {
            loginFailed()
        }
    }

    private fun loginCompleted() {
        // If no checkout prefs exist, defaults are created. The copy keeps every other checkout
        // field and replaces only the login result.
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs())
            .copy(edenredLoginResult = EdenredLoginResult.LoginCompleted)
        sendEvent(KmmEdenredLoginFlow.CloseTheScreen)
    }

    fun loginFailed() {
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs())
            .copy(edenredLoginResult = EdenredLoginResult.LoginFailed)
        sendEvent(KmmEdenredLoginFlow.CloseTheScreen)
    }

    fun loginCanceled() {
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs())
            .copy(edenredLoginResult = EdenredLoginResult.LoginCanceled)
        sendEvent(KmmEdenredLoginFlow.CloseTheScreen)
    }

    @Serializable
    data class Prefs(
        val url: String = ""
    ) : BaseViewModelPrefs {
        /**
         * This clears the shared edenredLoginPrefs slot, not this instance's own fields.
         */
        override fun clear() {
            ViewModelPrefs.edenredLoginPrefs = null
        }
    }
}
