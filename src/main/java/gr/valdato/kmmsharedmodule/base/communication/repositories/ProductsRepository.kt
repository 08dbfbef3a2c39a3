/*
 * Repository that queries locally stored products by id and availability, wrapping the lookup in
 * the base class's list transaction so callers get a KmmResult.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.db.models.ProductModel
import gr.valdato.kmmsharedmodule.base.db.services.KmmLocalServices
import org.koin.core.component.inject

class ProductsRepository : KmmBaseRepository() {
    /**
     * Resolved lazily through Koin on first access, so the binding must exist before the first
     * query.
     */
    private val local by inject<KmmLocalServices>()

    suspend fun getProductsByIdsAndAvailability(
        ids: Array<String>,
        isAvailable: Boolean
    ): KmmResult<ArrayList<ProductModel>> = performGetListTransaction {
        // The array is spread into a new ArrayList to match the local service's parameter type.
        local.productLocalService().getProductsByIdsAndAvailability(arrayListOf(*ids), isAvailable)
    }
}
