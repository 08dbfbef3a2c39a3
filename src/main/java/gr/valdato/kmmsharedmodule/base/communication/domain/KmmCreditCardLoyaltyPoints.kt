/*
 * Serializable holder of a user's point total and conversion steps; defaults let absent fields
 * decode as empty.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class KmmCreditCardLoyaltyPoints(
    val boxId: String = "",
    val userTotalPoints: Int = 0,
    val conversionSteps: ArrayList<ConversionStep> = arrayListOf()
) {
    /**
     * Both fields lack defaults, so a decoded step must carry both.
     */
    @Serializable
    data class ConversionStep(
        val points: Int,
        val monetaryValue: Int
    )
}
