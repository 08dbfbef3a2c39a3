/*
 * Builds the section and tab lists a shop screen shows. Products are grouped by their cuisine
 * category when the shop's supermarketGroup is positive; otherwise all products go into one
 * section. createForOffersSections and createSections each return a Pair: the first element holds
 * sections with products, and the second holds tab entries, with both sorted by categoryIndex.
 * createSectionForSearch wraps search results in one section. sendAnalyticsForTheProducts turns
 * products into impression records and sends them through ECommerceLogger. The object holds no
 * state, so its methods can be called in any order.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.parentCategory
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.wrapAnalyticsWithLogger
import gr.dorvovik.box.boxCode.helpers.wrapWithDefaultContext
import gr.dorvovik.box.boxCode.models.enums.ShopIntegratorEnum
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

object ShopCategoryProductHelper {

    /**
     * Each category becomes a section with an empty product list, which serves only as a tab
     * entry.
     */
    private fun categoriesToProductSectionViewModel(categories: ArrayList<ProductCategoryViewModel>): ArrayList<ProductSectionViewModel> {
        return categories.map { ProductSectionViewModel(it, ArrayList()) }.toArrayList()
    }

    /**
     * Products with no cuisine, or whose cuisine resolves to no category, are dropped. For
     * example, products A and C in category 5 and B in category 7 give sections 5:[A,C] and 7:[B],
     * ordered by each category's categoryIndex.
     */
    fun createForOffersSections(
        shop: ShopModel,
        products: ArrayList<ProductModel>,
        categories: List<ShopCategoryModel>
    ): Pair<ArrayList<ProductSectionViewModel>, ArrayList<ProductSectionViewModel>> {
        return if (shop.supermarketGroup > 0) {
            val combinationOffersSubCategory = ShopCategoryModel.combinationOffersSubCategory

            val pairs = products.mapNotNull {
                it.cuisine?.let { item ->

                    //The combination offers sub category is kept as is; any other cuisine is mapped
                    //either to its parent category or to a new category under the offers parent.

                    var category: ShopCategoryModel? = null
                    // This id check runs before the chain check, so products in the combination
                    // offers sub category keep that section for every chain.
                    if (item._id == combinationOffersSubCategory._id) {
                        category = combinationOffersSubCategory
                    } else {
                        // For chains other than MASOUTIS, a product whose parentCategoryId matches
                        // none of the given categories leaves category null, and mapNotNull then
                        // drops it.
                        if (ShopIntegratorEnum.getEnum(shop.chain) != ShopIntegratorEnum.MASOUTIS) {
                            // Group the product under its parent category, if it is one of the given categories
                            categories.firstOrNull { parentCat -> parentCat._id == item.parentCategoryId }
                                ?.let { parentCategory -> category = parentCategory }
                        } else {
                            // For MASOUTIS a new category is built from the cuisine itself, so
                            // each distinct cuisine id becomes its own section. supermarketGroup
                            // falls back to the shop's value when the cuisine has none.
                            category = ShopCategoryModel().apply {
                                _id = item._id
                                name = item.name ?: ""
                                categoryIndex = item.categoryIndex
                                collectionType = shop.collectionType
                                supermarketGroup = item.supermarketGroup ?: shop.supermarketGroup

                                //Every such category goes under the offers parent category
                                parentCategoryId = "store_offers"
                            }
                        }
                    }

                    category?.let { selected -> Pair(selected, it) }
                }
            }

            val list: ArrayList<ProductSectionViewModel> = arrayListOf()
            val categoriesList = arrayListOf<ProductCategoryViewModel>()

            // groupBy keeps the order in which ids first appear. Each group's category is then
            // taken from the first pair with that id, so if different category objects share an
            // id, the first one's name and index are used.
            pairs.groupBy({ it.first._id }, { it.second })
                .forEach { groupedProductSectionViewModels ->
                    val groupId = groupedProductSectionViewModels.key

                    // The key came from pairs, so this lookup finds a match for every group.
                    pairs.firstOrNull { it.first._id == groupId }?.first?.let { cat ->

                        val parentCategory = ProductCategoryViewModel(
                            cat._id,
                            cat.name,
                            false,
                            cat.categoryIndex,
                            cat.parentCategoryId
                        )

                        // A category with an empty parentCategoryId would otherwise leave its tab
                        // without a parent.
                        if (parentCategory.parentCategoryId.isEmpty()) //Fallback to the offers parent category
                            parentCategory.parentCategoryId = "store_offers"

                        categoriesList.add(parentCategory)
                        list.add(
                            ProductSectionViewModel(
                                parentCategory,
                                groupedProductSectionViewModels.value.toArrayList()
                            )
                        )
                    }
                }

            // Sections
            if (list.size > 1)
                // sortBy is stable, so sections with equal categoryIndex keep their grouping
                // order. The size check only skips sorting lists of zero or one element.
                list.sortBy { it.category.categoryIndex }

            // Tabs (Categories)
            if (categoriesList.size > 1)
                categoriesList.sortBy { it.categoryIndex }

            // Sections and tabs hold the same categories sorted by the same key, so they line up
            // index by index.
            Pair(list, categoriesToProductSectionViewModel(categoriesList))
        } else {
            val offersSuperCategory = ShopCategoryModel.offersSuperCategory

            val list: ArrayList<ProductSectionViewModel> = arrayListOf()

            // Every product goes into one offers section, and the tab list is returned empty.
            val model = ProductCategoryViewModel(offersSuperCategory._id, offersSuperCategory.name, false, offersSuperCategory.categoryIndex, offersSuperCategory.parentCategoryId)
            list.add(
                ProductSectionViewModel(
                    model,
                    products.toArrayList()
                )
            )

            Pair(list, arrayListOf())
        }
    }

    /**
     * The passed list itself becomes the section's products, and the category is a default
     * ProductCategoryViewModel.
     */
    fun createSectionForSearch(products: ArrayList<ProductModel>): ArrayList<ProductSectionViewModel> {
        return arrayListOf(
            ProductSectionViewModel(
                ProductCategoryViewModel(),
                products
            )
        )
    }

    /**
     * Builds one AnalyticsProductModel per product, with the price passed through toInt() and the
     * shop name and chain taken from shopOrderHelper. A missing brand or parent category name
     * becomes an empty string.
     */
    suspend fun sendAnalyticsForTheProducts(
        products : ArrayList<ProductModel>,
        shopOrderHelper : ShopOrderHelper)
    {
        wrapWithDefaultContext {
            wrapAnalyticsWithLogger {
                //Send Analytics for the Products
                val analyticsProducts = products.mapTo(ArrayList()) {
                    ECommerceLogger.AnalyticsProductModel(
                        it,
                        it.price.toInt(),
                        it.quantity,
                        0,
                        shopOrderHelper.shop.name,
                        brand = it.brand ?: "",
                        parentCategory = it.cuisine?.parentCategory?.name ?: "",
                        shopChain = shopOrderHelper.shop.chain)
                }

                // All impressions go out in a single call, together with the helper's
                // analyticsShopModel and shop.
                ECommerceLogger.sendProductImpressions(
                    products = analyticsProducts,
                    shopAnalyticsModel = shopOrderHelper.analyticsShopModel,
                    shop = shopOrderHelper.shop
                )
            }
        }
    }

    /**
     * For grocery shops, products are grouped by cuisine id, and a section is made only for ids
     * found among subCategories. For example, cuisines 3, 3 and 9 with only 3 in subCategories
     * give one section of two products and one tab. Other shops get one section with every product
     * and no tabs.
     */
    fun createSections(
        shop: ShopModel,
        products: ArrayList<ProductModel>,
        subCategories: ArrayList<ProductSectionViewModel>
    ): Pair<ArrayList<ProductSectionViewModel>, ArrayList<ProductSectionViewModel>> {

        val list: MutableList<ProductSectionViewModel> = mutableListOf()
        val tabsList: ArrayList<ProductSectionViewModel> = arrayListOf()

        if (shop.supermarketGroup > 0) {
            products.groupBy { it.cuisine?._id }
            .forEach { cuisine ->
                val targetId = cuisine.key

                //Only cuisines that match one of the given sub categories get a section
                subCategories.firstOrNull { ref -> ref.category._id == targetId }?.let { subProductSectionModel ->

                    val parentModels = ProductCategoryViewModel(
                        subProductSectionModel.category._id,
                        subProductSectionModel.category.name,
                        false,
                        subProductSectionModel.category.categoryIndex,
                        subProductSectionModel.category.parentCategoryId
                    )

                    // The tab is the caller's subcategory entry itself, so its product list is
                    // whatever the caller supplied, not this group's products.
                    tabsList.add(subProductSectionModel)

                    list.add(
                        ProductSectionViewModel(
                            parentModels,
                            cuisine.value.toArrayList()
                        )
                    )
                }
            }
        } else {
            val productCategoryViewModel = ProductCategoryViewModel()
            list.add(
                ProductSectionViewModel(
                    productCategoryViewModel,
                    products
                )
            )
        }

        // Sections
        if (list.size > 1)
            // Section order follows the categoryIndex copied from subCategories. Tabs are sorted
            // by the same key, so both lists stay aligned.
            list.sortBy { it.category.categoryIndex }

        // Tabs (Categories)
        if (tabsList.size > 1)
            tabsList.sortBy { it.category.categoryIndex }

        // list is copied into an ArrayList to match the return type; tabsList is returned as is.
        return Pair(list.toArrayList(), tabsList)
    }
}
