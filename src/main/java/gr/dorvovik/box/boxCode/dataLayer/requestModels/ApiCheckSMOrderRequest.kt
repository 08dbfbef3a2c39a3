/*
 * Mutable request body with a no-argument constructor; all seven fields are nullable and start as
 * null, so callers assign only the values they need.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

import gr.dorvovik.box.boxCode.deprecatedCode.ApiOrderOfferItemModel
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiOrderProductModel

class ApiCheckSMOrderRequest{
    var shopId : String? =null
    var customerToken : String? =null
    var cardId : String ? =null
    var products : ArrayList<ApiOrderProductModel>? = null
    var offers : ArrayList<ApiOrderOfferItemModel>? = null
    var latitude: Double? = null
    var longitude: Double? = null
}
