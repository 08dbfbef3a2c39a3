/*
 * Builds and holds a shop's sectioned menu, and turns the list's add, minus and tap events into
 * cart writes, remote product lookups and delegate calls. updateProductData is the data entry
 * point: it puts together a recent-orders section, a suggestions section and one section per
 * enabled category. It then stores either a sorted flat list or, for supermarkets, a flat list
 * with super-category header rows plus a map of sections per super category. updateShopCategories
 * separately fills the category lists used for navigation. Click handlers read quantities and
 * limits from shopOrderHelper, write through ProductsDatabase and report outcomes to the delegate,
 * which stays null until setup is called.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopCouponModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getCartProducts
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isMakeYourOwnProduct
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isPromoCampaignOfferORboxaki
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.disableSelections
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.ShopInfoModelExt
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.shouldHideOffers
import gr.dorvovik.box.boxCode.dataLayer.repositories.OrderRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.InShopBannerProductsResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.PriceResponse
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ApiCheckProductPriceModel
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionType
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.boxCode.viewModels.SuperCategoryViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponDestination
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.isValid
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Listens to the product list and owns the menu data built from the shop's products and
 * categories. shopViewFragment is held weakly, so address checks are skipped once the fragment is
 * gone. supportPreviousOrders set to false stops the recent-orders section from being built.
 */
class ShopMenuHelper(
    public var shopOrderHelper: ShopOrderHelper, private val supportPreviousOrders: Boolean = true, val progressBarInterFace: ProgressBarInterFace? = null,
    private val shopViewFragment: WeakReference<ShopViewFragment>?
) : ProductCategoryListener {
    /**
     * Receives navigation and dialog requests. It is null until setup is called, and every
     * delegate?. call before then does nothing.
     */
    private var delegate: ShopMenuHelperDelegate? = null
    var shopSuggestionBannersManager: ShopSuggestionBannersManager? = null
    var suggestionBannerResponse: InShopBannerProductsResponse? = null
    /**
     * Flat list that backs the menu rows. getIndexPath and getAnalyticsItemIndex both compute
     * positions from it, so any change to its layout shifts those positions.
     */
    var productData: ArrayList<ProductSectionViewModel> = arrayListOf()
    /**
     * Written only by setupProductSectionData. Each section holds every grouping-eligible product
     * of its category in one list, with no available/unavailable split.
     */
    var productDataForShopSearch: ArrayList<ProductSectionViewModel> = arrayListOf()
        private set
    var superCategoryData: ArrayList<SuperCategoryViewModel> = arrayListOf()
    /**
     * Cache for getPreviousOrders. It stays empty when the repository returns nothing, so that
     * lookup runs again on the next call.
     */
    var previousOrders: ArrayList<OrderModel> = arrayListOf()
    /**
     * Keyed by super category id and filled by addSuperCategoriesData. Entries are overwritten per
     * key but never removed here.
     */
    var categoriesMap: HashMap<String, ArrayList<ProductSectionViewModel>> = hashMapOf()
    /**
     * Navigation sections rebuilt by updateShopCategories and filtered by getCategoriesToShow and
     * getCategoriesForMenu.
     */
    private var shopCategories: ArrayList<ProductSectionViewModel> = arrayListOf()

    /**
     * Coupon codes take priority: when couponCodes is non-null, synergies is ignored. A coupon
     * with a null synergy matches only if synergies contains an empty string. The result is null
     * only when both arguments are null; filters that match nothing give an empty list.
     */
    fun findShopCoupon(synergies: List<String>?, couponCodes: List<String>?): List<KmmCouponModel>? {
        return when {
            couponCodes != null -> couponsList.filter { coupon -> couponCodes.contains(coupon.code) }
            synergies != null -> couponsList.filter { coupon -> synergies.contains(coupon.synergy ?: "") }
            else -> null
        }
    }

    /**
     * completionBlock runs at most once, for the first section whose products contain productId.
     * If no section holds the id, it is never called.
     */
    fun getIndexPath(productId: String, completionBlock: (ProductModel, Int) -> Unit) {
        var sectionCount = 0
        productData.forEachIndexed { i, productSection ->
            sectionCount++
            if (productSection.products.isNotEmpty()) {
                val product = productSection.products.find {
                    it.id == productId
                }
                if (product != null) {
                    // Position counts one header row per section seen so far plus the product's
                    // index inside its section. Example: sections of 3 and 2 products, product at
                    // index 1 of the second section gives 1 + 3 + 1 + 1 = 6.
                    completionBlock(product, sectionCount + productSection.products.indexOf(product))
                    return
                }
                // Together with the increment at the top of the pass, this advances the count
                // by the section's size plus one, so every section adds its header plus its products.
                // Sections with no products add only their header row.
                sectionCount += productSection.products.size
            }
        }
    }

    /**
     * Resolves a category by id. Two ids map to fixed models that have no entry in categories.
     * Otherwise parentId selects a top-level category and, when id is given, one of its
     * sub-categories. It returns null if either level has no match.
     */
    private fun getCategory(
        categories: ArrayList<ShopCategoryModel>,
        parentId: String,
        id: String? = null
    ): ShopCategoryModel? {
        // Appends the offers super category to the caller's list before the lookup, so it is among
        // the candidates matched by id.
        categories.add(ShopCategoryModel.offersSuperCategory)
        return if (parentId == "previous_orders") {
            ShopCategoryModel.previousOrdersCategory
        } else if (parentId == "boxakia") {
            ShopCategoryModel.boxakiaCategory
        } else {
            val localCategory = categories.firstOrNull {
                it._id == parentId
            }
            if (id == null) localCategory else localCategory?.subCategories?.find {
                it._id == id
            }
        }
    }

    /**
     * Loads one offer for the current shop from the repository and opens it in the make-your-own
     * flow when the result is Remote. Errors and server errors go to the top activity's
     * handleError with closures that carry this helper and offerId. Any other result is ignored.
     */
    internal fun getSpecificOffer(offerId: String) {
        ProductRepository.getOffer(offerId, shopOrderHelper.shop, { product, result, error, serverError ->
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    // A Remote result with a null product opens nothing.
                    product?.let { delegate?.openMakeYourOwn(it) }
                    Timber.d("success response")
                }

                Repository.RepositoryResult.Error -> {
                    // Nothing is shown when there is no top activity.
                    DSQApplication.getTopActivity()?.handleError(
                        error,
                        true,
                        ShopMenuHelperGetSpecificOfferClosure1x1,
                        null,
                        ShopMenuHelperGetSpecificOfferClosure1x2(this, offerId)
                    )
                }

                Repository.RepositoryResult.ServerError -> {
                    DSQApplication.getTopActivity()?.handleError(
                        serverError,
                        true,
                        ShopMenuHelperGetSpecificOfferClosure1x3,
                        null,
                        ShopMenuHelperGetSpecificOfferClosure1x4(this, offerId)
                    )
                }

                else -> {}
            }
        })
    }

    /**
     * Same flow as getSpecificOffer, but it loads a product by id; the error closures carry
     * productId instead.
     */
    internal fun getSpecificProduct(productId: String) {
        ProductRepository.getProduct(productId, shopOrderHelper.shop, { product, result, error, serverError ->
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    product?.let { delegate?.openMakeYourOwn(it) }
                    Timber.d("success response")
                }

                Repository.RepositoryResult.Error -> {
                    DSQApplication.getTopActivity()?.handleError(
                        error,
                        true,
                        ShopMenuHelperGetSpecificProductClosure1x1,
                        null,
                        ShopMenuHelperGetSpecificProductClosure1x2(this, productId)
                    )
                }

                Repository.RepositoryResult.ServerError -> {
                    DSQApplication.getTopActivity()?.handleError(
                        serverError,
                        true,
                        ShopMenuHelperGetSpecificProductClosure1x3,
                        null,
                        ShopMenuHelperGetSpecificProductClosure1x4(this, productId)
                    )
                }

                else -> {}
            }
        })
    }

    /**
     * Turns sections grouped by super category into the supermarket layout. The map entries are
     * sorted first, and each non-null super category then adds a header row followed by its sorted
     * sections. superCategoryData and productData are replaced in one step at the end.
     */
    private fun addSuperCategoriesData(productDataMap: Map<ShopCategoryModel?, List<ProductSectionViewModel>>) {
        val flatData = arrayListOf<ProductSectionViewModel>()
        val superCategories = arrayListOf<SuperCategoryViewModel>()
        productDataMap.entries.sortedWith(ShopMenuHelperAddSuperCategoriesDataInlinedSortedByClosure()).forEach { entry ->
            if (entry.key == null) return@forEach
            val products = ArrayList(entry.value)
            val superCategory = entry.key
            val superCategoryProductsData: ArrayList<ProductSectionViewModel> =
                sortByCategoryIndexAndByProductIndex(products)
            superCategories.add(
                SuperCategoryViewModel(
                    superCategory = superCategory,
                    name = superCategory?.name ?: ""
                )
            )
            val headerProduct =
                ProductSectionViewModel(category = ProductCategoryViewModel(_id = superCategory?._id ?: "",
                    name = superCategory?.name ?: "",
                    isSuperCategory = true))
            // The recent-orders and suggestions groups get no header row, so their sections sit
            // directly in the flat list.
            if (superCategory?._id != "boxakia" && superCategory?._id != "previous_orders") {
                flatData.add(headerProduct)
            }
            flatData.addAll(superCategoryProductsData)
            // getSubCategoriesData later returns this same list instance for the id.
            categoriesMap[superCategory?._id ?: ""] = superCategoryProductsData
        }
        superCategoryData = superCategories
        productData = flatData
    }

    /**
     * Sorts sections in place by category index and returns the same list. The comparator also
     * sets each compared section's type to Supermarket and sorts its products, so a list with one
     * section leaves that section untouched.
     */
    private fun sortByCategoryIndexAndByProductIndex(productData: ArrayList<ProductSectionViewModel>): ArrayList<ProductSectionViewModel> {
        if (productData.size > 1) {
            productData.sortWith(Comparator { category1, category2 ->
                category1.type = (ProductSectionType.Supermarket)
                sortByProductIndex(category1)
                // This reads the first product of each compared section, if it has one.
                print(category1.products.firstOrNull()?.name)
                val categoryIndex = category1.category.categoryIndex

                category2.type = (ProductSectionType.Supermarket)
                sortByProductIndex(category2)
                print(category2.products.firstOrNull()?.name)

                compareValues(categoryIndex, category2.category.categoryIndex)
            })
        }

        return productData
    }

    /**
     * Sorts one section's products in place. Sections with zero or one product are left as they
     * are.
     */
    private fun sortByProductIndex(productSection: ProductSectionViewModel) {
        if (productSection.products.size > 1) {
            productSection.products.sortWith(ShopMenuHelperSortByProductIndexInlinedSortByClosure())
        }
    }

    /**
     * Replaces the coupon list. getSuggestionProductSection reads it the next time it runs, and
     * findShopCoupon and getCouponList read it too.
     */
    fun setShopCoupons(coupons: List<KmmCouponModel>) {
        couponsList.clearAndAddAll(coupons)
    }

    /*
    * override functions start region
    */
    override fun addButtonClicked(productModel: ProductModel, forceOldFlow: Boolean, isFromCartSuggest: Boolean) {
        // Without a valid address the fragment's address check runs instead and nothing is added.
        // This also happens when the fragment has been collected.
        if (shopOrderHelper.hasValidAddress.not()) {
            shopViewFragment?.get()?.checkAddress()
            return
        }
        // Invalid Realm objects are ignored. Valid ones are copied out of Realm when possible, and
        // the managed object is used if the copy throws.
        if (productModel.isValid()) {
            val product = try {
                productModel.copyFromRealm()
            } catch (e: Exception) {
                productModel
            }
            // The prospective quantity is one more than the current one. Example: a shop limit of
            // 10, a product maxQuantityPerOrder of 3 and 3 already in the cart give 4 > min(10,
            // 3), so the product-limit dialog is shown. A null per-product maximum leaves only the
            // shop limit.
            val quantity = shopOrderHelper.getQuantity(product.id) + 1
            // The volume check runs first, so a product that breaks both limits shows only the
            // volume dialog.
            if (shopOrderHelper.canAddToCart(product.volume).not()) {
                delegate?.showVolumeLimitReachedDialog()
            } else if (quantity > minOf(shopOrderHelper.shop.productBuyLimitSafe, product.maxQuantityPerOrder ?: Int.MAX_VALUE)) {
                delegate?.showProductLimitReachedDialog()
            } else {
                // In a by-category menu a normal add fetches the full product from the server
                // before opening it. Forced old-flow and cart-suggestion adds use the direct cart
                // path instead.
                if (ShopModelHelper.isMenuDisplayByCategory(shopOrderHelper.shop) && !forceOldFlow && !isFromCartSuggest) {
                    getProductAndOpenMyo(product)
                } else {
                    handleMaximumProductsToAddInCartResponse(product)
                }
            }
        }
    }

    /**
     * Several cart entries for one product, such as different selections of it, cannot be reduced
     * without choosing one, so the modal lists them. A single entry is decremented in place, for
     * example from 2 to 1, through the prefix decrement.
     */
    override fun minusButtonClicked(productModel: ProductModel) {
        if (productModel.isValid()) {
            val cartProducts: ArrayList<CartProductModel> = ProductsDatabase.getCartProducts(productModel.id)
            if (cartProducts.size > 1) {
                delegate?.openMakeYourOwnModal(productModel, cartProducts)
            } else {
                var currentQuantity = shopOrderHelper.getQuantity(productModel.id)
                ProductsDatabase.updateCartProductQuantity(productModel, --currentQuantity, true)
            }
        }
    }

    override fun productCategoryClicked(category: ProductCategoryViewModel, position: Int) {
    }

    /**
     * Promo campaign offers and boxaki products do nothing on tap. A make-your-own product already
     * in the cart opens the modal with its cart entries; every other product opens the
     * make-your-own screen. Both branches send a select-content event with the price truncated to
     * an Int and the product's flat position from getAnalyticsItemIndex.
     */
    override fun productClicked(productModel: ProductModel) {
        val quantity = shopOrderHelper.getQuantity(productModel.id)
        if (productModel.isPromoCampaignOfferORboxaki.not()) {
            if (quantity != 0 && productModel.isMakeYourOwnProduct()) {
                val cartProducts: ArrayList<CartProductModel> = ProductsDatabase.getCartProducts(productModel.id)
                delegate?.openMakeYourOwnModal(productModel, cartProducts)
                FirebaseUtilities.sendSelectContentEvent(
                    try {
                        productModel.copyFromRealm()
                    } catch (e: Exception) {
                        productModel
                    }, shopOrderHelper.shop, productModel.price.toInt(), getAnalyticsItemIndex(productModel))
            } else {
                delegate?.openMakeYourOwn(productModel)
                FirebaseUtilities.sendSelectContentEvent(
                    try {
                        productModel.copyFromRealm()
                    } catch (e: Exception) {
                        productModel
                    }, shopOrderHelper.shop, productModel.price.toInt(), getAnalyticsItemIndex(productModel))
            }
        }
    }

    override fun unavailableProductsClicked(unavailableProducts: ArrayList<ProductModel>, bottomSheetTitle: String) {
        delegate?.openUnavailableProductsBS(unavailableProducts, bottomSheetTitle)
    }

    override fun showAllPreviousOrders() {
        delegate?.presentOrderHistoryViewController()
    }

    /**
     * Orders without a friendlyId are ignored.
     */
    override fun didSelect(item: OrderModel, position: Int) {
        item.friendlyId?.let { delegate?.showPreviousOrder(it) }
    }
    //end region

    suspend fun updateProductData(products: ArrayList<ProductModel>, categories: ArrayList<ShopCategoryModel>, orders: ArrayList<OrderModel>) {
        // An empty product list returns at once and keeps the previously built menu data.
        if (products.isEmpty()) return
        val data = ArrayList<ProductSectionViewModel>()
        //check previous order
        getRecentOrdersSection(orders)?.let {
            data.add(it)
        }

        // The drink campaign products are stored on shopOrderHelper before the suggestion section
        // is built, and the order of the calls keeps that sequence.
        shopOrderHelper.drinkCampaignProducts = DrinkCampaignsHelper.getCampaignDrinks(shopOrderHelper.shop, suggestionBannerResponse)
        getSuggestionProductSection()?.let {
            data.add(it)
        }
        // The category sections are appended after the recent-orders and suggestion sections,
        // which are optional, and only then is the list arranged.
        setupProductSectionData(products, categories, ShopModelHelper.isMenuDisplayByCategory(shopOrderHelper.shop)).let {
            data.addAll(it)

            if (shopOrderHelper.shop.isSuperMarket) {
                // Supermarkets also get offer sections. All sections are then grouped by the
                // category their parentCategoryId resolves to, and that grouping is handed to
                // addSuperCategoriesData.
                data.addAll(createOffersProductData(products, categories))
                val categoriesMap = data.groupBy { item ->
                    getCategory(categories, item.category.parentCategoryId)
                }
                this.addSuperCategoriesData(categoriesMap)
            } else {
                // Other shops get a single sorted list in which the first section is marked
                // selected. An empty result leaves nothing selected.
                this.productData =
                    ArrayList(data.sortedWith(ShopMenuHelperUpdateProductDataInlinedSortedByClosure()).apply {
                        if (isNotEmpty()) {
                            first().category.isSelected = true
                        }
                    })
            }
        }
    }

    /**
     * Builds one section per enabled category from the products' cuisine and, as a side effect,
     * rebuilds productDataForShopSearch. When the shop hides offers for the current login state,
     * store offer products are removed first.
     */
    private fun setupProductSectionData(
        allProducts: ArrayList<ProductModel>,
        categories: ArrayList<ShopCategoryModel>,
        isMenuDisplayByCategory: Boolean
    ): ArrayList<ProductSectionViewModel> {
        val productsReadyForShopSearch: ArrayList<ProductSectionViewModel> = arrayListOf()
        var collectionOfProducts = allProducts
        if (shopOrderHelper.shop.shouldHideOffers(UserSingleton.sharedInstance.userHasLoggedId())
        ) {
            collectionOfProducts = ArrayList(allProducts.filterNot { it.isStoreOfferProduct() })
        }
        // Products with the same cuisine object form one group. A null cuisine forms its own
        // group, which is logged as a non-fatal event and then resolved like any other.
        val lookup = collectionOfProducts.groupBy { it.cuisine }
        val productsWithCategory = lookup.mapNotNull { productData ->
            if (productData.key == null && productData.value.isNotEmpty()) {
                val productId = productData.value.firstOrNull()?.id
                val shopId = shopOrderHelper.shop.id
                DSQApplication.LogNonFatalCustomEvent(
                    "Product with null category found: ",
                    "productId: " + productId + "shopId: " + shopId,
                    "",
                    ""
                )
            }

            // A cuisine with a parent is looked up as a sub-category of that parent. Otherwise the
            // cuisine's own id is looked up as a top-level category.
            val categoryModel = if (!productData.key?.parentCategoryId.isNullOrEmpty()) {
                getCategory(categories, productData.key?.parentCategoryId ?: "", productData.key?._id)
            } else {
                getCategory(categories, productData.key?._id ?: "", null)
            }
            val key = categoryModel?._id
            val name = categoryModel?.name
            val parentId = categoryModel?.parentCategoryId
            var unavailableProducts: ArrayList<ProductModel>
            var availableProducts: ArrayList<ProductModel>
            // A section is made only when the category resolved with an id and a name and enabled
            // is exactly true. A null enabled value drops the group, and its products appear in
            // neither list.
            if (categoryModel != null && key != null && name != null && categoryModel.enabled == true) {
                val category = ProductCategoryViewModel(_id = key, name = name, isSelected = false, categoryIndex = categoryModel.categoryIndex, parentCategoryId = parentId ?: "")
                availableProducts = arrayListOf()
                unavailableProducts = arrayListOf()
                val limitedTimeAvailableProducts = arrayListOf<ProductModel>()
                // Matched against the cuisine's own id, not the resolved category, so it marks
                // only products whose cuisine is store_offers.
                val isStoreOffers = StringUtils.areEqual("store_offers", productData.key?._id)
                val userGroups = UserSingleton.sharedInstance.eligibleGroupingNames.toSet()
                val oldAvailableProducts: ArrayList<ProductModel> = arrayListOf()
                productData.value.toArrayList().forEach { product ->
                    // products limited to groupings are shown only to users of one of those groupings
                    val isEligible = product.groupings.any { userGroups.contains(it) }
                    val groupsEligibility = isEligible || product.groupings.isEmpty()
                    if (groupsEligibility) {
                        oldAvailableProducts.add(product)
                        // In a by-category menu or for store offers, availability does not split
                        // the products. Only grouped store offers for eligible users go to the
                        // limited-time list. Otherwise eligible available products are
                        // limited-time, other available ones are regular, and the rest are
                        // unavailable.
                        val list = if (isMenuDisplayByCategory || isStoreOffers) {
                            if (isStoreOffers && isEligible) {
                                limitedTimeAvailableProducts
                            } else {
                                availableProducts
                            }
                        } else {
                            when {
                                isEligible && product.isAvailable -> limitedTimeAvailableProducts
                                !isEligible && product.isAvailable -> availableProducts
                                else -> unavailableProducts
                            }
                        }
                        list.add(product)
                    }
                }
                // Limited-time products are placed ahead of the regular ones in the available
                // list.
                if (limitedTimeAvailableProducts.isNotEmpty()) {
                    availableProducts.addAll(0, limitedTimeAvailableProducts)
                }
                val section = ProductSectionViewModel(
                    category,
                    availableProducts,
                    unavailableProducts
                )
                productsReadyForShopSearch.add(ProductSectionViewModel(category, oldAvailableProducts, arrayListOf()))
                section
            } else {
                null
            }
        }
        // Search sections are sorted on their own and do not follow the order of the returned
        // list.
        this.productDataForShopSearch = productsReadyForShopSearch.sortedWith(ShopMenuHelperSetupProductSectionDataInlinedSortedByClosure()).toArrayList()
        return ArrayList(productsWithCategory)
    }

    /**
     * Builds one offers section per parent category from every product with isOffer. Each
     * section's id is the parent id plus _offers, its parentCategoryId is store_offers, and its
     * products are sorted. Products whose parent does not resolve are dropped.
     */
    private fun createOffersProductData(
        products: ArrayList<ProductModel>,
        categories: ArrayList<ShopCategoryModel>
    ): ArrayList<ProductSectionViewModel> {
        val createOffers = arrayListOf<ProductSectionViewModel>()
        //categorized by offers
        products.filter {
            it.isOffer
        }.groupBy {
            getCategory(categories, it.cuisine?.parentCategoryId ?: "")
        }.forEach { (cuisine, products) ->
            if (cuisine == null) return@forEach
            val offerCategory = ProductCategoryViewModel(
                _id = cuisine._id + "_offers",
                name = cuisine.name ?: "",
                isSelected = false,
                categoryIndex = cuisine.categoryIndex,
                parentCategoryId = "store_offers"
            )
            createOffers.add(
                ProductSectionViewModel(
                    offerCategory,
                    ArrayList(products.sortedWith(ShopMenuHelperCreateOffersProductDataLambdaInlinedSortedByClosure25x1()))
                )
            )
        }
        return createOffers
    }

    /**
     * Final step of a direct add. It repeats the address check, then rejects quantities above the
     * product's maxQuantityPerOrder with an alert.
     */
    private fun addProductToCart(product: ProductModel, quantity: Int, shouldDisableSelectionsForQuickAdd: Boolean) {
        if (shopOrderHelper.hasValidAddress.not()) {
            shopViewFragment?.get()?.checkAddress()
            return
        }
        if (quantity > (product.maxQuantityPerOrder ?: Int.MAX_VALUE)) {
            delegate?.showMaxItemsAlert()
            return
        }
        // Custom-priced products that are not store offers need a server price first, so the cart
        // write happens later in calculateCustomPrice on a copy of the product. Every other
        // product is written at once and the last cart update time is recorded.
        if (product.isCustomPrice && !product.isStoreOfferProduct()) {
            val productCopy = try {
                product.copyFromRealm()
            } catch (e: Exception) {
                product
            }
            calculateCustomPrice(productCopy, quantity, shouldDisableSelectionsForQuickAdd)
        } else {
            ProductsDatabase.updateCartProductQuantity(product, quantity, shouldDisableSelectionsForQuickAdd)
            ShopInfoModelExt.updateLastCartUpdate(shopOrderHelper.shop.collectionType)
        }
    }

    /**
     * Shows the progress bar while the price request runs and hides it on both response and
     * failure.
     */
    private fun calculateCustomPrice(
        productToBeUpdated: ProductModel,
        initQuantity: Int,
        shouldDisableSelectionsForQuickAdd: Boolean
    ) {
        progressBarInterFace?.setProgressBarVisibility(true)
        Webservices.calculatePrice(
            ApiCheckProductPriceModel(productToBeUpdated.productIdForOrder, productToBeUpdated.selections),
            object : BaseCallback<PriceResponse, Throwable>() {

                override fun onResponse(response: PriceResponse?) {
                    progressBarInterFace?.setProgressBarVisibility(false)
                    super.onResponse(response)
                    // Only a successful response with a price changes the cart. The price is set
                    // on the copy and then written with the extra true flag. A failure or an
                    // unsuccessful response leaves the cart unchanged.
                    if (response != null && response.isSuccessful && response.price != null) {
                        productToBeUpdated.price = response.price?.toFloat() ?: 0.0f
                        ProductsDatabase.updateCartProductQuantity(
                            productToBeUpdated,
                            initQuantity,
                            shouldDisableSelectionsForQuickAdd,
                            true
                        )
                        ShopInfoModelExt.updateLastCartUpdate(shopOrderHelper.shop.collectionType)
                    }
                }

                override fun onFailure(error: Throwable) {
                    progressBarInterFace?.setProgressBarVisibility(false)
                    super.onFailure(error)
                }
            })
    }

    /**
     * The select-item event is sent first with the quantity held before this add.
     */
    private fun handleMaximumProductsToAddInCartResponse(productModel: ProductModel) {
        val quantity = shopOrderHelper.getQuantity(productModel.id)
        sendSelectItemEvent(productModel, quantity)
        // Already in the cart: if the product has cart entries and either has selections or is a
        // store offer, the modal lets the user pick an entry. Otherwise one more is added and an
        // update-quantity event is sent.
        if (quantity > 0) {
            val selectedCartProducts = productModel.getCartProducts(ArrayList(shopOrderHelper.cartProductResults.orEmpty()))
            if (shouldOpenMakeYourOwnWithCartProducts(productModel, selectedCartProducts)) {
                delegate?.openMakeYourOwnModal(productModel, selectedCartProducts)
            } else {
                addProductToCart(productModel, quantity + 1, false)
                sendUpdateQuantityEvent(productModel, selectedCartProducts, quantity)
            }
        } else if (productModel.isMakeYourOwnProduct() || productModel.storeOfferDetails != null) {
            delegate?.openMakeYourOwn(productModel)
        } else if (quantity < shopOrderHelper.shop.productBuyLimitSafe) {
            val productCopy = try {
                productModel.copyFromRealm()
            } catch (e: Exception) {
                productModel
            }
            productCopy.disableSelections()
            addProductToCart(productCopy, quantity + 1, true)
            runOnIOThread(ShopMenuHelperHandleMaximumProductsToAddInCartResponseClosure(productModel, this))
        }
    }

    /**
     * True only when the product has cart entries and either has selections or is a store offer.
     */
    private fun shouldOpenMakeYourOwnWithCartProducts(
        productModel: ProductModel,
        selectedCartProducts: ArrayList<CartProductModel>
    ) = selectedCartProducts.size > 0 && (productModel.selections.size > 0 || productModel.isStoreOfferProduct())

    /**
     * Both event senders pass their work to runOnIOThread together with this helper.
     */
    private fun sendSelectItemEvent(productModel: ProductModel, quantity: Int) {
        runOnIOThread(ShopMenuHelperSendSelectItemEventClosure(productModel, quantity, this))
    }

    private fun sendUpdateQuantityEvent(productModel: ProductModel, cartProducts: ArrayList<CartProductModel>, quantity: Int) {
        runOnIOThread(ShopMenuHelperSendUpdateQuantityEventClosure(cartProducts, productModel, quantity, this))
    }

    /**
     * Counts products across productData section by section and returns the running index at the
     * first id match. Example: sections of 3 and 2 products with the match at index 1 of the
     * second give 4. If nothing matches, the result is the total product count; if iteration
     * throws, the error is logged and 0 is returned.
     */
    private fun getAnalyticsItemIndex(productModel: ProductModel): Int {
        return try {
            var index = 0
            (0 until productData.size).forEach { sectionIndex ->
                (0 until productData[sectionIndex].products.size).forEach { productIndex ->
                    if (productData[sectionIndex].products[productIndex].id == productModel.id) {
                        return@getAnalyticsItemIndex index
                    }
                    index++
                }
            }
            index
        } catch (e: Exception) {
            Timber.e(e)
            0
        }
    }

    /**
     * Products with store offer details are fetched as offers and all others as products. A null
     * id is sent as an empty string.
     */
    private fun getProductAndOpenMyo(productModel: ProductModel) {
        productModel.storeOfferDetails?.let {
            getSpecificOffer(productModel.id ?: "")
        } ?: getSpecificProduct(productModel.id ?: "")
    }

    /**
     * Implemented by the screen that hosts the menu, which carries out the navigation and dialogs
     * requested by the helper.
     */
    interface ShopMenuHelperDelegate {
        fun openMakeYourOwn(product: ProductModel)
        fun openMakeYourOwnModal(product: ProductModel, cartProducts: ArrayList<CartProductModel>)
        fun showProductLimitReachedDialog()
        fun showVolumeLimitReachedDialog()
        fun showPreviousOrder(friendlyId: String?)
        fun showMaxItemsAlert()
        fun presentOrderHistoryViewController()
        fun openUnavailableProductsBS(unavailableProducts: java.util.ArrayList<ProductModel>, bottomSheetTitle: String)
    }

    fun setup(delegate: ShopMenuHelperDelegate?) {
        this.delegate = delegate
    }

    /**
     * Returns null when there are no orders or previous orders are turned off. The section carries
     * the orders instead of products, and its parentCategoryId lets getCategory map it to the
     * fixed previous-orders category.
     */
    fun getRecentOrdersSection(orders: java.util.ArrayList<OrderModel>): ProductSectionViewModel? {
        return if (orders.size > 0 && supportPreviousOrders) {
            ProductSectionViewModel(ProductCategoryViewModel(
                _id = "previous_orders",
                name = getStringRes(MR.strings.recent_orders),
                isSelected = false,
                categoryIndex = -20,
                parentCategoryId = "previous_orders"
            ),
                arrayListOf()
            ).apply {
                this.orders = orders
            }
        } else {
            null
        }
    }

    /**
     * Coupons set through setShopCoupons. getCouponList returns a snapshot copy, so callers cannot
     * change this list.
     */
    private var couponsList: MutableList<KmmCouponModel> = mutableListOf()

    fun getCouponList(): List<KmmCouponModel> {
        return couponsList.toList()
    }

    /**
     * Uses the suggestions category from the banners manager, or a default boxakia category when
     * there is no manager or it has none. Existing coupon entries are removed before fresh ones
     * are added, so repeated calls do not duplicate coupons.
     */
    suspend fun getSuggestionProductSection(): ProductSectionViewModel? {
        val shopMenuSuggestions = shopSuggestionBannersManager?.shopMenuSuggestions ?: ProductCategoryViewModel(
            _id = "boxakia",
            name = ShopCategoryModel.suggestionsTitle,
            isSelected = false,
            categoryIndex = NumberConst.toNegative(15),
            parentCategoryId = "boxakia"
        )
        // This changes the manager's own category object, not a copy.
        shopMenuSuggestions.promoSuggestions = shopMenuSuggestions.promoSuggestions.filter {
            it !is ShopCouponModel
        }.toArrayList()
        shopMenuSuggestions.promoSuggestions = shopMenuSuggestions.promoSuggestions.sortedWith(ShopMenuHelperGetSuggestionProductSectionInlinedSortedByDescendingClosure()).toArrayList()
        val coupons = couponsList.toArrayList().map {
            val uiModel = it.convertToUIModel(KmmCouponDestination.SHOP)
            ShopCouponModel(coupon = CouponUIItem(it.code, it.synergy, uiModel))
        }
        // The coupons are placed ahead of the sorted non-coupon suggestions. Example: two coupons
        // and three banners give five entries, coupons first.
        shopMenuSuggestions.promoSuggestions = ArrayList(coupons + shopMenuSuggestions.promoSuggestions)
        // Returns null when there are neither coupons nor suggestions, and updateProductData then
        // leaves out the section.
        return if (shopMenuSuggestions.promoSuggestions.isEmpty()) {
            null
        } else {
            ProductSectionViewModel(shopMenuSuggestions, type = ProductSectionType.FoodShop)
        }
    }

    /**
     * Loads orders for the shop only on the first call that finds the cache empty. A blank shop
     * id, or a lookup that returns nothing, gives a new empty list.
     */
    @JvmName("loadPreviousOrders")
    fun getPreviousOrders(): ArrayList<OrderModel> {
        if (previousOrders.isEmpty()) {
            if (shopOrderHelper.shop.id.isNotEmpty()) {
                previousOrders = OrderRepository.getOrdersByShopId(shopOrderHelper.shop.id)
                if (previousOrders.isEmpty()) return ArrayList()
            }
            else return ArrayList()
        }
        return previousOrders
    }

    /**
     * One header section per super category, in the order of superCategoryData, with the first one
     * marked selected. The result is empty until addSuperCategoriesData has run.
     */
    fun getProductSuperCategories(): ArrayList<ProductSectionViewModel> {
        return ArrayList(superCategoryData.map {
            ProductSectionViewModel(
                category = ProductCategoryViewModel(
                    _id = it.superCategory?._id ?: "",
                    name = it.superCategory?.name ?: "",
                    isSuperCategory = true,
                )
            )
        }).also {
            if (it.size > 0) it[0].category.isSelected = true
        }
    }

    /**
     * Unknown ids return a new empty list rather than null.
     */
    fun getSubCategoriesData(id: String): java.util.ArrayList<ProductSectionViewModel> {
        return categoriesMap[id] ?: arrayListOf()
    }

    /**
     * The offers entry is removed here and previous_orders is removed in getCategoriesForMenu, so
     * each view drops only one of the two.
     */
    fun getCategoriesToShow(): java.util.ArrayList<ProductSectionViewModel> {
        val productSectionCategories = shopCategories.filter {
            it.category._id != "store_offers"
        }
        return productSectionCategories.toArrayList()
    }

    fun getCategoriesForMenu() = shopCategories.filter { it.category._id != "previous_orders" }.toArrayList()

    /**
     * Rebuilds shopCategories from scratch: an optional offers entry first, then one section per
     * category in sorted order, each holding its sorted sub-categories. Categories are copied out
     * of Realm when possible, and the object is used as is if the copy throws.
     */
    fun updateShopCategories(mCategories: ArrayList<ShopCategoryModel>, includeOfferCategory: Boolean = true) {
        val categories = mCategories.map {
            try {
                it.copyFromRealm()
            } catch (e: Exception) {
                it
            }
        }.toArrayList()
        if (categories.size > 1) {
            categories.sortWith(ShopMenuHelperUpdateShopCategoriesInlinedSortByClosure())
        }
        shopCategories.clear()
        val type = if (shopOrderHelper.shop.isSuperMarket) ProductSectionType.Supermarket else ProductSectionType.FoodShop
        // The offers entry is added only when the caller asks for it and the shop does not hide
        // offers for the current login state.
        if (includeOfferCategory && shopOrderHelper.shop.shouldHideOffers(UserSingleton.sharedInstance.userHasLoggedId()).not()) {
            ShopCategoryModel.offersSuperCategory.let { cat ->
                ProductCategoryViewModel(cat._id, cat.name, false, cat.categoryIndex, "", true).let {
                    shopCategories.add(ProductSectionViewModel(it, type = type))
                }
            }
        }
        categories.forEach { category ->
            val categoryProductsData = ProductCategoryViewModel(category._id, category.name, false, category.categoryIndex, "", true, category.image)
            val subCategories = category.subCategories.map {
                try {
                    it.copyFromRealm()
                } catch (e: Exception) {
                    it
                }
            }.toArrayList()
            if (subCategories.size > 1) {
                subCategories.sortWith(ShopMenuHelperUpdateShopCategoriesLambdaInlinedSortByClosure34x1())
            }
            categoryProductsData.subCategories.addAll(subCategories.map {
                ProductSectionViewModel(
                    ProductCategoryViewModel(it._id, it.name, false, it.categoryIndex, category._id, false),
                    type = type
                )
            })
            shopCategories.add(ProductSectionViewModel(categoryProductsData, type = type))
        }
    }
}
