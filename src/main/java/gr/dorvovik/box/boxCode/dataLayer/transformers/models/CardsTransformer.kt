/*
 * Converts API payment-card payloads into the app's Card and stored card-detail models. A card's
 * nested details and their loyalty data go through the overloads below, each of which fills in
 * defaults for missing values.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCardDetailsModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCardModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiPointsRedemption
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.Card
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.db.models.PointsRedemptionModel

object CardsTransformer {
    fun transform(apiCard: ApiCardModel): Card {
        val card = Card()
        card.brand = apiCard.brand
        card.pan = apiCard.pan
        // The card token is taken from the API's datacacheReference field.
        card.token = apiCard.datacacheReference
        // Details are mapped only when the API supplies them; otherwise the card keeps whatever
        // its constructor set.
        apiCard.cardDetailsAddedByBox?.let { card.cardDetailsAddedByBox = transform(it) }
        return card
    }

    fun transform(apiDetails: ApiCardDetailsModel): CardDetailsModel {
        val details = CardDetailsModel()
        // Missing bank, brand or product type values become "any".
        details.bank = apiDetails.bank ?: "any"
        details.brand = apiDetails.brand ?: "any"
        details.productType = apiDetails.productType ?: "any"
        details.boxId = apiDetails.boxId
        details.loyalty = transform(apiDetails.loyalty)
        return details
    }

    /**
     * A null loyalty payload still yields a model: unverified and unable to redeem.
     */
    fun transform(apiDetails: ApiPointsRedemption?): PointsRedemptionModel {
        val details = PointsRedemptionModel()
        // Missing needsVerification is treated as true. For example, null gives isVerified false,
        // false gives true, and true gives false.
        details.isVerified = !(apiDetails?.needsVerification ?: true)
        details.canRedeem = apiDetails?.canRedeem ?: false
        return details
    }

}
