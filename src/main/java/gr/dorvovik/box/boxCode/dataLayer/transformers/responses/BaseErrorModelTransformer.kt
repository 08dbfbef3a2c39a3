/*
 * Copies the seven fields of an API error into a new BaseErrorModel one by one. A null API error
 * gives null rather than an empty model.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiBaseErrorModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BaseErrorModel

class BaseErrorModelTransformer {
    companion object {
        fun transform(
            apiModel: ApiBaseErrorModel?
        ): BaseErrorModel? =
            apiModel?.let {
                BaseErrorModel().apply {
                    this.code = it.code
                    this.status = it.status
                    this.technicalDescription = it.tecnhicalDescription
                    this.timestamp = it.timestamp
                    this.type = it.type
                    this.userTitle = it.userTitle
                    this.userMessage = it.userMessage
                }
            }
    }
}
