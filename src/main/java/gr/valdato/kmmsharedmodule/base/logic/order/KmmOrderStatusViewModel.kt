/*
 * Drives an order status screen. `init` seeds the state and the current order from the shared
 * order status prefs, so it has to run before `initData`. `initData` builds the screen's sections
 * with `KmmOrderStatusUtils`, and `getRemoteRewards` and `getNotRatedOrders` supply reward and
 * rating sections. `updateTheSections` sorts the merged sections, publishes them into the state
 * and `finalSections`, updates the shared map prefs, and reschedules the polling timer while the
 * order is pending or its delivery is unfinished. The mutable fields `order`, `rewards`,
 * `finalSections` and `scheduler` are shared by all of these steps.
 */
package gr.valdato.kmmsharedmodule.base.logic.order

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.base.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.base.communication.repositories.withCallBack
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.RewardsRepository
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.base.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.base.utils.FirebaseLogger
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.toLocalDateTimeSafe
import gr.valdato.kmmsharedmodule.base.utils.toTimestamp
import gr.valdato.kmmsharedmodule.base.utils.currentTimeStamp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * Prefs default to the shared `ViewModelPrefs.orderStatusPrefs` slot, and work runs on
 * `backgroundDispatcher` unless another context is injected.
 */
class KmmOrderStatusViewModel(
    override var prefs: Prefs? = ViewModelPrefs.orderStatusPrefs,
    internal var ordersRepository: OrdersRepository,
    private val rewardsRepository: RewardsRepository,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmOrderStatusViewModel.Prefs, KmmOrderStatusState, KmmOrderStatusFlow>(), KmmOrderStatusIntents {
    companion object {

        /**
         * Interval that `getIntervalTime` hands to `scheduleTimer` for both cases where polling
         * should continue.
         */
        private const val ORDER_DELAY = 10000L
        /**
         * Milliseconds passed to `delay` in `initData`, so the pause is half a second.
         */
        private const val DELAY = 500L
    }

    /**
     * Holds the single polling job this class tracks; every reschedule cancels the previous job
     * before replacing it.
     */
    private var scheduler: Job? = null
    /**
     * Set from prefs in `init`; when it is null, `updateWithOrder` goes back and the reward and
     * rating loaders return empty lists.
     */
    internal var order: ApiOrderResponse? = null
    internal var failCounter = 0
    /**
     * Second value returned by `updateInitialListWithRewards`, passed back into the next call so
     * the rewards container carries over between rebuilds.
     */
    private var mRewardsMBViewModelContainer: KmmOrderStatusState.Section.MegabyteRewardsSection? = null
    /**
     * Cached after the first successful fetch; `claimReward` edits entries in place, so later
     * rebuilds reflect claims without refetching.
     */
    private var rewards: ArrayList<RewardModel>? = null
    /**
     * Rebuilt on each `getMBSections` call, with the previous section's data passed as cached
     * elements.
     */
    private var baseMegabyteRewardsSection: KmmOrderStatusState.Section.MegabyteRewardsSection? = null
    /**
     * Stays false until the first `updateTheSections`, so only the first order fetch shows the
     * loader and later polls refresh silently.
     */
    private var isInitialLoadDone = false
    override fun init() {
        // Loading starts as true unless the order shows the delivery view; when prefs or the order
        // are null, `orFalse` gives false and loading starts as true.
        initState(
            KmmOrderStatusState(
                isLoading = if (prefs?.order?.shouldShowDaasView().orFalse()) false else true,
            ),
        )
        // A null prefs slot leaves `order` null, which later makes `updateWithOrder` send GoBack.
        order = prefs?.order
    }

    internal fun scheduleTimer(timeInterval: Long) {
        // Cancelling first keeps repeated calls from leaving several timers running.
        scheduler?.cancel()
        scheduler = executeTask(
            KmmOrderStatusViewModelScheduleTimerClosure(timeInterval, this),
        )
        // Calling `start` on a job that has already started does nothing, so this call is harmless
        // if `executeTask` returned a running job.
        scheduler?.start()
    }

    fun startPolling() {
        // A zero interval starts the first poll with no wait.
        scheduleTimer(0L)
    }

    internal suspend fun prepareSections(
        order: ApiOrderResponse,
        updatedList: ArrayList<KmmOrderStatusState.Section>,
    ) {
        executeTask(KmmOrderStatusViewModelPrepareSectionsClosure2(updatedList, this, order))
    }

    internal suspend fun updateWithOrder() {
        // Without an order, the only effect is a GoBack event; no sections are built.
        val loadOrder = order ?: return goBack()
        // Creates default parent prefs if none exist and records whether the order was declined.
        ViewModelPrefs.orderStatusParentPrefs =
            (ViewModelPrefs.orderStatusParentPrefs ?: KmmOrderStatusParentViewModel.Prefs()).let { prefs -> prefs.copy(isDirectFromOrderAcceptedScreen = loadOrder.isDeclined) }
        // Missing prefs values fall back to false, empty lists, an empty label and a redeem rate
        // of 0.
        val sections = KmmOrderStatusUtils.prepareSections(
            order = loadOrder,
            bafDetails = prefs?.bafDetails,
            hasSeenBafInOrderAcceptance = prefs?.hasSeenBafInOrderAcceptance.orFalse(),
            promosCampaigns = promosCampaigns,
            smLoyaltyInfos = prefs?.smLoyaltyInfos?.let { ArrayList(it) } ?: ArrayList(),
            isKmmCardCreated = prefs?.wasCardCreated.orFalse(),
            ekeNameLabel = prefs?.ekeNameLabel.orEmpty(),
            loyaltyPointsToRedeemRate = prefs?.loyaltyPointsToRedeemRate ?: 0,
        )

        prepareSections(loadOrder, sections)
    }

    internal fun getOrderByFriendlyId() {
        // The loader is shown only before the first successful update; see `isInitialLoadDone`.
        showLoader(!isInitialLoadDone)
        executeTask {
            // Looks up a one-element list; a missing friendly id is sent as an empty string.
            val result = ordersRepository.getOrdersByFriendlyIds(
                ids = arrayListOf(order?.friendlyId.orEmpty()),
            )
            // `withCallBack` receives the result together with both closures, which handle the
            // outcome.
            withCallBack(
                result,
                KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x1(this@KmmOrderStatusViewModel),
                KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x2(this@KmmOrderStatusViewModel),
            )
        }
    }

    override fun rateOrder(
        shop: KmmOrderStatusState.Section.RateOrdersSection.Order,
        stars: Int,
    ) {
        // Only asks the UI to open the dialog; the rating is submitted later through
        // `didRateOrder`.
        sendEvent(
            KmmOrderStatusFlow.OpenRatingDialog(
                shop = shop,
                stars = stars,
            ),
        )
    }

    override fun goBack() {
        sendEvent(KmmOrderStatusFlow.GoBack)
    }

    private fun getMBSections(sections: ArrayList<KmmOrderStatusState.Section>): ArrayList<KmmOrderStatusState.Section> {
        // Returns an empty list when there is no order, no cached rewards, or
        // `initSectionMBSection` returns null; otherwise it merges rewards into `sections`.
        return order?.let { localOrder ->
            if (rewards.isNullOrEmpty()) return arrayListOf()
            baseMegabyteRewardsSection = KmmOrderStatusUtils.initSectionMBSection(
                response = localOrder,
                rewards = rewards ?: arrayListOf(),
                cachedElements = baseMegabyteRewardsSection?.data,
            )
            if (baseMegabyteRewardsSection == null) return arrayListOf()

            return KmmOrderStatusUtils.updateInitialListWithRewards(
                response = localOrder,
                list = sections,
                baseMegabyteRewardsSection = baseMegabyteRewardsSection,
                mRewardsMBViewModelContainer = mRewardsMBViewModelContainer,
                dorvovikMobiles = prefs?.dorvovikMobiles?.let { ArrayList(it) } ?: ArrayList(),
            ).let { result ->
                mRewardsMBViewModelContainer = result.second
                // Keeps the returned container for the next rebuild and drops null sections from
                // the list.
                ArrayList(result.first.filterNotNull())
            }
        } ?: arrayListOf()
    }

    internal suspend fun getRemoteRewards(sections: ArrayList<KmmOrderStatusState.Section>): ArrayList<KmmOrderStatusState.Section> {
        if (order == null) return arrayListOf()
        // Declined orders never get reward sections.
        if (order?.isDeclined.orFalse()) return arrayListOf()
        // The repository is called only while the cache is empty; an error leaves `rewards` empty,
        // so the next call tries again.
        if (rewards.isNullOrEmpty()) {
            when (val result = rewardsRepository.getRewards()) {
                is KmmResult.Success -> {
                    rewards = result.data
                    return getMBSections(sections)
                }

                is KmmResult.Error -> {
                    // NO-OP
                }
            }
            return arrayListOf()
        }

        return getMBSections(sections)
    }

    override fun showSMCards() {
        sendEvent(KmmOrderStatusFlow.ShowSMCards)
    }

    override fun callTheShop(number: String?) {
        sendEvent(KmmOrderStatusFlow.CallTheShop(number = number))
    }

    override fun showRewardsPage() {
        sendEvent(KmmOrderStatusFlow.ShowRewardsPage)
        // The analytics event is logged after the navigation event is sent.
        FirebaseLogger.logEvent("accepted_order_points_tapped")
    }

    override fun openAddress(lat: Double, lng: Double, address: String) {
        sendEvent(
            KmmOrderStatusFlow.OpenTheShopInMaps(
                lat = lat,
                lng = lng,
                address = address,
            ),
        )
    }

    override fun didRateOrder(orderId: String, rating: Int) {
        // The loader is shown here, and hiding it is left to the closure.
        showLoader(true)
        executeTask(KmmOrderStatusViewModelDidRateOrderClosure(orderId, this, rating))
    }

    internal fun updateTheSections(
        order: ApiOrderResponse?,
        updatedList: List<KmmOrderStatusState.Section>,
    ) {
        // Locks on the wrapper object rather than the list, because the list reference is replaced
        // inside the block.
        synchronized(finalSections) {
            // Null entries are dropped before sorting with the comparator closure.
            finalSections.list =
                ArrayList(updatedList.toList().filterNotNull().sortedWith(KmmOrderStatusViewModelUpdateTheSectionsLambdaInlinedSortedByClosure3x1()))

            // With a null order, as `updateTheMBSection` passes, the previous order status is
            // kept.
            updateState { kmmOrderStatusViewModelState ->
                kmmOrderStatusViewModelState?.copy(
                    list = ArrayList(finalSections.list),
                    orderStatus = order?.statusEnum ?: kmmOrderStatusViewModelState.orderStatus,
                    shop = order?.shop,
                    createdAt = order?.createdAt?.toLocalDateTimeSafe()?.toTimestamp()?.let(KmmLocalizationManager::formatDateYYYYMMddTHHmmss) ?: currentTimeStamp().let(KmmLocalizationManager::formatDateYYYYMMddTHHmmss),
                )
            }
        }
        showLoader(false)
        isInitialLoadDone = true
        // Map prefs and rescheduling happen only for a real order, so an MB-only refresh leaves
        // polling untouched.
        order?.apply {
            if (order.shouldShowDaasView().orFalse()) {
                // Example: an accepted order whose delivery has started but is not delivered sets
                // `shouldStartPolling` to true and `isDirectFromAcceptedScreen` to false.
                ViewModelPrefs.orderStatusMapPrefs = (ViewModelPrefs.orderStatusMapPrefs ?: KmmOrderStatusMapViewModel.Prefs()).copy(
                    shouldStartPolling = order.isAcceptedOrCompleted && order.daasInformation?.isStarted.orFalse() && !order.daasInformation?.isDelivered.orFalse(),
                    alreadyFinishedAndShouldCheckSpecificOrder = order.isAcceptedOrCompleted && !order.daasInformation?.isDelivered.orFalse(),
                    isDirectFromAcceptedScreen = order.isDeclined || order.daasInformation?.isDelivered.orFalse(),
                    checkDaasCounter = order.daasInformation?.isDelivered.orFalse(),
                    failReachedMapView = order.isDeclined,
                    shouldStartPollingAccepted = !order.daasInformation?.isStatusShipping.orFalse(),
                )
            }
            // A null interval schedules nothing new, and the current job is left as it is.
            getIntervalTime(order)?.let {
                scheduleTimer(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops polling after the base teardown so no timer outlives the view model.
        scheduler?.cancel()
    }

    // Polling continues while the order is pending or its delivery is still in progress
    private fun getIntervalTime(order: ApiOrderResponse): Long? {
        // Example: a pending order returns `ORDER_DELAY`; a non-pending order whose delivery is
        // marked delivered returns null, which ends rescheduling.
        return if (order.statusEnum.isPending) ORDER_DELAY
        else if (order.shouldShowDaasView() && !order.daasInformation?.isDelivered.orFalse()) ORDER_DELAY
        else null
    }

    fun claimReward(rewardId: String?, jwt: String?, guid: String?, msisdn: String?, mobileSelected: String?) {
        showLoader(true)
        executeTask {
            // The claim is tied to the current order's id, or to an empty string when there is no
            // order.
            when (val res = rewardsRepository.claim(rewardId, jwt, guid, msisdn, order?.id.orEmpty())) {
                is KmmResult.Success -> {
                    showLoader(false)
                    // Marks the cached reward as accepted locally, so the rebuilt section shows
                    // the claim without another fetch.
                    rewards?.firstOrNull { it._id == rewardId }?.apply {
                        this.mobileSelected = mobileSelected
                        this.isAccepted = true
                    }
                    updateTheMBSection()
                }
                is KmmResult.Error -> {
                    showLoader(false)
                    handleError(
                        res.error.setDialog(KmmOrderStatusViewModelClaimRewardClosure1x3),
                    )
                }
            }
        }
    }

    fun updateTheMBSection() {
        val mbSections = getMBSections(ArrayList(finalSections.list))
        // Removes both kinds of MB section before appending the fresh ones, so they are not
        // duplicated.
        val updatedList = ArrayList(finalSections.list.filter { (it !is KmmOrderStatusState.Section.MegabyteRewardsSection) and (it !is KmmOrderStatusState.Section.SpecialMbRewardsViewModel) })
        updatedList.addAll(mbSections)
        // Passing a null order republishes the sections without touching the status, the map prefs
        // or the timer.
        updateTheSections(order = null, updatedList = updatedList)
    }

    internal suspend fun getNotRatedOrders(): ArrayList<KmmOrderStatusState.Section.RateOrdersSection?> {
        // Declined orders get no rating section.
        if (order?.isDeclined.orFalse()) return arrayListOf()
        val currentOrder = order ?: return arrayListOf()
        val result = ordersRepository.getNonRatedOrdersExceptCurrent(null, currentOrder.id.orEmpty())
        // Always returns a one-element list whose entry is null on failure; `updateTheSections`
        // later drops that null.
        return arrayListOf(
            when (result) {
                is KmmResult.Success -> {
                    KmmOrderStatusUtils.getRatingSection(result.data)
                }
                else -> {
                    null
                }
            },
        )
    }

    /**
     * Filled by `initData` and read by `updateWithOrder` when it builds the sections.
     */
    private val promosCampaigns = ArrayList<PromoCampaignModel>()

    fun initData(promosCampaigns: ArrayList<PromoCampaignModel>) {
        // Replaces the contents in place, so the same list instance is kept.
        this.promosCampaigns.clearAndAddAll(promosCampaigns)
        executeTask {
            // Declined orders shown in the delivery view wait `DELAY` before the sections are
            // built.
            if (order?.shouldShowDaasView().orFalse() && order?.isDeclined.orFalse()) delay(DELAY)
            updateWithOrder()
        }
    }

    /**
     * Serves as both the lock and the last published section list, which `updateTheMBSection`
     * rebuilds from.
     */
    internal val finalSections = SynchronizedList()

    /**
     * Serializable screen input stored in the shared prefs slot; `clear` empties that slot rather
     * than any field.
     */
    @Serializable
    data class Prefs(
        val dorvovikMobiles: ArrayList<KmmAssetsInfo>,
        val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
        val bafDetails: KmmSingleBannerSectionModel?,
        val hasSeenBafInOrderAcceptance: Boolean,
        val wasCardCreated: Boolean,
        val order: ApiOrderResponse,
        val ekeNameLabel: String,
        val loyaltyPointsToRedeemRate: Int,
    ) : BaseViewModelPrefs {
        override fun clear() {
            ViewModelPrefs.orderStatusPrefs = null
        }
    }

    /**
     * Wrapping the list lets the lock object stay fixed while the list reference inside it is
     * swapped.
     */
    data class SynchronizedList(var list: ArrayList<KmmOrderStatusState.Section> = arrayListOf())

    fun getOrderByFriendlyIdTest() {
        /**
         * Sets an order that carries only a friendly id, then runs the normal fetch.
         */
        order = ApiOrderResponse(friendlyId = "te")
        getOrderByFriendlyId()
    }
}
