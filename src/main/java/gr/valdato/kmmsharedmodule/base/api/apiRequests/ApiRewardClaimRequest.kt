package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

//representation of a Claim request

@Serializable
data class ApiRewardClaimRequest(
    val reward: String? = null,

    val jwt: String? = null,

    val guid: String? = null,

    val msisdn: String? = null,

    val orderId:String? = null,
)
