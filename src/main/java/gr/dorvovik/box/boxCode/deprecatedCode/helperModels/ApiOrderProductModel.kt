/*
 * Holds one ordered product's id, quantity, comments, selections, integrator data, name and
 * collection type in private read-only fields; only _id may be null.
 */
package gr.dorvovik.box.boxCode.deprecatedCode.helperModels

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductSelectionModel

data class ApiOrderProductModel (
    private val _id : String?,
    private val quantity : Int,
    private val comments: String,
    private val selections: ArrayList<ApiProductSelectionModel>,
    private val integrator: ProductIntegrator,
    private val name: String,
    private val collectionType: Int

                           ) {
}
