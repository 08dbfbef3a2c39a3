/*
 * Mutable holder of card, password, supermarket, shop and address values, all null by default,
 * plus a save flag that defaults to false.
 */
package gr.dorvovik.box.boxCode.dataLayer.requestModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiAddressModel

class ApiLoginSmCardRequest(
    var cardId : String? = null,
    var pass : String? = null,
    var supermarket : String? = null,
    var shopId : String? = null,
    var addressObject : ApiAddressModel? = null,
    var save: Boolean = false
) {
}
