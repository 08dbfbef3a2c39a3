/*
 * Declares loading, saving and clearing of cart products, grouped either by a collection type or
 * by a supermarket group.
 */
package gr.valdato.kmmsharedmodule.base.db.services

import gr.valdato.kmmsharedmodule.base.db.models.CartProductModel

interface CartLocalService {

    suspend fun loadCartProducts(
        collectionType: Int
    ): ArrayList<CartProductModel>

    suspend fun loadCartProductsForSM(
        supermarketGroup: Int
    ): ArrayList<CartProductModel>

    suspend fun saveAll(
        cartProducts: ArrayList<CartProductModel>
    )

    suspend fun resetCart(
        collectionType: Int
    )

    suspend fun resetSMCart(
        supermarketGroup: Int
    )
}
