/*
 * Invoked with a successful loyalty campaign response, it reports the campaign's marketplace
 * points as a referral event, then has the fragment inform about loyalty points.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel

internal class MyBoxFragmentAddAppDownloadPointsClosure1x1(
    private val fragment: MyBoxFragment,
    private val response: NetworkResult<LoyaltyCampaignModel>
) : () -> Unit {
    override fun invoke() {
        // Precondition: the response must be a Success, since any other result makes this cast
        // throw.
        val model = response as NetworkResult.Success
        fragment.sendReferralPointsEarnedEvent(model.data.marketPlacePointsAmount)
        fragment.informLoyaltyPoints()
    }
}
