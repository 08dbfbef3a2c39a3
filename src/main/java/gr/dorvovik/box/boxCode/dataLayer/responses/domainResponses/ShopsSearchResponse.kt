/*
 * Search response holding a list of results that starts empty and a flag that starts false.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel

import java.util.ArrayList

class ShopsSearchResponse: BaseResponse() {
    var showOnlyShops: Boolean = false
    var results = ArrayList<SearchResultModel>()
}
