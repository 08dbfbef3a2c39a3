/*
 * Implements ChainsLocalService with a deleteAndSaveAll that ignores its input; the class is open
 * for subclassing.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.ChainModel

open class ChainsLocalServiceMockImpl : ChainsLocalService {

    override suspend fun deleteAndSaveAll(items: List<ChainModel>) {
    }
}
