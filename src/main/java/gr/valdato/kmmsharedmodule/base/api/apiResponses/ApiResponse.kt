/*
 * Base class for serializable API responses; toEntity yields an empty EntityModel unless
 * overridden.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import gr.valdato.kmmsharedmodule.base.db.models.EntityModel
import kotlinx.serialization.Serializable

@Serializable
abstract class ApiResponse {

    open fun toEntity(): EntityModel? {
        return EntityModel()
    }
}
