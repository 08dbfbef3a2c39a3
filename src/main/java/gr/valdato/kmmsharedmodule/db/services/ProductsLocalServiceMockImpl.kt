/*
 * Open stub whose product lookup ignores its arguments and always returns a new empty list.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.ProductModel

open class ProductsLocalServiceMockImpl: ProductsLocalService {
    override suspend fun getProductsByIdsAndAvailability(ids: ArrayList<String>, isAvailable: Boolean) = arrayListOf<ProductModel>()
}
