/*
 * Drives a payment web view screen. On init it copies the merchant reference, token, order id and
 * the payment, success and failure URLs from the stored prefs into screen state. updateOrderStatus
 * asks the repository for the order by merchant reference, stores the returned order in checkout
 * prefs and closes the screen. A confirmed cancel dialog instead stores the order id for
 * cancellation in checkout prefs, blocks later status updates and closes the screen. Results reach
 * the checkout screen through ViewModelPrefs.checkoutPrefs.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.payment.webView

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSingeOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmPaymentWebViewViewModel(
    override var prefs: Prefs? = ViewModelPrefs.paymentWebViewPrefs,
    //Repositories
    private val ordersRepository: OrdersRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmPaymentWebViewViewModel.Prefs, KmmPaymentWebViewState, KmmPaymentWebViewFlow>() {

    /**
     * With null prefs every state field falls back to an empty string through orEmpty.
     */
    override fun init() {
        initState(
            KmmPaymentWebViewState(
                title = getStringRes(MR.strings.complete_order),
                merchantRef = prefs?.merchantRef.orEmpty(),
                secToken = prefs?.secToken.orEmpty(),
                orderId = prefs?.orderId.orEmpty(),
                paymentUrl = prefs?.paymentUrl.orEmpty(),
                paymentSuccessUrl = prefs?.paymentSuccessUrl.orEmpty(),
                paymentFailedUrl = prefs?.paymentFailedUrl.orEmpty()
            )
        )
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
         * Clears the shared slot, not these fields, so a view model built later with the default
         * prefs argument starts from null prefs.
         */
        override fun clear() {
            ViewModelPrefs.paymentWebViewPrefs = null
        }
    }

    fun showCancelDialog() {
        showDialog(
            title = getStringRes(MR.strings.cancel_order),
            message = getStringRes(MR.strings.confirm_cancel_order),
            action = {
                ViewModelPrefs.checkoutPrefs = ((ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                    cancelOrderFromWebView = KmmCheckoutViewModel.Prefs.CancelOrderFromWebView(orderId = prefs?.orderId.orEmpty())
                ))

                userHasCanceledTransactionManually = true
                sendEvent(KmmPaymentWebViewFlow.CloseTheScreen)
            },
            onDismiss = {

            },
            primaryActionText = getStringRes(MR.strings.yes_string_text),
            actionText =  getStringRes(MR.strings.no_string_text)
        )
    }

    /**
     * Set only by the cancel confirmation and never reset here, so after a cancel every
     * updateOrderStatus call, including a pending dialog retry, returns at once.
     */
    private var userHasCanceledTransactionManually: Boolean = false

    fun updateOrderStatus() {
        if(userHasCanceledTransactionManually) return
        executeTask {
            showLoaderWithLock(true)
            val response = ordersRepository.updateOrderStatus(merchantRef = prefs?.merchantRef.orEmpty())
            if (response is KmmResult.Success) {
                showLoaderWithLock(false)
                // The casts expect a KmmBaseResponse whose payload is an ApiSingeOrderResponse;
                // any other type throws ClassCastException inside the task.
                ViewModelPrefs.checkoutPrefs = ((ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                    orderAfterSuccessPayment = ((response.data as KmmBaseResponse<*, *, *>).payload as ApiSingeOrderResponse).order
                ))
                sendEvent(KmmPaymentWebViewFlow.CloseTheScreen)
            } else if (response is KmmResult.Error) {
                showLoaderWithLock(false)
                // Pressing OK calls updateOrderStatus again, so a failure can be retried over and
                // over until it succeeds or the user cancels.
                handleError(
                    error = response.error.setDialog(
                        onOK = {
                            updateOrderStatus()
                        }
                    )
                )
            }
        }
    }
}
