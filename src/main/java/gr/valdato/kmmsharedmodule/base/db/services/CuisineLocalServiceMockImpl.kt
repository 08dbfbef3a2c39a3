package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.MajorCuisineModel

/**
 * Ignores every save, so no cuisines are ever stored.
 */
open class CuisineLocalServiceMockImpl : CuisineLocalService {

    override suspend fun save(items: ArrayList<MajorCuisineModel>) {
    }
}
