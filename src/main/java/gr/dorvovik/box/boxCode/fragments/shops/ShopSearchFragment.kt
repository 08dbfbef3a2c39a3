/*
 * Shows a shop's product search screen: typed text is debounced through a single-thread scheduled
 * executor and then either filters the shop's menu data locally into a linear list or, for shops
 * whose menu is displayed by category, starts a remote search whose results fill a grid. The
 * search bar's completion block sets the current term and calls scheduleTimer, and the timer task
 * picks the local or remote path. Product taps fetch a fresh product or offer before handing it to
 * ShopMenuHelper. Cart update events trigger refresh, which redraws the list, updates the cart
 * button and compares zero-contribution cart products against a stored baseline to raise bottom
 * alerts.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.grid.GridSpacingItemDecoration
import gr.dorvovik.box.boxCode.adapters.grid.ShopGridProductsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.ProductCategoryListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.components.BottomMessageContainer
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.customViews.CompletionBlock
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.customViews.SearchEvent
import gr.dorvovik.box.boxCode.dataLayer.repositories.ProductRepository
import gr.dorvovik.box.boxCode.events.UpdateCartEvent
import gr.dorvovik.box.boxCode.helpers.CartProductNotificationHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopSearchProductsHelper
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.utils.FacebookUtilities
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.databinding.BoxFragmentShopSearchViewBinding
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Fragment that also acts as the ProductCategoryListener for its own adapters, so every product
 * tap in the results comes back to the overrides below.
 */
class ShopSearchFragment : BaseBindingFragmentV2<BoxFragmentShopSearchViewBinding>(true, true, true), ProductCategoryListener {
    /**
     * Set only by newInstance; onViewCreated backs out if it or shopMenuHelper was never set.
     */
    private lateinit var shopOrderHelper: ShopOrderHelper
    private lateinit var shopMenuHelper: ShopMenuHelper
    /**
     * Non-null only in local-search mode. applySearch and refresh use that to tell the two modes
     * apart.
     */
    private var adapter: ShopProductsAdapter? = null
    /**
     * Non-null only in category (grid) mode, where it is created once with an empty list and later
     * refilled or cleared.
     */
    internal var adapterGrid: ShopGridProductsAdapter? = null

    private var shop: ShopModel? = null
    internal lateinit var callback: ShopSearchFragmentCallback
    private var itemDecorator: GridSpacingItemDecoration? = null

    private var layoutManager: SafeLinearLayoutManager? = null

    /**
     * Latest text from the search bar, or null after the close button. The timer task reads it
     * when it fires, not when it is scheduled.
     */
    private var searchTerm: String? = null
    /**
     * Menu sections that the local search filters, with the sections excluded in initialiseData
     * removed.
     */
    private var productDataForSearch = ArrayList<ProductSectionViewModel>()
    private var superCategoryData = ArrayList<ProductSectionViewModel>()

    /**
     * Holds at most one pending search. cancelTimer replaces it, because an executor that has been
     * shut down rejects any new schedule call.
     */
    private var sendEventTimer = Executors.newScheduledThreadPool(1)
    /**
     * Baseline of cart products with zero contribution. refresh compares the cart against it to
     * find products that have newly reached zero.
     */
    private var previousZeroContributionProducts: List<CartProductModel> = listOf()
    /**
     * Grid column count; 2 is only the starting value, since setSpanCount replaces it before the
     * grid is built.
     */
    private var spanCount:Int = 2
    /**
     * Alerts shown in the bottom message container. Each new alert is added under a lock on this
     * list, and the list is passed to the composable by reference.
     */
    private val productsAlerts: MutableList<MessageData> = mutableListOf()

    companion object {
        // Assigns the dependencies straight onto fields instead of an arguments Bundle, so a
        // fragment built any other way reaches onViewCreated with them unset.
        fun newInstance(
            shop: ShopModel,
            shopMenuHelper: ShopMenuHelper,
            shopOrderHelper: ShopOrderHelper,
            callback: ShopSearchFragmentCallback
        ): ShopSearchFragment {
            val fragment = ShopSearchFragment()
            fragment.shop = shop
            fragment.shopMenuHelper = shopMenuHelper
            fragment.shopOrderHelper = shopOrderHelper
            fragment.callback = callback
            return fragment
        }
    }

    interface ShopSearchFragmentCallback {
        fun goToCart()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxFragmentShopSearchViewBinding {
        // Inflates with the fragment's own layoutInflater rather than the parameter, and never
        // attaches to the container.
        return BoxFragmentShopSearchViewBinding.inflate(layoutInflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a shop or helpers the screen has nothing to show, so it closes itself before any
        // view setup.
        if (shop == null) {
            onBackPressed()
            return
        }

        if( !this::shopOrderHelper.isInitialized || !this::shopMenuHelper.isInitialized ){
            onBackPressed()
            return
        }

        // Any exception during setup is logged and swallowed, which can leave the screen partly
        // initialised instead of crashing.
        try {

            setupUIColorsFromRAD()
            setUpTopBar()

            recyclerViewShadow()

            setupSearchBar()
            setupCartView()

            val bundle = Bundle()
            val name = shop?.name ?: ""
            bundle.putString("shop", name)
            FacebookUtilities.log("fb_mobile_content_view", parameters = bundle)

            // Category-display shops start with an empty grid and a hidden result count, because
            // their results come only from the remote search. Other shops are filtered locally and
            // show a count at once.
            if( ShopModelHelper.isMenuDisplayByCategory(shopOrderHelper.shop) ){
                initRecyclerViewGrid()
                updateProductsFound(null)
            }
            else{
                initializeLocalSearch()
            }

            // Captures the cart's current zero-contribution products, so the first refresh only
            // alerts about products that change after the screen opened.
            previousZeroContributionProducts = CartProductNotificationHelper.getZeroContributionProducts(shopOrderHelper.cartProductResults.orEmpty())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setUpTopBar() {
        setHeaderTitle(shop?.name.toString())
    }

    private fun setupSearchBar(){
        val searchBarHint = if(shop != null && shop?.isSuperMarket == true){
            getStringRes(strings.search_category)
        }
        else{
            getStringRes(strings.search_product)
        }
        binding?.boxSearchView?.setHint(searchBarHint)
        binding?.boxSearchView?.visibility = View.VISIBLE
        // Turns off the view's own delay; this fragment debounces through scheduleTimer instead.
        binding?.boxSearchView?.hasDelay = false

        binding?.boxSearchView?.completionBlock = (object : CompletionBlock{
            // Clearing the text hides the keyboard only if the field was already empty, then
            // reruns the search with a null term.
            override fun onCloseButtonClicked(previousText:String) {
                binding?.boxSearchView?.requestViewFocus()

                if( previousText.isEmpty() ){
                    closeKeyboard()
                }

                searchTerm = null
                scheduleTimer()
            }

            override fun onResult(searchEvent: SearchEvent,searchTerm: String) {

                if( searchEvent == SearchEvent.DidBeginEditing){
                    FirebaseUtilities.logEvent("click_in_search_shop")
                }

                // The term is stored before any branch, so a later timer or close action uses the
                // newest text even when this event schedules nothing.
                this@ShopSearchFragment.searchTerm = searchTerm

                if( searchEvent == SearchEvent.CloseKeyboard ){
                    closeKeyboard()
                }
                else if( searchEvent == SearchEvent.Search ){

                    val currentShop = this@ShopSearchFragment.shop
                    if( currentShop != null && ShopModelHelper.isMenuDisplayByCategory(currentShop) ){
                        // Category shops search remotely only from three trimmed characters. For
                        // example, " ab" (two characters after trimming) does nothing and keeps
                        // the previous results, and an all-space entry clears the grid.
                        if( searchTerm.trim().length >= 3 ){
                            this@ShopSearchFragment.binding?.boxSearchView?.startProgress()
                            scheduleTimer()
                        }
                        else if( searchTerm.trim().isEmpty() ){ //In case the user adds some spaces at the beginning of the search word to search 1-2
                            cleanState()
                        }
                    }

                    else{

                        // Local search runs for a term of any length.
                        this@ShopSearchFragment.binding?.boxSearchView?.startProgress()
                        scheduleTimer()
                    }
                }else {
                    // Any other event with empty text cancels a pending search and stops the
                    // spinner, so a search typed just before clearing does not land afterwards.
                    if (searchTerm.isEmpty()) {
                        cancelTimer()
                        binding?.boxSearchView?.stopProgress()

                        val currentShop = this@ShopSearchFragment.shop
                        if( currentShop != null && ShopModelHelper.isMenuDisplayByCategory(currentShop) ){
                            cleanState()
                        }
                    }
                }


            }

        })
    }

    private fun initializeLocalSearch() {
        initialiseData()
        initRecyclerView()
        updateProductsFound(ShopSearchProductsHelper.calculateProductsFound(productDataForSearch))
    }

    private fun setupCartView() {
        binding?.cartContainer?.setButtonEnabled(false)
        binding?.cartContainer?.let { cartContainer ->
            cartContainer.setOnClickListener(ShopSearchFragmentSetupCartViewInlinedSetOnSingleClickListenerDefaultClosure(cartContainer, 600L, this))
        }

        // Draws the cart button from the current order. In grid mode adapter is still null here.
        shopOrderHelper.updateCartAndTableView(adapter, binding?.cartContainer, onEnd = null)
    }

    private fun recyclerViewShadow() {

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    val layoutManager = recyclerView.layoutManager

                    // The shadow appears once the first fully visible row is past index 0. A
                    // result of -1 (no row fully visible) or an unknown layout manager (0) leaves
                    // it hidden.
                    val startPosition = when(layoutManager){
                        is GridLayoutManager -> {
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        }
                        is SafeLinearLayoutManager -> {
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        }
                        else -> {
                            0
                        }
                    }

                    showShadow(startPosition > 0)
                } catch (e: Exception) {
                    Timber.e(e)
                }


            }
        })
    }

    /**
     * The listener requires these callbacks, but this screen does nothing with them.
     */
    override fun unavailableProductsClicked(unavailableProducts: ArrayList<ProductModel>, bottomSheetTitle: String) { }
    override fun showAllPreviousOrders() { }

    override fun didSelect(item: OrderModel, position: Int) { }

    override fun productCategoryClicked(category: ProductCategoryViewModel, position: Int) { }

    override fun productClicked(productModel: ProductModel) {

        // Analytics for the tap are built and sent on an IO thread, together with the current
        // search term, so logging does not delay the UI.
        runOnIOThread {
            val eventParams = FirebaseUtilities.getEventParametersOnProductOrOfferClick(
                null,
                shop?.id,
                shop?.name,
                productModel.id,
                productModel.name,
                searchTerm,
                shop?.businessVertical)

            FirebaseUtilities.logEventWithParams("click_products_grocery_search", eventParams)
        }

        // The list item may be stale, so the latest product or offer is fetched before the menu
        // helper opens it.
        getProductOrOfferRemote(productModel){
            shopMenuHelper.productClicked(it)
        }
    }

    override fun addButtonClicked(productModel: ProductModel, forceOldFlow: Boolean, isFromCartSuggest: Boolean) {

        runOnIOThread{
            val eventParams = FirebaseUtilities.getEventParametersOnProductOrOfferClick(
                null,
                shop?.id,
                shop?.name,
                productModel.id,
                productModel.name,
                searchTerm,
                shop?.businessVertical)

            FirebaseUtilities.logEventWithParams("click_products_grocery_search", eventParams)
        }

        getProductOrOfferRemote(productModel){
            shopMenuHelper.addButtonClicked(it, true)
        }
    }

    override fun minusButtonClicked(productModel: ProductModel) {
        getProductOrOfferRemote(productModel){
            shopMenuHelper.minusButtonClicked(it)
        }
    }

    /**
     * Items with offer details are fetched as offers by id, and all others as products by the same
     * id. The progress bar is shown here and hidden in the callback before the fetched model is
     * passed to the function.
     */
    private fun getProductOrOfferRemote(productModel: ProductModel, function: (product: ProductModel) -> Unit){
        showProgressBar(true)
        productModel.storeOfferDetails.let {
            if (it != null) {
                getSpecificOffer(productModel.id) {
                    showProgressBar(false)
                    function(it)
                }
            } else {
                getSpecificProduct(productModel.id) {
                    showProgressBar(false)
                    function(it)
                }
            }
        }
    }

    internal fun getSpecificProduct(productId: String, function: (productModel: ProductModel) -> Unit) {
        // Uses the order helper's shop, not this fragment's shop field, for the repository lookup.
        ProductRepository.getProduct(productId, shopOrderHelper.shop, ShopSearchFragmentGetSpecificProductClosure(function, this, productId))
    }

    internal fun getSpecificOffer(offerId:String, function: (offer: ProductModel) -> Unit){
        ProductRepository.getOffer(offerId, shopOrderHelper.shop, ShopSearchFragmentGetSpecificOfferClosure(function, this, offerId))

    }

    private fun initRecyclerViewGrid() {
        // Must run before the layout manager is built, because it creates the item decorator and
        // sets spanCount.
        setSpanCount()

        binding?.recyclerView?.layoutManager = GridLayoutManager(context, spanCount)

        itemDecorator?.let {
            binding?.recyclerView?.addItemDecoration(it)
        }

        // Specify spans per row for first level headers
        (binding?.recyclerView?.layoutManager as? GridLayoutManager)?.apply {
            // Section view type 0 fills a whole row and every other cell takes one column. With
            // spanCount 3, a header spans all three columns and products sit three per row. Before
            // adapterGrid exists, every position gets one column.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapterGrid == null) {
                        1
                    } else when (adapterGrid!!.getSectionItemViewType(position)) {
                        0 -> spanCount
                        else -> 1
                    }
                }
            }
        }

        // Created after the lookup is installed; the lookup reads adapterGrid at layout time, so
        // the order is safe.
        adapterGrid = ShopGridProductsAdapter(context, shopOrderHelper, ArrayList(), this, null)
        binding?.recyclerView?.adapter = adapterGrid
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(
            com.valdato.radd.getNeutralScheme().basicBackground.intColor
        )

    }

    private fun initialiseData() {

        // Sections whose category id is "boxakia" or "previous_orders" are left out of what search
        // can find.
        productDataForSearch = shopMenuHelper.productDataForShopSearch.filter {
            it.category._id != "boxakia" && it.category._id != "previous_orders"
        }.toArrayList()

        superCategoryData = shopMenuHelper.getProductSuperCategories()
    }

    private fun initRecyclerView() {

        // Posted to the UI thread because applySearch calls this from the timer's executor thread.
        // If the fragment has no activity, the post is skipped silently.
        activity?.runOnUiThread {
            layoutManager = SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding?.recyclerView?.layoutManager = layoutManager

            // A new layout manager and a new adapter are built on every search, replacing the
            // previous ones rather than updating them.
            ShopSearchProductsHelper.search(searchTerm, productDataForSearch, superCategoryData, shopMenuHelper, productDataForSearch, ShopSearchFragmentInitRecyclerViewSearchClosure1x1(this)).also { searchedProducts ->
                adapter = ShopProductsAdapter(context,shopOrderHelper,searchedProducts,shopMenuHelper,searchMode = true)
                binding?.boxSearchView?.stopProgress()
                binding?.recyclerView?.adapter = adapter
                binding?.boxSearchView?.stopProgress()
            }
        }
    }

    private fun applySearch() {

        // Only local mode has a non-null adapter, so a timer that fires in grid mode does nothing
        // here.
        if (adapter != null) {
            initRecyclerView()
        }
    }

    internal fun updateProductsFound(productsCount: Int?){
        // Null hides the title. A count of 1 uses the singular string, and every other count,
        // including 0, uses the plural one.
        if( productsCount == null){
            binding?.resultTitle?.visibility = View.GONE
            return
        }else if( productsCount == 1 ){
            binding?.resultTitle?.setTitle(getStringRes(strings.product_search_result_title,productsCount))
        }else{
            binding?.resultTitle?.setTitle(getStringRes(strings.found_products_count, productsCount))
        }

        binding?.resultTitle?.visibility = View.VISIBLE
    }

    private fun scheduleTimer() {

        // Debounce delay: 300 ms for supermarkets and 100 ms for other shops, overridden to 0 for
        // category-display shops. For example, a supermarket that is not shown by category waits
        // 300 ms after the last keystroke.
        var searchDelay = if( shop != null && shop?.isSuperMarket == true ) 300L else 100L

        val currentShop = shop
        if( currentShop != null && ShopModelHelper.isMenuDisplayByCategory(currentShop) ){
            searchDelay = 0
        }

        // Dropping the pending task first means only the last term typed within the delay is
        // searched.
        cancelTimer()

        try {
            // Runs on the executor thread. Both paths hand their UI work to other threads:
            // initRecyclerView posts to the UI thread, and searchProducts runs on an IO thread.
            sendEventTimer.schedule({
                val timerShop = shop
                if( timerShop != null && ShopModelHelper.isMenuDisplayByCategory(timerShop) ){
                    searchProducts()
                }
                else{
                    applySearch()
                }
            }, searchDelay, TimeUnit.MILLISECONDS)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }

    }

    private  fun cancelTimer(){
            try {
                sendEventTimer.shutdownNow()
                sendEventTimer = Executors.newScheduledThreadPool(1)
            } catch (e: Exception) {
                Timber.e(e)
            }
    }

    internal fun searchProducts(){
        // Re-checks the three-character rule, because the close button schedules this with a null
        // term, which becomes "" and searches nothing.
        val searchTerm = searchTerm?: ""
        val searchTermTrimmed = searchTerm.trim()

        if ( shop != null && searchTermTrimmed.length >= 3){
            // Stays null unless the shop's supermarket group is positive. For example, group 0
            // sends null and group 5 sends 5.
            val supermarketGroup = AtomicReference<Int?>()

            if( shop?.supermarketGroup?:0 > 0 ){
                supermarketGroup.set(shop?.supermarketGroup?:0)
            }

            // Collection type defaults to 0 when the shop has none.
            runOnIOThread(ShopSearchFragmentSearchProductsClosure(shop?.collectionType?:0, searchTermTrimmed, supermarketGroup, this))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(){

        // In local mode an empty result list is rebuilt from the menu data, and a filled one is
        // just redrawn. In grid mode the current results are only redrawn.
        if( adapter != null ){
            if( adapter?.productData == null || adapter?.productData?.isEmpty() == true ){
                initializeLocalSearch()
            }else{
                adapter?.notifyDataSetChanged()
            }
        }
        else{
            adapterGrid?.notifyDataSetChanged()
        }

        shopOrderHelper.updateCartAndTableView(adapter, binding?.cartContainer, onEnd = null)
        // Compares the cart with the baseline off the main thread, stores the new baseline, and
        // then returns to the UI thread with any newly zeroed products and whether the cart holds
        // a weighed product.
        runOnDefaultThread{

            val (newPreviousZeroContributionProducts, newZeroProducts) = CartProductNotificationHelper.getNewZeroProducts(previousZeroContributionProducts, shopOrderHelper.cartProductResults.orEmpty())
            previousZeroContributionProducts = newPreviousZeroContributionProducts
            val hasWeighedProduct = shopOrderHelper.cartProductResults.orEmpty().any { it.isWeighed }
            runOnUIThread(ShopSearchFragmentRefreshClosure1x1(this@ShopSearchFragment, hasWeighedProduct, newZeroProducts))
        }

    }

    internal fun checkForProductsAlerts(hasWeighedProduct: Boolean, productToCheck: CartProductModel?) {

        // Alerts are added only while this fragment is on top, so cart changes made elsewhere do
        // not queue alerts here.
        if( !isFragmentOnTop(this) ){
            return
        }

        synchronized(productsAlerts) {
            CartProductNotificationHelper.addAlertsIfNeeded(productToCheck, hasWeighedProduct, shopOrderHelper.shop, productsAlerts)
        }

        // Closes the keyboard first so the bottom alerts are not hidden behind it. The content is
        // set again on each call with the whole list, not just new alerts.
        if( productsAlerts.isNotEmpty() ){
            closeKeyboard()
            binding?.composeView?.apply {
                setContent {
                    BottomMessageContainer(data = productsAlerts)

                }
            }
        }
    }

    private fun setSpanCount(){
        // Each call builds a new decorator. Called once per grid setup, so only one decoration is
        // added.
        this@ShopSearchFragment.itemDecorator = GridSpacingItemDecoration(context)
        spanCount = itemDecorator!!.calculateSpan()
    }

    private fun cleanState(){
        // Empties the grid and hides the count, used when a category shop's search text becomes
        // blank.
        adapterGrid?.updateData(ArrayList())
        updateProductsFound(null)
    }

    @Subscribe
    fun onUpdateCartEvent(event: UpdateCartEvent) {
        refresh()
    }

    override fun onDestroy() {
        // Stops any pending debounced search so it cannot touch views after the fragment is gone.
        sendEventTimer.shutdownNow()
        super.onDestroy()
    }
}
