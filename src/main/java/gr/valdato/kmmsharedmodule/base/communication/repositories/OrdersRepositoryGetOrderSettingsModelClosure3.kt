/*
 * Returns the stored order settings, substituting a default OrderSettingsModel when none exists.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.models.OrderSettingsModel

internal class OrdersRepositoryGetOrderSettingsModelClosure3(
    private val repository: OrdersRepository
) : suspend (OrderSettingsModel?) -> OrderSettingsModel{

    override suspend fun invoke(orderSettingsModel: OrderSettingsModel?): OrderSettingsModel {
        val response = orderSettingsModel ?: OrderSettingsModel()
        // Only a freshly created default is saved locally, so later lookups find it; an existing
        // model is returned untouched and nothing is written.
        if (orderSettingsModel == null) {
            repository.local.ordersLocalServices().save(response)
        }
        return response
    }
}
