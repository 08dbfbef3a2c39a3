/*
 * Converts an API rating, together with its rated products, into a RatingModel domain object. The
 * rating overload builds the model field by field. It parses the creation stamp into a date,
 * replaces missing numbers with 0 and passes text through getOrEmpty. It then hands each API
 * product to the product overload, which copies only the product id and name.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiRatingProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingProductModel
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.utils.DateUtils

class RatingsTransformer {

    companion object {

        fun transform(apiRating: ApiRatingModel): RatingModel {


            return RatingModel().also {
                // The pattern expects a stamp with milliseconds and a numeric zone offset such as
                // +0200; when getDateFromString gives null, createdAt stays null.
                val createdAt = DateUtils.getDateFromString(apiRating.createdStamp, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                it.createdAt = createdAt?.toDate()
                it.rating =  apiRating.rating ?: 0
                it.deliveryRating = apiRating.deliveryRating ?: 0
                it.firstName = getOrEmpty(apiRating.firstName)
                it.lastName = getOrEmpty(apiRating.lastName)
                it.collectionType = apiRating.collectionType ?: 0
                it.orderFriendlyId = getOrEmpty(apiRating.orderFriendlyId)

                // When the API list is null or empty, products is not assigned, so the model keeps
                // its default instead of getting a new empty list.
                if (!apiRating.products.isNullOrEmpty()){
                    it.products = arrayListOf<RatingProductModel>().also { products ->
                        apiRating.products?.let{
                            products.addAll(it.map { apiRatingProduct ->
                                transform(apiRatingProduct)
                            })
                        }
                    }
                }
            }
        }

        fun transform(apiRatingProduct: ApiRatingProductModel): RatingProductModel {

            return RatingProductModel(
                productId = apiRatingProduct.productId,
                productName = apiRatingProduct.name
            ).also {
                it.productId = apiRatingProduct.productId
                it.productName = apiRatingProduct.name
            }
        }
    }
}
