/*
 * Implements CartLocalService without any storage: both loads return a fresh empty ArrayList, and
 * the reset and save calls do nothing. The class is open, so a subclass can override single
 * methods.
 */
package gr.valdato.kmmsharedmodule.db.services

import gr.valdato.kmmsharedmodule.db.models.CartProductModel

open class CartLocalServiceMockImpl : CartLocalService {
    override suspend fun loadCartProducts(collectionType: Int): ArrayList<CartProductModel> {
        return ArrayList()
    }

    override suspend fun loadCartProductsForSM(supermarketGroup: Int): ArrayList<CartProductModel> {
        return ArrayList()
    }

    override suspend fun resetCart(collectionType: Int) {
    }

    override suspend fun resetSMCart(supermarketGroup: Int) {
    }

    suspend fun saveAll(cartProducts: ArrayList<CartProductModel>) {
    }

}
