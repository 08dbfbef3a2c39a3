package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel

open class QuickFilterLocalServiceMockImpl: QuickFilterLocalService {
    /**
     * Test stub; saving does nothing.
     */
    override suspend fun save(items: ArrayList<QuickFilterModel>?) = Unit
}
