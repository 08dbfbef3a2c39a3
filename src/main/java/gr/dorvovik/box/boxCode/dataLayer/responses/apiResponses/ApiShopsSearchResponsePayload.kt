/*
 * Holds a nullable list of shop search results and a nullable showOnlyShops flag.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSearchResultModel

import java.util.ArrayList

class ApiShopsSearchResponsePayload  {
    var shops: ArrayList<ApiSearchResultModel>? = null

    var showOnlyShops: Boolean? = null
}
