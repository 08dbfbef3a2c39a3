/*
 * Declares the contract for replacing all stored chain records at once.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.ChainModel

interface ChainsLocalService {
    suspend fun save(items: ArrayList<ChainModel>)
}
