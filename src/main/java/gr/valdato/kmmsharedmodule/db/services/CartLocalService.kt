/*
 * Contract for loading and clearing cart products, either by collection type or by supermarket
 * group.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CartProductModel

interface CartLocalService {
    /**
     * Only this loader is allowed to return null.
     */
    suspend fun loadCartProducts(collectionType : Int) : ArrayList<CartProductModel>?
    suspend fun loadCartProductsForSM(supermarketGroup : Int) : ArrayList<CartProductModel>
    suspend fun resetCart(collectionType : Int)
    suspend fun resetSMCart(supermarketGroup : Int)
}
