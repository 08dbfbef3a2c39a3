/*
 * Contract for saving a list of quick filter models as a suspending call.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

interface QuickFilterLocalService {
    suspend fun save(items: List<QuickFilterModel>)
}
