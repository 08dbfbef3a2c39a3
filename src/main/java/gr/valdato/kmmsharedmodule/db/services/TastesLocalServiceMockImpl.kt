package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.TasteModel

/**
 * Does nothing on save, so nothing is persisted; the class is open so a subclass can override
 * deleteAndSaveAll.
 */
open class TastesLocalServiceMockImpl : TastesLocalService {
    override suspend fun deleteAndSaveAll(items: List<TasteModel>) {

    }
}
