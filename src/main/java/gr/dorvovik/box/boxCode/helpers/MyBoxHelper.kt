/*
 * Builds the ordered list of home-screen sections from the enabled section definitions and keeps
 * it, with the navigation items, for the screen to read. initSections adds two locally made
 * sections, loads the enabled sections through the loadSections cache, launches one child
 * coroutine per section and waits for all of them with join, then filters and sorts the collected
 * list and publishes it under globalDataMutex. handleSection turns one section model into a
 * MyBoxSection chosen by its type and appends it to the shared list under localMutex, because
 * several section coroutines may add at once. The update methods each find one cached section by
 * type and run a timed refresh of it through measureTimeSuspend.
 */
package gr.dorvovik.box.boxCode.helpers

import gr.dorvovik.box.boxCode.adapters.main.HorizontalShops
import gr.dorvovik.box.boxCode.adapters.main.MyBoxSection
import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.dorvovik.box.boxCode.adapters.main.PopularBrandItem
import gr.dorvovik.box.boxCode.adapters.main.QuickFilterItem
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.adapters.main.data.mapToContest
import gr.dorvovik.box.boxCode.adapters.main.mapToBanner
import gr.dorvovik.box.boxCode.adapters.main.toSimple
import gr.dorvovik.box.boxCode.adapters.main.isShopSectionValid
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.SectionsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getShops
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAvailableShops
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.singletons.PromoSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.SectionSortingMethodEnum
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.ShopViewTypeEnum
import gr.valdato.kmmsharedmodule.db.models.getBusinessVerticalForSectionOrNull
import gr.valdato.kmmsharedmodule.utils.toArrayList
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

/**
 * Instances keep their caches between calls, so loadSections reads the database again only after
 * resetCache or initSections with resetTheCache set to true.
 */
class MyBoxHelper {

    /**
     * Holds enabled sections in the loadSections sort order; an empty list means not loaded, so an
     * empty database result is read again on every call.
     */
    var cachedSections: List<SectionModel> = emptyList()

    // Loaded once by the home screen and handed over here with the sections
    var filters: ArrayList<QuickFilterModel> = arrayListOf()
    var cachedCampaigns: ArrayList<PromoCampaignModel> = arrayListOf()
    var cachedCoupons: ArrayList<KmmCouponModel> = arrayListOf()

    /**
     * initSections replaces globalData only while holding this lock.
     */
    internal val globalDataMutex = Mutex()
    internal var globalData: List<MyBoxSection> = emptyList()
    /**
     * Each read returns a new ArrayList copy, so a caller can keep or change its snapshot without
     * touching globalData.
     */
    val globalDataToShow: List<MyBoxSection>
        get() = ArrayList(globalData)

    /**
     * Serializes appends to the shared sections list in handleSection, since ArrayList is not
     * thread-safe and section coroutines may finish together.
     */
    private val localMutex = Mutex()
    internal var localNavigationItem = listOf<KmmNavigationItemModel>()

    /**
     * Cleared at the start of initSections and set only by a navigator section that yields items,
     * so it stays empty when there is no such section.
     */
    private var navigationItemList = emptyList<NavigationItem>()
    val navigationItems: List<NavigationItem>
        get() = ArrayList(navigationItemList)

    /* region Initialize Job*/
    fun init(navigationItems: List<KmmNavigationItemModel>) {
        // Only stores the models; nothing is built until initSections runs.
        localNavigationItem = navigationItems
    }

    suspend fun initSections(scope: CoroutineScope, resetTheCache: Boolean) {
        if (resetTheCache) {
            resetCache()
        }
        // Cleared first so navigation items from an earlier build do not survive a build whose
        // navigator section yields nothing.
        navigationItemList = emptyList()
        val tempBoxSections = ArrayList<MyBoxSection>()
        val openShops = ShopsSingleton.sharedInstance.openShops()
        // distinctBy keeps the first shop seen per id before sorting, so a shop with two recent
        // orders appears once; the IDs follow the descending comparator order.
        val sortedShopsIds = ArrayList(
            ShopRepository.getRecentOrderShops(openShops).distinctBy { it.id }
                .sortedWith(MyBoxHelperInitSectionsInlinedCompareByDescendingClosure()).map { it.id }
        )

        // SearchCTA and ShowAllShopsCTA sections are created locally
        val searchBarSection = SimpleSection(
            id = KmmSectionType.SearchCTA.value,
            type = KmmSectionType.SearchCTA,
            position = Int.MIN_VALUE
        )
        // Int.MIN_VALUE is the lowest possible Int and the navigator uses Int.MIN_VALUE + 1, so no
        // section can get a smaller position than this one.
        tempBoxSections.add(MyBoxSection.SearchCTASection(searchBarSection))

        val allShopsCTASection = SimpleSection(
            id = KmmSectionType.ShowAllShopsCTA.value,
            type = KmmSectionType.ShowAllShopsCTA,
            position = Int.MAX_VALUE
        )
        // Int.MAX_VALUE is the highest possible Int, so no section can get a larger position than
        // this one.
        tempBoxSections.add(MyBoxSection.AllShopsCTASection(allShopsCTASection))

        // The inner launch calls use this coroutine's scope, so they are its children and join
        // returns only after every section coroutine has finished; an exception in any child
        // cancels the parent job.
        scope.launch {
            // Read once before launching, so every section coroutine receives the same list.
            val allUserEligibleGroupingNames = UserSingleton.sharedInstance.eligibleGroupingNames
            loadSections().forEach { section ->
                launch(
                    block = MyBoxHelperInitSectionsParentJobClosure1x1x1(
                        this@MyBoxHelper,
                        section,
                        tempBoxSections,
                        sortedShopsIds,
                        allUserEligibleGroupingNames
                    )
                )

            }
        }.join()
        // Runs after join, so it sees every section the children added.
        val sectionsList = MyBoxSection.filterAndSort(tempBoxSections)
        globalDataMutex.withLock {
            globalData = sectionsList
        }
    }

    /**
     * Returns the shops to show and whether a CTA should appear; any section whose type is not
     * Shops gets an empty list and false.
     */
    private suspend fun filterShopsForSection(section: SectionModel, allUserEligibleGroupingNames: List<String>): Pair<List<ShopModel>, Boolean> {
        if (section.type != KmmSectionType.Shops.value) {
            return Pair(ArrayList(), false)
        }
        val shopsMap = LinkedHashMap<String, ShopModel>()
        // In the detailed view, shops without a background image are skipped in the loop below.
        val isDetailed =
            (ShopViewTypeEnum.getSectionShopViewTypeEnum(section.shopViewType) == ShopViewTypeEnum.DETAILED)

        // A recent-orders section draws only from open shops with recent orders, deduplicated and
        // sorted; other sections start from every open shop.
        val openShops = if (section.isRecentOrdersSection()) {
            ShopRepository.getRecentOrderShops(ShopsSingleton.sharedInstance.openShops()).distinctBy { it.id }
                .sortedWith(MyBoxHelperFilterShopsForSectionInlinedCompareByDescendingClosure())
        } else {
            ShopsSingleton.sharedInstance.openShops()
        }

        for (shop in openShops) {
            if (isDetailed && shop.backgroundImage == null)
                continue
            // Keyed by id in a LinkedHashMap, so a repeated id replaces the stored shop but keeps
            // the position of its first insertion.
            shopsMap[shop.id] = shop
        }
        //---- gather preffered shops ------------------------
        val preffShopsIDs = ArrayList<String>()
        if (section.isRecentOrdersSection())
            // Only a recent-orders section passes its shop IDs as recent orders; other sections
            // pass an empty list.
            preffShopsIDs.addAll(shopsMap.keys)


        //---- filter shops ---------------------------------
        val isRecentOrdersSection = section.isRecentOrdersSection()
        // With no generalFilterModel the list is empty, which ends in no shops and no CTA.
        val filteredList =
            section.generalFilterModel?.getShops(
                shopsToCheck = shopsMap.values.toArrayList(),
                recentOrdersShopsIds = preffShopsIDs,
                findOnlyFirst = false,
                allUserEligibleGroupingNames = allUserEligibleGroupingNames
            ) ?: ArrayList()

        // For other sections an empty result returns at once without calling shouldShowCTA; RANDOM
        // order shuffles the list, and any other method uses ShopsSortingHelper with
        // maximumShopsNumber.
        if (!isRecentOrdersSection) {
            Timber.tag("KmmShopsSortingHelper").i("section: ${section.title} | sortingMethod: ${section.sortingMethod} | shops: ${filteredList.size}")
            if (filteredList.isNotEmpty()) {

                return if (SectionSortingMethodEnum.getSectionSortingMethodEnum(section.sortingMethod) == SectionSortingMethodEnum.RANDOM) {
                    Pair(filteredList.shuffled().toArrayList(), shouldShowCTA(section, filteredList.size))
                } else {
                    Pair(
                        ShopsSortingHelper.sortShopsForSections(
                            filteredList, section.maximumShopsNumber
                        ), shouldShowCTA(section, filteredList.size)
                    )
                }
            } else {
                return Pair(ArrayList(), false)
            }
        }

        // A recent-orders section keeps the comparator order, and the CTA check uses the full
        // filtered count: with 12 shops and a maximum of 8, shouldShowCTA gets 12 while
        // initShopSection keeps 8.
        return Pair(filteredList, shouldShowCTA(section, filteredList.size))
    }

    /**
     * Timed through measureTimeSuspend, which logs the section title and elapsed milliseconds.
     */
    internal suspend fun getPendingOrdersSection(section: SectionModel): MyBoxSection.PendingOrdersSection? {
        return measureTimeSuspend(section, MyBoxHelperGetPendingOrdersSectionClosure2(section))
    }
    internal suspend fun handleSection(
        section: SectionModel,
        sectionsList: ArrayList<MyBoxSection>,
        recentOrderShopsIds: ArrayList<String>,
        allUserEligibleGroupingNames: List<String>
    ) {

        // Each branch yields a section or null, and a null result adds nothing to the list.
        val task: MyBoxSection? = when (section.typeEnum) {

            KmmSectionType.NAVIGATOR -> {
                val navigationSectionItems =
                    iniNavigationItems(
                        section = section,
                        recentOrdersShopsIds = recentOrderShopsIds,
                        allUserEligibleGroupingNames = allUserEligibleGroupingNames
                    )
                if (navigationSectionItems.isNotEmpty()) {
                    // Written from whichever section coroutine handles the navigator, outside
                    // localMutex.
                    navigationItemList = navigationSectionItems
                    // Position Int.MIN_VALUE + 1 is one above the search section and below any
                    // other possible value.
                    MyBoxSection.Navigator(
                        navigationItems = navigationSectionItems,
                        simpleSection = SimpleSection(
                            id = section._id,
                            slug = section.slug,
                            type = KmmSectionType.NAVIGATOR,
                            position = Int.MIN_VALUE + 1
                        )
                    )
                } else null
            }

            KmmSectionType.Shops -> {
                initShopSection(section = section, allUserEligibleGroupingNames = allUserEligibleGroupingNames)
            }

            KmmSectionType.Banners -> {
                // This branch always produces a section, even when topSectionPromos is empty.
                val bannersSection = PromoSingleton.sharedInstance.topSectionPromos.map { it.mapToBanner() }
                MyBoxSection.PromosSection(
                    promos = bannersSection,
                    simpleSection = section.toSimple()
                )
            }

            KmmSectionType.DiscoverFilters -> {
                initDiscoverFilters(section = section, recentOrderShopsIds = recentOrderShopsIds, allUserEligibleGroupingNames = allUserEligibleGroupingNames)
            }

            // Always produces a section, even if no popular brands are found.
            KmmSectionType.PopularBrands -> {
                val minimumShopsNumber = section.minimumShopsNumber
                val maximumShopsNumber = section.maximumShopsNumber
                val sectionBusinessVertical = section.getBusinessVerticalForSectionOrNull()
                val popularBrands = initPopularBrandsSection(minimumShopsNumber, maximumShopsNumber, sectionBusinessVertical)
                MyBoxSection.PopularBrandsSection(
                    popularBrandItem = popularBrands,
                    simpleSection = section.toSimple()
                )
            }

            KmmSectionType.Contests -> {
                val allContests = ContestsRepository.getContestsViewModels().map { mapToContest(it, false, false) }.toArrayList()
                // With no contests the section is left out.
                if (allContests.isNotEmpty()) {
                    val contestSectionModel = ContestSectionUIModel(section.title, allContests)
                    MyBoxSection.ContestsSection(
                        contests = contestSectionModel,
                        simpleSection = section.toSimple()
                    )
                } else null
            }

            KmmSectionType.SingleBanner -> {
                // Null bafDetails leaves the section out.
                Singleton.sharedInstance.bafDetails?.let { kmmSingleBannerSectionModel ->
                    MyBoxSection.SingleBannerSection(
                        singleBanner = kmmSingleBannerSectionModel,
                        simpleSection = section.toSimple()
                    )
                }
            }

            KmmSectionType.PendingOrders -> getPendingOrdersSection(section)


            KmmSectionType.Coupons -> {
                val availableCoupons = UserSingleton.sharedInstance.availableCoupons
                val couponSectionFilters = CouponHelper.getCouponsForMainView(availableCoupons)
                // Left out when CouponHelper returns no coupons for the main view.
                if (couponSectionFilters.isNotEmpty()) {
                    MyBoxSection.CouponsSection(
                        coupons = couponSectionFilters,
                        simpleSection = section.toSimple()
                    )
                }else null
            }

            else -> {
                null
            }
        }

        // The lock is taken only for the append, so building the section itself is not serialized.
        task?.let {
            localMutex.withLock {
                sectionsList.add(it)
            }
        }
    }

    internal suspend fun iniNavigationItems(
        section: SectionModel,
        recentOrdersShopsIds: List<String>,
        allUserEligibleGroupingNames: List<String>

    ): List<NavigationItem> {
        return wrapWithDefaultContext(
            MyBoxHelperIniNavigationItemsClosure2(section, this@MyBoxHelper, recentOrdersShopsIds, allUserEligibleGroupingNames)
        )
    }


    private fun initDiscoverFilters(
        section: SectionModel,
        recentOrderShopsIds: ArrayList<String>,
        allUserEligibleGroupingNames: List<String>
    ): MyBoxSection {

        // Keeps main filters that have available open food shops, sorts them, then keeps the
        // configured number; with no configuration or a null setting it keeps 10, so 14 matching
        // filters become the first 10.
        val result = QuickFiltersDatabase.getFiltersForMain()
           .filter {
                it.hasAvailableShops(
                    ShopsSingleton.sharedInstance.openFoodShops(),
                    recentOrderShopsIds,
                    true,
                    allUserEligibleGroupingNames
                )
            }
            .sortedWith(MyBoxHelperInitDiscoverFiltersInlinedSortedByClosure())
            .take(
                Singleton.sharedInstance.configuration?.numberOfMainViewFilters ?: 10
            )
            .map {
                // Always returns a section, even when no filter qualifies.
                QuickFilterItem(
                    id = it.id,
                    image = it.image?.toKmmImage(),
                    tag = if (it.showBadge) {
                        // A badge tag is computed only for filters with showBadge set; the others
                        // get null.
                        PromoTagHelper.getTagForFilter(
                            it.promoCampaigns,
                            UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon(),
                            it.generalFilterModel?.eligibleCouponSynergies.orEmpty()
                        )
                    } else null
                )
            }


        return MyBoxSection.QuickFiltersSection(
            filters = result,
            simpleSection = section.toSimple()
        )
    }


    internal suspend fun initPopularBrandsSection(minimumShopsNumber: Int, maximumShopsNumber: Int, sectionBusinessVertical: KmmBusinessTypeEnum?): ArrayList<PopularBrandItem> {
        return wrapWithIOContext(MyBoxHelperInitPopularBrandsSectionClosure2(sectionBusinessVertical, maximumShopsNumber, minimumShopsNumber))
    }

    /**
     * Returns null when no shop survives filtering or when isShopSectionValid rejects the built
     * section.
     */
    internal suspend fun initShopSection(section: SectionModel, allUserEligibleGroupingNames: List<String>): MyBoxSection.ShopsSection? {
        val shopsAndShouldShowCTA = filterShopsForSection(section = section, allUserEligibleGroupingNames)
        // Caps the list at maximumShopsNumber, which matters for the shuffled and recent-orders
        // lists; take throws IllegalArgumentException on a negative number.
        val shops = shopsAndShouldShowCTA.first.take(section.maximumShopsNumber)
            .toArrayList()

        val shouldShowCTA = shopsAndShouldShowCTA.second

        // Each shop becomes a cell model carrying the filter's couponSynergiesToShow, or none when
        // the section has no filter.
        val finalShops = arrayListOf<ShopCellViewModel>()
        if (shops.isNotEmpty()) {
            shops.forEach {
                finalShops.add(
                    ShopModelTransformer.transformToCellViewModel(
                        shopModel = it,
                        eligibleCouponSynergiesToShow = section.generalFilterModel?.couponSynergiesToShow
                            ?: emptyList()
                    )
                )
            }

            val shopsSection = MyBoxSection.ShopsSection(
                horizontalShops = HorizontalShops(
                    type = KmmMyBoxSectionType.OTA_SHOP_SECTION,
                    data = finalShops,
                    shouldShowCTA = shouldShowCTA
                ),
                simpleSection = section.toSimple()
            )

            if (section.isShopSectionValid(shopsSection))
                return shopsSection
        }
        return null
    }


    /**
     * Measures wall-clock time with currentTimeMillis and logs at error level; if the task throws,
     * nothing is logged and the exception propagates.
     */
    internal suspend fun <T> measureTimeSuspend(sectionModel: SectionModel, task: suspend (SectionModel) -> T): T {
        val startTime = System.currentTimeMillis()
        val result = task(sectionModel)  // Execute the function passed as a parameter
        val endTime = System.currentTimeMillis()
        Timber.tag("MyBoxHelper").e("${sectionModel.title} -> time : ${endTime - startTime} ms")
        return result
    }
    /**
     * The shop count passed here is the count before truncation, so it can exceed
     * maximumShopsNumber.
     */
    internal suspend fun shouldShowCTA(section: SectionModel, shopsNumber: Int): Boolean {
        return wrapWithIOContext(MyBoxHelperShouldShowCTAClosure2(shopsNumber, section))
    }
    //endregion

    /* region Database and Controller*/
    suspend fun loadSections(): ArrayList<SectionModel> {
        // The cached path filters by isEnabled again and returns a new list, so callers cannot
        // change the cache through the result.
        if (cachedSections.isNotEmpty()) {
            return cachedSections.filter { it.isEnabled() }.toArrayList()
        }

        // A null database result gives an empty cache, so the next call reads the database again.
        cachedSections = SectionsDatabase.getAllSections()?.filter { it.isEnabled() }
            ?.sortedWith(MyBoxHelperLoadSectionsInlinedSortedByClosure())?.toArrayList() ?: emptyList()
        return cachedSections.toArrayList()
    }

    /**
     * Clears only the sections; filters, campaigns, coupons, globalData and navigation items are
     * kept.
     */
    fun resetCache() {
        cachedSections = emptyList()
    }

    suspend fun updateBaf() {
        // Returns without work when no enabled SingleBanner section exists; the other update
        // methods follow the same pattern for their types.
        val sectionModel = loadSections().firstOrNull { it.type == KmmSectionType.SingleBanner.value } ?: return
        measureTimeSuspend(sectionModel, MyBoxHelperUpdateBafClosure2(this, sectionModel))
    }
    suspend fun updateContests() {
        val sectionModel = loadSections().firstOrNull { it.type == KmmSectionType.Contests.value } ?: return
        measureTimeSuspend(sectionModel, MyBoxHelperUpdateContestsClosure2(this, sectionModel))
    }
    /**
     * Recent orders are refreshed before pending orders, one after the other, with the eligible
     * grouping names read once.
     */
    suspend fun updateOrdersSections() {
        val allUserEligibleGroupingNames = UserSingleton.sharedInstance.eligibleGroupingNames
        updateRecentOrders(allUserEligibleGroupingNames)
        updatePendingOrders()
    }


    suspend fun updatePromos() {
        val sectionModel = loadSections().firstOrNull { it.type == KmmSectionType.Banners.value } ?: return
        measureTimeSuspend(sectionModel, MyBoxHelperUpdatePromosClosure2(this, sectionModel))
    }

    private suspend fun updatePendingOrders() {
        val sectionModel = loadSections().firstOrNull { it.type == KmmSectionType.PendingOrders.value } ?: return
        measureTimeSuspend(sectionModel, MyBoxHelperUpdatePendingOrdersClosure2(this, sectionModel))
    }

    private suspend fun updateRecentOrders(allUserEligibleGroupingNames: List<String>) {
        // Matches by isRecentOrdersSection instead of a type value, and takes the first such
        // section in sort order.
        val sectionModel = loadSections().firstOrNull { it.isRecentOrdersSection() } ?: return
        measureTimeSuspend(sectionModel, MyBoxHelperUpdateRecentOrdersClosure2(this, sectionModel, allUserEligibleGroupingNames))
    }
// endregion
}
