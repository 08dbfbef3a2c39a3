/*
 * Builds the card verification screen from stored prefs and passes the card on to the confirmation
 * step. init reads the alert info from prefs into a new state, then runs a task that stores the
 * card's PAN through the payment repository. showConfirmationBottomSheet writes confirmation prefs
 * carrying the same card into the shared ViewModelPrefs, then sends the bottom sheet event.
 * Prefs.clear empties the shared verification slot.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.cardVerification

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmBankLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation.KmmCardConfirmationViewModel

import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * prefs defaults to the shared verification slot; if that is null, init builds a state of empty
 * texts and a null image.
 */
class KmmCardVerificationViewModel(
    override val prefs: Prefs? = ViewModelPrefs.cardVerificationPrefs,
    private val paymentRepository: PaymentRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmCardVerificationViewModel.Prefs, KmmCardVerificationState, KmmCardVerificationFlow>() {

    override fun init() {
        // bank alert info
        val backgroundColor = prefs?.verificationAlertInfo?.backgroundColor ?: ""
        val contentColor = prefs?.verificationAlertInfo?.contentColor ?: ""
        // The image has no empty fallback and stays null if any step of the chain is null.
        val image = prefs?.verificationAlertInfo?.image?.getImage()?.toKmmImage()
        val title = prefs?.verificationAlertInfo?.title?.getString() ?: ""
        val description = prefs?.verificationAlertInfo?.description?.getString() ?: ""

        initState(KmmCardVerificationState(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            image = image,
            title = title,
            description = description,
        ))

        // A missing prefs or card still triggers the call, with an empty string as PAN.
        executeTask {
            paymentRepository.storePanForVerification(
                pan = prefs?.card?.pan ?: ""
            )
        }
    }

    fun showConfirmationBottomSheet() {
        executeTask {
            // The prefs are assigned before sendEvent in the same task, so they are set when the
            // event goes out; a null card is passed on as null.
            ViewModelPrefs.cardConfirmationBSPrefs = KmmCardConfirmationViewModel.Prefs(
                card = prefs?.card
            )
            sendEvent(KmmCardVerificationFlow.ShowConfirmationBottomSheet)
        }
    }

    @Serializable
    data class Prefs(
        val card: KmmCard? = null,
        val verificationAlertInfo: KmmBankLoyaltyInfo.VerificationAlertInfo? = null
    ): BaseViewModelPrefs {
        /**
         * Only the shared slot is nulled; this object's own fields stay unchanged.
         */
        override fun clear() {
            ViewModelPrefs.cardVerificationPrefs = null
        }
    }
}
