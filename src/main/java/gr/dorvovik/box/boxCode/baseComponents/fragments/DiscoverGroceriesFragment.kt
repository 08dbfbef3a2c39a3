/*
 * Shows the grocery shops for the current address as a filterable, sortable list, with a cuisine
 * chooser above it. On view creation, prepareData loads the grocery cuisines that have shops on an
 * IO thread and then runs initUI, which builds the adapter and calls organizeData to filter, sort
 * and map ShopsSingleton's grocery shops into data on an IO thread. The list is redrawn by
 * updateUIElements, which checkAndUpdateTheUI runs only once both tasksManager flags (the chooser
 * animation and the data) are true. The filters model is the shared state that the chooser,
 * filters sheet, tag row and deep links all edit. Filters from a deep link are held until
 * initialLoadFinished and replayed after the first redraw, and EventBus events for address, coupon
 * and promo changes reload the data.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTheme
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.DiscoverSearchActivity
import gr.dorvovik.box.boxCode.adapters.DiscoveryFiltersAdapter
import gr.dorvovik.box.boxCode.adapters.MyBoxShopAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxShopAdapterListener
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsCallback
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.NavigationFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.PromoCampaignsRefreshedEvent
import gr.dorvovik.box.boxCode.events.UpdateDiscoverAddressEvent
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.ShopsFilteringHelper
import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.updateHasShops
import gr.dorvovik.box.boxCode.listeners.SetCuisinesListener
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.clearAndAddAll
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.FragmentDiscoverGroceriesBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingInfoEnum
import gr.valdato.kmmsharedmodule.logic.discover.KmmSortingInfoHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.toNegative
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements the chooser, shop adapter, filters sheet, search and filter-tag listener interfaces,
 * so all of those views call back into this fragment and edit its one filters model.
 */
class DiscoverGroceriesFragment : NavigationFragment(true),
    SetCuisinesListener, MyBoxShopAdapterListener,
    AllFiltersFragment.FilterListener, SearchResultsCallback,
    DiscoveryFiltersAdapter.DiscoveryFiltersListener {

    /**
     * Created in initUI, so before that, updateUIElements and onRADChanges skip the adapter.
     */
    private var shopsAdapter: MyBoxShopAdapter? = null

    /**
     * Replaced as a whole by onFiltersSelected and onClearSelected, and changed in place by
     * cuisineClicked, removed and checkCuisineDeepLink. organizeData reads it each time.
     */
    internal var filters = FiltersModel()

    /**
     * Recomputed at the start of every organizeData; only its first element reaches the adapter.
     */
    internal var sortingInfoText: Pair<FiltersSortingInfoEnum, String>? = null

    /**
     * Set in onCreateView; every use is null-safe, so calls made without a view do nothing.
     */
    internal var binding: FragmentDiscoverGroceriesBinding? = null

    /**
     * Set by the app bar offset listener; isScrolledToTop returns its negation.
     */
    private var isShadowShowing: Boolean = false

    /**
     * Filters that arrived while initialLoadFinished was false; handleDeepLink replays them once
     * and then clears them.
     */
    private var deepLinkFilters: FiltersModel? = null

    /**
     * Replaced on an IO thread by organizeData and read on the UI thread by updateUIElements and
     * updateCuisineCount.
     */
    private var data: ArrayList<ShopCellViewModel> = ArrayList()

    /**
     * Replaced by prepareData with only the cuisines that have shops; their hasShops flags are
     * then changed in place by updateCuisinesShopCount and updateHasShops.
     */
    internal var allCuisines = arrayListOf<MajorCuisineModel>()

    /**
     * Maps cuisine id to hasShops against the full grocery list, filled in initUI; used to restore
     * the flags when no filters are active.
     */
    private val initialCuisinesHashMap = HashMap<String, Boolean>()

    /**
     * While false, openWithFilters stores filters instead of applying them and
     * showProgressBar(false) returns early.
     */
    internal var initialLoadFinished = false

    /**
     * Mirrors the last value passed to showProgressBar; the search button is ignored while it is
     * true.
     */
    private var isShimmerPlaying = false

    /**
     * The running organizeData job, cancelled before each new one is started.
     */
    private var organizeDataJob: Job? = null

    /**
     * Holds the ui and data flags that checkAndUpdateTheUI requires to be both true before
     * redrawing.
     */
    internal val tasksManager: DiscoverHelper.TasksManager = DiscoverHelper.TasksManager()

    /**
     * Slug given to openWithFilters and passed as creativeName when a shop is opened; cleared on
     * pause or hide, and then the groceries name is used instead.
     */
    internal var creativeNameMain: String? = null

    /**
     * With checkTheCuisine false and a cuisine already selected, it selects that cuisine in the
     * chooser at once. Otherwise it looks the selected cuisine up by _id in allCuisines and
     * selects it only if it is a groceries cuisine with shops. If no such cuisine is found, for
     * example because prepareData dropped it for having no shops, the cuisine selection is cleared
     * and the list is rebuilt without it.
     */
    internal fun checkCuisineDeepLink(checkTheCuisine: Boolean) {

        val cuisine = filters.selectedMajorCuisines.firstOrNull()

        if (!checkTheCuisine && cuisine != null) {
            binding?.boxGroceriesChooserView?.selectCuisine(cuisine)
            return
        }

        val selectedCuisine = allCuisines.firstOrNull { it._id == cuisine?._id.getOrEmpty() }

        if (selectedCuisine != null && selectedCuisine.businessVertical == KmmBusinessTypeEnum.GROCERIES.nameText && selectedCuisine.hasShops) {
            binding?.boxGroceriesChooserView?.selectCuisine(selectedCuisine)
        } else {
            filters.selectedMajorCuisines.clear()
            organizeData()
        }
    }

    /**
     * The two flags can turn true in either order; whichever arrives last triggers the redraw. The
     * logged boolean is true while the fragment is still waiting.
     */
    internal fun checkAndUpdateTheUI() {
        Timber.tag("checkAndUpdateTheUI").e(
            "tasksManager.UI ${tasksManager.ui}  tasksManager.data ${tasksManager.data} :   ${
                !tasksManager.ui || !tasksManager.data
            }"
        )
        if (tasksManager.ui && tasksManager.data) {
            updateUIElements()
        }
    }

    /**
     * Shows the sorting button again and hides the tag row before new filters are applied.
     */
    private fun clearFromDeepLink() {
        closeKeyboard()
        binding?.filterTagRecycler?.visibility = View.GONE
        binding?.sortingView?.visibility = View.VISIBLE
    }

    /**
     * Runs after the first redraw; the stored filters are applied as a deep link and then dropped,
     * so they are replayed only once.
     */
    private fun handleDeepLink() {
        deepLinkFilters?.let {
            openWithFilters(
                it,
                true
            )
            deepLinkFilters = null
        }
    }

    /**
     * Cancels any pending organizeData run, scrolls up and clears the tags. It then unselects the
     * chooser's cuisine and, once that is done, restores the initial hasShops flags and refreshes
     * the chooser. The closure passed to the chooser carries the requested filters.
     */
    private fun handleOpenWithFilters(preSelectedFilters: FiltersModel, isFromDeepLink: Boolean) {
        showProgressBar(true)
        organizeDataJob?.cancel()
        scrollToTop()
        setUpFilterTags(arrayListOf())
        binding?.boxGroceriesChooserView?.unselectTheSelectedCuisine(false) {
            allCuisines.updateHasShops(initialCuisinesHashMap)
            binding?.boxGroceriesChooserView?.updateCuisines(
                allCuisines,
                DiscoverGroceriesFragmentHandleOpenWithFiltersClosure1x1(
                    this@DiscoverGroceriesFragment,
                    preSelectedFilters,
                    isFromDeepLink
                )
            )
        }
    }

    /**
     * Public entry for opening with filters. Before the initial load they are stored in
     * deepLinkFilters; after it, the tag row is reset and the filters are applied after 200 ms.
     */
    fun openWithFilters(preSelectedFilters: FiltersModel, isFromDeepLink: Boolean, slug: String? = null) {
        creativeNameMain = slug
        if (initialLoadFinished) {
            clearFromDeepLink()
            doAfterDelay(200) {
                handleOpenWithFilters(preSelectedFilters, isFromDeepLink)
            }
        } else {
            deepLinkFilters = preSelectedFilters
        }
    }

    /**
     * Builds the adapter and header, then starts organizeData. In parallel, on the default thread,
     * it marks each cuisine's hasShops against the full grocery list and snapshots those flags
     * before posting the closure to the UI thread.
     */
    private fun initUI() {
        binding?.notSupportedAddressViewContainer?.visibility = View.GONE
        shopsAdapter = MyBoxShopAdapter(
            context, this, showDetailed = Singleton.sharedInstance.shouldShowDiscoverShopsWithBGImage()
        )
        binding?.shopsRecyclerView?.adapter = shopsAdapter
        binding?.shopsRecyclerView?.layoutManager = LinearLayoutManager(context)
        mainRecyclerView = binding?.shopsRecyclerView
        DiscoverHelper.updateNavigationHeaderView(binding?.groceriesNavigationHeaderView)
        // Search is ignored while the shimmer covers the list.
        binding?.groceriesNavigationHeaderView?.rightButton?.setOnClickListener {
            if (!isShimmerPlaying) {
                DiscoverSearchActivity.open(
                    this@DiscoverGroceriesFragment,
                    "Discover Page",
                    KmmBusinessTypeEnum.GROCERIES
                )
            }
        }

        // The sorting info handler is a single-click closure configured with 600 ms.
        binding?.showSortingInfo?.let { showSortingInfo ->
            showSortingInfo.setOnClickListener(
                DiscoverGroceriesFragmentInitUIInlinedSetOnSingleClickListenerDefaultClosure(
                    showSortingInfo, 600L, this
                )
            )
        }
        binding?.sortingViewLabel?.text = MR.strings.filter_view_title.getStringRes()
        binding?.sortingViewIcon?.setImageResource(R.drawable.ic_filters)
        binding?.sortingView?.setOnClickListener {
            onFilterClicked()
        }
        organizeData()
        runOnDefaultThread {
            updateCuisinesShopCount(ShopsSingleton.sharedInstance.groceriesShops)
            allCuisines.forEach {
                initialCuisinesHashMap[it._id] = it.hasShops
            }
            runOnUIThread(DiscoverGroceriesFragmentInitUIClosure4x2(this@DiscoverGroceriesFragment))
        }
    }

    /**
     * Resets filters to a fresh model and hides the tags. It does not rebuild the list itself;
     * each caller follows it with initUI, which calls organizeData.
     */
    private fun onClearSelected() {
        closeKeyboard()
        filters = FiltersModel()
        clearFromDeepLink()
        setUpFilterTags(filters.getFiltersList())
    }

    /**
     * The sheet edits a copy of the current filters, and the result comes back through
     * onFiltersSelected.
     */
    private fun onFilterClicked() {
        AllFiltersFragment.getInstance(filters, this, this, false)
            .showNow(childFragmentManager, "AllFiltersFragment")
    }

    /**
     * The sorting info text is computed on the calling thread from the current filters. Filtering,
     * sorting and mapping then run on an IO thread, and the result goes to data.
     */
    internal fun organizeData() {
        sortingInfoText = KmmSortingInfoHelper.getSortingInfoText(
            filterModelSortingType = filters.sortingType,
            areSelectedMajorCuisinesEmpty = filters.selectedMajorCuisines.isEmpty(),
            isSearchActive = false,
            sortingInfo = Singleton.sharedInstance.configuration?.shops?.sortingInfo ?: HashMap()
        )
        organizeDataJob?.cancel()
        organizeDataJob = runOnIOThread {
            val startTime1 = System.currentTimeMillis()

            val groceries = ShopsSingleton.sharedInstance.groceriesShops

            // With zero active filters, filtering is skipped and the full grocery list goes
            // straight to sorting.
            val filtered = if (filters.filtersCount() != 0) {
                ShopsFilteringHelper.applyFilters(groceries, filters, false)
            } else {
                groceries
            }

            val startTimeSorting = System.currentTimeMillis()
            val sorted =
                ShopsSortingHelper.applySorting(filtered, filters)
            val timeTakenMillisSorting = System.currentTimeMillis() - startTimeSorting
            Timber.tag("DiscoverGroceries").i("applySorting: Total Time: $timeTakenMillisSorting ms.")

            val startTimeMapping= System.currentTimeMillis()
            // data is reassigned from the background thread here; the UI side reads it only after
            // the closure below is posted.
            data = ShopsSortingHelper.mapToShopCellViewModel(sorted)
            val timeTakenMillisMapping= System.currentTimeMillis() - startTimeMapping
            Timber.tag("DiscoverGroceries").i("mapToShopCellViewModel: Total Time: $timeTakenMillisMapping ms.")

            val timeTakenMillis1 = System.currentTimeMillis() - startTime1
            Timber.tag("DiscoverGroceries").i("organizeData: Total Time: $timeTakenMillis1 ms.")
            Timber.tag("DiscoverGroceries").i("----------------------------------------")

            // Hands the new data to the UI thread through the closure.
            runOnUIThread(DiscoverGroceriesFragmentOrganizeDataClosure1x1(this@DiscoverGroceriesFragment))
        }
    }

    /**
     * Shows the full-screen shimmer, then loads the grocery cuisines from the database on an IO
     * thread. Each one is marked against the current grocery shops, and those without shops are
     * dropped. function then runs on the UI thread through the closure.
     */
    private fun prepareData(function: () -> Unit) {
        showInitialProgressBar(true)
        runOnIOThread {
            val groceriesShops =
                ShopsSingleton.sharedInstance.groceriesShops
            val _allCuisines = CuisinesDatabase.getGroceriesCuisines()
                .map { cuisine -> cuisine.apply { setHasShops(groceriesShops) } }
                .filter { it.hasShops }.toArrayList()

            // allCuisines is replaced with a new list from the background thread, not mutated.
            allCuisines = _allCuisines
            runOnUIThread(DiscoverGroceriesFragmentPrepareDataClosure1x3(function))
        }
    }

    /**
     * A null or empty list hides the tag row; otherwise a new adapter and a row-direction flex
     * layout are attached on every call.
     */
    private fun setUpFilterTags(filters: ArrayList<Any>?) {
        if (filters != null && filters.isNotEmpty()) {
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
            }
            binding?.filterTagRecycler?.adapter = DiscoveryFiltersAdapter(
                filters,
                this@DiscoverGroceriesFragment
            )
            binding?.filterTagRecycler?.layoutManager = layoutManager
            binding?.filterTagRecycler?.visibility = View.VISIBLE
        } else {
            binding?.filterTagRecycler?.visibility = View.GONE
        }
    }

    private fun setupTexts() {
        binding?.run {
            groceriesNavigationHeaderView.title = MR.strings.title_groceries_discover.getStringRes()
            iLike.setTitle(MR.strings.discover_groceries_title.getStringRes())
            sortingInfoTitle.text = MR.strings.sort_results.getStringRes()
        }
    }

    /**
     * Swaps the main container for the full-page shimmer. On hide, the inner
     * showProgressBar(false) is skipped until initialLoadFinished is true.
     */
    private fun showInitialProgressBar(value: Boolean) {
        showProgressBar(value)
        binding?.discoverGroceriesMainContainer?.let { ViewUtils.setVisibleOrGone(it, !value) }
        binding?.shimmerDiscoverGroceriesFrameLayout?.let { with(ViewUtils) { it.startStopWithVisibilityWithBG(value) } }
    }

    /**
     * Reads the grocery shops off the UI thread and passes them to the closure that decides on the
     * unsupported-address view.
     */
    private fun showUnsupportedAddressViewIfNeeded() {
        runOnDefaultThread {
            val groceriesShops =
                ShopsSingleton.sharedInstance.groceriesShops
            runOnUIThread(
                DiscoverGroceriesFragmentShowUnsupportedAddressViewIfNeededClosure1x1(
                    groceriesShops,
                    this@DiscoverGroceriesFragment
                )
            )
        }
    }

    /**
     * Scroll flags of 0 and a null behavior pin the app bar while the shimmer is shown. The params
     * are assigned back so the views pick up the change.
     */
    private fun turnOffToolbarScrolling() {
        val params = binding?.collapsingToolbarLayout?.layoutParams as? AppBarLayout.LayoutParams
        params?.scrollFlags = 0
        params?.let {
            binding?.collapsingToolbarLayout?.layoutParams = params
        }
        val appBarParams = binding?.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        appBarParams?.behavior = null
        appBarParams?.let {
            binding?.appBarLayout?.layoutParams = appBarParams
        }
    }

    /**
     * Restores scroll plus exit-until-collapsed and gives the app bar a new behavior, undoing
     * turnOffToolbarScrolling.
     */
    private fun turnOnToolbarScrolling() {
        val params = binding?.collapsingToolbarLayout?.layoutParams as? AppBarLayout.LayoutParams
        params?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        params?.let {
            binding?.collapsingToolbarLayout?.layoutParams = params
        }
        val appBarParams = binding?.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        appBarParams?.behavior = AppBarLayout.Behavior()
        appBarParams?.let {
            binding?.appBarLayout?.layoutParams = appBarParams
        }
    }

    /**
     * Runs only when no cuisine is selected; otherwise callBack runs at once. With empty filters
     * it restores the snapshot flags. Otherwise it recomputes hasShops against only the shops
     * whose vanityUrl appears in data. For example, if filters narrow data to 3 shops, a cuisine
     * with none of those 3 loses hasShops.
     */
    private fun updateCuisineCount(callBack: (() -> Unit)?) {
        if (filters.selectedMajorCuisines.isEmpty()) {
            runOnIOThread {
                if (filters.isEmpty) {
                    allCuisines.updateHasShops(initialCuisinesHashMap)
                } else {
                    val shops = ShopsSingleton.sharedInstance.groceriesShops
                    // Each shop is checked against the whole of data, so the cost grows with shops
                    // times data.
                    updateCuisinesShopCount(shops.filter { shop -> data.any { it.vanityUrl == shop.vanityUrl } }
                        .toArrayList())
                }
                runOnUIThread(
                    DiscoverGroceriesFragmentUpdateCuisineCountClosure1x1(this@DiscoverGroceriesFragment, callBack)
                )
            }
        } else {
            callBack?.invoke()
        }
    }

    /**
     * Sets each cuisine's hasShops flag from the given shop list.
     */
    private fun updateCuisinesShopCount(shops: ArrayList<ShopModel>) {
        allCuisines.forEach {
            it.setHasShops(shops)
        }
    }

    private fun updateRADColorsForNotSupportedAddress() {
        binding?.notSupportedAddressViewContainer?.refreshColors()
    }

    /**
     * Refreshes the tags, count title and adapter items, and reattaches the adapter. It then
     * updates the cuisine flags, and only after that hides the initial shimmer and replays any
     * stored deep link, so the deep link is applied on top of the first rendered list.
     */
    private fun updateUIElements() {
        setUpFilterTags(filters.getFiltersList())
        binding?.resultTitle?.setTitle(MR.strings.found_stores_count.getStringRes(data.size))
        shopsAdapter?.updateItems(
            newShops = data,
            filtersSortingInfoEnum = sortingInfoText?.first
        )
        binding?.shopsRecyclerView?.adapter = shopsAdapter
        showUnsupportedAddressViewIfNeeded()
        updateCuisineCount {
            showInitialProgressBar(false)
            handleDeepLink()
        }
    }

    /**
     * The chooser's animation is the UI half of the redraw gate.
     */
    override fun onCuisineAnimationEnd() {
        tasksManager.ui = true
        checkAndUpdateTheUI()
    }

    /**
     * A null cuisine leaves the selection empty. Both gate flags are reset, so the list is redrawn
     * only after this click's animation and new data have both finished.
     */
    override fun cuisineClicked(cuisineModel: MajorCuisineModel?) {
        showProgressBar(true)
        filters.selectedMajorCuisines.clearAndAddAll(
            arrayListOf<MajorCuisineModel>().apply {
                cuisineModel?.let { this.add(it) }
            }
        )
        tasksManager.ui = false
        tasksManager.data = false
        organizeData()
        runOnIOThread(DiscoverGroceriesFragmentCuisineClickedClosure(cuisineModel))
    }

    /**
     * The list counts as at the top while the app bar shadow is hidden.
     */
    override fun isScrolledToTop(): Boolean {
        return !isShadowShowing
    }

    /**
     * After an address change, the cuisines are reloaded, the filters are cleared and the UI is
     * rebuilt.
     */
    @Subscribe
    fun onAddressChange(event: UpdateDiscoverAddressEvent) {
        prepareData {
            onClearSelected()
            initUI()
        }
    }

    /**
     * Same reload as an address change, then the closure runs with the event after 500 ms.
     */
    @Subscribe
    fun onAddressMockUpdateEvent(event: AddressMockUpdateEvent) {
        prepareData {
            onClearSelected()
            initUI()
            doAfterDelay(
                500,
                DiscoverGroceriesFragmentOnAddressMockUpdateEventClosure1x1(event, this@DiscoverGroceriesFragment)
            )
        }
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps the subscription while the view
     * is gone; the null-safe binding makes those calls no-ops.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscoverGroceriesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Coupon changes trigger the same full reload as an address change.
     */
    @Subscribe
    fun onEventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
        prepareData {
            onClearSelected()
            initUI()
        }
    }

    /**
     * Replaces the whole filter model with the sheet's result and rebuilds the list.
     */
    override fun onFiltersSelected(filters: FiltersModel) {
        this.filters = filters
        showProgressBar(true)
        organizeData()
    }

    /**
     * Hiding the fragment clears the slug, so later shop opens use the groceries name.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) creativeNameMain = null
    }

    override fun onPause() {
        super.onPause()
        creativeNameMain = null
    }

    /**
     * As a sticky subscriber, it also gets the event if it was posted before registration.
     * Removing it stops it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPromoCampaignsRefreshed(event: PromoCampaignsRefreshedEvent) {
        organizeData()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Recolors the views from the theme; both adapters are notified so their rows rebind with the
     * new colors.
     */
    override fun onRADChanges(theme: RADDTheme) {
        super.onRADChanges(theme)
        binding?.groceriesNavigationHeaderView?.updateWithRADColors()
        binding?.iLike?.updateTitleColor(theme.basicText.intColor)
        binding?.resultTitle?.updateTitleColor(theme.basicText.intColor)
        binding?.sortingViewLabel?.setTextColor(theme.basicAccent.intColor)
        binding?.sortingViewIcon?.setColorFilter(theme.basicAccent.intColor)
        binding?.sortingInfoTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.infoButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)

        updateRADColorsForNotSupportedAddress()
        shopsAdapter?.notifyDataSetChanged()
        binding?.filterTagRecycler?.adapter?.notifyDataSetChanged()
        binding?.appBarLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.root?.setBackgroundColor(theme.basicBackground.intColor)
        binding?.shimmerDiscoverGroceriesStoresFrameLayoutContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.boxGroceriesChooserView?.updateColorsWithRAD()
    }

    /**
     * The shadow shows once the app bar's vertical offset is below 5.toNegative().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            isShadowShowing = verticalOffset < 5.toNegative()
            showShadow(isShadowShowing)
        })

        DiscoverHelper.setupTopMargins(binding?.root)
        setupTexts()

        prepareData {
            initUI()
        }
    }

    /**
     * mode 1 sends productId only as offerId, and mode 0 only as productId. Any other value,
     * including null, sends it as both. The position is always 0.
     */
    override fun productSelected(
        shopId: String?,
        productId: String?,
        productName: String?,
        mode: Int?
    ) {
        var id: String? = null
        var variationId: String? = null

        when (mode) {
            1 -> {
                variationId = productId
            }
            0 -> {
                id = productId
            }
            else -> {
                id = productId
                variationId = productId
            }
        }
        ShopPresenter.presentShop(
            shopId.orEmpty(), WeakReference(activity as? BaseActivity),
            productId = id,
            offerId = variationId,
            location = ECommerceLogger.Companion.EcommerceLocationEnum.DISCOVER.nameText,
            position = 0,
            creativeName = creativeNameMain ?: KmmBusinessTypeEnum.GROCERIES.nameText
        )
    }

    /**
     * Only removing a delivery-type tag changes filters and rebuilds the list; when isEmpty is
     * set, the tag row is hidden.
     */
    override fun removed(item: Any, isEmpty: Boolean) {
        if (item is DiscoverHelper.FilterDeliveryType) {
            showProgressBar(true)
            filters.selectedDeliveryFilter.remove(item)
            organizeData()
        }
        if (isEmpty) {
            binding?.filterTagRecycler?.visibility = View.GONE
        }
    }

    /**
     * Expands the app bar as well, since a collapsed toolbar would still hide the top of the list.
     */
    override fun scrollToTop() {
        binding?.appBarLayout?.setExpanded(true)
        binding?.shopsRecyclerView?.scrollToPosition(0)
    }

    /**
     * The work runs in the closure on an IO thread with the logger, not on the UI thread.
     */
    override fun shopClicked(
        shop: ShopCellViewModel,
        type: KmmMyBoxSectionType?,
        position: Int?,
        title: String?,
        sectionSlug: String
    ){
        runOnIOThreadWithLogger(task = DiscoverGroceriesFragmentShopClickedClosure(position, shop, this))
    }

    /**
     * Logs the click with the position and the groceries vertical before opening the shop.
     */
    override fun shopSelected(shopId: String?, shopTitle: String, position: Int) {
        with(Bundle()) {
            putInt("position", position)
            putString("vertical", KmmBusinessTypeEnum.GROCERIES.nameText)
            FirebaseUtilities.logEventWithParams("click_stores_discover", this)
        }
        ShopPresenter.presentShop(
            shopId.orEmpty(),
            WeakReference(activity as? BaseActivity),
            location = ECommerceLogger.Companion.EcommerceLocationEnum.DISCOVER.nameText,
            position = position,
            creativeName = creativeNameMain ?: KmmBusinessTypeEnum.GROCERIES.nameText
        )
    }

    /**
     * Hide requests are ignored until initialLoadFinished is true; show requests always go
     * through. Showing also sets the blocking overlay and pins the toolbar, and hiding undoes
     * both.
     */
    override fun showProgressBar(value: Boolean) {
        if (!value && !initialLoadFinished) return
        binding?.disablingUiGroceriesForShimmer?.let { ViewUtils.setVisibleOrGone(it, value) }
        isShimmerPlaying = value
        if (value) {
            binding?.shimmerDiscoverGroceriesStoresFrameLayout?.let { with(ViewUtils) { it.startStopWithVisibilityWithBG(true) } }
            binding?.shimmerDiscoverGroceriesStoresFrameLayoutContainer?.let { ViewUtils.setVisibleOrGone(it, true) }
            turnOffToolbarScrolling()
        } else {
            binding?.shimmerDiscoverGroceriesStoresFrameLayout?.let { with(ViewUtils) { it.startStopWithVisibilityWithBG(false) } }
            binding?.shimmerDiscoverGroceriesStoresFrameLayoutContainer?.let { ViewUtils.setVisibleOrGone(it, false) }
            turnOnToolbarScrolling()
        }
    }

    /**
     * Returns a new fragment with no arguments each time.
     */
    companion object {
        fun getInstance(): DiscoverGroceriesFragment {
            return DiscoverGroceriesFragment()
        }
    }

}
