/*
 * Holds two nullable Long fields, dateOfShopActivation and revertSwitchBackOn, both starting null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

class MonitoringInfo {
    var dateOfShopActivation:Long?= null
    var revertSwitchBackOn:Long? = null
}
