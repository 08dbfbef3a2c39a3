/*
 * Shows the food discovery screen: a cuisine chooser, a brand row, horizontal quick filters and a
 * list of food shops taken from ShopsSingleton and narrowed by the shared FiltersModel in filters.
 * prepareData loads tastes, quick filters and cuisines on an IO thread, and initUI then wires the
 * adapters and snapshots each cuisine's hasShops flag. User actions (cuisine, brand, quick filter,
 * filter sheet, tag removal) edit filters and call organizeData, which filters, sorts and maps
 * shops off the main thread into data. tasksManager gates updateUIElements so the list is redrawn
 * only after both its data and ui flags are set. Filters that arrive before initialLoadFinished
 * wait in deepLinkFilters until handleDeepLink applies them, and EventBus events reset the screen
 * through cleanUI.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.tokens.RADDTheme
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.DiscoverSearchActivity
import gr.dorvovik.box.boxCode.adapters.DiscoveryBrandAdapter
import gr.dorvovik.box.boxCode.adapters.DiscoveryFiltersAdapter
import gr.dorvovik.box.boxCode.adapters.MyBoxShopAdapter
import gr.dorvovik.box.boxCode.adapters.QuickFiltersAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxShopAdapterListener
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsCallback
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.NavigationFragment
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.components.TutorialBubble.BubbleData
import gr.dorvovik.box.boxCode.dataLayer.databases.BrandsDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.TastesDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAvailableShops
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabledToday
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.shouldCallFiltersService
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ShopRepository
import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.PromoCampaignsRefreshedEvent
import gr.dorvovik.box.boxCode.events.ShopLatestOrderUpdatedEvent
import gr.dorvovik.box.boxCode.events.UpdateDiscoverAddressEvent
import gr.dorvovik.box.boxCode.events.UpdateFiltersEvent
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.DiscoveryBrandChoose
import gr.dorvovik.box.boxCode.helpers.DiscoveryBrandsHelper
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.Companion.EcommerceLocationEnum
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.ShopsFilteringHelper
import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.dorvovik.box.boxCode.helpers.hasEligibleGroupings
import gr.dorvovik.box.boxCode.helpers.isNotNullOrEmpty
import gr.dorvovik.box.boxCode.helpers.orEmpty
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.updateHasShops
import gr.dorvovik.box.boxCode.listeners.SetCuisinesListener
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.ViewUtils.startStopWithVisibilityWithBG
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.getStatusBarHeight
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getXPositionInWindowMiddle
import gr.dorvovik.box.boxCode.utils.getYPositionInWindow
import gr.dorvovik.box.boxCode.utils.getYPositionInWindowPlusHeight
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.FragmentFoodDiscoverBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingInfoEnum
import gr.valdato.kmmsharedmodule.logic.discover.KmmSortingInfoHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.getIf
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toArrayList
import gr.valdato.kmmsharedmodule.utils.toNegative
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Passes itself as the listener to the adapters, the chooser views and the AllFiltersFragment
 * sheet it creates, so their callbacks land in the override methods below.
 */
class DiscoverFoodFragment : NavigationFragment(
    allowPreVersion = true
), QuickFiltersAdapter.QuickFiltersListener, SetCuisinesListener,
    MyBoxShopAdapterListener, AllFiltersFragment.FilterListener, SearchResultsCallback,
    DiscoveryFiltersAdapter.DiscoveryFiltersListener, DiscoveryBrandAdapter.BrandChooseListener {

    /**
     * Null until onCreateView inflates the layout. Accesses below use safe calls or let, so a call
     * made while it is null changes no view.
     */
    internal var binding: FragmentFoodDiscoverBinding? = null

    // PROPERTIES
    private var shopsAdapter: MyBoxShopAdapter? = null
    private var quickFiltersAdapter: QuickFiltersAdapter? = null

    /**
     * True once the app bar has collapsed past the offset threshold. isScrolledToTop reports its
     * negation.
     */
    private var isShadowShowing = false
    /**
     * Latch for the "scroll_filters_discover" log. It is never reset here, so the event is logged
     * at most once per fragment instance even when initUI adds further scroll listeners.
     */
    private var scrollQuickFilters = false

    /**
     * Set true when a cuisine, brand, taste or quick filter changes. getFiltersSearchResult sets
     * it back to false once the service returns a success or an error.
     */
    internal var shouldCallFiltersService = false

    /**
     * Built by showTutorials. It runs at once if the root is measured and no shimmer is playing,
     * otherwise on a later pre-draw, including the one that follows showProgressBar(false).
     */
    internal var showTutorialsIfNeededCallback: (() -> Unit)? = null
    /**
     * Mirrors the last status showProgressBar acted on. While true, showTutorials stores its
     * callback and returns without showing anything.
     */
    private var isShimmerPlaying = false

    /**
     * Filters received before the initial load finished. handleDeepLink clears this field and
     * applies them once.
     */
    private var deepLinkFilters: FiltersModel? = null

    /**
     * Handle for the background organizeData work. Cancelling it before each new run keeps a stale
     * run from overwriting data after a newer filter change.
     */
    private var organizeDataJob: Job? = null

    /**
     * Checked by openWithFilters, which applies filters at once only when this is true, and by
     * showProgressBar, which ignores hide requests until it is true.
     */
    var initialLoadFinished: Boolean = false
        internal set

    /**
     * Brand name to preselect. updateBrands uses it once and clears it whether or not a matching
     * brand is found.
     */
    private var selectBrandName: String? = null
    /**
     * Creative name sent with shop analytics and navigation. Clicks fall back to the FOOD nameText
     * when it is null, which is the case after pause or hide.
     */
    private var creativeNameMain: String? = null

    /**
     * Active brands capped by initBrands. updateBrands filters this list by cuisine id.
     */
    private var allBrandsToChoose = ArrayList<DiscoveryBrandChoose>()

    internal var sortingInfoText: Pair<FiltersSortingInfoEnum, String>? = null
    /**
     * Replaced in prepareData. Each model's hasShops flag is later changed in place by
     * updateAllCuisinesShopCount and updateHasShops.
     */
    internal var allCuisines = ArrayList<MajorCuisineModel>()
    /**
     * Maps cuisine _id to hasShops as computed in initUI against all food shops. It is restored
     * when filters are cleared so the chooser shows the unfiltered availability again.
     */
    private val initialCuisinesHashMap = HashMap<String, Boolean>()
    private var tastes = ArrayList<TasteModel>()
    private var quickFilters = ArrayList<QuickFilterModel>()
    /**
     * Replaced by prepareData, onClearSelected and onFiltersSelected. Cuisine, brand, quick filter
     * and tag handlers mutate the current instance in place.
     */
    internal var filters = FiltersModel()
    /**
     * Written on background threads by organizeData and getFiltersSearchResult, and read on the UI
     * thread by updateUIElements.
     */
    private var data = ArrayList<ShopCellViewModel>()
    /**
     * Shops returned by the filter search service. addProductDataToViewModels matches them to data
     * by collectionType.
     */
    private var filterResultsViewModel: ArrayList<SearchResultModel>? = null

    // LIFE CYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = FragmentFoodDiscoverBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. The shadow appears once it passes 5.toNegative().
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            isShadowShowing = verticalOffset < 5.toNegative()
            showShadow(isShadowShowing)
        })

        // UI
        DiscoverHelper.setupTopMargins(binding?.root)

        // Cancels a job left from an earlier view before prepareData resets filters, so an old run
        // cannot write data for the new view.
        organizeDataJob?.cancel()
        setupTexts()
        // initUI runs only after the background load has filled tastes, quickFilters and
        // allCuisines.
        prepareData {
            initUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus delivers any stored sticky events for the sticky subscribers below at
        // registration. Registration lasts until onDestroy, not just while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Clearing it makes later clicks report the FOOD vertical instead of a stale slug.
        creativeNameMain = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            creativeNameMain = null
        }
    }

    /**
     * Recolors the static views. The notifyDataSetChanged calls make already bound rows redraw
     * with the new theme colors.
     */
    override fun onRADChanges(theme: RADDTheme) {
        super.onRADChanges(theme)
        //UI
        binding?.foodNavigationHeaderView?.updateWithRADColors()
        binding?.iLike?.updateTitleColor(theme.basicText.intColor)
        binding?.brandSectionTitle?.updateTitleColor(theme.basicText.intColor)
        binding?.more?.updateTitleColor(theme.basicText.intColor)
        binding?.resultTitle?.updateTitleColor(theme.basicText.intColor)

        binding?.sortingViewLabel?.setTextColor(theme.basicAccent.intColor)
        binding?.sortingViewIcon?.setColorFilter(theme.basicAccent.intColor)

        binding?.infoButton?.setColorFilter(getNeutralScheme().basicTextRecessive.intColor)
        binding?.sortingInfoTitle?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)

        updateRADColorsForNotSupportedAddress()
        shopsAdapter?.notifyDataSetChanged()
        quickFiltersAdapter?.notifyDataSetChanged()
        binding?.filterTagRecycler?.adapter?.notifyDataSetChanged()

        // The app bar takes the neutral scheme background, while the root takes the theme
        // background.
        binding?.appBarLayout?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.root?.setBackgroundColor(theme.basicBackground.intColor)

        // Shimmers
        binding?.shimmerDiscoverFoodStoresFrameLayoutContainer?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.boxCuisineChooserView?.updateColorsWithRAD()
    }
    // ENDREGION

    // REGION PRIVATE
    private fun cleanUI() {
        // Resets the readiness flags, clears every selection, hides the unsupported address view
        // and reloads the data, the same path onViewCreated takes.
        tasksManager.reset()
        onClearSelected()
        binding?.notSupportedAddressViewContainer?.visibility = View.GONE
        prepareData {
            initUI()
        }
    }

    /**
     * Both flags must be true. The data flag is set by getFiltersSearchResult and the ui flag by
     * onCuisineAnimationEnd, so whichever finishes second triggers the refresh.
     */
    internal fun checkAndUpdateTheUI() {
        if (tasksManager.data && tasksManager.ui) {
            updateUIElements()
        }
    }

    private fun setupTexts() {
        binding?.foodNavigationHeaderView?.title = getStringRes(MR.strings.title_food_discover)
        binding?.iLike?.setTitle(getStringRes(MR.strings.discover_cuisine_title))
        binding?.brandSectionTitle?.setTitle(getStringRes(MR.strings.discover_taste_title))
        binding?.more?.setTitle(getStringRes(MR.strings.discover_quickfilters_title))
        binding?.sortingInfoTitle?.text = getStringRes(MR.strings.sort_results)
    }

    /**
     * Shows the full-screen shimmer and resets filters on the caller's thread before the IO work
     * starts, so the new view never sees the previous selection.
     */
    private fun prepareData(callback: () -> Unit) {
        showInitialProgressBar(true)
        filters = FiltersModel()
        runOnIOThread {
            // Prepare tastes
            tastes = TastesDatabase.getAll()

            val shops = ShopsSingleton.sharedInstance.foodShops
            // Recent-order shop ids are deduplicated by id and ordered by the comparator before
            // being handed to hasAvailableShops.
            val recentOrderedShopsIds = ArrayList(
                ShopRepository.getRecentOrderShops(shops).distinctBy { it.id }
                    .sortedWith(DiscoverFoodFragmentPrepareDataInvokeSuspendInlinedCompareByDescendingClosure1x1<ShopModel>())
                    .map { it.id }
            )

            // Prepare Quick Filters
            val quickFilters = QuickFiltersDatabase.getAllFilters()
                ?.sortedWith(DiscoverFoodFragmentPrepareDataInvokeSuspendInlinedSortedByClosure1x1<QuickFilterModel>())
                ?.let { ArrayList(it) } ?: arrayListOf()

            // Keeps only quick filters enabled today that have at least one available shop for the
            // user's eligible groupings. For example, three stored filters with one disabled today
            // leave at most two.
            this@DiscoverFoodFragment.quickFilters = ArrayList(
                quickFilters
                    .filter { it.isEnabledToday() }
                    .filter {
                        it.hasAvailableShops(
                            shops,
                            recentOrderedShopsIds,
                            false,
                            UserSingleton.sharedInstance.eligibleGroupingNames
                        )
                    }
            )

            // Prepare Major Cuisines
            val majorCuisines = ArrayList(
                CuisinesDatabase.getFoodCuisines()
                    .map { majorCuisine -> majorCuisine.apply { setHasShops(shops) } }
                    .filter { it.hasShops }
            )

            allCuisines = majorCuisines
            // Hands control back to the UI thread with an object built from callback.
            runOnUIThread(DiscoverFoodFragmentPrepareDataClosure1x4(callback))
        }
    }

    private fun initUI() {
        scrollToTop()
        // ****************** //
        // * QUICK FILTERS * //
        // ****************** //
        quickFiltersAdapter = QuickFiltersAdapter(requireContext(), this)
        binding?.quickRecyclerView?.adapter = quickFiltersAdapter
        // With no item animator, the list does not animate changes when the selection toggles.
        binding?.quickRecyclerView?.itemAnimator = null
        binding?.quickRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.quickRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logged only once, on the first drag of the quick filters.
                if (!scrollQuickFilters && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollQuickFilters = true
                    FirebaseUtilities.logEvent("scroll_filters_discover")
                }
            }
        })

        // *********** //
        // * SORTING * //
        // *********** //

        binding?.showSortingInfo?.let {
            // The click listener is built from the view, the 600L value and this fragment.
            it.setOnClickListener(DiscoverFoodFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
        }
        // Feeds the list already filtered in prepareData.
        quickFiltersAdapter?.updateData(this.quickFilters)

        // ************************** //
        // * STORE CARDS & DISCOVER * //
        // ************************** //
        shopsAdapter = MyBoxShopAdapter(
            context,
            this,
            searchCallback = this,
            showDetailed = Singleton.sharedInstance.shouldShowDiscoverShopsWithBGImage()
        )
        binding?.shopsRecyclerView?.adapter = shopsAdapter
        binding?.shopsRecyclerView?.layoutManager = LinearLayoutManager(context)
        // Exposes the shop list to NavigationFragment under mainRecyclerView.
        mainRecyclerView = binding?.shopsRecyclerView

        // *********** //
        // * TOOLBAR * //
        // *********** //

        DiscoverHelper.updateNavigationHeaderView(binding?.foodNavigationHeaderView)
        binding?.foodNavigationHeaderView?.rightButton?.setOnClickListener {
            // Opens search with a fixed source label and the FOOD business type.
            DiscoverSearchActivity.open(this, "Discover Page", KmmBusinessTypeEnum.FOOD)
        }

        // *********** //
        // * SORTING * //
        // *********** //

        binding?.sortingViewIcon?.setImageResource(R.drawable.ic_filters)
        binding?.sortingViewLabel?.text = getStringRes(MR.strings.filter_view_title)
        // The sorting view shows the filter icon and label and opens the all filters sheet.
        binding?.sortingView?.setOnClickListener { onFilterClicked() }

        // Brands and cuisine counts are computed off the main thread. The snapshot is taken right
        // after counting against all food shops, so it holds the unfiltered baseline.
        runOnDefaultThread {
            initBrands()
            updateAllCuisinesShopCount(ShopsSingleton.sharedInstance.foodShops)
            allCuisines.forEach { initialCuisinesHashMap[it._id] = it.hasShops }
            runOnUIThread(DiscoverFoodFragmentInitUIClosure5x2(this@DiscoverFoodFragment))
        }
    }

    /**
     * Keeps active brands that have food shops and then keeps the first maxBrandsNo. For example,
     * 12 active brands with a limit of 8 keep the first 8, and 5 active brands keep all 5.
     */
    private fun initBrands() {
        allBrandsToChoose = ArrayList(
            DiscoveryBrandsHelper.filterActiveBrands(
                brands = BrandsDatabase.getAllBrands(),
                shops = ShopsSingleton.sharedInstance.foodShops
            ).take(Singleton.sharedInstance.maxBrandsNo)
        )
    }

    /**
     * Filters, sorts and maps the food shops in the background and then refreshes the UI.
     */
    internal fun organizeData() {
        // Shows the list shimmer and pins the toolbar until the results are drawn.
        showProgressBar(true)

        // The second argument is true when no cuisine is selected. The configured sorting info map
        // falls back to an empty map when configuration is missing.
        sortingInfoText = KmmSortingInfoHelper.getSortingInfoText(
            filters.sortingType,
            filters.selectedMajorCuisines.isEmpty(),
            false,
            Singleton.sharedInstance.configuration?.shops?.sortingInfo ?: hashMapOf()
        )

        organizeDataJob?.cancel()

        organizeDataJob = runOnIOThread {
            val filteringDurationStartTime = System.currentTimeMillis()
            val organizeDataDurationStartTime = System.currentTimeMillis()
            // Filters apply.
            val initialList = ShopsSingleton.sharedInstance.foodShops
            // When filtersCount() is 0, the full food shop list goes straight to sorting.
            val filteredList = if (filters.filtersCount() != 0) {
                ShopsFilteringHelper.applyFilters(initialList, filters, false)
            } else {
                initialList
            }
            Timber.tag("DiscoverFood").i("applyFilters: Total Time: ${System.currentTimeMillis() - filteringDurationStartTime} ms.")

            // Sorting apply.
            val sortingDurationStartTime = System.currentTimeMillis()
            val finalSortedList = ShopsSortingHelper.applySorting(filteredList, filters)
            Timber.tag("DiscoverFood").i("applySorting: Total Time: ${System.currentTimeMillis() - sortingDurationStartTime} ms.")

            // Special Data.
            val viewModelTransferDurationStartTime = System.currentTimeMillis()
            // For each selected quick filter, takes its coupon synergies, narrows them with the
            // eligibility closure, and drops filters whose result is null.
            val activeCoupons = ArrayList(
                filters.selectedQuickFilters
                    .map {
                        (it.generalFilterModel?.couponSynergiesToShow?.let { coupons -> ArrayList(coupons) } ?: ArrayList())
                            .getIf(DiscoverFoodFragmentOrganizeDataEligibleCouponsClosure1x1x1)
                    }.filterNotNull()
            )

            // Coupons are passed on only when exactly one quick filter produced a list. Two quick
            // filters that both carry coupons give activeCoupons.size == 2, so no coupons are
            // shown.
            val activeCouponsNormalized = if (activeCoupons.size == 1) activeCoupons.first() else arrayListOf()

            // Replaces data from the background thread. The UI closure below is what pushes it to
            // the adapter.
            data = ShopsSortingHelper.mapToShopCellViewModel(finalSortedList, activeCouponsNormalized)

            // End
            Timber.tag("DiscoverFood").i("mapToShopCellViewModel: Total Time: ${System.currentTimeMillis() - viewModelTransferDurationStartTime} ms.")
            Timber.tag("DiscoverFood").i("organizeData: Total Time: ${System.currentTimeMillis() - organizeDataDurationStartTime} ms.")
            Timber.tag("DiscoverFood").i("----------------------------------------")
            runOnUIThread(DiscoverFoodFragmentOrganizeDataClosure1x1(this@DiscoverFoodFragment))
        }
    }

    private fun onFilterClicked() {
        // The sheet edits a clone, so filters changes only when onFiltersSelected hands the result
        // back. showNow commits the transaction immediately.
        AllFiltersFragment.getInstance(filters.clone(), this, this, true).showNow(
            childFragmentManager,
            "AllFiltersFragment"
        )
        FirebaseUtilities.logEvent("click_discovery_sorting")
    }

    private fun updateUIElements() {
        // The found-stores title counts data after any product data has been attached.
        binding?.resultTitle?.setTitle(getStringRes(MR.strings.found_stores_count, data.count()))
        shopsAdapter?.updateItems(
            newShops = data,
            filtersSortingInfoEnum = sortingInfoText?.first
        )
        // The adapter is set again after updateItems.
        binding?.shopsRecyclerView?.adapter = shopsAdapter
        performSectionChecks()
        showUnsupportedAddressViewIfNeeded()
        // Cuisine availability is recomputed only while no cuisine is selected. With a cuisine
        // selected, the chooser keeps its state and only the progress and deep link steps run.
        if (filters.selectedMajorCuisines.isEmpty()) {
            runOnIOThread {
                // With no filters, the baseline snapshot is restored instead of recounting against
                // every shop.
                if (filters.isEmpty) {
                    allCuisines.updateHasShops(initialCuisinesHashMap)
                } else {
                    // Count only the food shops that are part of the current results.
                    val filteredHiddenFoodShops = ArrayList(ShopsSingleton.sharedInstance.foodShops.filter { model -> data.any { it.vanityUrl == model.vanityUrl } })
                    updateAllCuisinesShopCount(filteredHiddenFoodShops)
                }
                runOnUIThread(DiscoverFoodFragmentUpdateUIElementsClosure1x1(this@DiscoverFoodFragment))
            }
        } else {
            showInitialProgressBar(false)
            handleDeepLink()
        }
    }

    private fun updateAllCuisinesShopCount(shops: ArrayList<ShopModel>) {
        allCuisines.forEach { it.setHasShops(shops) }
    }

    /**
     * A null cuisineModel clears the cuisine selection. Both readiness flags are reset, so the
     * list waits for this run's data and for the chooser animation end.
     */
    override fun cuisineClicked(cuisineModel: MajorCuisineModel?) {
        showProgressBar(true)
        try {
            filters.selectedMajorCuisines.clearAndAddAll(cuisineModel?.let { arrayListOf(it) } ?: arrayListOf())
            filters.selectedBrand = null
            shouldCallFiltersService = true
            tasksManager.ui = false
            tasksManager.data = false
            organizeData()
        } catch (e: Exception) {
            showProgressBar(false)
            // On failure, the screen reopens with empty filters through the deep link path and the
            // issue is logged.
            openWithFilters(FiltersModel(), isFromDeepLink = true, creativeNameMain)
            DSQApplication.LogNonFatalIssue("cuisineClicked", e)
        }
        // Runs on IO after the try block, whether or not organizeData started.
        runOnIOThread(DiscoverFoodFragmentCuisineClickedClosure(cuisineModel))
    }

    override fun onCuisineAnimationEnd() {
        // updateBrands clears selectedBrand again and shows brands only for the newly selected
        // cuisine.
        updateBrands(filters.selectedMajorCuisines.firstOrNull())
        tasksManager.ui = true
        checkAndUpdateTheUI()
    }

    /**
     * Without a preselect-and-clear request, an already selected cuisine is handed straight to the
     * chooser. Otherwise the id is looked up in allCuisines and selected only when that cuisine is
     * a FOOD vertical with shops. A cuisine missing from allCuisines, or one without shops, drops
     * the selection and reruns organizeData.
     */
    internal fun checkCuisineDeepLink(preSelectedCuisineAndClearFilters: Boolean) {
        val finalCuisineId = filters.selectedMajorCuisines.firstOrNull()
        if (preSelectedCuisineAndClearFilters.not() && finalCuisineId != null) {
            binding?.boxCuisineChooserView?.selectCuisine(finalCuisineId)
        } else {
            val cuisineId = finalCuisineId?._id.orEmpty
            val cuisine = allCuisines.firstOrNull { it._id == cuisineId }
            if (cuisine != null && cuisine.businessVertical == KmmBusinessTypeEnum.FOOD.nameText && cuisine.hasShops) {
                binding?.boxCuisineChooserView?.selectCuisine(cuisine)
            } else {
                filters.selectedMajorCuisines.clear()
                organizeData()
            }
        }
    }

    /**
     * Keeps only the selected quick filters that are still enabled and available.
     */
    internal fun checkForQuickFilter() {
        // Nothing to check when no quick filter is selected.
        if (filters.selectedQuickFilters.isEmpty()) return
        val enabledFilters = QuickFiltersDatabase.getAllFilters()
            .filter { it.isEnabledToday() }
            .sortedWith(DiscoverFoodFragmentCheckForQuickFilterInlinedSortedByClosure<QuickFilterModel>())
        // A selected filter survives only if a filter with the same id is enabled today and
        // isEnabled() is true. A missing id counts as false through orFalse.
        val availableSelectedFilters = ArrayList(
            filters.selectedQuickFilters.filter { selected ->
                enabledFilters.firstOrNull { it.id == selected.id }?.isEnabled().orFalse()
            }
        )
        filters.selectedQuickFilters = ArrayList(availableSelectedFilters)
        // The adapter selection, scroll position and service flag change only when at least one
        // selected filter survived.
        if (availableSelectedFilters.isNotEmpty()) {
            quickFiltersAdapter?.updateSelectedFilter(ArrayList(availableSelectedFilters))
            val position = quickFilters.indexOfFirst { it.id == availableSelectedFilters.first().id }
            binding?.quickRecyclerView?.scrollToPosition(position)
            shouldCallFiltersService = true
        }
    }

    internal fun updateBrands(majorCuisineModel: MajorCuisineModel?) {
        // Always clears the brand and hides the section first, so a null cuisine leaves no brand
        // row and no selected brand.
        filters.selectedBrand = null
        binding?.brandsSection?.visibility = View.GONE
        if (majorCuisineModel == null) return
        val filteredBrands = allBrandsToChoose.filter { it.brand.cuisineId == majorCuisineModel._id }
        if (filteredBrands.isNotEmpty()) {
            binding?.brandsSection?.visibility = View.VISIBLE
            binding?.brandChooser?.update(ArrayList(filteredBrands), this)
        }
        // preSelect a brand
        if (selectBrandName.isNotNullOrEmpty()) {
            val preSelectedBrand = filteredBrands.firstOrNull { it.brand.name == selectBrandName }?.brand
            preSelectedBrand?.let {
                binding?.brandChooser?.selectBrand(it.name)
            }
            selectBrandName = null // Remove preselected brand
        }
    }

    internal fun updateChooserAndHandleDeepLink() {
        showInitialProgressBar(false)
        // The deep link is handled only after the chooser finishes updating its cuisines.
        binding?.boxCuisineChooserView?.updateCuisines(allCuisines) {
            // Handle Deep Link
            handleDeepLink()
        }
    }

    private fun handleDeepLink() {
        // The field is cleared inside the delayed block before the filters are applied, so each
        // pending filter set is applied at most once.
        deepLinkFilters?.let { pendingFilters ->
            doAfterDelay(200L) {
                deepLinkFilters = null
                handleOpenWithFilters(pendingFilters, true)
            }
        }
    }

    /**
     * Cancels any pending organizeData run and clears selections. It then unselects the cuisine,
     * restores the baseline availability and, after the chooser updates, applies
     * preSelectedFilters through the closure.
     */
    private fun handleOpenWithFilters(preSelectedFilters: FiltersModel, isFromDeepLink: Boolean) {
        showProgressBar(true)
        scrollToTop()
        organizeDataJob?.cancel()
        onClearSelected()
        binding?.boxCuisineChooserView?.unselectTheSelectedCuisine(false) {
            allCuisines.updateHasShops(initialCuisinesHashMap)
            binding?.boxCuisineChooserView?.updateCuisines(
                allCuisines,
                DiscoverFoodFragmentHandleOpenWithFiltersClosure1x1(this, preSelectedFilters, isFromDeepLink)
            )
        }
    }

    private fun clearFromDeepLink() {
        // Hides the filter tag row and shows the sorting button again.
        binding?.filterTagRecycler?.visibility = View.GONE
        binding?.sortingView?.visibility = View.VISIBLE
    }

    /**
     * slug becomes the analytics creative name for later clicks.
     */
    fun openWithFilters(preSelectedFilters: FiltersModel, isFromDeepLink: Boolean, slug: String? = null) {
        creativeNameMain = slug
        selectBrandName = preSelectedFilters.selectedBrand?.name
        // Before the initial load finishes, the filters are only stored. handleDeepLink picks them
        // up after the cuisines are shown.
        if (initialLoadFinished) {
            clearFromDeepLink()
            doAfterDelay(200L) {
                handleOpenWithFilters(preSelectedFilters, isFromDeepLink)
            }
        } else {
            // Applied once the initial load has finished.
            deepLinkFilters = preSelectedFilters
        }
    }

    /**
     * Builds a new tag adapter each time. The row is made visible even for an empty list, which is
     * what onClearSelected passes.
     */
    internal fun setUpFilterTags(filters: ArrayList<Any>) {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        binding?.filterTagRecycler?.adapter = DiscoveryFiltersAdapter(filters, this)
        binding?.filterTagRecycler?.layoutManager = layoutManager
        binding?.filterTagRecycler?.visibility = View.VISIBLE
    }

    /**
     * The main container is hidden while the full-screen shimmer runs and shown again when it
     * stops.
     */
    private fun showInitialProgressBar(value: Boolean) {
        showProgressBar(value)
        binding?.discoverFoodMainContainer?.setVisibleOrGone(!value)
        binding?.shimmerDiscoverFoodFrameLayout?.startStopWithVisibilityWithBG(value)
    }

    /**
     * Scroll flags of 0 and a null behavior pin the app bar while loading. The layoutParams are
     * assigned back so the view picks up the change.
     */
    private fun turnOffToolbarScrolling() {
        (binding?.collapsingToolbarLayout?.layoutParams as? AppBarLayout.LayoutParams)?.apply {
            this.scrollFlags = 0
            binding?.collapsingToolbarLayout?.layoutParams = this
        }

        (binding?.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            this.behavior = null
            binding?.appBarLayout?.layoutParams = this
        }
    }

    /**
     * Restores scroll-and-exit-until-collapsed on the toolbar and a default AppBarLayout.Behavior
     * on the app bar.
     */
    private fun turnOnToolbarScrolling() {
        (binding?.collapsingToolbarLayout?.layoutParams as? AppBarLayout.LayoutParams)?.apply {
            this.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding?.collapsingToolbarLayout?.layoutParams = this
        }

        (binding?.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
            this.behavior = AppBarLayout.Behavior()
            binding?.appBarLayout?.layoutParams = this
        }
    }

    /**
     * Collects search criteria from the selected brand, tastes and quick filters, then asks the
     * service for matching products. The data flag is set on this IO thread before the UI closure
     * runs.
     */
    internal fun getFiltersSearchResult() {
        runOnIOThread {
            // The ids sent are the collectionType of each row in data.
            val shopIds = ArrayList(data.map { it.collectionType })
            val productCampaignIds: ArrayList<String> = arrayListOf()
            val offerKinds: ArrayList<String> = arrayListOf()
            val drinks: MutableSet<String> = mutableSetOf()
            val brandSelected: String? = filters.selectedBrand?._id
            val tastesSelected: MutableSet<String> = filters.selectedTastes.map { it._id }.toMutableSet()
            // Cleared first so an error result attaches no products left from a previous search.
            filterResultsViewModel = null
            filters.selectedQuickFilters.forEach { filter ->
                filter.promoCampaigns.forEach { promoId ->
                    val promo = PromoCampaignsRepository.getCampaign(promoId)
                    // A promo counts only if it exists and is a product, offer, product cuisine or
                    // collection drink campaign.
                    val isProduct = (promo?.isType(KmmPromoCampaignType.PRODUCT_PROMO).orFalse() || promo?.isType(KmmPromoCampaignType.OFFER_PROMO).orFalse())
                    val isDrink = (promo?.isType(KmmPromoCampaignType.PRODUCT_CUISINE_PROMO).orFalse() || promo?.isType(KmmPromoCampaignType.COLLECTION_DRINK).orFalse())
                    if (promo != null && (isProduct || isDrink)) {
                        productCampaignIds.add(promoId)
                    }
                }

                filter.generalFilterModel?.offerKinds?.let {
                    offerKinds.addAll(it)
                }
                filter.generalFilterModel?.groupings?.let {
                    // Grouping ids are sent as the drinks criterion.
                    drinks.addAll(it)
                }
                filter.generalFilterModel?.tagIds?.let {
                    tastesSelected.addAll(it)
                }
            }

            // With no rows in data, the service is skipped and the list is marked ready.
            if (shopIds.isEmpty()) {
                tasksManager.data = true
                runOnUIThread(DiscoverFoodFragmentGetFiltersSearchResultClosure1x2(this@DiscoverFoodFragment))
                // Early exit.
                return@runOnIOThread
            }
            // With no promo, offer, taste, drink or brand criterion, the service is skipped. For
            // example, a brand-only selection still calls the service because brandSelected is not
            // null.
            if (productCampaignIds.isEmpty() &&
                offerKinds.isEmpty() &&
                tastesSelected.isEmpty() &&
                drinks.isEmpty() &&
                brandSelected == null
            ) {
                tasksManager.data = true
                runOnUIThread(DiscoverFoodFragmentGetFiltersSearchResultClosure1x3(this@DiscoverFoodFragment))

                // Early exit.
                return@runOnIOThread
            }
            val allTastes = TastesDatabase.getAll()
            // Call the service.
            when (val result = Webservices.getFilterSearchResults(
                shopIds,
                productCampaignIds,
                offerKinds,
                tastesSelected.toArrayList(),
                drinks.toArrayList(),
                brandSelected,
                allTastes
            )) {
                is NetworkResult.Success -> {
                    shouldCallFiltersService = false
                    filterResultsViewModel = result.data.shops
                    data = addProductDataToViewModels(data)
                    tasksManager.data = true
                    runOnUIThread(DiscoverFoodFragmentGetFiltersSearchResultClosure1x4(this@DiscoverFoodFragment))
                }

                is NetworkResult.Error -> {
                    shouldCallFiltersService = false
                    data = addProductDataToViewModels(data)
                    tasksManager.data = true
                    runOnUIThread(DiscoverFoodFragmentGetFiltersSearchResultClosure1x5(this@DiscoverFoodFragment))
                }

                else -> {
                }
            }
        }
    }

    /**
     * For each row, finds the result with the same collectionType and attaches its offers, then
     * its products, keeping only items eligible for the user's groupings. Rows with no result get
     * an empty list.
     */
    private fun addProductDataToViewModels(data: ArrayList<ShopCellViewModel>): ArrayList<ShopCellViewModel> {
        return ArrayList(data.map { vm ->
            val result = filterResultsViewModel?.firstOrNull { it.collectionType == vm.collectionType }
            val results = ArrayList<ProductModel>()
            result?.let {
                val eligibleGroupingNames = UserSingleton.sharedInstance.eligibleGroupingNames
                results.addAll(it.offers.filter { productModel -> productModel.hasEligibleGroupings(eligibleGroupingNames) })
                results.addAll(it.products.filter { productModel -> productModel.hasEligibleGroupings(eligibleGroupingNames) })
            }

            // Mutates the same view model objects that the input list holds. Only the list wrapper
            // is new.
            vm.products = results
            vm
        })
    }

    /**
     * Declared after the methods that use it, but property initializers run at construction, so it
     * exists before any lifecycle call.
     */
    internal val tasksManager = DiscoverHelper.TasksManager()

    private fun performSectionChecks() {
        binding?.let {
            // Both the quick filter title and the quick filter list hide when no quick filter
            // survived prepareData.
            it.more.setVisibleOrGone(quickFilters.isNotEmpty())
            it.quickRecyclerView.setVisibleOrGone(quickFilters.isNotEmpty())
        }
    }

    private fun showUnsupportedAddressViewIfNeeded() {
        Timber.tag("DiscoverFood").i("showUnsupportedAddressViewIfNeeded")
        // Reads the food shops off the main thread and passes them to a UI closure that decides
        // what the unsupported address view shows.
        runOnDefaultThread {
            val foodShops = ShopsSingleton.sharedInstance.foodShops
            runOnUIThread(DiscoverFoodFragmentShowUnsupportedAddressViewIfNeededClosure1x1(foodShops, this@DiscoverFoodFragment))
        }
    }

    private fun updateRADColorsForNotSupportedAddress() {
        binding?.notSupportedAddressViewContainer?.refreshColors()
    }
    // ENDREGION

    private fun onClearSelected() {
        // Resets filters to a new model, clears the quick filter adapter, removes the brand row
        // and shows an empty tag row.
        closeKeyboard()
        filters = FiltersModel()
        quickFiltersAdapter?.clearFilters()
        updateBrands(null)
        setUpFilterTags(arrayListOf())
    }

    // LISTENERS
    fun onProfileUpdated() {
        // Refreshes the stored quick filters before the full reload reads them.
        QuickFiltersDatabase.refreshFilters()
        cleanUI()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShopLatestOrderUpdated(event: ShopLatestOrderUpdatedEvent) {
        println("DiscoverFoodFragment Event Callback")
        cleanUI()
        // Removes the sticky event so it is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(ShopLatestOrderUpdatedEvent())
    }

    // ADDRESS EVENT
    @Subscribe
    fun onAddressChange(event: UpdateDiscoverAddressEvent) {
        cleanUI()
    }

    @Subscribe
    fun onAddressMockUpdateEvent(event: AddressMockUpdateEvent) {
        event.selectedFilter?.let {
            selectBrandName = it.selectedBrand?.name
            deepLinkFilters = it
        }
        cleanUI()
    }

    /**
     * Reruns only organizeData with the current filters, keeping the user's selection, and then
     * removes the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPromoCampaignsRefreshed(event: PromoCampaignsRefreshedEvent) {
        organizeData()
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe
    fun onEventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
        cleanUI()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHappyHourStarted(event: UpdateFiltersEvent) {
        cleanUI()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Builds the analytics payload on a background thread, treating a null position as 0, and then
     * hands the shop and payload to a UI closure.
     */
    override fun shopClicked(
        shop: ShopCellViewModel,
        type: KmmMyBoxSectionType?,
        position: Int?,
        title: String?,
        sectionSlug: String
    ) {
        runOnIOThreadWithLogger {
            val screenPageType = creativeNameMain ?: KmmBusinessTypeEnum.FOOD.nameText
            val bundle = Bundle().apply {
                putInt("position", position ?: 0)
                putString("vertical", "food")
            }
            FirebaseUtilities.logEventWithParams("click_stores_discover", bundle)

            val (mainCategory, secondCategory) = shop.getMainAndSecondCategory()
            val shopViewModel = ECommerceLogger.AnalyticsShopViewModel(
                shop = shop,
                mainCategory = mainCategory,
                secondaryCategory = secondCategory
            )
            val shopModel = ECommerceLogger.AnalyticsShopModel(
                shopViewModel = shopViewModel,
                locationId = EcommerceLocationEnum.DISCOVER.nameText,
                campaign = shop.betterMerchantSponsoredCampaign,
                index = position ?: 0,
                creativeName = screenPageType,
                creativeSlot = (position ?: 0).toString(),
            )

            runOnUIThread(DiscoverFoodFragmentShopClickedClosure1x1(shop, this@DiscoverFoodFragment, shopModel))
        }
    }

    /**
     * mode 0 sends productId as productId and null as offerId. mode 1 sends productId as offerId
     * and null as productId. Any other mode sends the same id as both.
     */
    override fun productSelected(shopId: String?, productId: String?, productName: String?, mode: Int?) {
        var productIdForSubCuisine: String? = productId
        var productIdForTaste: String? = productId
        when (mode) {
            0 -> productIdForSubCuisine = null
            1 -> productIdForTaste = null
        }
        val screenPageType = creativeNameMain ?: KmmBusinessTypeEnum.FOOD.nameText
        ShopPresenter.presentShop(
            shopId = shopId.orEmpty(),
            activity = WeakReference(activity as? BaseActivity),
            productId = productIdForTaste,
            offerId = productIdForSubCuisine,
            location = EcommerceLocationEnum.DISCOVER.nameText,
            position = 0,
            creativeName = screenPageType
        )
    }

    /**
     * Logs the click with the given position and opens the shop. Unlike productSelected, no
     * product or offer id is sent.
     */
    override fun shopSelected(shopId: String?, shopTitle: String, position: Int) {
        val bundle = Bundle().apply {
            putInt("position", position)
            putString("vertical", "food")
        }

        FirebaseUtilities.logEventWithParams("click_stores_discover", bundle)
        val screenPageTitle = creativeNameMain ?: KmmBusinessTypeEnum.FOOD.nameText
        ShopPresenter.presentShop(
            shopId = shopId.orEmpty(),
            activity = WeakReference(activity as? BaseActivity),
            location = EcommerceLocationEnum.DISCOVER.nameText,
            position = position,
            creativeName = screenPageTitle
        )
    }

    /**
     * A null brand clears the brand filter without logging. Either way the service flag is raised
     * and the list is recomputed.
     */
    override fun onBrandChoose(brand: BrandModel?, position: Int) {
        brand?.let {
            val bundle = Bundle()
            bundle.putInt(FirebaseUtilities.ParameterNames.index, position)
            bundle.putString("title", it.name)
            FirebaseUtilities.logEventWithParams("click_brand_discovery_card", bundle)
        }
        filters.selectedBrand = brand
        // Update the UI
        shouldCallFiltersService = true
        organizeData()
    }

    /**
     * The selected quick filters are read from the adapter's isSelected flags, so the adapter must
     * update its selection before calling back. A null filter always requests the service call.
     */
    override fun onQuickFilterClicked(filter: QuickFilterModel?) {
        showProgressBar(true)
        scrollToTop()
        this.shouldCallFiltersService = if (filter != null) filter.shouldCallFiltersService() else true
        val filteredData =
            quickFiltersAdapter?.quickFilters?.filter { it.isSelected }?.let { ArrayList(it) } ?: arrayListOf()
        filters.selectedQuickFilters?.clearAndAddAll(filteredData)
        organizeData()
        FirebaseUtilities.logEvent(
            "click_discovery_extra",
            "choice" to filter?.title.orEmpty
        )
    }

    override fun onFiltersSelected(filters: FiltersModel) {
        // Replaces the shared filters with the sheet's copy. The service flag is raised only when
        // a taste is among the filters and is never lowered here.
        this.filters = filters
        val bundle = Bundle().apply {
            putString("title", filters.sortingType.toString())
        }
        FirebaseUtilities.logEventWithParams("click_discovery_sorting_selection", bundle)
        val canCallService = filters.getFiltersList().any { it is TasteModel }
        if (canCallService) {
            this.shouldCallFiltersService = true
        }
        showProgressBar(true)
        setUpFilterTags(filters.getFiltersList())
        organizeData()
    }

    override fun isScrolledToTop(): Boolean = !isShadowShowing

    /**
     * Handle the removal of Tastes and DeliveryType from the filter list.
     */
    override fun removed(item: Any, isEmpty: Boolean) {
        // A removed taste also requests the service call. A removed delivery type only reruns
        // organizeData, and any other item type only affects the tag row visibility.
        when (item) {
            is TasteModel -> {
                showProgressBar(true)
                this.shouldCallFiltersService = true
                filters.selectedTastes.remove(item)
                organizeData()
            }

            is DiscoverHelper.FilterDeliveryType -> {
                showProgressBar(true)
                filters.selectedDeliveryFilter.remove(item)
                organizeData()
            }
        }
        // isEmpty comes from the tag adapter and hides the tag row once its last tag is removed.
        if (isEmpty) {
            binding?.filterTagRecycler?.visibility = View.GONE
        }
    }

    override fun scrollToTop() {
        // Expands the app bar as well as scrolling the list, so the cuisine chooser comes back
        // into view.
        binding?.appBarLayout?.setExpanded(true)
        binding?.shopsRecyclerView?.scrollToPosition(0)
    }

    /**
     * A null bubble ends the tutorial flow at once. Otherwise the bubble builder is stored and run
     * now, on the next pre-draw, or after the shimmer stops.
     */
    fun showTutorials(
        tutorialBubble: TutorialBubble?,
        foodTab: View?,
        groceriesTab: View?,
        onEnd: () -> Unit,
    ) {
        if (tutorialBubble == null) {
            onEnd()
            return
        }

        showTutorialsIfNeededCallback = {
            val bubbles = arrayListOf<TutorialBubble.BubbleData>()
            // Search Button
            binding?.foodNavigationHeaderView?.rightButton?.let {
                bubbles.add(
                    BubbleData(
                        title = getStringRes(MR.strings.search_tutorial_text0),
                        maxWith = 222.dp,
                        x = it.getXPositionInWindowMiddle().pxToDp().dp,
                        y = (it.getYPositionInWindowPlusHeight().pxToDp()).dp,
                        arrowPosition = BubbleData.Position.TOP
                    )
                )
            }

            // FOOD TAB
            foodTab?.let {
                bubbles.add(
                    BubbleData(
                        title = getStringRes(MR.strings.search_tutorial_text1),
                        maxWith = 218.dp,
                        x = it.getXPositionInWindowMiddle().pxToDp().dp,
                        y = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) (it.getYPositionInWindow().pxToDp()
                            .dp + activity.getStatusBarHeight()) else (it.getYPositionInWindow().pxToDp()
                            .dp - activity.getStatusBarHeight()),
                        arrowPosition = BubbleData.Position.BOTTOM
                    )
                )
            }

            // Groceries TAB
            groceriesTab?.let {
                bubbles.add(
                    BubbleData(
                        title = getStringRes(MR.strings.search_tutorial_text2),
                        maxWith = 218.dp,
                        x = it.getXPositionInWindowMiddle().pxToDp().dp,
                        y = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) (it.getYPositionInWindow().pxToDp()
                            .dp + activity.getStatusBarHeight()) else (it.getYPositionInWindow().pxToDp()
                            .dp - activity.getStatusBarHeight()),
                        arrowPosition = BubbleData.Position.BOTTOM
                    )
                )
            }

            // CUISINES
            binding?.boxCuisineChooserView?.let {
                bubbles.add(
                    BubbleData(
                        title = getStringRes(MR.strings.search_tutorial_text3),
                        maxWith = 240.dp,
                        x = it.getXPositionInWindow().pxToDp().dp + 80.dp,
                        y = it.getYPositionInWindow().pxToDp().dp + 50.dp,
                        arrowPosition = BubbleData.Position.TOP
                    )
                )
            }

            tutorialBubble.setData(bubbles, DiscoverFoodFragmentShowTutorialsClosure1x5(onEnd))
        }

        // Shown once the shimmer stops.
        if (isShimmerPlaying) {
            return
        }

        binding?.root?.let {
            // A root with a measured size has valid window positions. Otherwise the bubbles wait
            // for the first pre-draw.
            if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                showTutorialsIfNeededCallback?.invoke()
            } else {
                it.viewTreeObserver.addOnPreDrawListener(
                    DiscoverFoodFragmentShowTutorialsInlinedAfterMeasuredOnPreDrawDefaultClosure(it, this)
                )
            }
        }
    }

    override fun showProgressBar(status: Boolean) {
        // Hide requests are ignored until initialLoadFinished. For example, showProgressBar(false)
        // during the first load leaves the shimmer on and isShimmerPlaying true.
        if (status || initialLoadFinished) {
            binding?.disablingUiFoodForShimmer?.setVisibleOrGone(status)
            isShimmerPlaying = status
            if (status) {
                binding?.shimmerDiscoverFoodStoresFrameLayout?.startStopWithVisibilityWithBG(
                    true
                )
                binding?.shimmerDiscoverFoodStoresFrameLayoutContainer?.setVisibleOrGone(true)
                turnOffToolbarScrolling()
            } else {
                binding?.shimmerDiscoverFoodStoresFrameLayout?.startStopWithVisibilityWithBG(
                    false
                )
                binding?.shimmerDiscoverFoodStoresFrameLayoutContainer?.setVisibleOrGone(false)
                turnOnToolbarScrolling()
                // A tutorial stored while the shimmer was playing is shown on the next pre-draw
                // after the layout settles.
                showTutorialsIfNeededCallback?.let { callback ->
                    binding?.root?.let { root ->
                        root.viewTreeObserver.addOnPreDrawListener(
                            DiscoverFoodFragmentShowProgressBarLambdaInlinedAfterMeasuredOnPreDrawClosure25x1(root, callback, this)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Creates a fresh instance with no arguments, so all state starts from the field
         * initializers.
         */
        fun getInstance(): DiscoverFoodFragment = DiscoverFoodFragment()
    }
}
