/*
 * Maps card API responses into domain and database models. mapToDomainCard uses
 * mapToCardDetailsModel for the box-added details, and that in turn uses
 * mapToPointsRedemptionModel for the loyalty part. mapToDomainCreditCardLoyaltyPoints builds the
 * point total with ordered conversion steps. Missing strings become "", missing flags false and
 * missing numbers 0, except where noted.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCardDetailsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCardResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiConversionStepAndPointsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPointsRedemptionResponse
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.communication.domain.KmmCreditCardLoyaltyPoints
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.db.models.PointsRedemptionModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue

object CardMapper {
    private fun mapToPointsRedemptionModel(api: ApiPointsRedemptionResponse): PointsRedemptionModel {
        return PointsRedemptionModel().also {
            it.canRedeem = api.canRedeem.orFalse()
            // A missing needsVerification counts as true, so the card is treated as unverified.
            // Only an explicit false marks it verified.
            it.isVerified = !api.needsVerification.orTrue()
        }
    }

    fun mapToCardDetailsModel(api: ApiCardDetailsResponse): CardDetailsModel {
        // With no loyalty block, loyalty stays null rather than an empty model.
        val loyaltyData = api.loyalty?.let { mapToPointsRedemptionModel(it) }

        val cardDetailsBoxId = api.boxId ?: ""

        return CardDetailsModel().also {
            // Brand, bank and product type are assigned only when non-empty. Otherwise the model
            // keeps whatever value it was constructed with.
            if (api.brand.isNotNullOrEmpty()) it.brand = api.brand ?: ""
            if (api.bank.isNotNullOrEmpty()) it.bank = api.bank ?: ""
            if (api.productType.isNotNullOrEmpty()) it.productType = api.productType ?: ""
            it.loyalty = loyaltyData
            it.boxId = cardDetailsBoxId
        }
    }

    fun mapToDomainCard(api: ApiCardResponse): KmmCard {
        // Missing box-added details become a fresh CardDetailsModel rather than null.
        return KmmCard(
            brand = api.brand ?: "",
            pan = api.pan ?: "",
            token = api.token ?: "",
            isExpired = api.expired.orFalse(),
            expirationDate = api.expirationDate ?: "",
            cardDetailsAddedByBox = api.cardDetailsAddedByBox?.let { mapToCardDetailsModel(it) } ?: CardDetailsModel()
        )
    }

    fun mapToDomainCreditCardLoyaltyPoints(api: ApiConversionStepAndPointsResponse): KmmCreditCardLoyaltyPoints {
        val boxId = api.boxId ?: ""
        val actualPoints = api.points ?: 0

        // A step is kept only when both points and monetary value are present. Incomplete steps
        // are dropped.
        val steps = api.conversionSteps?.mapNotNull { api ->
            if (api.points != null && api.monetaryValue != null) {
                KmmCreditCardLoyaltyPoints.ConversionStep(
                    api.points ?: 0, api.monetaryValue ?: 0
                )
            } else {
                null
            }
        }

        // A null step list becomes empty. Steps are sorted by points ascending, so points 500 then
        // 100 come out as 100 then 500.
        return KmmCreditCardLoyaltyPoints(
            boxId = boxId, userTotalPoints = actualPoints, conversionSteps = ArrayList((steps ?: listOf()).sortedBy { it.points })
        )
    }
}
