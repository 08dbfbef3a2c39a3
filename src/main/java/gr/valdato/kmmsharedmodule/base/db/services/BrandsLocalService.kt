/*
 * Declares local persistence of brand lists behind one suspending save call.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.BrandModel

interface BrandsLocalService {
    suspend fun save(
        brands: ArrayList<BrandModel>
    )
}
