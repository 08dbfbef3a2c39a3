/*
 * Copies an ApiDrinkModel into a new DrinkModel, with null id, name and label replaced through
 * orEmpty. The image is converted only when present, so an absent image leaves DrinkModel's
 * default.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDrinkModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.valdato.kmmsharedmodule.db.models.DrinkModel

object DrinkModelTransformer {
    fun transform(apiModel: ApiDrinkModel): DrinkModel {
        val drinkModel = DrinkModel()
        drinkModel._id = apiModel._id.orEmpty()
        drinkModel.name = apiModel.name.orEmpty()
        drinkModel.drinkType = apiModel.drinkType
        drinkModel.synergyTitleValue = apiModel.synergyTitle
        // A missing visibleToApiBox counts as visible, so shouldAppearInTasteProfile defaults to
        // true.
        drinkModel.shouldAppearInTasteProfile = apiModel.visibleToApiBox ?: true
        drinkModel.label = apiModel.label.orEmpty()
        apiModel.image?.let { drinkModel.image = ImageModelTransformer.transform(it) }
        return drinkModel
    }
}
