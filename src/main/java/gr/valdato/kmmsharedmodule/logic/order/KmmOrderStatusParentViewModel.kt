/*
 * Loads one order by the friendly id in the parent prefs and passes its data on to child screens
 * by writing new prefs objects: always one for the order status view, and one for the map view
 * when the DaaS view applies. Control goes from init to getOrderById, which calls the repository
 * inside executeTask, sends ShowDaasShop or ShowRegularShop, and then publishes the order through
 * a state update. A prefs listener watches the shared parent prefs and turns the closeBottomSheet
 * flag into a single CloseBottomSheet event. On failure an error dialog offers OK, which goes
 * back, and retry, which runs init again.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.mappers.OrderMapper
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.utils.base.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

class KmmOrderStatusParentViewModel(override val prefs: Prefs? = ViewModelPrefs.orderStatusParentPrefs, private val ordersRepository: OrdersRepository, override var coroutineContext: CoroutineContext = backgroundDispatcher): KmmBaseViewModel<KmmOrderStatusParentViewModel.Prefs, KmmOrderStatusParentState, KmmOrderStatusParentFlow>() {

    /**
     * Serializable inputs supplied by the caller; clear only sets the shared
     * orderStatusParentPrefs slot to null and does not reset this instance's values.
     */
    @Serializable
    data class Prefs (
        val isDeclined: Boolean = false,
        var closeBottomSheet: Boolean = false,
        val isInitialized: Boolean = false,
        val liveTrackingTimeInterval: Long = 0L,
        val friendlyId: String = "",
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = arrayListOf(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = arrayListOf(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated: Boolean = false,
        val ekeNameLabel: String? = null,
        val userFullName: String? = null,
        val loyaltyPointsToRedeemRate: Int = 0
    ) : BaseViewModelPrefs {
        override fun clear() {
            ViewModelPrefs.orderStatusParentPrefs = null
        }
    }

    private var orderId: String = ""

    /**
     * State is reset before each fetch, so a retry from the error dialog starts from a fresh
     * state; with no prefs the empty string is still sent as the id.
     */
    override fun init() {
        initState(KmmOrderStatusParentState())
        getOrderById(prefs?.friendlyId ?: "")
    }

    // Reacts to changes of the parent prefs and closes the bottom sheet when requested.
    private val updateDeclinedValue = PrefsListener(ViewModelPrefs.ORDER_STATUS_PARENT_PREFS) {
        // The listener is switched off while it resets closeBottomSheet and switched on again
        // afterwards, so one request to close gives a single event.
        deactivate()
        updateState(ClearDeclinedState)
        // orFalse treats missing parent prefs as false, so nothing is closed.
        if (ViewModelPrefs.orderStatusParentPrefs?.closeBottomSheet.orFalse()) {
            ViewModelPrefs.orderStatusParentPrefs?.closeBottomSheet = false
            closeBottomSheet()
        }
        reactivate()
    }

    fun closeBottomSheet() {
        sendEvent(KmmOrderStatusParentFlow.CloseBottomSheet)
    }

    fun goBack() {
        sendEvent(KmmOrderStatusParentFlow.GoBack)
    }

    private fun getOrderById(id: String) {
        showLoader(true)
        executeTask {
            when (val result = ordersRepository.getOrdersByFriendlyIds(arrayListOf(id))) {
                is KmmResult.Success -> {
                    try {
                        // A missing order is reported through the error dialog below.
                        val order = result.data.payload.orders.firstOrNull() ?: throw Exception()
                        // isPrevious from the mapped entity sets isPreviousOrder in the child
                        // prefs and also decides whether the DaaS view is used.
                        val previousDate = OrderMapper.toEntity(order).isPrevious
                        // The lists are copied into new ArrayLists, so the child prefs hold their
                        // own list instances. hasSeenBafInOrderAcceptance is read from shared
                        // storage with a default of false, and missing names become empty strings.
                        ViewModelPrefs.orderStatusPrefs = KmmOrderStatusViewModel.Prefs(dorvovikMobiles = prefs?.dorvovikMobiles?.let { ArrayList(it) } ?: ArrayList(), smLoyaltyInfos = prefs?.smLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(), bafDetails = prefs?.bafDetails, hasSeenBafInOrderAcceptance = ISharedPrefsUtils.load("hasSeenBafInOrderAcceptance", false), wasCardCreated = prefs?.wasCardCreated.orFalse(), order = order, isPreviousOrder = previousDate, userFullName = prefs?.userFullName.orEmpty(), ekeNameLabel = prefs?.ekeNameLabel.orEmpty(), loyaltyPointsToRedeemRate = prefs?.loyaltyPointsToRedeemRate ?: 0)

                        // Example: if shouldShowDaasView is true but the order is previous,
                        // deliveredByDaas is false and the regular shop is shown.
                        val deliveredByDaas = order.shouldShowDaasView() && !previousDate
                        if (deliveredByDaas) {
                            val addressType = KmmAddressTypeEnum.getType(order.address?.type ?: "")
                            // A missing address or coordinate falls back to 0.0, so the map
                            // receives latitude 0, longitude 0.
                            val customerLocation = KmmOrderStatusMapState.Location(order.address?.latitude ?: 0.0, order.address?.longitude ?: 0.0)
                            val logoImage = order.shop?.logoImage?.toKmmImage()
                            val shopLocation = KmmOrderStatusMapState.Location(order.shop?.address?.latitude ?: 0.0, order.shop?.address?.longitude ?: 0.0)
                            // The map prefs are written before the ShowDaasShop event is sent, so
                            // they are already in place when that event is handled.
                            ViewModelPrefs.orderStatusMapPrefs = KmmOrderStatusMapViewModel.Prefs(friendlyId = id, liveTrackingTimeInterval = prefs?.liveTrackingTimeInterval ?: 0L, userLocationType = addressType, userLocation = customerLocation, shopImage = logoImage, shopLocation = shopLocation)
                            showDaasShop()
                        } else {
                            showRegularShop()
                        }
                        // The order is published to the state only after the navigation event, and
                        // the loader is hidden only on this successful path.
                        updateState(OrderLoadedUpdate(order))
                        showLoader(false)
                    } catch (ex: Exception) {
                        // Any exception in the success branch, including the missing-order case,
                        // gives a generic error dialog instead of the repository's error.
                        handleError(KmmErrorWrapperModel().setDialog(onOK = { goBack() }, onRetry = { init() }))
                    }
                }
                is KmmResult.Error -> handleError(result.error.setDialog(onOK = { goBack() }, onRetry = { init() }))
                else -> { }
            }
        }
    }

    /**
     * Stops the prefs listener so that later prefs changes no longer send events from this
     * destroyed view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateDeclinedValue.deactivate()
    }

    fun showDaasShop() {
        sendEvent(KmmOrderStatusParentFlow.ShowDaasShop)
    }

    fun showRegularShop() {
        sendEvent(KmmOrderStatusParentFlow.ShowRegularShop)
    }
}
