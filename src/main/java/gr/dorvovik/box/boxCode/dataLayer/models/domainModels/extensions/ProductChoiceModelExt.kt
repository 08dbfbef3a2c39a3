/*
 * Converts a stored product choice into its API form and forwards selection queries to
 * ProductSelectionModelHelper.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ChoiceIntegrator
import gr.dorvovik.box.boxCode.helpers.ProductSelectionModelHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel

fun ProductChoiceModel.getApiChoice(): ApiProductChoiceModel {
    // The company, ingredient and size ids are bundled into an integrator object carried on the
    // API model.
    val integrator = ChoiceIntegrator(this@getApiChoice.company, this@getApiChoice.ingredientId, this@getApiChoice.sizeId)
    // disableSelections is copied into a new ArrayList, so later changes to one list don't reach
    // the other.
    return ApiProductChoiceModel(
        _id = this.choiceIdForOrder.getOrEmpty(),
        title = this.title.getOrEmpty(),
        isAvailable = this.isAvailable,
        isSelected = this.isSelected,
        changeInPrice = this.changeInPrice,
        disableSelections = ArrayList(this.disableSelections),
        integrator = integrator,
        envFee = this.envFee
    )
}

fun ProductSelectionModel.getHeaderSubtitle() : String {
    return ProductSelectionModelHelper.getHeaderSubtitle(this)
}
fun ProductSelectionModel.hasReachedMaxItems(checkToAddItem: Boolean) : Boolean {
    return ProductSelectionModelHelper.hasReachedMaxItems(this, checkToAddItem)
}
