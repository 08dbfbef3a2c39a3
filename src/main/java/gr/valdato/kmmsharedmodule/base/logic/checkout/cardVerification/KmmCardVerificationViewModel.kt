/*
 * Drives a card verification screen: init builds the screen state from the alert info in prefs,
 * then stores the card's PAN through the payment repository as a background task. Data reaches it
 * through the static ViewModelPrefs slots, and showConfirmationBottomSheet passes the same card on
 * to the confirmation sheet's slot before emitting a flow event.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.cardVerification

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmCardVerificationViewModel(
    override var prefs: Prefs? = ViewModelPrefs.cardVerificationPrefs,
    private val paymentRepository: PaymentRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) :
    KmmBaseViewModel<KmmCardVerificationViewModel.Prefs, KmmCardVerificationState, KmmCardVerificationFlow>() {

    override fun init() {
        // Missing alert fields fall back to empty strings and a null image, so state is built even
        // when prefs is null.
        initState(
            KmmCardVerificationState(
                prefs?.verificationAlertInfo?.backgroundColor ?: "",
                prefs?.verificationAlertInfo?.contentColor ?: "",
                prefs?.verificationAlertInfo?.image?.image?.toKmmImage(),
                prefs?.verificationAlertInfo?.title?.string ?: "",
                prefs?.verificationAlertInfo?.description?.string ?: ""

            )

        )
        executeTask {
            // With no card in prefs, an empty PAN is still stored.
            val pan = prefs?.card?.pan ?: ""
            paymentRepository.storePanForVerification(pan)
        }
    }

    fun showConfirmationBottomSheet() {
        executeTask {
            // Written before the event is sent, so its handler can already read the card from this
            // slot.
            ViewModelPrefs.cardConfirmationBSPrefs =
                KmmCardConfirmationViewModel.Prefs(prefs?.card)
            sendEvent(KmmCardVerificationFlow.ShowConfirmationBottomSheet)
        }
    }

    @Serializable
    data class Prefs(
        val card: KmmCard? = null,
        val verificationAlertInfo: KmmBankLoyaltyInfo.VerificationAlertInfo? = null
    ) : BaseViewModelPrefs {
        /**
         * Clears only the shared slot; this view model's own prefs reference stays set.
         */
        override fun clear() {
            ViewModelPrefs.cardVerificationPrefs = null
        }
    }
}
