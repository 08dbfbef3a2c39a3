/*
 * Builds the request that fetches orders by their friendly ids, sending every non-empty id to the
 * orders API as one comma-separated string.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmApiBaseResponse

internal class OrdersRepositoryGetOrdersByFriendlyIdsClosure2(
    private val friendlyIds: List<String>,
    private val repository: OrdersRepository
) : suspend () -> KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData>{

    override suspend fun invoke(): KmmApiBaseResponse<ApiOrdersBaseResponse, ApiEmptyData> {
        // drop empty ids
        val idsList = friendlyIds.filter{ it.isNotEmpty() }
        // No request is made when the list is empty or every id is empty; instead
        // ApiClientRequestException is thrown. For example, ["A1", "", "B2"] is sent as "A1,B2".
        if (idsList.isEmpty()) throw KmmBaseRepository.ApiClientRequestException()
        // fetch orders
        return repository.api.ordersApiServices()
            .getOrdersByFriendlyIds(idsList.joinToString(","))

    }
}
