/*
 * Holds a deserialized account-status reply with availability, balance and expiry flags, and
 * reduces it to a status enum.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmEdenredAccountStatusEnum
import kotlinx.serialization.Serializable

@Serializable
data class ApiGetEdenredStatusResponse(
    val available: Boolean? = null,
    val balance: Int? = null,
    val expired: Boolean? = null,
) : KmmApiBaseResponseWithoutPayload() {
    fun getStatus(): KmmEdenredAccountStatusEnum {
        return when {
            // Only expired decides the status: a missing field, which defaults to null, means no
            // account, whatever balance or available hold.
            this.expired == null -> KmmEdenredAccountStatusEnum.NO_ACCOUNT
            this.expired == true -> KmmEdenredAccountStatusEnum.EXPIRED_OR_REVOKED
            else -> KmmEdenredAccountStatusEnum.ACTIVE
        }
    }
}
