package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.services.KmmLocalServices
import org.koin.core.component.inject

class CartRepository : KmmBaseRepository() {

    internal val local: KmmLocalServices by inject()

    suspend fun getCartProducts(collectionType: Int,
                                supermarketGroup: Int
    ): KmmResult<List<CartProductModel>?> = performGetListTransaction {
        // A positive supermarketGroup takes precedence and collectionType is ignored; zero or a
        // negative group falls back to the collection type cart.
        if (supermarketGroup > 0)
            local.cartLocalService().loadCartProductsForSM(supermarketGroup)
        else
            local.cartLocalService().loadCartProducts(collectionType)
    }

    suspend fun resetCart(
        collectionType: Int,
        supermarketGroup: Int
    ): KmmResult<Unit?> = performTransaction {
        // Same rule as getCartProducts: a positive group resets only that group's cart, otherwise
        // the collection type cart.
        if (supermarketGroup > 0)
            local.cartLocalService().resetSMCart(supermarketGroup)
        else
            local.cartLocalService().resetCart(collectionType)
    }

}
