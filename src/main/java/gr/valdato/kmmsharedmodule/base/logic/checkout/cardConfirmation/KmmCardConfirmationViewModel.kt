/*
 * Runs the card confirmation step of checkout, where the user re-enters the full card number, date
 * of birth and expiry date, and these are checked locally and then sent to the payment repository
 * for verification. init builds the first state from the card held in prefs, showing its first and
 * last four digits. It also hands the view the same validation function that gates the request. On
 * success, the stored pan and the returned boxId are written into the shared checkout prefs and a
 * success event is sent. On error, a dialog offers a retry with the same inputs.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.cardConfirmation

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiCreditCardVerificationRequest
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCreditCardVerificationResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.PaymentRepository
import gr.valdato.kmmsharedmodule.base.getBackgroundDispatcher
import gr.valdato.kmmsharedmodule.base.logic.checkout.KmmCheckoutViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.isValidateDate

import kotlinx.serialization.Serializable

import org.koin.core.component.inject

import kotlin.coroutines.CoroutineContext

class KmmCardConfirmationViewModel(
    override var prefs: Prefs? = ViewModelPrefs.cardConfirmationBSPrefs,
    override var coroutineContext: CoroutineContext = getBackgroundDispatcher(),
) : KmmBaseViewModel<KmmCardConfirmationViewModel.Prefs, KmmCardConfirmationState, KmmCardConfirmationFlow>() {

    @Serializable
    data class Prefs(
        val card: KmmCard? = null,
    ) : BaseViewModelPrefs {
        /**
         * Clearing empties the shared ViewModelPrefs slot, not this data object's own card.
         */
        override fun clear() {
            ViewModelPrefs.cardConfirmationBSPrefs = null
        }
    }

    companion object {
        /**
         * Exactly sixteen digits with nothing else, so "1234567812345678" passes but the same
         * number with spaces or fifteen digits fails.
         */
        private const val PAN_REGEX = "^\\d{16}\$"
        /**
         * Month 01 to 12, a slash, then a two-digit year: "09/27" passes, while "13/25" and "9/27"
         * fail.
         */
        private const val EXPIRATION_DATE_REGEX = "^(0[1-9]|1[0-2])\\/\\d{2}\$"
    }

    private val paymentRepository: PaymentRepository by inject()

    /**
     * A null argument becomes an empty string, which fails both regexes, so any null pan or expiry
     * makes this false. The date of birth is judged by isValidateDate.
     */
    private fun verifyTheData(finalPan: String?, dateOfBirth: String?, expirationDate: String?): Boolean {
        return (finalPan ?: "").matches(PAN_REGEX.toRegex())
                && isValidateDate(dateOfBirth ?: "")
                && (expirationDate ?: "").matches(EXPIRATION_DATE_REGEX.toRegex())
    }

    override fun init() {
        val card = prefs?.card
        val initState = KmmCardConfirmationState(
            firstFourDigits = card?.pan?.take(4) ?: "",
            lastFourDigits = card?.pan?.takeLast(4) ?: "",
            ctaValidationFunction = { finalPan: String?, dateOfBirth: String?, expirationDate: String? ->
                verifyTheData(finalPan, dateOfBirth, expirationDate)
            },
        )
        initState(initState)
    }

    fun verifyCard(finalPan: String?, dateOfBirth: String?, expirationDate: String?) {
        executeTask launch@{
            // Invalid input ends the task before the loader shows, so no request is made and no
            // event is sent.
            if (!verifyTheData(finalPan, dateOfBirth, expirationDate)) return@launch
            showLoader(true)
            val verificationRequest = ApiCreditCardVerificationRequest(
                pan = prefs?.card?.pan ?: "",
                panFinal = finalPan ?: "",
                dateOfBirth = dateOfBirth ?: "",
                expirationDate = expirationDate ?: "",
                bank = prefs?.card?.cardDetailsAddedByBox?.bank ?: "",
                productType = prefs?.card?.cardDetailsAddedByBox?.productType ?: ""
            )
            paymentRepository.verifyCreditCard(request = verificationRequest).let { resp ->
                if (resp is KmmResult.Success) {
                    showLoader(false)
                    val cardResp = resp.data as KmmBaseResponse<ApiCreditCardVerificationResponse>
                    // Existing checkout prefs, or defaults if none exist, are copied with only
                    // verifiedCard replaced by the pair of stored pan and boxId.
                    ViewModelPrefs.checkoutPrefs = (ViewModelPrefs.checkoutPrefs ?: KmmCheckoutViewModel.Prefs()).copy(verifiedCard = (prefs?.card?.pan ?: "") to cardResp.payload.boxId)
                    sendEvent(KmmCardConfirmationFlow.SuccessfulVerification)
                } else if (resp is KmmResult.Error) {
                    showLoader(false)
                    handleError(
                        resp.error.setDialog(
                            onButton1Click = {},
                            onButton2Click = {
                                verifyCard(finalPan, dateOfBirth, expirationDate)
                            }
                        )
                    )
                }
            }
        }
    }

}
