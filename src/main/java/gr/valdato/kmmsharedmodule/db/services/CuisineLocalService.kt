/*
 * Declares one suspend operation that replaces the stored major cuisines with a list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

interface CuisineLocalService {
    suspend fun deleteAndSaveAll(items: List<MajorCuisineModel>)
}
