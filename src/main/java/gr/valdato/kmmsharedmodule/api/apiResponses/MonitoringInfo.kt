/*
 * Serializable holder for two nullable Long values; both default to null when absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class MonitoringInfo {
    private var dateOfShopActivation : Long? = null
    private var revertSwitchBackOn : Long? = null
}
