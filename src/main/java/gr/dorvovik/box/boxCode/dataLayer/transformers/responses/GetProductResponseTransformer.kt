/*
 * Turns a single-product API response into the domain response: the shared base fields are copied
 * through BaseResponseTransformer, then the product is converted with the given collection type
 * and tastes.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiGetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetProductResponse
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ProductsTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class GetProductResponseTransformer {
    companion object {
        fun transform(
            apiResponse: ApiGetProductResponse,
            collectionType: Int,
            tastes: ArrayList<TasteModel>
        ): GetProductResponse {
            val response = GetProductResponse()

            BaseResponseTransformer.populate(response, apiResponse)

            // Conversion happens only when the payload, the product and the product _id are all
            // non-null; otherwise response.product keeps whatever default GetProductResponse sets.
            apiResponse.payload?.product?.takeIf {
                apiResponse.payload?.product?._id != null
            }?.let {
                // The second argument is passed as null, with collectionType and tastes given by
                // position after it.
                response.product = ProductsTransformer.transform(
                    it,
                    null,
                    collectionType,
                    tastes
                )
            }

            return response
        }
    }
}
