/*
 * Handles a successful fetch of an order by friendly id. The first order in the response is stored
 * on the view model and rendered. An empty order list instead hides the loader and schedules
 * another attempt.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrdersBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.OrderModel

internal class KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x1(
    private val viewModel: KmmOrderStatusViewModel
) : suspend (ApiOrdersBaseResponse, ApiEmptyData, EntitiesModel<OrderModel>) -> Unit {

    override suspend fun invoke(
        response: ApiOrdersBaseResponse,
        data: ApiEmptyData,
        entities: EntitiesModel<OrderModel>
    ) {
        with(viewModel) {
            response.orders.firstOrNull()?.let { order ->
                this.order = order
                updateWithOrder()
            } ?: run {
                showLoader(false)
                // Attempts stop once failCounter reaches 6, and later empty responses only hide
                // the loader.
                if (failCounter < 6) {
                    failCounter += 1
                    scheduleTimer(delay = 10000)
                }
            }
        }
    }
}
