/*
 * Holds shops for the user to rate; the list stays null, not empty, when unset.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.db.models.ShopModel

class GetShopsToRateResponse : BaseResponse() {
    var shops: ArrayList<ShopModel>? = null
}
