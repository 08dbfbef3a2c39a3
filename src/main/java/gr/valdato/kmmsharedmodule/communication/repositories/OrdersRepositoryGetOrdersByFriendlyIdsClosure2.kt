/*
 * Builds the request step that fetches orders by friendly ids. It cleans the id list and sends it
 * to the API service as one comma-separated value.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmApiBaseResponse

internal class OrdersRepositoryGetOrdersByFriendlyIdsClosure2(
    private val friendlyIds: List<String>,
    private val repository: OrdersRepository
) : suspend () -> KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData> {

    override suspend fun invoke(): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData> {
        // Only empty strings are removed. Whitespace-only ids are kept and sent.
        val notEmptyFriendlyIds = friendlyIds.filter { it.isNotEmpty() }
        // If no id remains, the step throws before any network call is made. For example,
        // listOf("", "") never reaches the API.
        if (notEmptyFriendlyIds.isEmpty()) {
            throw KmmBaseRepository.ApiClientRequestException()
        }
        // For example, ["A1", "", "B2"] is sent as "A1,B2".
        return repository.api.ordersApiServices().getOrdersByFriendlyIds(notEmptyFriendlyIds.joinToString(","))
    }
}
