/*
 * Carries one ordered product as an immutable data class: quantity, comments, chosen selections,
 * integrator data, name and collection type.
 */
package gr.dorvovik.box.ote_11888_code.models.food.helperModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductSelectionModel

data class ApiOrderProductModel(
    val _id: String?,
    val quantity : Int,
    val comments : String,
    val selections : ArrayList<ApiProductSelectionModel>,
    val integrator: ProductIntegrator,
    val name : String,
    val collectionType : Int,
)
