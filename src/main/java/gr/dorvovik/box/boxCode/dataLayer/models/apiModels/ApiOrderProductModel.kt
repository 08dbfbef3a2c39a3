/*
 * Every field is nullable, so callers must handle missing quantity, selections, integrator or ids
 * before use.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiOrderProductModel constructor (var _id: String?, var quantity: Int?, var comments: String?, var name: String?, var collectionType: Int?, var selections: ArrayList<ApiProductSelectionModel>?, var integrator: ProductIntegrator?, var pseudoProductId: String?) {


}
