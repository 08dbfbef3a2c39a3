/*
 * Builds a KmmPositionModel whose default position falls back to 0 when null. It then appends each
 * API sortingPerDay entry converted by SortingModelTransformer; a null list appends nothing.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiPositionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPositionModel

class PositionModelTransformer {
    companion object {
        fun transform(apiModel: ApiPositionModel): KmmPositionModel {

            val model = KmmPositionModel(apiModel.defaultPosition ?: 0)

            apiModel.sortingPerDay?.forEach { apiSortingModel ->
                    model.sortingPerDay.add(SortingModelTransformer.transform(apiSortingModel))
            }
            return model
        }
    }
}
