/*
 * Adds cart-line helpers to CartProductModel. They look up the line's stored product, pass price
 * and campaign checks through to CartProductHelper, and test two cart lines for equality by
 * content rather than identity.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.helpers.CartProductHelper
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.StoreOfferDetailsModel

/**
 * The stored product this cart line was made from, or null when it is no longer stored.
 */
val CartProductModel.productModel: ProductModel?
    get() = ProductsDatabase.getProduct(productId)

/**
 * Delegates to CartProductHelper, passing considerOfferProducts on unchanged.
 */
fun CartProductModel.containsCampaign(campaignName: String, considerOfferProducts: Boolean): Boolean =
    CartProductHelper.containsCampaign(this, campaignName, considerOfferProducts)

/**
 * beginPrice defaults to false; withEnvFee is not passed here, so CartProductHelper's own default
 * applies.
 */
fun CartProductModel.calculateMYOPriceForProduct(
    product: ProductModel,
    beginPrice: Boolean = false,
    storeOfferDetails: StoreOfferDetailsModel?
): Int = CartProductHelper.calculateMYOPriceForProduct(this, product, beginPrice, storeOfferDetails = storeOfferDetails)

/**
 * True when both are the same cart line: the same product with the same comments and the same
 * choices (in any order), and, for offers, the same products in the same order.
 */
fun CartProductModel.isEqual(other: CartProductModel): Boolean {
    // The cheap field checks run first; the choice and offer comparisons run only when these
    // match.
    if (productId != other.productId || comments != other.comments) return false
    if (!CartProductHelper.elementsEqual(selections, other.selections)) return false
    // Sizes are checked first because zip stops at the shorter list, which would otherwise treat a
    // prefix as equal. Each offer product is then compared recursively with isEqual, position by
    // position.
    if (offerProducts.size != other.offerProducts.size) return false
    return offerProducts.zip(other.offerProducts).all { (left, right) -> left.isEqual(right) }
}

/**
 * The price of this cart line in cents, quantity included, from the stored product and the
 * chosen selections; withEnvFee = false leaves the environmental fee out.
 */
fun CartProductModel.calculatePrice(product: ProductModel, withEnvFee: Boolean): Int =
    CartProductHelper.calculateMYOPriceForProduct(this, product, withEnvFee = withEnvFee, storeOfferDetails = null) * quantity
