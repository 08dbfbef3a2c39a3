/*
 * Turns the OTP verification reply into a results call with the card, a RepositoryResult and two
 * error slots. Only a successful reply with a loyalty card yields Remote, after the card is added
 * to UserSingleton. A reply with error yields ServerError, and other outcomes yield Error with no
 * card.
 */
package gr.dorvovik.box.boxCode.dataLayer.repositories

import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository.RepositoryResult
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetSMCardResponse
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard

internal class SMCardsRepositoryCompanionVerifyOTPClosure(
    private val results: ((KmmSMLoyaltyCard?, RepositoryResult, ErrorWrapperModel?, ErrorWrapperModel?) -> Unit)
) : BaseCallback<GetSMCardResponse, Throwable>() {

    /**
     * A thrown failure fills the third slot, and the base handling runs first.
     */
    override fun onFailure(error: Throwable) {
        super.onFailure(error)
        results(
            null,
            RepositoryResult.Error,
            ErrorWrapperModel(error),
            null
        )
    }

    override fun onResponse(response: GetSMCardResponse?) {
        super.onResponse(response)
        // Success without a loyalty card counts as neither success nor server error; unless error
        // is also set, results reports a plain error without details.
        if (response?.isSuccessful == true && response.loyaltyCard != null) {
            response.loyaltyCard?.let {
                // Adding the card comes before results, so a caller reading UserSingleton on
                // Remote sees the new card.
                UserSingleton.sharedInstance.addSmLoyaltyCard(it)
                results(
                    response.loyaltyCard,
                    RepositoryResult.Remote,
                    null,
                    null
                )
            }
        } else if (response?.error != null) {
            results(
                null,
                RepositoryResult.ServerError,
                null,
                ErrorWrapperModel(response.error)
            )
        } else {
            // This branch is reached for a null reply as well as for an unsuccessful one without
            // error.
            results(
                null,
                RepositoryResult.Error,
                null,
                null
            )
        }
    }
}
