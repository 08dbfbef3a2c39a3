/*
 * Suspend mapper that builds the domain KmmEdenredUserStatus from the payload of an Edenred status
 * API response, filling gaps in the payload with defaults.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetEdenredStatusResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmEdenredUserStatus
import gr.valdato.kmmsharedmodule.db.models.EntityModel
import gr.valdato.kmmsharedmodule.utils.orFalse

internal class PaymentRepositoryGetEdenredStatusClosure3 :
    suspend (KmmBaseResponse<ApiGetEdenredStatusResponse, ApiEmptyData, EntityModel>) -> KmmEdenredUserStatus {
    override suspend operator fun invoke(response: KmmBaseResponse<ApiGetEdenredStatusResponse, ApiEmptyData,
            EntityModel>): KmmEdenredUserStatus {
        // Status comes from the payload's getStatus(). A null balance becomes 0, and available
        // goes through the orFalse helper. For example, a payload with a null balance yields a
        // status with balance 0 instead of failing.
        return KmmEdenredUserStatus(
            response.payload.getStatus(),
            response.payload.balance ?: 0,
            response.payload.available.orFalse()
        )
    }
}
