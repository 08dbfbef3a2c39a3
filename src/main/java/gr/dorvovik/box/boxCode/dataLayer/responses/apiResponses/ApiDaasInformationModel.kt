/*
 * Holds a delivery window, an estimated arrival time and a delivery status, each null when absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import java.util.Date

class ApiDaasInformationModel {
    var deliveryDateFrom: Date? = null
    var deliveryDateTo:Date? = null
    var deliveryETA:Date? = null
    var deliveryStatus: ApiDeliveryStatusModel? = null
}
