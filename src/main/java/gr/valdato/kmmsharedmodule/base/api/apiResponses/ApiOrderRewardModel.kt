/*
 * Serializable model with mutable, nullable id and msisdn fields, both null unless set.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiOrderRewardModel(
    var id: String? = null,
    var msisdn: String? = null
)
