/*
 * Contract for fetching products by a non-null id list and an availability flag.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.ProductModel

interface ProductsLocalService {

    suspend fun getProductsByIdsAndAvailability(ids: ArrayList<String>, isAvailable: Boolean): ArrayList<ProductModel>

}
