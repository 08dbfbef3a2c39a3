/*
 * Pairs a product with its cart entry and derives per-unit figures for display. In init,
 * KmmPriceCalculationHelper computes the cart line's price breakdown, and the total is divided by
 * quantity. The per-unit price before discount is written back into the product's offer details,
 * and the grouping with the highest priority is kept for a tag.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.groupingWithHighestPriority
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.logic.priceCalculation.KmmPriceCalculationHelper
import gr.valdato.kmmsharedmodule.utils.getIf
import io.realm.kotlin.ext.isValid

class CartProductViewModel(
    val product: ProductModel,
    val cartProduct: CartProductModel,
) {

    val price: Int
    val groupingForTag: GroupingModel?

    init {
        val priceBreakdown = KmmPriceCalculationHelper.calculatePriceForCartProductAndReturn(cartProduct)
        val finalPrice = priceBreakdown.totalPrice

        // Integer division truncates, so a total of 1001 for quantity 2 gives 500.
        price = finalPrice / cartProduct.quantity

        // This changes the product object passed in, and does nothing when storeOfferDetails is
        // null.
        product.storeOfferDetails?.preOfferPrice = priceBreakdown.priceWithoutDiscount.getIf(priceBreakdown.priceWithoutDiscount > 0) / cartProduct.quantity

        groupingForTag = product.groupingWithHighestPriority
    }

    fun getSafeCartProduct(): CartProductModel? {
        if (cartProduct == null || !cartProduct.isValid()) {
            return null
        }
        return this.cartProduct
    }

    val isOffer: Boolean
        get() {
            return product?.storeOfferDetails != null
        }

    val isProductOffer: Boolean
        get() {
            // A null beginPrice or price counts as zero.
            return (product?.beginPrice ?: 0.0f).toFloat() > (product?.price
                ?: 0.0f).toFloat()
        }
}
