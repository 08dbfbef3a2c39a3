/*
 * Converts an ApiGeneralSortingModel into a GeneralSortingModel by copying position and rebuilding
 * sortingPerDay, with each entry passed through SortingModelTransformer in order.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGeneralSortingModel
import gr.valdato.kmmsharedmodule.db.models.GeneralSortingModel

class GeneralSortingModelTransformer {
    companion object {
        fun transform(apiModel: ApiGeneralSortingModel): GeneralSortingModel {

            val model = GeneralSortingModel()

            model.position = apiModel.position

            // The list is cleared first, so it holds only the converted API entries.
            model.sortingPerDay.clear()
            model.sortingPerDay.addAll(apiModel.sortingPerDay.map { SortingModelTransformer.transform(it) })

            return model
        }
    }
}
