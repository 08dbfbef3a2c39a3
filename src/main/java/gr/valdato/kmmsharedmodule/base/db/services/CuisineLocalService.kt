/*
 * Declares the contract for replacing all stored major cuisine records at once.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.MajorCuisineModel

interface CuisineLocalService {
    suspend fun save(items: ArrayList<MajorCuisineModel>)
}
