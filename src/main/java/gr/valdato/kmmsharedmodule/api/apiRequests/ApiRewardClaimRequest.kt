package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Request object used for claiming rewards.
 * All fields are optional.
 */
@Serializable
data class ApiRewardClaimRequest(
    /** Optional reward identifier */
    val reward: String? = null,
    /** JSON Web Token */
    val jwt: String? = null,
    /** Global unique identifier */
    val guid: String? = null,
    /** User MSISDN */
    val msisdn: String? = null,
    /** Order ID associated with the reward */
    val orderId: String? = null,
)
