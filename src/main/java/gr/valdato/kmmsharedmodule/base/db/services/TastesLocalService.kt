/*
 * Contract for persisting a batch of TasteModel items from a suspending caller.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.TasteModel

interface TastesLocalService {
    suspend fun save(items: ArrayList<TasteModel>)
}
