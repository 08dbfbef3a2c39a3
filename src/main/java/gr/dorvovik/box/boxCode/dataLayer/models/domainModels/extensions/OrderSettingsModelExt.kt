/*
 * Reads the first stored order settings, creating and saving a default one when none exists, and
 * updates its orders timestamp by saving the changed settings back.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.valdato.kmmsharedmodule.db.models.OrderSettingsModel

object OrderSettingsModelExt{

    fun getOrderSettingsModel(): OrderSettingsModel {
        return OrdersDatabase.getFirstOrderSettingsModel() ?: OrderSettingsModel().apply {
            OrdersDatabase.saveOrderSettingsModel(this)
        }
    }

    suspend fun updateLastOrdersTimestamp(value: Long) {
        getOrderSettingsModel().apply {
            this.ordersTimestamp = value
        }.also {
            OrdersDatabase.saveOrderSettingsModel(it)
        }
    }
}
