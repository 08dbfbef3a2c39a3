/*
 * Confirms a stored card: the screen is shown the card's first and last four digits, and the view
 * model checks the PAN, date of birth and expiry the user types before sending them to the payment
 * repository. init builds the state from the Prefs card and hands the same validation function to
 * the state as ctaValidationFunction, and verifyCard runs that check again. On success the
 * returned box id is written to the shared checkout prefs and a success event is sent. On error a
 * dialog is shown whose retry calls verifyCard again with the same inputs.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.cardConfirmation

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiCreditCardVerificationRequest
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCreditCardVerificationResponse
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.utils.isValidateDate

import kotlinx.serialization.Serializable

import org.koin.core.component.inject

import kotlin.coroutines.CoroutineContext

class KmmCardConfirmationViewModel(
    override val prefs: KmmCardConfirmationViewModel.Prefs?,
    override var coroutineContext: CoroutineContext
) : KmmBaseViewModel<KmmCardConfirmationViewModel.Prefs, KmmCardConfirmationState, KmmCardConfirmationFlow>() {

    private val paymentRepository: PaymentRepository by inject()

    /**
     * The no-arg constructor reads its prefs from the shared ViewModelPrefs holder and runs its
     * work on backgroundDispatcher.
     */
    constructor() : this(
        prefs = ViewModelPrefs.cardConfirmationBSPrefs,
        coroutineContext = backgroundDispatcher
    )

    // 16-digit PAN, valid date of birth and MM/YY expiration date
    private fun verifyTheData(finalPan: String?, dateOfBirth: String?, expirationDate: String?) = (
            finalPan.orEmpty().matches(Regex("^\\d{16}$")) && dateOfBirth.orEmpty()
                .isValidateDate() && expirationDate.orEmpty()
                .matches(Regex("^(0[1-9]|1[0-2])\\/\\d{2}$"))
            )

    /**
     * If prefs or the card is null, both slices are empty strings; for a PAN "1234567812345678"
     * they are "1234" and "5678".
     */
    override fun init() = initState(
        KmmCardConfirmationState(
            firstFourDigits = prefs?.card?.pan?.take(4).orEmpty(),
            lastFourDigits = prefs?.card?.pan?.takeLast(4).orEmpty(),
            ctaValidationFunction = {
                    panLastPart: String?, dateOfBirth: String?, expirationDate: String? ->
                verifyTheData(panLastPart, dateOfBirth, expirationDate)
            }
        )
    )

    fun verifyCard(finalPan: String?, dateOfBirth: String?, expirationDate: String?) {
        executeTask {
            // Invalid input ends the task before the loader is shown, so no request is sent and no
            // event or error is raised.
            if (!verifyTheData(finalPan, dateOfBirth, expirationDate))
                return@executeTask
            showLoader(true)
            // Both the full stored PAN and the value the user typed are sent; missing bank or
            // product type details become empty strings.
            val result = paymentRepository.verifyCreditCard(
                body = ApiCreditCardVerificationRequest(
                    pan = prefs?.card?.pan.orEmpty(),
                    maskedPan = finalPan.orEmpty(),
                    birthDate = dateOfBirth.orEmpty(),
                    expirationDate = expirationDate.orEmpty(),
                    bank = prefs?.card?.cardDetailsAddedByBox?.bank.orEmpty(),
                    productType = prefs?.card?.cardDetailsAddedByBox?.productType.orEmpty()
                )
            )
            when (result) {
                is KmmResult.Success -> {
                    showLoader(false)
                    // Stores the verified card as a pair of PAN and box id in checkout prefs (boxIdDetails),
                    // creating default checkout prefs if none exist, so checkout can reuse the
                    // verification without asking again.
                    ViewModelPrefs.checkoutPrefs =
                        (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(
                            boxIdDetails = Pair(
                                prefs?.card?.pan.orEmpty(),
                                (result.data.payload as ApiCreditCardVerificationResponse).boxId.orEmpty()
                            )
                        )
                    sendEvent(KmmCardConfirmationFlow.SuccessfulVerification)
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    // Retry calls verifyCard again, which starts a new task and validates the
                    // inputs again; dismissing the dialog does nothing.
                    handleError(
                        result.error.setDialog(
                            onDismiss = {},
                            onRetry = {
                                verifyCard(finalPan, dateOfBirth, expirationDate)
                            }
                        )
                    )
                }
            }
        }
    }

    companion object

    /**
     * Serializable prefs that carry the card to confirm; a null card leaves the PAN fields empty.
     */
    @Serializable
    data class Prefs(
        val card: KmmCard? = null
    ) : BaseViewModelPrefs {
        /**
         * This clears the shared holder rather than this object, so a later no-arg construction
         * gets null prefs.
         */
        override fun clear() {
            ViewModelPrefs.cardConfirmationBSPrefs = null
        }

    }
}
