/*
 * Serializable model of a user's loyalty point total and the steps for converting points to money.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import java.util.ArrayList
import kotlinx.serialization.Serializable

@Serializable
data class KmmCreditCardLoyaltyPoints(
    val boxId: String = "",
    val userTotalPoints: Int = 0,
    val conversionSteps: ArrayList<ConversionStep> = ArrayList(),
) {
    /**
     * Also marked serializable, because the list of steps must be encoded with its parent.
     */
    @Serializable
    data class ConversionStep(
        val points: Int,
        val monetaryValue: Int,
    )
}
