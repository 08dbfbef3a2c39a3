/*
 * Builds cart review sections from a product list and its cart lines, then, inside
 * scope.runOnUIThread, flags the last section, merges drink campaigns, sends impression events and
 * hands everything to the adapter. The section loop runs in the caller's coroutine context and
 * appends to the fragment's shared sections list. That list is never cleared here, so a repeated
 * run adds to whatever it already holds. The drinkCampaignProducts list is likewise only appended
 * to. onFinish runs last, after the adapter update.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDisplayChoicesString
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.groupingWithHighestPriority
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.mostBeneficialCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.offerImage
import gr.dorvovik.box.boxCode.helpers.DrinkCampaignsHelper
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.viewModels.CartProductViewModel
import gr.dorvovik.box.boxCode.viewModels.CartReviewSectionModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import kotlinx.coroutines.CoroutineScope

internal class CartReviewFragmentUpdateProductsClosure(
    private val products: ArrayList<ProductModel>,
    private val allCartProducts: ArrayList<CartProductModel>,
    private val fragment: CartReviewFragment,
    private val onFinish: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sections follow the order of products, and cart lines whose productId matches no product
     * never get shown.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        products.forEach { productModel ->
            val associatedProducts = allCartProducts.filter { cartProductModel ->
                cartProductModel.productId == productModel.id
            }

            // A product with no matching cart lines gets no section; return@forEach skips only
            // this product, like continue.
            if (associatedProducts.isEmpty()) {
                return@forEach
            }

            // Lines of the same product are sorted ascending by the choices text the product
            // produces for each line.
            val sortedAssociatedProducts = associatedProducts.sortedBy {
                productModel.getDisplayChoicesString(it)
            }

            val productViewModels = arrayListOf<CartProductViewModel>()
            for (associatedProduct in sortedAssociatedProducts) {
                productViewModels.add(
                    CartProductViewModel(
                        productModel,
                        associatedProduct
                    )
                )
            }

            // The first invalid cart item with this product's id supplies the remaining price;
            // when none is found, the section gets 0.
            val invalidCartItem = fragment.shopOrderHelper.checkedInvalidCartItems.find { it.productId == productModel.id }
            val itemRemainingPrice = invalidCartItem?.remainingPrice ?: 0

            // false means that the product is not the last product in the sections and the adapter will not
            // wrap the layout in a cardView.
            // If the product is the last product section then the UI update below will set
            // this attribute to true.
            fragment.sections.add(
                CartReviewSectionModel(
                    productModel.name.getOrEmpty(), productModel.id.getOrEmpty(),
                    productModel.offerImage, ArrayList(productViewModels), false,
                    itemRemainingPrice, productModel.groupingWithHighestPriority,
                    productModel.mostBeneficialCampaign
                )
            )
        }

        scope.runOnUIThread {
            if (fragment.sections.isNotEmpty()) {
                // Only the final section is flagged, overriding the false set in the loop; the
                // isNotEmpty check means lastOrNull never yields null here.
                fragment.sections.lastOrNull()?.isLastProductSection = true
            }

            val cartProducts = ArrayList(fragment.shopOrderHelper.getOnlyCartProducts())
            val validDrinkCampaignViewModels = DrinkCampaignsHelper.getCampaignsToShow(
                cartProducts,
                fragment.shopOrderHelper.currentCartProducts(),
                fragment.shopOrderHelper.drinkCampaignProducts
            )

            for (validCampaign in validDrinkCampaignViewModels) {
                // Campaigns are matched by name, so one already held by the fragment is not added
                // twice; two null names also count as a match.
                if (fragment.drinkCampaignProducts.none { it.campaign?.name == validCampaign.campaign?.name }) {
                    fragment.drinkCampaignProducts.add(validCampaign)
                }
            }

            // Only the first held drink campaign is checked, and an impression is sent only when
            // its type equals the COLLECTION_DRINK text.
            if (fragment.drinkCampaignProducts.isNotEmpty()) {
                val promoCampaign = fragment.drinkCampaignProducts.first().campaign
                if (promoCampaign.type == KmmPromoCampaignType.COLLECTION_DRINK.nameText) {
                    fragment.sendCollectionDrinksImpressionEvent(promoCampaign)
                }
            }

            // With no banner manager, no suggestion impressions are sent and the adapter receives
            // an empty list.
            val groupedShopSuggestions = fragment.shopSuggestionBannerManager?.groupedCampaigns ?: ArrayList()
            for (item in groupedShopSuggestions) {
                // Each group's campaign type is read from its first element alone.
                val promoCampaign = item[0].campaign
                if (KmmPromoCampaignType.PRODUCT_PROMO.nameText == promoCampaign.type ||
                    KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText == promoCampaign.type ||
                    KmmPromoCampaignType.OFFER_PROMO.nameText == promoCampaign.type
                ) {
                    fragment.sendCollectionImpressionEvent(promoCampaign)
                }
            }

            // The adapter receives the fragment's sections together with the shop, the grouped
            // suggestions and the current price.
            fragment.adapter?.updateData(
                fragment.sections,
                fragment.shopOrderHelper.shop,
                groupedShopSuggestions,
                fragment.shopOrderHelper.price

            )

            // onFinish fires only after the adapter update and inside the same UI-thread block, so
            // callers can rely on the data being set.
            onFinish?.invoke()
        }
    }
}
