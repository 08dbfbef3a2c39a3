/*
 * Contract for persisting a possibly null list of quick filters.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel

interface QuickFilterLocalService {

    suspend fun save(items: ArrayList<QuickFilterModel>?)

}
