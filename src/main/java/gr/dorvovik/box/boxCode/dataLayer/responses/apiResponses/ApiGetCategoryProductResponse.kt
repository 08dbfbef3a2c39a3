/*
 * Response for a category's products and offers. Both the payload and the extra-info block start
 * as empty objects rather than null, so callers can read them without null checks.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel
import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiGetCategoryProductResponse : ApiBaseResponse() {
    class ApiGetCategoryProductPayload {

        /**
         * Both lists start empty, so iterating them is safe even when nothing was set.
         */
        var products: ArrayList<ApiProductModel> = arrayListOf()
        var offers: ArrayList<ApiStoreOfferModel> = arrayListOf()

    }

    class ExtraInfoModel {

        /**
         * The only nullable field in this response; it stays null when no timestamp is given.
         */
        var timestamp: Long? = null

    }

    var payload: ApiGetCategoryProductPayload = ApiGetCategoryProductPayload()
    var extraInfo: ExtraInfoModel = ExtraInfoModel()
}
