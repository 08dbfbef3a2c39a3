/*
 * Shows search results for one business vertical in a single RecyclerView, switching between shop,
 * product and offer adapters through a three-tab TabLayout. A caller passes a
 * SearchResultsViewModel and term to loadData; organiseSearchData then filters and sorts the shop
 * list on an IO thread, maps it to ShopCellViewModel items and posts them to the UI thread. Filter
 * changes from AllFiltersFragment, or from removing a filter tag, rerun that pipeline over the
 * fragment's one FiltersModel. setUpTabView chooses between the result list and the not-found view
 * from the total result count, and tabSelected swaps adapter, title and sorting-info text for the
 * chosen tab.
 */
package gr.dorvovik.box.boxCode.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.DiscoveryFiltersAdapter
import gr.dorvovik.box.boxCode.adapters.MyBoxShopAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxShopAdapterListener
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchProductsAdapter
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsCallback
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsViewModel
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.ShopsFilteringHelper
import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.FragmentDiscoverVerticalSearchBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingInfoEnum
import gr.valdato.kmmsharedmodule.logic.discover.KmmSortingInfoHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.toNegative
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import java.lang.ref.WeakReference
import timber.log.Timber

class DiscoverSearchVerticalFragment : BaseBindingFragmentV2<FragmentDiscoverVerticalSearchBinding>(),
    AllFiltersFragment.FilterListener,
    SearchResultsCallback,
    DiscoveryFiltersAdapter.DiscoveryFiltersListener,
    MyBoxShopAdapterListener {

    /**
     * Recomputed by tabSelected each time a tab is shown: the shops tab derives it from the
     * sorting type and cuisine selection, the product and offer tabs use search-specific text. It
     * stays null until a tab has been shown with results.
     */
    var sortingInfoText: Pair<FiltersSortingInfoEnum, String>? = null

    companion object {
        /**
         * Both values are written straight into fields of the new instance, not into an arguments
         * Bundle, so they exist only on this object.
         */
        fun getInstance(businessVertical: DiscoverHelper.DiscoverFragmentsEnum, source: String) =
            DiscoverSearchVerticalFragment().also {
                it.businessVertical = businessVertical
                it.source = source

            }
    }

    var source: String? = null

    /**
     * Chooses the not-found icon, the discover deep link, the food flag passed to
     * AllFiltersFragment and the creativeName sent when a shop is opened; any value other than
     * FoodFragment takes the groceries branches.
     */
    var businessVertical: DiscoverHelper.DiscoverFragmentsEnum = DiscoverHelper.DiscoverFragmentsEnum.FoodFragment
    /**
     * Index of the visible tab: 0 shops, 1 products, 2 offers; tabSelected treats any value above
     * 1 as the offers tab.
     */
    private var selectedSearchTab: Int = 0
    var searchShopsAdapter: MyBoxShopAdapter? = null
    var searchProductsAdapter: SearchProductsAdapter? = null
    var searchOffersAdapter: SearchProductsAdapter? = null
    /**
     * Read by filtering, sorting, the tag strip and the shops tab; the filter dialog receives
     * filters.clone() rather than this object, and onFiltersSelected replaces the field with the
     * model it returns.
     */
    private var filters: FiltersModel = FiltersModel()
    internal var searchTerm: String? = null
    var searchResultsViewModel: SearchResultsViewModel? = null

    private fun initNotFoundView() {
        // Hidden at start; setUpTabView shows the container only when the result count is zero.
        binding?.notFoundContainer?.visibility = View.GONE

        if (businessVertical == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment) {
            binding?.notFoundIcon?.setImageResource(R.drawable.food_stores_not_found)
        } else {
            binding?.notFoundIcon?.setImageResource(R.drawable.groceries_stores_not_found)
        }

        // The discover button parses a vertical-specific deep link through DeepLinkManager.
        binding?.discover?.setOnClickListener {
            val deeplink = if (businessVertical == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment)
                "foodbox://app/discover/food" else "foodbox://app/discover/groceries"
            DeepLinkManager.getSharedInstance().parseDeepLink(
                deeplink,
                DiscoverSearchVerticalFragmentInitNotFoundViewClosure1x1(this@DiscoverSearchVerticalFragment)
            )
        }

    }

    /**
     * Builds three new tabs and removes any existing ones first, so repeated calls from
     * setUpTabView never add extra tabs; setUpTabView then labels them by index 0 to 2.
     */
    private fun initSearchTabs() {
        try {

            val searchTab1 = binding?.searchTabLayout?.newTab()?.setText("")
            val searchTab2 = binding?.searchTabLayout?.newTab()?.setText("")
            val searchTab3 = binding?.searchTabLayout?.newTab()?.setText("")

            binding?.searchTabLayout?.removeAllTabs()
            binding?.searchTabLayout?.addTab(searchTab1!!)
            binding?.searchTabLayout?.addTab(searchTab2!!)
            binding?.searchTabLayout?.addTab(searchTab3!!)
        } catch (ex: Exception) {
            // Any exception while building the tabs hides the tab bar instead of propagating.
            binding?.searchTabLayout?.visibility = View.GONE
        }
    }

    /**
     * Hides every result view; called at creation and again by setUpTabView when nothing was
     * found, so only the not-found container stays visible. tabSelected turns these views back on.
     */
    private fun initView() {
        binding?.showSortingInfo?.visibility = View.GONE
        binding?.filterTagRecycler?.visibility = View.GONE
        binding?.sortingView?.visibility = View.GONE
        binding?.resultTitle?.visibility = View.GONE
        binding?.shopsRecyclerView?.visibility = View.GONE
    }

    private fun onFilterClicked() {
        // Arguments are a copy of the current filters, this fragment for both listener parameters,
        // and true only for the food vertical; showNow commits the dialog at once under the given
        // tag.
        AllFiltersFragment.getInstance(
            filters.clone(),
            this,
            this,
            businessVertical == DiscoverHelper.DiscoverFragmentsEnum.FoodFragment
        ).showNow(
            childFragmentManager,
            "AllFiltersFragment"
        )

        FirebaseUtilities.logEvent("click_discovery_sorting")

    }

    private fun organiseSearchData(onComplete: (() -> Unit)? = null) {
        // The whole pipeline runs on an IO thread; only the final hand-off touches the UI thread.
        runOnIOThread {
            try {
                // 01 filtering shops
                UserSingleton.getSharedInstance().userHasLoggedId()
                // Falls back to an empty list when there is no view model or no shop data, so the
                // later steps still run and yield zero shops.
                var filteredShopsList = ShopsFilteringHelper.applyFilters(
                    searchResultsViewModel?.shopsData ?: arrayListOf(),
                    filters,
                    false
                )

                // 02 sorting shops
                filteredShopsList =
                    if (filters.sortingType != null && filters.sortingType != FiltersSortingEnum.Recommended)
                        // Skipped when no sorting type is set or it is Recommended, keeping the
                        // filtered order as it is.
                        ShopsSortingHelper.applySorting(filteredShopsList, filters)
                    else filteredShopsList

                // 03 map the shops to cell view models and hand them to the UI thread
                val viewModels = ArrayList(filteredShopsList?.map {
                    ShopCellViewModel.getItem(it)
                } ?: arrayListOf())

                // Set from the filtered count, so the shops tab label shows matches after
                // filtering: 12 shops with 4 passing the filters gives a label built from 4.
                searchResultsViewModel?.shopResultsSize = viewModels.size
                // The mapped list and the optional onComplete go to the UI thread together in one
                // closure.
                runOnUIThread(
                    DiscoverSearchVerticalFragmentOrganiseSearchDataClosure1x1(
                        this@DiscoverSearchVerticalFragment,
                        viewModels,
                        onComplete
                    )
                )
            } catch (ex: Exception) {
                Timber.e(ex)
                // The view model is cleared before rethrowing, so later reads of search results
                // see null.
                searchResultsViewModel = null
                throw ex
            }
        }
    }

    //region Filters

    private fun setUpFilterTags(filters: ArrayList<Any>?) {
        // Null or empty hides the strip; otherwise a fresh adapter with this fragment as listener
        // is attached, so chip removals come back through removed().
        if (filters.isNullOrEmpty()) {
            binding?.filterTagRecycler?.visibility = View.GONE
        } else {
            val linearLayoutManager = FlexboxLayoutManager(context)
            // Row flex direction lets the filter chips wrap onto new lines instead of scrolling.
            linearLayoutManager.flexDirection = FlexDirection.ROW
            binding?.filterTagRecycler?.adapter = DiscoveryFiltersAdapter(filters, this)
            binding?.filterTagRecycler?.layoutManager = linearLayoutManager
            binding?.filterTagRecycler?.visibility = View.VISIBLE
        }
    }

    //endregion
    internal fun setUpTabView() {
        // Only an exact count of 0 counts as nothing found; with no view model, null == 0 is
        // false, so foundItems is true.
        val foundItems =  (searchResultsViewModel?.allTheResultsSize == 0).not()
        // Tabs are rebuilt on every call, clearing labels and selection from the previous result
        // set.
        initSearchTabs()
        // The tab bar is made visible only for a view model that is not limited to shops.
        if (searchResultsViewModel != null && !searchResultsViewModel!!.showOnlyShops) {
            binding?.searchTabLayout?.visibility = View.VISIBLE

            // The view model may override the current selection; a null result falls back to the
            // shops tab.
            selectedSearchTab =
                searchResultsViewModel?.getPreselectedTab(selectedSearchTab) ?: 0
            // Each label is formatted with its own count: shop count after filtering, product and
            // offer counts from the view model.
            val shopsTab = binding?.searchTabLayout?.getTabAt(0)?.setText(
                MR.strings.discover_search_tab_1.getStringRes(
                    searchResultsViewModel?.shopResultsSize ?: 0
                )
            )
            val productsTab =
                binding?.searchTabLayout?.getTabAt(1)?.setText(
                    MR.strings.discover_search_tab_2.getStringRes(
                        searchResultsViewModel?.productResultsSize ?: 0
                    )
                )
            val offersTab =
                binding?.searchTabLayout?.getTabAt(2)?.setText(
                    MR.strings.discover_search_tab_3.getStringRes(
                        searchResultsViewModel?.offerResultsSize ?: 0
                    )
                )

            // Old listeners are cleared before the programmatic selectTab, and the new listener is
            // added after it, so this selection fires no listener; the explicit tabSelected call
            // below does that work once.
            binding?.searchTabLayout?.clearOnTabSelectedListeners()
            when (selectedSearchTab) {
                0 -> binding?.searchTabLayout?.selectTab(shopsTab)
                1 -> binding?.searchTabLayout?.selectTab(productsTab)
                2 -> binding?.searchTabLayout?.selectTab(offersTab)
            }
            binding?.searchTabLayout?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The listener captures foundItems as computed for this result set.
                    selectedSearchTab = tab.position
                    tabSelected(tab.position, foundItems)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        } else if (searchResultsViewModel?.showOnlyShops == true) {
            // A shops-only result forces the shops tab whatever was selected before.
            selectedSearchTab = 0
        }
        // Called in every branch, including when the tab bar stays hidden, so the list shows the
        // selected tab's adapter.
        tabSelected(selectedSearchTab, foundItems)
        binding?.notFoundContainer?.setVisibleOrGone(foundItems.not())
        // With no results tabSelected has already returned early, so the result views are hidden
        // here instead.
        if (!foundItems) {
            initView()
        }
    }

    /**
     * Returns without touching any view when nothing was found. All three tabs share
     * shopsRecyclerView and swap only its adapter, title and sorting text.
     */
    private fun tabSelected(pos: Int, foundItems: Boolean) {


        if (!foundItems) {
            return
        }
        selectedSearchTab = pos
        binding?.resultTitle?.visibility = View.VISIBLE
        binding?.shopsRecyclerView?.visibility = View.VISIBLE
        binding?.showSortingInfo?.visibility = View.VISIBLE
        when (pos) {
            0 -> {
                // Only the shops tab offers sorting, and shows filter tags only when at least one
                // filter is set.
                binding?.sortingView?.visibility = View.VISIBLE
                binding?.filterTagRecycler?.setVisibleOrGone(
                    filters.getFiltersList().isEmpty().not()
                )
                binding?.resultTitle?.setTitle(searchResultsViewModel?.getSearchResultsText(requireContext(), 0))
                binding?.shopsRecyclerView?.adapter = searchShopsAdapter
                // Inputs are the sorting type, whether no major cuisines are chosen, a fixed true
                // and the configured sorting-info map, which falls back to an empty map when
                // configuration is missing.
                sortingInfoText = KmmSortingInfoHelper.getSortingInfoText(
                    filters.sortingType,
                    filters.selectedMajorCuisines.isEmpty(),
                    true,
                    Singleton.getSharedInstance().configuration?.shops?.sortingInfo ?: hashMapOf()
                )
            }
            1 -> {
                // INVISIBLE rather than GONE keeps the sorting button's space, so the layout does
                // not shift between tabs.
                binding?.sortingView?.visibility = View.INVISIBLE
                binding?.filterTagRecycler?.visibility = View.GONE
                binding?.resultTitle?.setTitle(searchResultsViewModel?.getSearchResultsText(requireContext(), 1))
                binding?.shopsRecyclerView?.adapter = searchProductsAdapter
                sortingInfoText = KmmSortingInfoHelper.getSortingInfoSearchText(
                    Singleton.getSharedInstance().configuration?.shops?.sortingInfo ?: hashMapOf()
                )
            }
            else -> {
                binding?.sortingView?.visibility = View.INVISIBLE
                binding?.filterTagRecycler?.visibility = View.GONE
                binding?.resultTitle?.setTitle(searchResultsViewModel?.getSearchResultsText(requireContext(), 2))
                binding?.shopsRecyclerView?.adapter = searchOffersAdapter
                sortingInfoText = KmmSortingInfoHelper.getSortingInfoSearchText(
                    Singleton.getSharedInstance().configuration?.shops?.sortingInfo ?: hashMapOf()
                )
            }
        }
    }

    // region Results Callback
    fun getSearchTerm() = searchTerm


    /**
     * The term and view model must be stored before organiseSearchData runs, because the pipeline
     * reads the view model from the field.
     */
    fun loadData(
        mSearchResultsViewModel: SearchResultsViewModel,
        searchTerm: String,
        onComplete: (() -> Unit)?
    ) {
        this@DiscoverSearchVerticalFragment.searchTerm = searchTerm
        this.searchResultsViewModel = mSearchResultsViewModel
        organiseSearchData(onComplete)
    }
    //endregion

    //region FilterListener
    override fun onFiltersSelected(filters: FiltersModel) {
        // The new model replaces the old one, then the sorting type is logged as the title
        // parameter, tags are rebuilt and the pipeline reruns without a completion callback.
        this.filters = filters
        val bundle = Bundle()
        bundle.putString("title", "${filters.sortingType}")
        FirebaseUtilities.logEventWithParams("click_discovery_sorting_selection", bundle)
        setUpFilterTags(filters.getFiltersList())
        organiseSearchData()
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Labels and colours are applied before initNotFoundView and initView, which set the
        // starting visibility of the result views.
        super.onViewCreated(view, savedInstanceState)
        binding?.sortingViewLabel?.text = MR.strings.all_filters_label.getStringRes()
        binding?.searchInfoTitle?.text = MR.strings.sort_results.getStringRes()
        binding?.discover?.setText(MR.strings.discover_search_button.getStringRes())
        setupUIColorsFromRAD()
        initNotFoundView()
        initView()

        // One layout manager serves all three adapters that tabSelected swaps in.
        binding?.shopsRecyclerView?.layoutManager = SafeLinearLayoutManager(requireContext())


        binding?.sortingView?.setOnClickListener {
            onFilterClicked()
        }

        // The click handler is built from the view itself, a 600 millisecond value and this
        // fragment.
        binding?.showSortingInfo?.let { showSortingInfo ->
            showSortingInfo.setOnClickListener(
                DiscoverSearchVerticalFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(
                    showSortingInfo,
                    600L,
                    this
                )
            )
        }
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing;
        // showShadow gets true once the offset falls below 5.toNegative().
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            showShadow(verticalOffset < 5.toNegative())
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiscoverVerticalSearchBinding {
        // attachToRoot is false because the fragment's container attaches the returned view.
        return FragmentDiscoverVerticalSearchBinding.inflate(inflater, container, false)
    }

    /**
     * mode decides where the id goes: mode 0 opens it only as a product, mode 1 only as an offer,
     * and any other mode, including null, passes it as both productId and offerId.
     */
    override fun productSelected(shopId: String?, productId: String?, productName: String?, mode: Int?) {
        val sProductId = if (mode == 1) null else productId
        val aProductId = if (mode == 0) null else productId
        // The IO task receives the raw productId, not the mode-split values; the shop is opened at
        // position 0.
        runOnIOThread(DiscoverSearchVerticalFragmentProductSelectedClosure(shopId, productId, productName, this))
        ShopPresenter.presentShop(
            shopId = shopId!!,
            activity = WeakReference(activity as? BaseActivity),
            productId = sProductId,
            offerId = aProductId,
            isFromSearch = true,
            location = ECommerceLogger.Companion.EcommerceLocationEnum.DISCOVER_SEARCH.nameText,
            position = 0,
            creativeName = businessVertical.nameText
        )
    }

    /**
     * Only TasteModel and FilterDeliveryType items are removed from the filters and trigger a new
     * filtering pass; other types change nothing in filters.
     */
    override fun removed(item: Any, isEmpty: Boolean) {
        if(item is TasteModel) {
            filters.selectedTastes.remove(item)
            organiseSearchData()
        } else if(item is DiscoverHelper.FilterDeliveryType) {
            filters.selectedDeliveryFilter.remove(item)
            organiseSearchData()
        }
        // The strip is hidden whenever the adapter reports it empty, whatever the item type.
        if (isEmpty) {
            binding?.filterTagRecycler?.visibility = View.GONE
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.searchTabLayout?.setSelectedTabIndicatorColor(neutralScheme.basicAccent.intColor)
        // Normal and selected tab text share one colour, so only the indicator marks the selected
        // tab.
        binding?.searchTabLayout?.setTabTextColors(
            neutralScheme.basicText.intColor,
            neutralScheme.basicText.intColor
        )
        binding?.searchTabLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.resultTitle?.updateTitleColor(neutralScheme.basicText.intColor)
        binding?.sortingViewLabel?.setTextColor(neutralScheme.basicTextDominant.intColor)
        binding?.sortingViewIcon?.setColorFilter(neutralScheme.basicTextDominant.intColor)
        binding?.infoButton?.setImageResource(R.drawable.box_info_icon)
        binding?.infoButton?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
        binding?.searchInfoTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.notFoundImageBg?.setCardBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.appBarLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun shopClicked(
        shop: ShopCellViewModel,
        type: KmmMyBoxSectionType?,
        position: Int?,
        title: String?,
        sectionSlug: String
    ) {
        // Work is queued on an IO thread through the logging variant with the position, the shop
        // and this fragment.
        runOnIOThreadWithLogger(task = DiscoverSearchVerticalFragmentShopClickedClosure(position, shop, this))

    }

    override fun shopSelected(shopId: String?, shopTitle: String, position: Int) {
        // The IO task is queued before the shop is presented; unlike productSelected, the real
        // list position is passed on.
        runOnIOThread(DiscoverSearchVerticalFragmentShopSelectedClosure(position, shopId, shopTitle, this))
        ShopPresenter.presentShop(
            shopId = shopId!!,
            activity = WeakReference(activity as? BaseActivity),
            isFromSearch = true,
            location = ECommerceLogger.Companion.EcommerceLocationEnum.DISCOVER_SEARCH.nameText,
            position = position,
            creativeName = businessVertical.nameText
        )

    }

}
