/*
 * Contract for swapping all stored tastes for a new list as a suspending call.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.TasteModel

interface TastesLocalService {
    suspend fun deleteAndSaveAll(items: List<TasteModel>)
}
