/*
 * Shows the user's order history as a list, either for every shop or only for the shop passed to
 * the factory. On view creation the fragment builds the adapter, asks the orders repository for a
 * fetch when a user is logged in, and starts collecting the local orders database. Each database
 * emission updates the shared `orders` list under a lock. `prepareData` then turns that list into
 * newest-first cell view models off the UI thread and hands them to `doOnDataReceived`.
 * `getOrders` only reports fetch errors and spinner state, and the list itself changes only
 * through the database collector.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.tokens.RADDTheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationFragmentDelegate
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.adapters.MyBoxOrdersAdapter
import gr.dorvovik.box.boxCode.adapters.ShopRatingListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.NavigationFragment
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getPendingSample
import gr.dorvovik.box.boxCode.fragments.sampling.SamplingReviewDialogFragment
import gr.dorvovik.box.boxCode.fragments.shops.OrderRatingBottomSheet
import gr.dorvovik.box.boxCode.helpers.OrderStatusPresenter
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.show
import gr.dorvovik.box.boxCode.helpers.showSnackbar
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.listeners.PreviousOrderListener
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.afterMeasuredOnPreDraw
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getXPositionInWindowMiddle
import gr.dorvovik.box.boxCode.utils.getYPositionInWindowPlusHeight
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.boxCode.viewModels.OrderCellViewModel
import gr.dorvovik.box.databinding.FragmentOrdersBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject

/**
 * Implements two different `ShopRatingListener` interfaces, the adapter's and the one in the shops
 * package, along with the location delegate.
 */
class OrdersFragment : NavigationFragment(true), ShopRatingListener,
    gr.dorvovik.box.boxCode.fragments.shops.ShopRatingListener, GetLocationFragmentDelegate {
    /**
     * Written by the IO collector and read by `prepareData`, both inside `synchronized(orders)`.
     * They lock on this instance, so it must be mutated in place and never reassigned.
     */
    var orders = ArrayList<OrderModel>()
    /**
     * Null means the unscoped history. When set, the database query is limited to this shop's id,
     * the left button is shown and pending orders are not refreshed.
     */
    private var shop: ShopModel? = null
    private var listener: PreviousOrderListener? = null

    /**
     * Cleared in `onDestroyView`, so every access goes through safe calls and late async callbacks
     * do nothing once the view is gone.
     */
    var binding: FragmentOrdersBinding? = null
    lateinit var adapter: MyBoxOrdersAdapter
    private var isRealmInited = false
    private val ordersRepository by inject<OrdersRepository>()

    /**
     * Handle of the database collector, kept so that a restart or `onDestroy` can cancel it.
     */
    private var ordersChangeListener: Job? = null

    /**
     * Cancelling first means each call to `onViewCreated` leaves exactly one collector running,
     * not one per view recreation.
     */
    private fun addOrdersListener() {
        ordersChangeListener?.cancel()
        ordersChangeListener = runOnIOThread {
            OrdersDatabase.getOrdersAsync(shop?.id)
                .collect {

                    // An empty emission leaves the previous contents in place, but `prepareData`
                    // still runs below.
                    if (it.list.isNotEmpty()) {
                        synchronized(orders) {
                            orders.clear()
                            orders.addAll(it.list)
                        }
                        // Pending orders are refreshed only for the unscoped history.
                        if (shop?.id == null) {
                            setPendingOrders()
                        }
                    }
                    // `prepareData` touches views, so it is started from the UI thread.
                    runOnUIThread {
                        prepareData()
                    }
                }
        }
    }

    /**
     * Called from the collector (unscoped history only) and from pull-to-refresh.
     */
    fun setPendingOrders() {
        runOnIOThread(OrdersFragmentSetPendingOrdersClosure())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrdersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * `initUI` must run before the collector starts, because the collector reaches
     * `adapter.updateItems` through `prepareData`, and `adapter` is lateinit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        addOrdersListener()
    }

    /**
     * The progress bar is skipped while the swipe spinner is already showing. The snapshot is
     * taken under the lock, nulls are dropped and the rest is sorted by `createdAt` descending, so
     * values 100, 300, 200 become 300, 200, 100.
     */
    fun prepareData() {
        if (binding?.swipeRefreshLayout?.isRefreshing == false) showProgressBar(true)
        runOnIOThread {
            val orderViewModels = synchronized(orders) {
                orders.filterNotNull().sortedByDescending { it.createdAt }.map {
                    OrderCellViewModel(it)
                }
            }
            runOnUIThread {
                // The progress bar shown above is hidden once the cells are ready.
                showProgressBar(false)
                doOnDataReceived(orderViewModels)
            }
        }

    }

    /**
     * For a logged-out user the spinner is stopped at once and nothing is fetched.
     */
    private fun initSwipeToRefreshLayout() {
        binding?.swipeRefreshLayout?.setColorSchemeColors(
            GeneralUtils.getProperColor(
                R.color.orange
            )
        )
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            if (!UserSingleton.sharedInstance.userHasLoggedId()) {
                binding?.swipeRefreshLayout?.isRefreshing = false
                return@setOnRefreshListener
            }
            runOnIOThread {
                // A forced fetch reports failures as a snackbar, not a dialog (see `getOrders`).
                getOrders(true)
                setPendingOrders()
            }
        }
    }

    /**
     * Sets up the list, the header texts and the buttons, then starts the first fetch or shows the
     * empty state.
     */
    private fun initUI() {
        adapter = MyBoxOrdersAdapter(context)
        adapter.listener = this

        binding?.title?.text = getStringRes(MR.strings.history)
        binding?.noOrdersTitle?.text = getStringRes(MR.strings.no_previous_orders)
        binding?.noOrdersDescription?.setTitle(getStringRes(MR.strings.choose_and_order))

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mainRecyclerView = binding?.recyclerView
        adjustTransferToolbar()
        initRecyclerShadow(binding?.recyclerView)

        // A logged-out user gets an empty list at once, which shows the no-orders view. A
        // logged-in user gets a normal, non-forced fetch.
        if (UserSingleton.sharedInstance.userHasLoggedId()) {
            getOrders()
        } else {
            doOnDataReceived(ArrayList())
        }

        // The left button appears only for a shop-scoped instance and calls back to the listener
        // given to the factory.
        shop?.let {
            binding?.leftButton?.apply {
                visibility = View.VISIBLE
                setOnSingleClickListener {
                    listener?.previousOrdersPicked()
                }
            }
        }
        binding?.rightButton?.setOnSingleClickListener {
            (activity as BaseActivity?)?.toggleNavigationDrawer()
        }

        isRealmInited = true
        initSwipeToRefreshLayout()
    }


    /**
     * Exactly one of the no-orders view and the list is visible.
     */
    fun doOnDataReceived(
        _orders: List<OrderCellViewModel>,
    ) {
        binding?.noOrders?.setVisibleOrGone(_orders.isEmpty())
        binding?.recyclerView?.setVisibleOrGone(_orders.isNotEmpty())
        adapter.updateItems(_orders)
        // An order whose free sample still waits for its review asks for it, one sheet at a time.
        if ((childFragmentManager.findFragmentByTag("SamplingReviewDialogFragment") as? SamplingReviewDialogFragment)?.dialog?.isShowing != true) {
            // `showNow` commits synchronously, so the tag lookup above finds this dialog on the
            // next call and no second one is stacked. Only the first order with a pending sample
            // is used.
            _orders.firstNotNullOfOrNull { order -> order.orderModel?.getPendingSample()?.let { SamplingReviewDialogFragment.getInstance(it, order.orderModel?._id.orEmpty()) } }
                ?.showNow(childFragmentManager, "SamplingReviewDialogFragment")
        }
    }

    fun getOrders(forceUpdate: Boolean = false) {
        // The spinner is started only for logged-in users and stopped once the request ends.
        if (UserSingleton.sharedInstance.userHasLoggedId()) {
            binding?.swipeRefreshLayout?.isRefreshing = true
        }
        runOnIOThread {
            // The success payload is not read here. The branch only yields the error, or null on
            // success.
            val error = when (val response = ordersRepository.getOrders(forceUpdate)) {
                is KmmResult.Success -> {
                    runOnUIThread { binding?.swipeRefreshLayout?.isRefreshing = false }
                    null
                }
                is KmmResult.Error -> {
                    response.error
                }
            }
            // Failures are shown with the dialog for the first load and a snackbar for pull-to-refresh.
            error?.let {
                runOnUIThread {
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    if (!forceUpdate) {
                        it.show(context)
                    } else {
                        it.showSnackbar(context, binding?.root)
                    }
                }
            }
        }
    }

    /**
     * Shows up to two history tutorial bubbles, then calls `onEnd`. With no bubble view, `onEnd`
     * runs immediately.
     */
    fun showTutorials(
        hasSeenOrderHistoryTutorial1: Boolean,
        hasSeenOrderHistoryTutorial2: Boolean,
        tutorialBubble: TutorialBubble?,
        onEnd: () -> Unit
    ) {
        if (tutorialBubble == null) {
            onEnd()
            return
        }
        // Positions are read only after layout, so the anchors have real window coordinates.
        binding?.root?.afterMeasuredOnPreDraw {
            // the first order cell anchors the second bubble
            var orderView: View? = null
            // The first adapter position with view type 1 is used as a child index in the
            // recycler. If no position matches, the second bubble is left out.
            for (i in 0 until adapter.itemCount) {
                if (adapter.getItemViewType(i) == 1) {
                    orderView = binding?.recyclerView?.getChildAt(i)
                    break
                }
            }
            val bubbles = ArrayList<TutorialBubble.BubbleData>()
            // If neither tutorial has been seen, both bubbles get an empty button text. Otherwise
            // the single remaining bubble gets the OK label.
            val buttonText = if (!hasSeenOrderHistoryTutorial1 && !hasSeenOrderHistoryTutorial2) {
                ""
            } else {
                getStringRes(MR.strings.ok_label)
            }
            // The first bubble sits below the horizontal middle of the right button. Pixel
            // coordinates are converted to dp before `dp` is applied.
            if (!hasSeenOrderHistoryTutorial1) {
                binding?.rightButton?.let { rightButton ->
                    bubbles.add(
                        TutorialBubble.BubbleData(
                            getStringRes(MR.strings.history_tutorial_text1),
                            200.dp,
                            rightButton.getXPositionInWindowMiddle().pxToDp().dp,
                            rightButton.getYPositionInWindowPlusHeight().pxToDp().dp,
                            buttonText
                        ) { }
                    )
                }
            }
            // The second bubble is offset 80 dp right and 130 dp below the bottom of the first
            // order cell.
            if (!hasSeenOrderHistoryTutorial2 && orderView != null) {
                bubbles.add(
                    TutorialBubble.BubbleData(
                        getStringRes(MR.strings.history_tutorial_text2),
                        200.dp,
                        orderView.getXPositionInWindow().pxToDp().dp + 80.dp,
                        orderView.getYPositionInWindowPlusHeight().pxToDp().dp + 130.dp,
                        buttonText
                    ) { }
                )
            }
            // If no bubble was added, an empty list is passed and `onEnd` is still left to
            // `setData`.
            tutorialBubble.setData(bubbles) {
                onEnd()
            }
        }
    }

    /**
     * The collector outlives view recreation, so it is stopped here, where the fragment itself
     * goes away.
     */
    override fun onDestroy() {
        ordersChangeListener?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Rebuilds the cells from the in-memory `orders` when the fragment is shown again, without a
     * network call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            prepareData()
        }
    }

    override fun onRADChanges(theme: RADDTheme) {
        super.onRADChanges(theme)
        (activity as? BaseActivity)?.updateSystemBarsWithRADColors()
        binding?.root?.setBackgroundColor(theme.basicBackground.intColor)
        binding?.title?.setTextColor(theme.basicText.intColor)
        binding?.leftButton?.setColorFilter(theme.basicText.intColor)
        binding?.rightButton?.setColorFilter(theme.basicText.intColor)
        binding?.noOrdersTitle?.setTextColor(theme.basicTextRecessive.intColor)
        binding?.noOrdersImage?.setColorFilter(theme.basicTextRecessive.intColor)
        binding?.noOrdersDescription?.setTitleColor(theme.basicTextRecessive.intColor)
        // Forces every visible cell to rebind so that it picks up the new theme colors.
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun getInstance(): OrdersFragment {
            return OrdersFragment()
        }

        /**
         * Sets `shop` and `listener` directly on the new instance, which switches it into
         * shop-scoped mode.
         */
        fun getInstance(shop: ShopModel, listener: PreviousOrderListener): OrdersFragment {
            val ordersFragment = OrdersFragment()
            ordersFragment.shop = shop
            ordersFragment.listener = listener
            return ordersFragment
        }
    }

    /**
     * The selected address and mode are not used. The callback only pops two back-stack entries
     * immediately.
     */
    override fun didGetLocationAndSelectAddress(
        address: UserAddressModel,
        mode: GetLocationModeEnum
    ) {
        activity?.supportFragmentManager?.popBackStackImmediate()
        activity?.supportFragmentManager?.popBackStackImmediate()
    }

    /**
     * A null friendly id is passed as an empty string, and the activity is cast to `BaseActivity`
     * for the status screen.
     */
    override fun didOrderSelect(order: OrderCellViewModel) {
        OrderStatusPresenter.presentOrderStatus(
            order.friendlyId.orEmpty(),
            WeakReference(activity as BaseActivity)
        )
        // Sends the order's impression off the UI thread.
        runOnIOThread(OrdersFragmentDidOrderSelectClosure(order))
    }

    /**
     * Builds a minimal `ShopModel` with just id and name for the rating sheet. A missing
     * `orderModel` counts as not DaaS and not delivery.
     */
    override fun didRateClicked(order: OrderCellViewModel, rating: Int) {
        val shopModel = gr.valdato.kmmsharedmodule.db.models.ShopModel().apply {
            id = order.shopId.getOrEmpty()
            name = order.shopName
        }
        // After a rating, a forced fetch runs, so any error appears as a snackbar.
        val listener = object : gr.dorvovik.box.boxCode.fragments.shops.ShopRatingListener {
            override fun didRateShop(ratingModel: RatingModel?) {
                getOrders(true)
            }
        }
        OrderRatingBottomSheet.show(childFragmentManager, listener,
            false, arrayListOf(), shopModel, order._id.orEmpty(),
            order.orderModel?.isDaas == true, order.friendlyId.orEmpty(), order.orderModel?.isDelivery == true, rating)
    }

    /**
     * Left empty, because the rating sheet opened from `didRateClicked` is given its own listener.
     */
    override fun didRateShop(ratingModel: RatingModel?) { }
}
