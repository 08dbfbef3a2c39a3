/*
 * Serializable holder for two optional Long values, both null until set or decoded.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class MonitoringInfo {
    var dateOfShopActivation: Long? = null
    var revertSwitchBackOn: Long? = null
}
