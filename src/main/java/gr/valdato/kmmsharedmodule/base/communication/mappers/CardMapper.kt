/*
 * Maps card responses from the API into domain cards, card details and loyalty-points models.
 * mapToDomainCard hands nested details to mapToCardDetailsModel, which in turn hands the loyalty
 * block to mapToPointsRedemptionModel. Missing strings become empty and missing numbers become 0.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCardDetailsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCardResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiPointsRedemptionResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.base.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue

object CardMapper {

    private fun mapToPointsRedemptionModel(api: ApiPointsRedemptionResponse): PointsRedemptionModel {
        val pointsRedemptionModel = PointsRedemptionModel()
        pointsRedemptionModel.canRedeem = api.canRedeem.orFalse()
        // verified is the inverse of needsVerification, with its null case settled by orTrue
        // before the inversion.
        pointsRedemptionModel.verified = !api.needsVerification.orTrue()
        return pointsRedemptionModel
    }

    fun mapToCardDetailsModel(api: ApiCardDetailsResponse): CardDetailsModel {
        val pointsRedemptionModel = api.loyalty?.let { mapToPointsRedemptionModel(it) }
        val boxId = api.boxId.orEmpty()
        val cardDetailsModel = CardDetailsModel()
        // Brand, bank and product type are assigned only when non-empty, so otherwise the model
        // keeps its own defaults; loyalty stays null when the response has no loyalty block.
        if (api.brand.isNotNullOrEmpty())
            cardDetailsModel.brand = api.brand.orEmpty()
        if (api.bank.isNotNullOrEmpty()) {
            cardDetailsModel.bank  = api.bank.orEmpty()
        }
        if (api.productType.isNotNullOrEmpty()) {
            cardDetailsModel.productType = api.productType.orEmpty()
        }
        cardDetailsModel.loyalty = pointsRedemptionModel
        cardDetailsModel.boxId = boxId
        return cardDetailsModel
    }

    /**
     * A card without details gets a new default CardDetailsModel, so cardDetailsModel is never
     * null.
     */
    fun mapToDomainCard(api: ApiCardResponse): KmmCard = KmmCard(
        brand = api.brand.orEmpty(),
        pan = api.pan.orEmpty(),
        token = api.token.orEmpty(),
        cardDetailsModel = api.cardDetailsAddedByBox?.let { mapToCardDetailsModel(it) } ?: CardDetailsModel()
    )

    fun mapToDomainCreditCardLoyaltyPoints(api: ApiConversionStepAndPointsResponse): KmmCreditCardLoyaltyPoints {
        val boxId = api.boxId.orEmpty()
        val points = api.points ?: 0
        // Steps missing points or monetary value are dropped, a null list gives no steps, and the
        // rest are sorted by points in ascending order; for example (200, 5), (null, 3), (100, 2)
        // becomes (100, 2), (200, 5).
        val steps = api.conversionSteps?.map { step ->
            if (step.points == null || step.monetaryValue == null) return@map null
            KmmCreditCardLoyaltyPoints.ConversionStep(
                points = step.points ?: 0,
                monetaryValue = step.monetaryValue ?: 0
            )
        }?.filterNotNull().orEmpty().sortedBy { it.points }

        return KmmCreditCardLoyaltyPoints(
            boxId = boxId,
            points = points,
            conversionSteps =  ArrayList(steps)
        )
    }

}
