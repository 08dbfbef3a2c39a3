/*
 * Drives a web login. init builds the state from the URL stored in prefs. The view passes each
 * loaded URL to checkUrl. A URL containing the configured success or failure address, or an
 * explicit cancel, writes the outcome into ViewModelPrefs.checkoutPrefs and then emits
 * CloseTheScreen. The outcome is stored in shared prefs, not returned to a caller.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.edenredDialog.login

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.enums.EdenredLoginResult
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmEdenredLoginViewModel(
    override var prefs: Prefs? = ViewModelPrefs.edenredLoginPrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmEdenredLoginViewModel.Prefs, KmmEdenredLoginState, KmmEdenredLoginFlow>() {

    /**
     * Both addresses are read once, when the view model is built; a later change of environment
     * does not update them.
     */
    private val successUrl = KmmCommunication.environment.edenredLogInSuccessUrl
    private val failureUrl = KmmCommunication.environment.edenredLogInFailureUrl

    @Serializable
    data class Prefs(val url: String = "") : BaseViewModelPrefs {
        /**
         * Clearing drops the whole stored prefs object, not only its URL.
         */
        override fun clear() {
            ViewModelPrefs.edenredLoginPrefs = null
        }
    }
    /**
     * If no checkout prefs exist yet, a default one is created so the result is kept. Existing
     * prefs keep their other fields through copy.
     */
    private fun loginCompleted() {
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
            edenredLoginResult = EdenredLoginResult.LoginCompleted
        )
        sendEvent(KmmEdenredLoginFlow.CloseTheScreen)
    }

    fun loginCanceled() {
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
            edenredLoginResult = EdenredLoginResult.LoginCanceled
        )
        sendEvent(KmmEdenredLoginFlow.CloseTheScreen)
    }

    fun loginFailed() {
        ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
            edenredLoginResult = EdenredLoginResult.LoginFailed
        )
        sendEvent(KmmEdenredLoginFlow.CloseTheScreen)
    }

    /**
     * Matching is by substring, and success is tested first, so a URL containing both addresses
     * counts as completed. A null URL, or one matching neither address, changes nothing, so
     * intermediate pages are ignored.
     */
    fun checkUrl(url: String?) {
        if (url == null) return
        if (url.contains(successUrl)) loginCompleted()
        else if (url.contains(failureUrl)) loginFailed()
    }

    /**
     * A null prefs object or a missing URL leaves the state's url empty.
     */
    override fun init() {
        val state = KmmEdenredLoginState(
            url = prefs?.url ?: ""
        )
        initState(state)
    }
}
