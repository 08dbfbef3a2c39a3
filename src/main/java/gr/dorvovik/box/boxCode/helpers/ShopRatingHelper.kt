/*
 * Lists the products of one order that the user has not rated yet. The order is found by id or by
 * shop, its plain and offer products are merged per product id, and ids that were rated before are
 * removed.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingProductModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.OrderRepository
import gr.valdato.kmmsharedmodule.db.models.OrderModel

object ShopRatingHelper {
    private fun getRatingProductModels(order: OrderModel): ArrayList<RatingProductModel> {
        // Insertion-ordered map keyed by product id: an offer product with the same id replaces
        // the entry but keeps its first position, and offer products without an id all share the
        // "" key.
        val products = mutableMapOf<String, RatingProductModel>()
        order.products.forEach { product ->
            products[product.productId] =
                RatingProductModel(product.productId, product.name)
        }
        val offers = order.offers.flatMap { it.products }
        offers.forEach { offer ->
            if (offer == null) return@forEach
            products[offer.productId ?: ""] =
                RatingProductModel(offer.productId ?: "", offer.name ?: "")
        }
        return ArrayList(products.values)
    }

    fun getProductsToRate(
        shopId: String? = null,
        orderId: String? = null,
        previousShopRatings: List<RatingModel>?
    ): List<RatingProductModel> {
        var ratedProducts = listOf<String>()
        val products = when {
            // A non-empty order id wins over the shop id; the shop path uses only the first order
            // the repository returns, and a missing order gives an empty list.
            orderId.isNullOrEmpty().not() -> {
                val order = OrderRepository.getOrder(orderId!!) ?: return arrayListOf()
                getRatingProductModels(order)
            }
            shopId.isNullOrEmpty().not() -> {
                val order =
                    OrderRepository.getOrdersByShopId(shopId!!).firstOrNull() ?: return arrayListOf()
                getRatingProductModels(order)
            }
            else -> arrayListOf()
        }

        previousShopRatings?.let { ratings ->
            ratedProducts =
                ratings.flatMap { it.products }.map { it.productId }.distinct()
        }
        // With null ratings nothing is filtered; otherwise any product whose id appears in an
        // earlier rating is dropped.
        return products.filter { !ratedProducts.contains(it.productId) }
    }
}
