/*
 * Serializable base response that carries one optional error model for subclasses to inherit.
 */
package gr.dorvovik.box.boxCode.deprecatedCode

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiBaseErrorModel
import java.io.Serializable

open class ApiBaseResponse : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }

    var error: ApiBaseErrorModel? = null
}
