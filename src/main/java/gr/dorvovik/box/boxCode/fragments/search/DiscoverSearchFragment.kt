/*
 * Runs a modal search screen with two tabs, restaurants and shopping, in a ViewPager2, plus a
 * search-history list. Each Search event whose trimmed term has at least three characters starts
 * progress and schedules a task one second later. That task fetches results for the current tab,
 * logs analytics and starts an IO task. Scheduling again first shuts down and replaces the
 * executor, so only the latest pending task runs. Results go to the tab's vertical fragment that
 * was current when the request was sent. An empty term cancels the pending task, stops progress,
 * makes the pager transparent and reloads history.
 */
package gr.dorvovik.box.boxCode.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdato.radd.neutralScheme
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.adapters.SearchHistoryAdapter
import gr.dorvovik.box.boxCode.adapters.ViewPagerAdapter
import gr.dorvovik.box.boxCode.adapters.searchAdapters.SearchResultsViewModel
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.CompletionBlock
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.customViews.SearchEvent
import gr.dorvovik.box.boxCode.dataLayer.databases.SearchHistoryItemsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.SearchResultModel
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOrZeroOpacity
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.FragmentDiscoverSearchBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DiscoverSearchFragment :
    BaseBindingFragmentV2<FragmentDiscoverSearchBinding>(showNavigation = true, adjustTransferToolbar = true) {

    companion object {
        /**
         * Tab, modal flag and source are set as plain fields, not as arguments, so a fragment the
         * system recreates gets the defaults back: tab 0 and "Main Page".
         */
        fun getInstance(source: String, selectedTab: Int): DiscoverSearchFragment {
            val instance = DiscoverSearchFragment()
            instance.isModal = true
            instance.selectedTab = selectedTab
            instance.source = source
            return instance
        }
    }

    /**
     * Trimmed text from the search view. It is compared with each vertical fragment's own
     * searchTerm when a page settles, to decide whether to re-apply it.
     */
    internal var searchTerm = ""
    /**
     * Index of the page shown first. Index 0 maps to food and any other index maps to groceries.
     */
    private var selectedTab = 0
    internal var historyAdapter: SearchHistoryAdapter? = null
    /**
     * Screen name sent with analytics and passed to each vertical fragment.
     */
    private var source = "Main Page"

    private var adapter: ViewPagerAdapter? = null

    /**
     * Single-thread scheduler used to debounce typing. It is replaced after every shutdown,
     * because a shut-down executor rejects new tasks.
     */
    private var sendEventTimer = Executors.newScheduledThreadPool(1)

    /**
     * shutdownNow drops a task that has not started yet and interrupts one that is running. The
     * fresh executor keeps later schedule calls from being rejected.
     */
    private fun cancelTimer() {
        try {
            sendEventTimer.shutdownNow()
            sendEventTimer = Executors.newScheduledThreadPool(1)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reads every stored history item off the main thread, then passes the list and this fragment
     * to a UI-thread callback.
     */
    private fun fillTheHistory() {
        runOnDefaultThread {
            val history = SearchHistoryItemsDatabase.getAllItems()
            runOnUIThread(DiscoverSearchFragmentFillTheHistoryClosure1x1(this@DiscoverSearchFragment, history))
        }
    }

    /**
     * Sorts the raw results with the given comparator and keeps only those whose showOnShopsResult
     * is true. Each kept result is resolved through ShopsSingleton, and nulls are dropped.
     * Example: A(flag true), B(flag false), C(flag true, unknown shopId) gives a shops list of
     * only A. A null searchResults gives an empty view model and no shops.
     */
    internal fun getSearchData(
        searchResults: ArrayList<SearchResultModel>?,
        showOnlyShops: Boolean = false,
    ): SearchResultsViewModel {
        val shops = ArrayList(
            searchResults
                ?.sortedWith(DiscoverSearchFragmentGetSearchDataInlinedSortedByDescendingClosure())
                ?.mapNotNull { shop ->
                    if (shop.showOnShopsResult == true) {
                        ShopsSingleton.sharedInstance.getShop(shop.shopId)
                    } else {
                        null
                    }
                }.orEmpty()
        )
        return SearchResultsViewModel(
            searchResults ?: arrayListOf(),

            showOnlyShops
        ).apply {
            // prepareData runs before shopsData is assigned, so it works without the shop list.
            prepareData()
            shopsData = (
                ShopModelHelper.sortByShopSortingWeight(shops)
            )
        }
    }

    /**
     * Incremented per request sent and decremented per response. In this class it is only logged.
     */
    internal var searchRequestsCounter = 0

    private fun getSearchResults() {
        searchRequestsCounter++
        Timber.e("Request Sent Counter = %s", searchRequestsCounter)
        // The tab is captured at send time, so switching tabs before the response arrives does not
        // redirect the results.
        val requestedIndex = binding?.viewPager?.currentItem
        val dfe = if (requestedIndex == 0) DiscoverHelper.DiscoverFragmentsEnum.FoodFragment else DiscoverHelper.DiscoverFragmentsEnum.GroceriesFragment
        getSearchResults(
            fragmentsEnum = dfe
        ) { result ->
            searchRequestsCounter--
            Timber.e("Response received Counter = %s, vertical = %s", searchRequestsCounter, dfe.nameText)

            // The tab captured when the request was sent is used, so results always go to the
            // page of the vertical they were fetched for.
            val index = requestedIndex ?: 0
            (adapter?.getFragmentAt(index) as? DiscoverSearchVerticalFragment)?.loadData(
                result,
                searchTerm.getOrEmpty(),
                onComplete = DiscoverSearchFragmentGetSearchResultsClosure1x1(this)
            )
        }
    }

    /**
     * Starts with the history container hidden. "Clear all" runs its closure on the IO thread
     * instead of the click thread.
     */
    private fun initHistorySection() {
        binding?.historyContainer?.visibility = View.GONE
        historyAdapter = SearchHistoryAdapter(context, DiscoverSearchFragmentInitHistorySectionClosure(this))
        binding?.historyRecyclerView?.adapter = historyAdapter

        binding?.historyRecyclerView?.layoutManager =
            SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding?.clearAll?.setOnClickListener {
            runOnIOThread(DiscoverSearchFragmentInitHistorySectionClosure2x1(this))
        }
    }

    /**
     * Returns early without an activity, because requireActivity below would throw. Items are
     * added in this order so index 0 is food and index 1 is groceries, matching getSearchResults,
     * updateHint and sendSearchEvent.
     */
    private fun initSearchTabs() {
        if (activity == null) return
        var items: MutableList<ViewPagerAdapter.Item> = java.util.ArrayList()

        items.add(
            ViewPagerAdapter.Item(
                getStringRes(MR.strings.restaurants),
                DiscoverSearchVerticalFragment.getInstance(
                    DiscoverHelper.DiscoverFragmentsEnum.FoodFragment,
                    source
                )
            )
        )
        items.add(
            ViewPagerAdapter.Item(
                getStringRes(MR.strings.shopping),
                DiscoverSearchVerticalFragment.getInstance(
                    DiscoverHelper.DiscoverFragmentsEnum.GroceriesFragment,
                    source
                )
            )
        )

        // The adapter is built on parentFragmentManager and the activity's lifecycle, not this
        // fragment's.
        adapter = ViewPagerAdapter(items, parentFragmentManager, requireActivity().lifecycle)
        binding?.viewPager?.adapter = adapter

        binding?.tabLayout?.let { tabLayout ->
            TabLayoutMediator(
                tabLayout,
                binding?.viewPager!!
            ) { tab: TabLayout.Tab, position: Int -> tab.text = adapter?.getTitle(position) }.attach()
        }

        // Jumps to the requested tab without animation before the page callback is registered.
        binding?.viewPager?.setCurrentItem(selectedTab, false)
        binding?.viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Acts only once a swipe has settled. If the shown page holds a different term and
            // this fragment's term is non-empty, the term is written back into the search view.
            // Any exception is logged as a non-fatal issue, not thrown.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    binding?.viewPager?.currentItem?.let {
                        try {
                            val selectedPageFragment = adapter?.getFragmentAt(binding?.viewPager?.currentItem!!) as? DiscoverSearchVerticalFragment
                            if (selectedPageFragment != null && this@DiscoverSearchFragment.searchTerm != selectedPageFragment.searchTerm && this@DiscoverSearchFragment.searchTerm.isNotEmpty()) {
                                binding?.boxSearchView?.setSearchText(this@DiscoverSearchFragment.searchTerm.getOrEmpty())
                            }

                            updateHint()
                        } catch (e: Exception) {
                            Timber.e(e)
                            DSQApplication.LogNonFatalIssue("doWithLogger", e)
                        }
                    }
                }
            }
        })

        updateHint()
    }

    /**
     * Puts the chosen history text into the search view.
     */
    internal fun onSelectHistoryItem(item: SearchHistoryItemModel) {
        binding?.boxSearchView?.setSearchText(item.searchText)
    }

    /**
     * Example: "piz" at 0 s and then "pizz" at 0.4 s. The second call shuts down the first
     * executor, so only one task runs, at 1.4 s. That task runs on the executor's thread, not the
     * UI thread.
     */
    private fun scheduleTimer() {
        cancelTimer()
        try {
            sendEventTimer.schedule({
                getSearchResults()
                sendSearchEvent()
                runOnIOThread(DiscoverSearchFragmentScheduleTimerClosure1x1(this))
            }, 1000, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * An empty term sends nothing. The business type comes from the tab current when the task
     * fires, so index 0 means FOOD and any other index means GROCERIES.
     */
    private fun sendSearchEvent() {
        if (searchTerm.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("current_screen", source)
            bundle.putString(FirebaseUtilities.ParameterNames.value, searchTerm.getOrEmpty())
            FirebaseUtilities.logEventWithParams("type_search_store", bundle)

            ECommerceLogger.sendSearchEvent(searchTerm.getOrEmpty(), if (binding?.viewPager?.currentItem == 0) KmmBusinessTypeEnum.FOOD else KmmBusinessTypeEnum.GROCERIES)
        }
    }

    /**
     * show = true makes the pager fully transparent and reloads history. show = false restores
     * full opacity without reloading.
     */
    internal fun showHistory(show: Boolean) {
        binding?.historyContainer?.let { ViewUtils.setVisibleOrGone(it, false) }
        binding?.viewPager?.let { it.setFullOrZeroOpacity(!show) }
        if (show) fillTheHistory()
    }

    private fun startProgress() {
        binding?.boxSearchView?.startProgress()
        // preventView stays visible until stopProgress, which the result callback and an empty
        // term both reach.
        binding?.preventView?.visibility = View.VISIBLE
    }

    internal fun stopProgress() {
        binding?.boxSearchView?.stopProgress()
        binding?.preventView?.visibility = View.GONE
    }

    /**
     * Hint follows the tab: index 0 gets the dish-or-ingredient text, any other index the product
     * text.
     */
    private fun updateHint() {
        if (binding?.viewPager?.currentItem == 0) {
            binding?.boxSearchView?.setHint(getStringRes(MR.strings.search_store_dish_or_ingredient))
        } else {
            binding?.boxSearchView?.setHint(getStringRes(MR.strings.search_store_or_product))
        }
    }

    /**
     * Colors are applied before the tabs and history are built. The completion block is set after
     * both exist, because its handlers use the adapter and binding. stopProgress then resets any
     * progress state before the keyboard is forced open.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.discoverSearchHistoryLabel?.text = getStringRes(MR.strings.discover_search_history)
        binding?.clearAll?.text = getStringRes(MR.strings.discover_search_clear)

        setupUIColorsFromRAD()

        setHeaderTitle(getStringRes(MR.strings.discover_search))

        initSearchTabs()
        initHistorySection()

        binding?.boxSearchView?.hasDelay = false
        binding?.boxSearchView?.completionBlock = (object :
            CompletionBlock {
            // Focus always returns to the search view. The keyboard closes only when the field was
            // already empty before the close click.
            override fun onCloseButtonClicked(previousText: String) {
                binding?.boxSearchView?.requestViewFocus()

                if (previousText.isEmpty()) {
                    closeKeyboard()
                }
            }

            // The term is trimmed before every check. Example: " pi " becomes "pi", which is too
            // short to search but hides history. "" cancels the pending task, stops progress and
            // shows history. Only SearchEvent.Search can schedule a request.
            override fun onResult(searchEvent: SearchEvent, mSearchTerm: String) {

                if (searchEvent == SearchEvent.DidBeginEditing) {
                    FirebaseUtilities.logEvent("click_search_discover")
                }

                searchTerm = mSearchTerm.trim()
                when (searchEvent) {
                    SearchEvent.Search -> {
                        if (searchTerm.trim().length >= 3) {
                            startProgress()
                            scheduleTimer()
                        }
                    }

                    else -> {}
                }

                if (searchTerm.isEmpty()) {
                    cancelTimer()
                    stopProgress()
                }

                showHistory(searchTerm.trim().isEmpty())
            }
        })
        stopProgress()
        forceKeyboardToOpen(
            activity,
            binding?.boxSearchView?.editText()
        )
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(
            neutralScheme.basicBackground.intColor
        )

        binding?.tabLayout?.setSelectedTabIndicatorColor(
            neutralScheme.basicAccent.intColor
        )
        // Normal and selected tab text share one color, so only the indicator shows the selected
        // tab.
        binding?.tabLayout?.setTabTextColors(
            neutralScheme.basicText.intColor,
            neutralScheme.basicText.intColor,
        )

        binding?.tabLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)

        binding?.discoverSearchHistoryLabel?.setTextColor(
            neutralScheme.basicTextRecessive.intColor
        )
        binding?.clearAll?.setTextColor(
            neutralScheme.basicTextDominant.intColor
        )

        binding?.historyRecyclerView?.setBackgroundColor(
            neutralScheme.basicBackground.intColor
        )

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDiscoverSearchBinding {
        return FragmentDiscoverSearchBinding.inflate(inflater, container, false)
    }

    /**
     * The selected address is read when this is called, not when the IO task runs. The callback
     * receives the built SearchResultsViewModel.
     */
    private fun getSearchResults(
        fragmentsEnum: DiscoverHelper.DiscoverFragmentsEnum,
        result: (result: SearchResultsViewModel) -> Unit,
    ) {
        runOnIOThread(
            DiscoverSearchFragmentGetSearchResultsClosure2(
                fragmentsEnum,
                AddressManager.sharedInstance.selectedAddress,
                this,
                result
            )
        )
    }
}
