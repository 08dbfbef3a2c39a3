/*
 * Contract for persisting a possibly null list of sections.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.SectionModel

interface SectionsLocalService {

    suspend fun save(items: ArrayList<SectionModel>?)

}
