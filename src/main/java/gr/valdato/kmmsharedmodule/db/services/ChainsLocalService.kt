/*
 * Declares one suspend operation that replaces the stored chains with a given list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.ChainModel

interface ChainsLocalService {
    suspend fun deleteAndSaveAll(items: List<ChainModel>)
}
