/*
 * No-op SectionsLocalService whose save discards the items; the class is open so a subclass can
 * override save.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.SectionModel

open class SectionsLocalServiceMockImpl : SectionsLocalService {
    override suspend fun save(items: List<SectionModel>) {

    }
}
