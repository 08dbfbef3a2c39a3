/*
 * Provides a QuickFilterLocalService whose save returns Unit at once, storing nothing.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

/**
 * Open, so tests may subclass and override save.
 */
open class QuickFilterLocalServiceMockImpl: QuickFilterLocalService {
    /**
     * Test stub; saving does nothing.
     */
    override suspend fun save(items: List<QuickFilterModel>) = Unit
}
