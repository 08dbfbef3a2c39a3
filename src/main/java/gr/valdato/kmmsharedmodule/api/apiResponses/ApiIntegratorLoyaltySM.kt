/*
 * Holds four optional loyalty values for a serialized payload and gives them value semantics:
 * equality, hashing and the text form all use every field, so two decoded instances with the same
 * values compare equal.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiIntegratorLoyaltySM (
    val redeemPoints: Int? = null,
    val euroDiscountToRedeem: Int? = null,
    val pointsFromOrder: Int? = null,
    val loyaltyCard: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiIntegratorLoyaltySM) return false

        if (redeemPoints != other.redeemPoints) return false
        if (euroDiscountToRedeem != other.euroDiscountToRedeem) return false
        if (pointsFromOrder != other.pointsFromOrder) return false
        if (loyaltyCard != other.loyaltyCard) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so null and 0 hash alike yet still differ under equals; e.g. only
        // pointsFromOrder=2 gives 0, 0, 2, then 31*2 = 62.
        var result = redeemPoints ?: 0
        result = 31 * result + (euroDiscountToRedeem ?: 0)
        result = 31 * result + (pointsFromOrder ?: 0)
        result = 31 * result + (loyaltyCard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiIntegratorLoyaltySM(redeemPoints=$redeemPoints, euroDiscountToRedeem=$euroDiscountToRedeem, pointsFromOrder=$pointsFromOrder, loyaltyCard=$loyaltyCard)"
    }
}
