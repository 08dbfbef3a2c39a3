/*
 * Handles a loyalty card error, but only when it is an SM card login error. In that case it
 * removes the user's stored SM loyalty card for the shop's company, then reopens the SM cards
 * screen with the card's id.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

internal class CartReviewFragmentSetUpSMLoyaltyClosure1x2(
        private val error: ErrorWrapperModel?,
        private val fragment: CartReviewFragment,
        private val card: KmmSMLoyaltyCard?
                                                         ) : () -> Unit {
    override fun invoke() {
        // A null error or a null waveResponseError makes this comparison false, so nothing
        // happens.
        if(error?.waveResponseError?.isSMCardLoginError() == true) {
            UserSingleton.sharedInstance.removeSmLoyaltyCard(
                fragment.shopOrderHelper.shop.company.getOrEmpty()
                                                            )
            fragment.startSMCardsActivity(card?.smCardId)
        }
    }
}
