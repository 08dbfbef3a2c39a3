/*
 * Carries the nullable lists that come back with a products response, built from API models in
 * another package.
 */
package gr.dorvovik.box.ote_11888_code.models.food

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCuisineModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiStoreOfferModel

import java.util.ArrayList

/**
 * Any list may be null, so check before iterating; frequent plates arrive only as plain strings.
 */
data class ApiGetProductsResponsePayload (
    val products : ArrayList<ApiProductModel>?,
    val categories: ArrayList<ApiCuisineModel>?,
    val offers: ArrayList<ApiStoreOfferModel>?,
    val usersFrequentPlates: ArrayList<String>?
)
