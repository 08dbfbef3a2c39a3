/*
 * Implements CuisineLocalService with a deleteAndSaveAll that ignores its input; the class is open
 * for subclassing.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

open class CuisineLocalServiceMockImpl : CuisineLocalService {

    override suspend fun deleteAndSaveAll(items: List<MajorCuisineModel>) {
    }
}
