package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel

// Falls back to default settings and stores them when none exist yet.
internal class OrdersRepositoryGetOrderSettingsModelClosure3(
    private val repository: OrdersRepository
) : suspend (OrderSettingsModel?) -> OrderSettingsModel {

    override suspend fun invoke(settings: OrderSettingsModel?): OrderSettingsModel {
        // The null check runs on the original argument so that only a freshly created default is
        // saved. Existing settings are returned unchanged without a write.
        val orderSettings = settings ?: OrderSettingsModel()
        if (settings == null) {
            repository.local.ordersLocalServices().save(orderSettings)
        }
        return orderSettings
    }
}
