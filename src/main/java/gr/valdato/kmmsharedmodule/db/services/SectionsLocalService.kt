/*
 * Contract for saving a list of section models as a suspending call.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.SectionModel

interface SectionsLocalService {
    suspend fun save(items: List<SectionModel>)
}
