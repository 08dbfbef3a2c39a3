/*
 * Response carrying a list of orders and a timestamp, which start as an empty list and zero.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.db.models.OrderModel

import java.util.ArrayList

class OrdersResponse : BaseResponse() {
    var timestamp = 0L
    var orders = ArrayList<OrderModel>()
}
