package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.BrandModel

/**
 * Open test double that persists nothing; subclasses may override deleteAndSaveAll.
 */
open class BrandsLocalServiceMockImpl : BrandsLocalService {
    override suspend fun deleteAndSaveAll(
        brands: List<BrandModel>
    ) {
    }
}
