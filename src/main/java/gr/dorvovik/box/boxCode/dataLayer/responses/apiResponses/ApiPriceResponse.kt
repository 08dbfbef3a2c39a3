/*
 * Price reply whose payload wraps a data object holding one integer price.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.deprecatedCode.ApiBaseResponse

class ApiPriceResponse: ApiBaseResponse() {

    var payload: PriceDataPayloadModel? = null

class PriceDataPayloadModel {
    var data: PriceDataModel? = null

    class PriceDataModel {
        /**
         * An unset price reads as 0, the same as a real zero.
         */
        var price: Int = 0
    }
}

}
