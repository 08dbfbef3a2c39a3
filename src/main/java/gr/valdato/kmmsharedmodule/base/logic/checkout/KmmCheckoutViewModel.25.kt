package gr.valdato.kmmsharedmodule.base.logic.checkout

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import kotlinx.serialization.Serializable

/**
 * Binds Prefs, KmmCheckoutState and KmmCheckoutFlow as the base view model's three type
 * parameters, and implements KmmCheckoutIntents.
 */
class KmmCheckoutViewModel :
    KmmBaseViewModel<KmmCheckoutViewModel.Prefs, KmmCheckoutState, KmmCheckoutFlow>(),
    KmmCheckoutIntents {

    /**
     * Serializable preferences of the checkout view model. [CancelOrderFromWebView]
     * carries the id of the order to cancel from the web view.
     */
    @Serializable
    class Prefs : BaseViewModelPrefs {
        /**
         * Nested inside Prefs, so it serializes as its own class and is not a field of Prefs.
         */
        @Serializable
        data class CancelOrderFromWebView(val orderId: String)
    }
}
