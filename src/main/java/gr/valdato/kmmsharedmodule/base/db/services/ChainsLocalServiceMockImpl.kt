package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.ChainModel

/**
 * Ignores every save, so no chains are ever stored.
 */
open class ChainsLocalServiceMockImpl : ChainsLocalService {

    override suspend fun save(items: ArrayList<ChainModel>) {
    }
}
