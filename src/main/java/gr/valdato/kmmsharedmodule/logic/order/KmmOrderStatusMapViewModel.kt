/*
 * Drives a map screen that polls the orders repository for a driver's live location and writes it
 * into state, while reacting to flags other code sets in the shared orderStatusMapPrefs. init
 * copies the stored prefs into private fields. scheduleTimer launches a task that waits on every
 * poll but the first, then calls getDriversLocation; each successful fetch calls scheduleTimer
 * again, so polling repeats until the job is cancelled or a fetch fails. The prefs listener turns
 * one-shot boolean flags into events or polling changes and resets each flag to false. onDestroy
 * cancels the pending poll and deactivates the listener.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusMapState.Location
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import gr.valdato.kmmsharedmodule.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable

import kotlin.coroutines.CoroutineContext

class KmmOrderStatusMapViewModel(
    prefs: Prefs? = ViewModelPrefs.orderStatusMapPrefs,
    internal val ordersRepository: OrdersRepository,
    coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmOrderStatusMapViewModel.Prefs, KmmOrderStatusMapState, KmmOrderStatusMapFlow>() {
    override var prefs: Prefs? = prefs
    override var coroutineContext: CoroutineContext = coroutineContext
        set

    private var schedulerJob: Job? = null

    /**
     * Seconds between polls. It is replaced in init by the prefs' liveTrackingTimeInterval, which
     * defaults to 15, and keeps 10 only when no prefs exist.
     */
    private var pollingTime: Long = 10L

    private var friendlyId: String = ""

    private var userLocationType: KmmAddressTypeEnum = KmmAddressTypeEnum.OTHER
    private var userLocation: Location = Location(0.0, 0.0)

    private var shopLocation: Location = Location(0.0, 0.0)
    private var shopImage: KmmImage? = null

    /**
     * Cleared by the first scheduleTimer run and never set back, so later restarts, such as a
     * startPolling after a stopPolling, also wait before polling.
     */
    private var isFirstPool: Boolean = true

    /**
     * Copied into state on each successful poll. The listener refreshes it from prefs and falls
     * back to true when the prefs are null.
     */
    internal var shouldTrackShopMarker: Boolean = true

    internal var failCounter = 0

    /**
     * The state is initialised before the prefs are read. With null prefs, every field keeps its
     * default above.
     */
    override fun init() {
        initState(KmmOrderStatusMapState())
        prefs?.let {
            pollingTime = it.liveTrackingTimeInterval
            shopLocation = it.shopLocation
            shopImage = it.shopImage
            userLocation = it.userLocation
            userLocationType = it.userLocationType
            friendlyId = it.friendlyId
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here drops any pending delay, so no poll fires after destruction.
        schedulerJob?.cancel()
        updatePrefsListener.deactivate()
    }

    internal fun getDriversLocation() {
        executeTask {
            ILogger.i("KmmOrderStatusMapViewModel", "getDriversLocation")
            when (val result = ordersRepository.getLiveTracking(friendlyId)) {
                is KmmResult.Success -> {
                    ILogger.i("KmmOrderStatusMapViewModel", "getDriversLocation Success")
                    with(result.data.payload) {
                        // A payload without a driver location leaves the state unchanged, but the
                        // next poll is still scheduled below.
                        this.driverLocation?.let {
                            updateState { state ->
                                state?.copy(driversLocation = KmmOrderStatusMapState.Location(it.latitude, it.longitude), shouldTrackShopMarker = shouldTrackShopMarker)
                            }
                        }
                    }
                    // This keeps the loop going: success leads to scheduleTimer, and scheduleTimer
                    // leads back here.
                    scheduleTimer()
                }

                is KmmResult.Error -> {
                    ILogger.i("KmmOrderStatusMapViewModel", "getDriversLocation Error")
                    // No new poll is scheduled on error. Polling resumes only if the retry action
                    // runs or startPolling is raised.
                    handleError(
                        error = result.error.setRetryAction {
                            getDriversLocation()
                        }
                    )
                }
            }
        }
    }

    internal fun scheduleTimer() {
        // Cancelling the previous job first keeps at most one pending poll from this method, so
        // repeated startPolling signals do not stack loops.
        schedulerJob?.cancel()
        schedulerJob = executeTask {
            // The first poll runs immediately, later ones wait pollingTime seconds
            if (!isFirstPool) {
                // The interval is in seconds and is converted to milliseconds, so a pollingTime of
                // 15 gives a delay of 15000.
                delay(pollingTime.times(1000))
            } else {
                isFirstPool = false
            }

            getDriversLocation()
        }
        schedulerJob?.start()
    }

    fun closeBottomSheet() {
        // Starts from a default parent prefs when none exist, so closeBottomSheet is always set; the
        // parent view model's prefs listener then closes the sheet and resets the flag.
        ViewModelPrefs.orderStatusParentPrefs = (ViewModelPrefs.orderStatusParentPrefs ?: KmmOrderStatusParentViewModel.Prefs()).copy(closeBottomSheet = true)
    }
    /**
     * The val fields feed init. The var flags are one-shot triggers that the listener resets after
     * acting on them.
     */
    @Serializable
    data class Prefs(
        val friendlyId: String = "",
        val liveTrackingTimeInterval: Long = 15L,
        var startPolling: Boolean = false,
        var stopPolling: Boolean = false,
        var showDeclined: Boolean = false,
        var showCompleted: Boolean = false,
        var showMap: Boolean = false,
        val userLocationType: KmmAddressTypeEnum = KmmAddressTypeEnum.OTHER,
        val userLocation: Location = Location(0.0, 0.0),
        val shopImage: KmmImage? = null,
        val shopLocation: Location = Location(0.0, 0.0),
        val shouldTrackShopMarker: Boolean = true,
    ) : BaseViewModelPrefs {
        /**
         * This clears orderStatusMapPrefs.
         */
        override fun clear() {
            // Once the shared slot is null, the listener's orTrue makes shouldTrackShopMarker true
            // again.
            ViewModelPrefs.orderStatusMapPrefs = null
        }
    }

    /**
     * Each event carries the shop image captured in init.
     */
    fun showCompleted() {
        sendEvent(KmmOrderStatusMapFlow.ShowCompleted(shopImage = shopImage))
    }

    fun showDeclined() {
        sendEvent(KmmOrderStatusMapFlow.ShowDeclined(shopImage = shopImage))
    }

    /**
     * Only this event carries both locations and the user's address type, all read from prefs at
     * init.
     */
    fun showInProgress() {
        sendEvent(
            KmmOrderStatusMapFlow.ShowInProgress(
                userLocationType = userLocationType,
                userLocation = userLocation,
                shopImage = shopImage,
                shopLocation = shopLocation
            )
        )
    }

    fun showPending() {
        sendEvent(KmmOrderStatusMapFlow.ShowPending(shopImage))
    }

    /**
     * The listener deactivates itself while it writes flag resets back into the same prefs and
     * reactivates at the end.
     */
    private val updatePrefsListener = PrefsListener<Prefs>(ViewModelPrefs.ORDER_STATUS_MAP_PREFS, {
        deactivate()
        shouldTrackShopMarker = ViewModelPrefs.orderStatusMapPrefs?.shouldTrackShopMarker.orTrue()
        // A branch fires only when the new flag is true and differs from the last stored prefs.
        // For example, if the stored value is false and the new one is true, polling is cancelled
        // and ShowDeclined is sent.
        if (prefs?.showDeclined != ViewModelPrefs.orderStatusMapPrefs?.showDeclined && ViewModelPrefs.orderStatusMapPrefs?.showDeclined.orFalse()) {
            schedulerJob?.cancel()
            ILogger.i("KmmOrderStatusMapViewModel", "showDeclined")
            ViewModelPrefs.orderStatusMapPrefs?.showDeclined = false
            showDeclined()
        }
        if (prefs?.showCompleted != ViewModelPrefs.orderStatusMapPrefs?.showCompleted && ViewModelPrefs.orderStatusMapPrefs?.showCompleted.orFalse()) {
            schedulerJob?.cancel()
            ViewModelPrefs.orderStatusMapPrefs?.showCompleted = false
            ILogger.i("KmmOrderStatusMapViewModel", "showCompleted")
            showCompleted()
        }
        // Unlike declined and completed, showing the map leaves polling running.
        if (prefs?.showMap != ViewModelPrefs.orderStatusMapPrefs?.showMap && ViewModelPrefs.orderStatusMapPrefs?.showMap.orFalse()) {
            ViewModelPrefs.orderStatusMapPrefs?.showMap = false
            ILogger.i("KmmOrderStatusMapViewModel", "showMap showInProgress")
            showInProgress()
        }
        if (prefs?.startPolling != ViewModelPrefs.orderStatusMapPrefs?.startPolling && ViewModelPrefs.orderStatusMapPrefs?.startPolling.orFalse()) {
            ViewModelPrefs.orderStatusMapPrefs?.startPolling = false
            ILogger.i("KmmOrderStatusMapViewModel", "startPolling")
            scheduleTimer()
        }
        if (prefs?.stopPolling != ViewModelPrefs.orderStatusMapPrefs?.stopPolling && ViewModelPrefs.orderStatusMapPrefs?.stopPolling.orFalse()) {
            ViewModelPrefs.orderStatusMapPrefs?.stopPolling = false
            ILogger.i("KmmOrderStatusMapViewModel", "stopPolling")
            schedulerJob?.cancel()
        }
        // The stored object already has its flags reset, so the next true value differs from it
        // and triggers again.
        this@KmmOrderStatusMapViewModel.prefs = ViewModelPrefs.orderStatusMapPrefs
        reactivate()
    })

    companion object
}
