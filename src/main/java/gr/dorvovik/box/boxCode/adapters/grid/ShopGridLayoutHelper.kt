/*
 * Turns the repository's answer for a shop into the sections of its category-style menu.
 * getCategoriesAndOfferPreview is a suspend call and runs first; it merges the offer and preview
 * products into one list. generateNewLayoutSections then takes that list and the categories, hands
 * the categories to the menu helper, and builds at most two sections: an offers row and a
 * categories list.
 */
package gr.dorvovik.box.boxCode.adapters.grid

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

/**
 * Builds the category-style shop menu: the store offers preview row and the list of the shop's
 * categories.
 */
object ShopGridLayoutHelper {

    /**
     * Fetches (and stores) the shop's categories and offer preview; the offers are returned
     * together with the other preview products.
     */
    suspend fun getCategoriesAndOfferPreview(shop: ShopModel): NetworkResult<GridCategoriesAndProducts> {
        // An error passes through with the same error. On success the offer products come before
        // the other preview products in the merged list.
        return when (val response = ProductRepository.getCategoriesAndOfferPreview(shop)) {
            is NetworkResult.Success -> NetworkResult.Success(
                GridCategoriesAndProducts(
                    ArrayList(response.data.offerProducts + response.data.products),
                    response.data.categories
                )
            )
            is NetworkResult.Error -> NetworkResult.Error(response.error)
        }
    }

    /**
     * The menu helper takes the categories for the category menu; the sections are the offers row
     * ("store_offers", only when there are offers) and the categories list ("categories_tag", only
     * when there are categories), in category index order.
     */
    fun generateNewLayoutSections(
        shopMenuHelper: ShopMenuHelper,
        products: ArrayList<ProductModel>,
        categories: ArrayList<ShopCategoryModel>
    ): ArrayList<ProductSectionViewModel> {
        // Done before any section is built, and even when both sections end up empty.
        shopMenuHelper.updateShopCategories(categories)
        val sections = arrayListOf<ProductSectionViewModel>()

        // Offers are picked out again by their flag, so a preview product marked as an offer also
        // lands in this row.
        val offers = products.filter { it.isOffer }
        if (offers.isNotEmpty()) {
            val offersCategory = ShopCategoryModel.offersSuperCategory
            // The offers row takes its id, name and index from the shared offers super-category,
            // with an empty parent id.
            sections.add(
                ProductSectionViewModel(
                    ProductCategoryViewModel(offersCategory._id, offersCategory.name, false, offersCategory.categoryIndex, "", true),
                    ArrayList(offers)
                )
            )
        }

        if (categories.isNotEmpty()) {
            // This section's own category carries only the tag; the shop categories go into its
            // categories list.
            val categoriesSection = ProductSectionViewModel(ProductCategoryViewModel(CATEGORIES_TAG))
            categoriesSection.categories.addAll(
                categories.sortedBy { it.categoryIndex }.map {
                    ProductCategoryViewModel(it._id, it.name, false, it.categoryIndex, it.parentCategoryId, it.isSuperCategory, it.image)
                }
            )
            sections.add(categoriesSection)
        }
        // Empty when there are neither offers nor categories.
        return sections
    }

    private const val CATEGORIES_TAG = "categories_tag"
}
