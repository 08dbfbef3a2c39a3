/*
 * Drives a live-tracking order map. At init it copies the shop and user locations and the poll
 * interval from shared prefs, then polls the orders repository for the driver's location and
 * pushes each position into state. Commands arrive as boolean flags in the global
 * ViewModelPrefs.orderStatusMapPrefs, and a prefs listener acts on each flag that turned true,
 * resets it to false, and then either sends a screen event or starts or stops polling. Polling is
 * a chain in which scheduleTimer waits and calls getDriversLocation, and each successful fetch
 * calls scheduleTimer again. init must run before the show methods, which send the values it
 * copied.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderLiveTrackingResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.getBackgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.PrefsListener
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.deactivate
import gr.valdato.kmmsharedmodule.base.prefs.reactivate
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmAddressTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable

class KmmOrderStatusMapViewModel(
    override var prefs: Prefs? = ViewModelPrefs.orderStatusMapPrefs,
    private val ordersRepository: OrdersRepository,
    override var coroutineContext: CoroutineContext = getBackgroundDispatcher()
) :
    KmmBaseViewModel<KmmOrderStatusMapViewModel.Prefs, KmmOrderStatusMapState, KmmOrderStatusMapFlow>() {
    /**
     * Seconds between polls. It stays 10 only until init copies liveTrackingTimeInterval, so with
     * no prefs the view model polls every 10 s even though Prefs defaults to 15.
     */
    private var pollingTime: Long = 10
    private var userLocationType: KmmAddressTypeEnum = KmmAddressTypeEnum.OTHER
    private var userLocation: KmmOrderStatusMapState.Location = KmmOrderStatusMapState.Location(0.0, 0.0)
    private var shopImage: KmmImage? = null
    private var shopLocation: KmmOrderStatusMapState.Location = KmmOrderStatusMapState.Location(0.0, 0.0)
    private var friendlyId: String = ""
    /**
     * Set to false after the first timer run and never set back, so only the first scheduleTimer
     * call of this instance polls without waiting.
     */
    private var isFirstPool: Boolean = true
    internal var failCounter: Int = 0

    /**
     * Refreshed on every prefs change, and orTrue makes it true when the global prefs are null.
     */
    internal var shouldTrackShopMarker = true
    /**
     * Holds the latest timer task, and scheduleTimer cancels the previous one before storing a new
     * one.
     */
    private var schedulerJob: Job? = null

    /**
     * A flag acts only when it differs from the snapshot held in prefs and is now true, so each
     * flag works as a one-shot command. The listener deactivates itself before writing flags back
     * to false below and reactivates at the end.
     */
    private val updatePrefsListener = PrefsListener<Prefs>(ViewModelPrefs.ORDER_STATUS_MAP_PREFS) {
        deactivate(this)
        shouldTrackShopMarker = (ViewModelPrefs.orderStatusMapPrefs?.shouldTrackShopMarker).orTrue()
        // For example, with the snapshot false and the global true, polling is cancelled, the
        // global flag is reset to false and the declined event is sent. A global false never
        // triggers anything.
        if (prefs?.showDeclined != ViewModelPrefs.orderStatusMapPrefs?.showDeclined) {
            if (ViewModelPrefs.orderStatusMapPrefs?.showDeclined.orFalse()) {
                schedulerJob?.cancel()
                ILogger.i("KmmOrderStatusMapViewModel", "showDeclined")
                ViewModelPrefs.orderStatusMapPrefs?.showDeclined = false
                showDeclined()
            }
        }
        if (prefs?.showCompleted != ViewModelPrefs.orderStatusMapPrefs?.showCompleted) {
            if (ViewModelPrefs.orderStatusMapPrefs?.showCompleted.orFalse()) {
                schedulerJob?.cancel()
                ViewModelPrefs.orderStatusMapPrefs?.showCompleted = false
                ILogger.i("KmmOrderStatusMapViewModel", "showCompleted")
                showCompleted()
            }
        }

        // Unlike the declined and completed cases, showing the map leaves polling running.
        if(prefs?.showMap != ViewModelPrefs.orderStatusMapPrefs?.showMap){
            if (ViewModelPrefs.orderStatusMapPrefs?.showMap.orFalse()) {
                ViewModelPrefs.orderStatusMapPrefs?.showMap = false
                ILogger.i("KmmOrderStatusMapViewModel", "showMap showInProgress")
                showInProgress()
            }
        }

        if (prefs?.startPolling != ViewModelPrefs.orderStatusMapPrefs?.startPolling) {
            if (ViewModelPrefs.orderStatusMapPrefs?.startPolling.orFalse()) {
                ViewModelPrefs.orderStatusMapPrefs?.startPolling = false
                ILogger.i("KmmOrderStatusMapViewModel", "startPolling")
                scheduleTimer()
            }
        }

        if (prefs?.stopPolling != ViewModelPrefs.orderStatusMapPrefs?.stopPolling) {
            if (ViewModelPrefs.orderStatusMapPrefs?.stopPolling.orFalse()) {
                ViewModelPrefs.orderStatusMapPrefs?.stopPolling = false
                ILogger.i("KmmOrderStatusMapViewModel", "stopPolling")
                schedulerJob?.cancel()
            }
        }
        // The snapshot is taken after the flags above were reset, so the next change is compared
        // against these values.
        prefs = ViewModelPrefs.orderStatusMapPrefs
        reactivate(this)
    }


    override fun init() {
        // State is created before prefs are read, and if prefs is null every location field keeps
        // its zero default.
        initState(KmmOrderStatusMapState())
        prefs?.let { prefs ->
            pollingTime = prefs.liveTrackingTimeInterval
            shopLocation = prefs.shopLocation
            shopImage = prefs.shopImage
            userLocation = prefs.userLocation
            userLocationType = prefs.userLocationType
            friendlyId = prefs.friendlyId
        }
    }

    internal fun getDriversLocation() {
        executeTask {
            ILogger.i("KmmOrderStatusMapViewModel", "getDriversLocation")
            // friendlyId is whatever init copied, which is empty if prefs were missing.
            val result = ordersRepository.getLiveTracking(friendlyId)
            if (result is KmmResult.Success) {
                ILogger.i("KmmOrderStatusMapViewModel", "getDriversLocation Success")
                // Expects the success data to be a KmmBaseResponse whose payload is an
                // ApiOrderLiveTrackingResponse.
                val location = (result.data as KmmBaseResponse<*>).payload as ApiOrderLiveTrackingResponse
                location.driverLocation?.let { driverLocation ->
                    updateState(
                        KmmOrderStatusMapViewModelGetDriversLocationClosure1x1x1(
                            driverLocation,
                            this@KmmOrderStatusMapViewModel
                        )
                    )
                }
                // Reschedules even when the response carried no driver location, so polling
                // continues through empty responses.
                scheduleTimer()
            } else if (result is KmmResult.Error) {
                ILogger.i("KmmOrderStatusMapViewModel", "getDriversLocation Error")
                // There is no reschedule on error, so polling resumes only when the retry action
                // given to handleError runs or a startPolling flag arrives.
                handleError(
                    result.error.setRetryAction(
                        KmmOrderStatusMapViewModelGetDriversLocationClosure1x2(
                            this@KmmOrderStatusMapViewModel
                        )
                    )
                )
            }
        }
    }

    private fun scheduleTimer() {
        schedulerJob?.cancel()
        schedulerJob = executeTask {
            // The first poll runs immediately, later ones wait for the polling interval
            if (!isFirstPool) {
                // Converts the interval from seconds to milliseconds, so 15 becomes 15000 ms.
                delay(pollingTime * 1_000)
            } else {
                isFirstPool = false
            }
            getDriversLocation()
        }
        // Job.start does nothing on a job that has already started.
        schedulerJob?.start()
    }

    fun closeBottomSheet() {
        // Copying keeps the other parent fields. When no parent prefs exist yet, defaults are
        // created and only closeBottomSheet is set.
        ViewModelPrefs.orderStatusParentPrefs =
            (ViewModelPrefs.orderStatusParentPrefs ?: KmmOrderStatusParentViewModel.Prefs()).copy(closeBottomSheet = true)
    }

    fun getDriversLocationTest() {
        getDriversLocation()
    }

    /**
     * Cancels the pending poll and detaches the listener so that later prefs changes no longer
     * reach this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        schedulerJob?.cancel()
        deactivate(updatePrefsListener)
    }

    fun showCompleted() {
        sendEvent(KmmOrderStatusMapFlow.ShowCompleted(shopImage))
    }

    fun showDeclined() {
        sendEvent(KmmOrderStatusMapFlow.ShowDeclined(shopImage))
    }

    /**
     * Sends the locations and address type copied in init, not the latest driver position.
     */
    fun showInProgress() {
        sendEvent(KmmOrderStatusMapFlow.ShowInProgress(userLocationType, userLocation, shopImage, shopLocation))
    }

    fun showPending() {
        sendEvent(KmmOrderStatusMapFlow.ShowPending(shopImage))
    }

    /**
     * Serializable prefs shared through ViewModelPrefs. The var Booleans are command flags that
     * the listener resets to false, while the vals carry the order data that init copies.
     */
    @Serializable
    data class Prefs(
        var friendlyId: String = "",
        var liveTrackingTimeInterval: Long = 15,
        var startPolling: Boolean = false,
        var stopPolling: Boolean = false,
        var showDeclined: Boolean = false,
        var showCompleted: Boolean = false,
        var showMap: Boolean = false,
        val userLocationType: KmmAddressTypeEnum = KmmAddressTypeEnum.OTHER,
        val userLocation: KmmOrderStatusMapState.Location = KmmOrderStatusMapState.Location(0.0, 0.0),
        val shopImage: KmmImage? = null,
        val shopLocation: KmmOrderStatusMapState.Location = KmmOrderStatusMapState.Location(0.0, 0.0),
        val shouldTrackShopMarker: Boolean = true
    ) :
        BaseViewModelPrefs {
        /**
         * Clearing drops the global instance and leaves this object's fields untouched.
         */
        override fun clear() {
            ViewModelPrefs.orderStatusMapPrefs = null
        }
    }
}
