/*
 * Builds a SortingModel for one day, passing the day through getOrEmpty and appending each API
 * time range, converted by SectionsTransformer, in API order; a null range list adds nothing.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSortingModel
import gr.valdato.kmmsharedmodule.db.models.SortingModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

object SortingModelTransformer {
    fun transform(apiModel: ApiSortingModel): SortingModel {
        return SortingModel().also{ model ->
            model.day = getOrEmpty(apiModel.day)
            apiModel.timeRanges?.let {
                for(range in it){
                    model.timeRanges.add(SectionsTransformer.transform(range))
                }
            }
        }
    }
}
