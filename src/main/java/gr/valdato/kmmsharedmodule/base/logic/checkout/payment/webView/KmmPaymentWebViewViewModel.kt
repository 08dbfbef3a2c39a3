/*
 * Drives a payment web view screen and passes its outcome to checkout through the shared
 * ViewModelPrefs. init copies the values from paymentWebViewPrefs into the screen state.
 * Confirming the cancel dialog records a cancel request in checkoutPrefs and closes the screen.
 * updateOrderStatus fetches the order by merchant ref, stores it in checkoutPrefs and closes the
 * screen. After a manual cancel, updateOrderStatus does nothing.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.payment.webView

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmPaymentWebViewViewModel(
    override var prefs: Prefs? = ViewModelPrefs.paymentWebViewPrefs,
    private val ordersRepository: OrdersRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmPaymentWebViewViewModel.Prefs, KmmPaymentWebViewState, KmmPaymentWebViewFlow>() {

    /**
     * Becomes true only after the user confirms the cancel dialog. From then on updateOrderStatus
     * returns at once, so no status request runs and the cancel record in checkoutPrefs is not
     * joined by a fetched order.
     */
    private var userHasCanceledTransactionManually: Boolean = false

    override fun init() {
        // Every field falls back to an empty string when prefs is null, so the state never holds
        // null strings.
        initState(
            KmmPaymentWebViewState(
                title = getStringRes(MR.strings.complete_order),
                merchantRef = prefs?.merchantRef ?: "",
                secToken = prefs?.secToken ?: "",
                orderId = prefs?.orderId ?: "",
                paymentUrl = prefs?.paymentUrl ?: "",
                paymentSuccessUrl = prefs?.paymentSuccessUrl ?: "",
                paymentFailedUrl = prefs?.paymentFailedUrl ?: ""
            )
        )
    }

    fun showCancelDialog() {
        showDialog(
            title = getStringRes(MR.strings.cancel_order),
            message = getStringRes(MR.strings.confirm_cancel_order),
            // confirming marks the order as canceled from the web view and closes the screen
            {
                // When checkoutPrefs is null, a default checkout Prefs is created first. copy
                // replaces only cancelOrderFromWebView, and every other checkout field is kept.
                ViewModelPrefs.checkoutPrefs =
                    (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs())
                        .copy(
                            cancelOrderFromWebView = KmmCheckoutViewModel.Prefs.CancelOrderFromWebView(
                                orderId = prefs?.orderId ?: ""
                            )
                        )
                // This is set before the close event, so any updateOrderStatus call that follows
                // is skipped.
                userHasCanceledTransactionManually = true
                sendEvent(flow = KmmPaymentWebViewFlow.CloseTheScreen)
            },
            KmmPaymentWebViewViewModelShowCancelDialogClosure2,
            positiveButtonText = getStringRes(MR.strings.yes_string_text),
            negativeButtonText = getStringRes(MR.strings.no_string_text)
        )
    }

    fun updateOrderStatus() {
        if (userHasCanceledTransactionManually) {
            return
        }

        executeTask {
            // The loader is turned off in both result branches before that branch acts further.
            showLoaderWithLock(true)

            // With null prefs, the request is sent with an empty ref.
            when (val response = ordersRepository.updateOrderStatus(ref = prefs?.merchantRef ?: "")) {
                is KmmResult.Success -> {
                    showLoaderWithLock(false)
                    // The payload is cast to ApiSingeOrderResponse, so any other payload type
                    // throws ClassCastException. Only the order field of checkoutPrefs is
                    // replaced.
                    ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                        order = (response.data.payload as ApiSingeOrderResponse).order
                    )
                    sendEvent(flow = KmmPaymentWebViewFlow.CloseTheScreen)
                }
                is KmmResult.Error -> {
                    showLoaderWithLock(false)
                    // The error dialog gets a dismiss callback built with this view model.
                    handleError(errorModel =
                    response.error.setDialog(
                        onDismissCallback = KmmPaymentWebViewViewModelUpdateOrderStatusClosure1x1(this@KmmPaymentWebViewViewModel)
                    )
                    )
                }
            }
        }
    }

    @Serializable
    data class Prefs(
        val merchantRef: String = "",
        val secToken: String = "",
        val orderId: String = "",
        val paymentUrl: String = "",
        val paymentSuccessUrl: String = "",
        val paymentFailedUrl: String = ""
    ) : BaseViewModelPrefs {
        /**
         * Clearing nulls the shared paymentWebViewPrefs slot. This instance's own field values
         * stay unchanged.
         */
        override fun clear() {
            ViewModelPrefs.paymentWebViewPrefs = null
        }
    }
}
