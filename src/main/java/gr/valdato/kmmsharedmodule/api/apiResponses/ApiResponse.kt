/*
 * Sealed response type whose default toEntity returns a no-argument EntityModel.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import gr.valdato.kmmsharedmodule.db.models.EntityModel

sealed interface ApiResponse{
    fun toEntity() : EntityModel = EntityModel()
}
