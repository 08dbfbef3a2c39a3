/*
 * Loads one order by its friendly id for an order-status screen, seeds the shared prefs that the
 * order-status and map screens read, and tells the UI which shop view to show. init resets state
 * and starts the fetch. A successful result always fills KmmOrderStatusViewModel.Prefs, and fills
 * KmmOrderStatusMapViewModel.Prefs only when the order needs the map view. A prefs listener copies
 * isDeclined into state and turns a closeBottomSheet flag into a CloseBottomSheet event. Failures
 * show a dialog whose OK retries init and whose cancel goes back.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.base.utils.ISharedPrefsUtils
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

class KmmOrderStatusParentViewModel(
    override var prefs: Prefs? = ViewModelPrefs.orderStatusParentPrefs,
    private val ordersRepository: OrdersRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher
) : KmmBaseViewModel<KmmOrderStatusParentViewModel.Prefs, KmmOrderStatusParentState, KmmOrderStatusParentFlow>() {
    private var orderId = ""

    // Reacts to changes of the parent prefs; the listener is paused while it updates them itself
    private val updateDeclinedValue = PrefsListener<Prefs>(ViewModelPrefs.ORDER_STATUS_PARENT_PREFS) {
        deactivate(this)
        // Reads the global ViewModelPrefs instance rather than this.prefs, so a null instance
        // gives isDeclined = false.
        updateState { copy(isDeclined = ViewModelPrefs.orderStatusParentPrefs?.isDeclined.orFalse()) }
        if (ViewModelPrefs.orderStatusParentPrefs?.closeBottomSheet.orFalse()) {
            // Resetting the flag before sending the event makes the close fire once per request,
            // so later prefs changes do not close the sheet again.
            ViewModelPrefs.orderStatusParentPrefs?.closeBottomSheet = false
            closeBottomSheet()
        }
        reactivate(this)
    }

    private fun getOrderById(friendlyId: String) {
        showLoader(true)
        executeTask {
            // The single id is sent as a one-element list, and only the first returned order is
            // used.
            when (val result = ordersRepository.getOrdersByFriendlyIds(arrayListOf(friendlyId))) {
                is KmmResult.Success -> {
                    try {
                        // An empty order list throws on purpose, so it reaches the catch and shows
                        // the same retry dialog as a request error.
                        val response = result.data.payload.orders.firstOrNull() ?: throw Exception()

                        // The lists are copied into new ArrayLists, so the child prefs do not
                        // share list instances with the parent prefs. hasSeenBafInOrderAcceptance
                        // comes from persistent storage and defaults to false.
                        ViewModelPrefs.orderStatusPrefs = KmmOrderStatusViewModel.Prefs(
                            dorvovikMobiles = ArrayList(prefs?.dorvovikMobiles ?: ArrayList()),
                            smLoyaltyInfos = ArrayList(prefs?.smLoyaltyInfos ?: ArrayList()),
                            bafDetails = prefs?.bafDetails,
                            hasSeenBafInOrderAcceptance = ISharedPrefsUtils.load(
                                "hasSeenBafInOrderAcceptance", false
                            ),
                            wasCardCreated = prefs?.wasCardCreated.orFalse(),
                            order = response,
                            ekeNameLabel = prefs?.ekeNameLabel.orEmpty(),
                            loyaltyPointsToRedeemRate = prefs?.loyaltyPointsToRedeemRate ?: 0
                        )

                        // A missing address or coordinate becomes 0.0. For example, an order with
                        // no shop address gives a shop location of (0.0, 0.0).
                        if (response.shouldShowDaasView()) {
                            ViewModelPrefs.orderStatusMapPrefs = KmmOrderStatusMapViewModel.Prefs(
                                friendlyId = friendlyId,
                                liveTrackingTimeInterval = prefs?.liveTrackingTimeInterval ?: 0L,
                                userLocationType = KmmAddressTypeEnum.getType(response.address?.type.orEmpty()),
                                userLocation = KmmOrderStatusMapState.Location(response.address?.latitude ?: 0.0, response.address?.longitude ?: 0.0),
                                shopImage = response.shop?.logoImage?.toKmmImage(),
                                shopLocation = KmmOrderStatusMapState.Location(response.shop?.address?.latitude ?: 0.0, response.shop?.address?.longitude ?: 0.0)
                            )

                            // The map prefs are written before ShowDaasShop is sent, so they are
                            // already set when that event is handled.
                            showDaasShop()
                        } else showRegularShop()

                        // The order is stored in state and the loader is hidden only on this
                        // success path.
                        updateState { copy(order = response) }
                        showLoader(false)
                    } catch (exception: Exception) {
                        // Any exception inside the try lands here, including one thrown while the
                        // prefs are built. OK reruns init, which resets state and refetches the
                        // same friendly id.
                        handleError(
                            KmmErrorWrapperModel().setDialog(
                                dialogOkAction = { init() },
                                dialogCancelAction = { goBack() }
                            )
                        )
                    }
                }

                is KmmResult.Error -> {
                    handleError(
                        result.error.setDialog(
                            dialogOkAction = { init() },
                            dialogCancelAction = { goBack() }
                        )
                    )
                }
            }
        }
    }

    fun closeBottomSheet() {
        sendEvent(KmmOrderStatusParentFlow.CloseBottomSheet)
    }

    fun goBack() {
        sendEvent(KmmOrderStatusParentFlow.GoBack)
    }

    override fun init() {
        // Each call starts from a fresh state, which drops any previously loaded order or
        // isDeclined value. With null prefs, the fetch is requested with an empty friendly id.
        initState(KmmOrderStatusParentState())

        getOrderById(prefs?.friendlyId.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the listener so prefs changes after destroy no longer update state or send events.
        deactivate(updateDeclinedValue)
    }

    fun showDaasShop() {
        sendEvent(KmmOrderStatusParentFlow.ShowDaasShop)
    }

    fun showRegularShop() {
        sendEvent(KmmOrderStatusParentFlow.ShowRegularShop)
    }

    /**
     * Serializable so it can be stored. closeBottomSheet is the only var, because the listener
     * resets it in place.
     */
    @Serializable
    data class Prefs(
        val isDeclined: Boolean = false,
        var closeBottomSheet: Boolean = false,
        val liveTrackingTimeInterval: Long = 0,
        val friendlyId: String = "",
        val dorvovikMobiles: ArrayList<KmmAssetsInfo> = ArrayList(),
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo> = ArrayList(),
        val bafDetails: KmmSingleBannerSectionModel? = null,
        val wasCardCreated: Boolean = false,
        val ekeNameLabel: String? = null,
        val loyaltyPointsToRedeemRate: Int = 0
    ) : BaseViewModelPrefs {
        override fun clear() {
            // Clears the global shared instance rather than this object's fields.
            ViewModelPrefs.orderStatusParentPrefs = null
        }
    }
}
