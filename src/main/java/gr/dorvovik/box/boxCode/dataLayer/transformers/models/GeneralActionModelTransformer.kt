/*
 * Creates a GeneralActionModel whose action is the API model's mobileAction; no other field is
 * copied.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGeneralActionModel
import gr.valdato.kmmsharedmodule.db.models.GeneralActionModel

class GeneralActionModelTransformer {
    companion object {
        fun transform(apiModel: ApiGeneralActionModel): GeneralActionModel {
            val model = GeneralActionModel()
            model.action = apiModel.mobileAction
            return model
        }
    }
}
