package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices

import org.koin.core.component.inject

class ProductsRepository : KmmBaseRepository() {

    /**
     * Resolved lazily on first use, not at construction.
     */
    private val local: KmmLocalServices by inject()


    suspend fun getProductsByIdsAndAvailability(
        ids: Array<String>,
        isAvailable: Boolean
    ): KmmResult<List<ProductModel>?> {
        // The vararg array is copied into an ArrayList because the local service takes a list.
        return performGetListTransaction {
            local.productLocalService()
                .getProductsByIdsAndAvailability(arrayListOf(*ids), isAvailable)
        }
    }
}
