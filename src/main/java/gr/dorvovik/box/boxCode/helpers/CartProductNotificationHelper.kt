/*
 * Builds pop-up alert messages for cart changes and finds newly added zero-contribution products.
 * addAlertsIfNeeded appends to a mutable list the caller owns: first an optional weighed-product
 * alert, then at most one zero-commission or zero-contribution alert, each gated by configuration
 * text and by UserSingleton's should-show checks. Every alert removes itself from that same list
 * through its onDismiss callback, matching on uniqueId. getNewZeroProducts and
 * getZeroContributionProducts filter products by isZeroContribution, and the former also picks one
 * product absent from a previous list.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.remove
import gr.valdato.kmmsharedmodule.base.randomUUID
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

object CartProductNotificationHelper {

    /**
     * The weighed alert is added before the zero-contribution alert, so when both apply it sits
     * earlier in the list.
     */
    fun addAlertsIfNeeded(
        productToCheck: CartProductModel?,
        hasWeighedProduct: Boolean,
        shop: ShopModel,
        productsAlerts: MutableList<MessageData>,
    ) {
        showAlertForWeighedIfNeeded(hasWeighedProduct, shop, productsAlerts)
        showAlertForZeroContributionIfNeeded(productToCheck, productsAlerts)
    }

    private fun showAlertForZeroContributionIfNeeded(
        productToCheck: CartProductModel?,
        productsAlerts: MutableList<MessageData>,
    ) {
        // With no product there is nothing to check, though the weighed alert may already have
        // been added.
        productToCheck ?: return
        if (UserSingleton.sharedInstance.shouldShowZeroContributionNotification(
                productToCheck.productId
            )
        ) {
            // Appending a random UUID keeps the id distinct even when the same product raises an
            // alert more than once.
            val id = productToCheck.productId + randomUUID()
            val popupTextTitleForCommission = Singleton.sharedInstance.configuration
                ?.zeroContributionInMinOrderPricePopUpInfoText
                ?.messageForAddingProductWithZeroCommission
                ?.string
            val popupTextTitleForContribution = Singleton.sharedInstance.configuration
                ?.zeroContributionInMinOrderPricePopUpInfoText
                ?.messageForAddingProductWithZeroContributionInMinOrderPrice
                ?.string
            // Zero commission takes precedence when its text is non-empty; if that text is missing
            // or empty, control falls to the contribution check even for a zero-commission
            // product.
            if (productToCheck.hasZeroCommission && popupTextTitleForCommission.isNotNullOrEmpty()) {
                productsAlerts.add(
                    MessageData(
                        uniqueId = id,
                        message = popupTextTitleForCommission ?: "",
                        onDismiss = { productsAlerts.remove { it.uniqueId == id } }
                    )
                )
            } else {
                if (productToCheck.hasZeroContributionInMinOrderPriceLimit && popupTextTitleForContribution.isNotNullOrEmpty()) {
                    productsAlerts.add(
                        MessageData(
                            uniqueId = id,
                            message = popupTextTitleForContribution ?: "",
                            onDismiss = { productsAlerts.remove { it.uniqueId == id } }
                        )
                    )
                }
            }
        }
    }

    private fun showAlertForWeighedIfNeeded(
        hasWeighedProduct: Boolean,
        shop: ShopModel,
        productsAlerts: MutableList<MessageData>,
    ) {
        if (hasWeighedProduct == false) return

        // Both the configured pop-up and UserSingleton's check for the shop's collection type are
        // required; a missing description becomes an empty message, while the title may stay null.
        if (Singleton.sharedInstance.configuration?.weightedProductPopUp != null &&
            UserSingleton.sharedInstance.shouldShowWeightedNotification(
                shop.collectionType
            )
        ) {
            val id = randomUUID()
            val title = Singleton.sharedInstance.configuration?.weightedProductPopUp?.title?.string
            val description =
                Singleton.sharedInstance.configuration?.weightedProductPopUp?.description?.string
                    ?: ""
            productsAlerts.add(
                MessageData(
                    uniqueId = id,
                    title = title,
                    message = description,
                    onDismiss = { productsAlerts.remove { it.uniqueId == id } }
                )
            )
        }
    }

    /**
     * Returns every zero-contribution product in the current list, paired with one whose id was
     * not in the previous list. When several are new, the last in list order wins because each
     * match overwrites newZeroProduct; for example, previous ids {1} and zero products 1, 2, 3
     * give ([1, 2, 3], 3).
     */
    fun getNewZeroProducts(
        previousProducts: List<CartProductModel>,
        products: List<CartProductModel>,
    ): Pair<List<CartProductModel>, CartProductModel?> {

        // A set turns each membership check into a lookup instead of a scan of the previous list.
        val previousProductIds = previousProducts.map { it.productId }.toSet()
        var newZeroProduct: CartProductModel? = null
        val newProducts = mutableListOf<CartProductModel>()
        for (product in products) {
            if (product.isZeroContribution) {
                if (product.productId !in previousProductIds) {
                    newZeroProduct = product
                }
                newProducts.add(product)
            }
        }

        return newProducts to newZeroProduct
    }

    /**
     * Same filter as the list half of getNewZeroProducts, without the comparison against earlier
     * products.
     */
    fun getZeroContributionProducts(products: List<CartProductModel>): List<CartProductModel> {
        return products.filter {
            it.isZeroContribution
        }
    }

}
