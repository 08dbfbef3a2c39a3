/*
 * Filters shop menu sections against a search term, checking both a Greek and a Greeklish form of
 * it, and reports the number of matching products through a callback. search walks each entry of
 * the helper's categoriesMap and looks up its super category by id. A matching super category name
 * pulls in every section of the entry. Otherwise sections with a matching name are kept whole and
 * the rest are trimmed to products whose name or infoEl matches. Kept sections are scored 10 or 9,
 * and the result is sorted so higher scores come first.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import io.realm.kotlin.ext.isValid

object ShopSearchProductsHelper {

    fun calculateProductsFound(data: ArrayList<ProductSectionViewModel>): Int {
        // Super category sections act as headers and count as 0; for sections [super with 5,
        // regular with 3, regular with 2] the result is 5.
        return data.sumOf { if (it.category.isSuperCategory) 0 else it.products.size }
    }

    fun containsSearchTerm(value: String?, greekTerm: String?, greeklishTerm: String): Boolean {
        // A null value never matches; the rest is cleaned before it is compared with the prepared
        // terms.
        val clean = StringUtils.cleanString(value ?: return false)!!
        return clean.contains(greekTerm ?: "") || clean.contains(greeklishTerm)
    }

    fun search(
        searchTerm: String?,
        productData: ArrayList<ProductSectionViewModel>,
        superCategoryData: ArrayList<ProductSectionViewModel>,
        shopMenuHelper: ShopMenuHelper,
        productDataForSearch: ArrayList<ProductSectionViewModel>,
        updateProductsFound: (Int) -> Unit
    ): ArrayList<ProductSectionViewModel> {
        // A null or empty term skips filtering and returns productData itself, with the count
        // taken from calculateProductsFound.
        return if (!searchTerm.isNullOrEmpty()) {
            val newTextGreek = StringUtils.prepareGreekStringForSearch(searchTerm)
            val newTextGreeklish = StringUtils.prepareGreeklishStringForSearch(searchTerm)

            val productListForSearch: ArrayList<ProductSectionViewModel> = arrayListOf()
            var totalProductsFound = 0
            val categoriesMap = shopMenuHelper.categoriesMap

            // Sections under these two keys never reach the search results.
            categoriesMap.remove("boxakia")
            categoriesMap.remove("previous_orders")

            // With no categories left, productDataForSearch is searched under a single key, and
            // that key is then looked up against superCategoryData like any other.
            if (categoriesMap.isEmpty())
                categoriesMap["food_shop_data"] = productDataForSearch
            categoriesMap.iterator().forEach Categories@{
                // A key with no super category of the same id gives null, so its sections are
                // matched with no header.
                val superCategory = superCategoryData.firstOrNull { sc -> sc.category._id == it.key }
                val stringOnlyMatchesSC =
                    superCategory?.category?.name?.let { scName ->
                        containsSearchTerm(
                            scName,
                            newTextGreek,
                            newTextGreeklish!!
                        )
                    } == true

                if (stringOnlyMatchesSC) {
                    // The super category name matches, so the whole category is included
                    superCategory!!.searchScore = 10
                    productListForSearch.add(superCategory)
                    it.value.forEach { productSection ->
                        productSection.searchScore = 10
                        totalProductsFound += productSection.products.size
                        productListForSearch.add(productSection)
                    }
                } else {
                    // When a super category exists it is added first, so index 0 is its header.
                    val regularCategory: ArrayList<ProductSectionViewModel> = arrayListOf()
                    superCategory?.let { sc ->
                        sc.searchScore = 9
                        regularCategory.add(sc)
                    }
                    it.value.forEach { productSection ->
                        val stringOnlyMatchesRC =
                            containsSearchTerm(
                                productSection.category.name,
                                newTextGreek,
                                newTextGreeklish!!
                            )
                        if (stringOnlyMatchesRC) {
                            productSection.searchScore = 10
                            // Lifts the first entry of the group to 10, which is the header when
                            // there is one.
                            if (regularCategory.size > 0)
                                regularCategory[0].searchScore = 10
                            totalProductsFound += productSection.products.size
                            regularCategory.add(productSection)
                        } else {
                            // Keep only the valid products whose name or info matches
                            val productModels = ProductSectionViewModel(
                                productSection.category, arrayListOf()
                            )
                            // Only products that are still valid and match on name or infoEl are
                            // copied into the new section.
                            productModels.products.addAll(productSection.products.filter { product ->
                                product.isValid() && (containsSearchTerm(
                                    product.name,
                                    newTextGreek,
                                    newTextGreeklish
                                ) || containsSearchTerm(
                                    product.infoEl,
                                    newTextGreek,
                                    newTextGreeklish
                                ))
                            })
                            // A section with no matching products is dropped, and only kept
                            // products add to the count.
                            if (productModels.products.size > 0) {
                                productModels.searchScore = 9
                                totalProductsFound += productModels.products.size
                                regularCategory.add(productModels)
                            }
                        }
                    }
                    // Skip a super category header that has no matching sections under it
                    if (regularCategory.size > 1 || (superCategory == null && regularCategory.size > 0)) {
                        // A header lifted to 10 carries its whole group to 10 so the sort keeps it together
                        if (superCategory?.searchScore == 10)
                            regularCategory.forEach { section -> section.searchScore = 10 }
                        productListForSearch.addAll(regularCategory)
                    }
                }
            }
            // Header sections never add to the total; only the products of kept sections are
            // counted.
            updateProductsFound(totalProductsFound)
            // sortedByDescending keeps the original order among equal scores. For example, [header
            // 9, section 9, header 10, section 10] becomes [header 10, section 10, header 9,
            // section 9].
            ArrayList(productListForSearch.sortedByDescending { it.searchScore })
        } else {
            updateProductsFound(calculateProductsFound(productData))
            productData
        }
    }
}
