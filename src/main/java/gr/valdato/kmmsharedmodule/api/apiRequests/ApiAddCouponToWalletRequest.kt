/*
 * Serializable request body that holds one required code string and nothing else.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

@Serializable
data class ApiAddCouponToWalletRequest (
    val code: String
)
