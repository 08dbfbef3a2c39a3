/*
 * Contract for replacing every stored BrandModel with a given list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.BrandModel

interface BrandsLocalService {
    suspend fun deleteAndSaveAll(brands: List<BrandModel>)
}
