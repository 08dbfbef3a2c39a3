package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.GroupingModel

interface GroupingsLocalService {
    /**
     * Deletes every stored grouping and saves the given items in their place.
     */
    suspend fun deleteAndSaveAll(items: List<GroupingModel>)
}
