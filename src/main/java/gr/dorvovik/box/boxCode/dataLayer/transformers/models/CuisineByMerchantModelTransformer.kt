/*
 * Builds a CuisineByMerchantModel from its API counterpart: a null cuisineId is replaced through
 * orEmpty, and main goes through orFalse.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCuisineByMerchantModel
import gr.valdato.kmmsharedmodule.db.models.CuisineByMerchantModel
import gr.valdato.kmmsharedmodule.utils.orFalse

object CuisineByMerchantModelTransformer {
    fun transform(source: ApiCuisineByMerchantModel): CuisineByMerchantModel {
        val preferredCuisine = CuisineByMerchantModel()
        preferredCuisine.cuisineId = source.cuisineId.orEmpty()
        preferredCuisine.main = source.main.orFalse()
        return preferredCuisine
    }
}
