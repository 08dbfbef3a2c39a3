/*
 * Shows the status of one order. The order and display options come from saved prefs when `init`
 * runs. `initData` then starts `updateWithOrder`, which builds the order's sections and hands them
 * to `prepareSections`. `updateTheSections` sorts them into `finalSections` and pushes them into
 * state. For delivery orders it also writes the shared map prefs, and while the order is pending
 * or undelivered it schedules another poll. Rewards are fetched once and cached. The megabyte
 * section and its container are kept in fields and fed back into each rebuild. User actions become
 * flow events or repository calls, with loaders and retry dialogs around them.
 */
package gr.valdato.kmmsharedmodule.logic.order

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCanDeliverToCoordsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDaasReceiptResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiOrderResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmAddress
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.OrderModel
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.communication.repositories.RewardsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.ShopRepository
import gr.valdato.kmmsharedmodule.communication.repositories.withCallBack
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.clearAndAddAll
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.base.FirebaseLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.serialization.Serializable

/**
 * `prefs` defaults to whatever `ViewModelPrefs.orderStatusPrefs` holds when the view model is
 * constructed, so those prefs must be set before this point.
 */
class KmmOrderStatusViewModel(prefs: KmmOrderStatusViewModel.Prefs?=ViewModelPrefs.orderStatusPrefs,
                              private val shopRepository: ShopRepository,
                              internal val ordersRepository: OrdersRepository,
                              private val rewardsRepository: RewardsRepository,
                              override var coroutineContext: CoroutineContext =backgroundDispatcher):KmmBaseViewModel<KmmOrderStatusViewModel.Prefs,KmmOrderStatusState,KmmOrderStatusFlow>(){

    /**
     * Set from prefs in `init`. While it is null, `updateWithOrder` sends `GoBack`, and the
     * rewards and rating lookups return empty lists.
     */
    internal var order: ApiOrderResponse? = null
    override val prefs: Prefs? =prefs
    /**
     * The polling job. `scheduleTimer` and `onDestroy` cancel it before it is replaced or dropped,
     * so this class keeps at most one job referenced.
     */
    private var scheduler: Job? = null
    /**
     * Rebuilt on each `getMBSections` call, with its previous `data` passed back into the builder.
     */
    private var baseMegabyteRewardsSection: KmmOrderStatusState.Section.MegabyteRewardsSection? = null
    /**
     * Container returned by `updateInitialListWithRewards`, handed back into the next call so that
     * state carries across rebuilds.
     */
    private var mRewardsMBViewModelContainer: KmmOrderStatusState.Section.MegabyteRewardsSection? = null
    /**
     * Null until a rewards fetch succeeds. `claimReward` edits its entries in place.
     */
    private var rewards: ArrayList<RewardModel>? = null
    internal var userSelectedAddress: KmmAddress? = null
    /**
     * Becomes true after the first section update, so `getOrderByFriendlyId` shows the loader only
     * before the first load.
     */
    private var isInitialLoadDone = false
    /**
     * Holds the last published sections. Its instance also serves as the lock in
     * `updateTheSections`.
     */
    internal val finalSections = SynchronizedList()
    private val promosCampaigns= arrayListOf<PromoCampaignModel>()
    internal var failCounter:Int = 0
    companion object{}

    override fun init() {
        val orderStatusPrefs=prefs

        // With null prefs, the map section is removed and `isPreviousOrder` is false. Otherwise
        // the map is kept only when the order shows the delivery view.
        initState(KmmOrderStatusState(shouldRemoveMapSection =prefs?.order?.shouldShowDaasView().orFalse().not(),
        isPreviousOrder =prefs?.isPreviousOrder.orFalse()))
        order = orderStatusPrefs?.order
    }

    internal suspend fun updateWithOrder(){
        order?.let {
            // Creates default parent prefs if none exist, and changes only `isDeclined`.
            ViewModelPrefs.orderStatusParentPrefs = (ViewModelPrefs.orderStatusParentPrefs ?: KmmOrderStatusParentViewModel.Prefs()).copy(isDeclined = it.isDeclined())
            val sections = KmmOrderStatusUtils.prepareSections(
                prefs?.isPreviousOrder.orFalse(),
                prefs?.userFullName.orEmpty(),
                it,
                prefs?.bafDetails,
                prefs?.hasSeenBafInOrderAcceptance.orFalse(),
                promosCampaigns,
                prefs?.smLoyaltyInfos?.let {
                    // Copies the loyalty infos into a new list rather than passing the prefs list
                    // itself.
                    arrayListOf<KmmSmLoyaltyInfo>().apply { addAll(prefs?.smLoyaltyInfos ?: arrayListOf()) }
                }?: arrayListOf(),
                prefs?.wasCardCreated.orFalse(),
                prefs?.ekeNameLabel.orEmpty(), prefs?.loyaltyPointsToRedeemRate?:0
            ) {
                // Callback handed to the section builder. It receives a friendly id and starts a
                // receipt download.
                getDaasReceipt(it)
            }
            // Null sections are dropped before the list goes on to `prepareSections`.
            prepareSections(it,ArrayList(sections.filterNotNull()))
        } ?: run {
            goBack()
        }
    }

    /**
     * Returns no sections for a missing or declined order. If rewards are cached, it builds from
     * the cache. Otherwise it fetches them first.
     */
    internal suspend fun getRemoteRewards(list: ArrayList<KmmOrderStatusState.Section>): ArrayList<KmmOrderStatusState.Section> {
        if (order == null) {
            return arrayListOf()
        }
        if (order?.isDeclined().orFalse()) {
            return arrayListOf()
        }

        if (rewards.orEmpty().isNotEmpty()) {
            return getMBSections(list)
        }

        // If the result is not a `Success`, or its data is null, nothing is cached and an empty
        // list is returned, so the next call fetches again.
        return ((rewardsRepository.getRewards() as? KmmResult.Success)?.data?.toCollection(ArrayList()))?.apply {
            rewards = this
        }?.run {
            getMBSections(list)
        } ?: arrayListOf()
    }

    internal suspend fun getNotRatedOrders(isPreviousOrderShown: Boolean): List<KmmOrderStatusState.Section.RateOrdersSection> {

        // `&&` binds tighter than `||`, so this reads as (order present and declined) or a
        // previous order is shown.
        if(order!=null && order!!.isDeclined()|| isPreviousOrderShown){
            return listOf()
        }

        if (order == null){
            return listOf()
        }
        // Passes 20 and the current order id. A failed call, a failed cast, or a null rating
        // section all give an empty list.
        return ((ordersRepository.getNonRatedOrdersExceptCurrent(20, order?.id ?: "") as? KmmResult.Success)?.data as? List<OrderModel>)?.run{
            listOfNotNull(KmmOrderStatusUtils.getRatingSection(this ))
        } ?: listOf()
    }

    /**
     * Needs both an order and a non-empty rewards list. Otherwise it returns empty and leaves both
     * cached sections unchanged.
     */
    private fun getMBSections(list: ArrayList<KmmOrderStatusState.Section>): ArrayList<KmmOrderStatusState.Section> {
        if (order != null && !rewards.isNullOrEmpty()) {
            baseMegabyteRewardsSection = KmmOrderStatusUtils.initSectionMBSection(
                order!!,
                prefs?.isPreviousOrder.orFalse(),
                rewards!!,
                baseMegabyteRewardsSection?.data
            )

            if (baseMegabyteRewardsSection != null) {
                // The util returns a pair: the updated sections, and the container to keep for the
                // next call.
                val (updatedOrderMBSection,mbViewModelContainer)= KmmOrderStatusUtils.updateInitialListWithRewards(
                                                                                        order!!,
                                                                                        sections = list,
                                                                                        baseMegabyteRewardsSection!!,
                                                                                        mRewardsViewModelContainer = mRewardsMBViewModelContainer,
                                                                                        prefs?.dorvovikMobiles?.let { arrayListOf<KmmAssetsInfo>().apply { addAll(it) } }?: arrayListOf())
                mRewardsMBViewModelContainer = mbViewModelContainer

                return  updatedOrderMBSection.filterNotNull().toCollection(arrayListOf())
            }

        }


        // Reached with no order, no rewards, or when the builder returns a null base section.
        return arrayListOf()
    }

    /**
     * The promo list is refilled in place before the task starts, so the section builder sees the
     * new campaigns. `userSelectedAddress` is assigned after the task is launched.
     */
    fun initData(promosCampaigns:ArrayList<PromoCampaignModel>,userSelectedAddress: KmmAddress?) {
        this.promosCampaigns.clearAndAddAll(promosCampaigns)
        executeTask {
            if(order?.shouldShowDaasView().orFalse() && order?.isDeclined().orFalse()){
                // Declined orders that show the delivery view wait 500 ms before their sections
                // are built.
                delay(500)
            }
            updateWithOrder()
        }
        this.userSelectedAddress=userSelectedAddress

    }

    fun showSMCards() {
        sendEvent(KmmOrderStatusFlow.ShowSMCards)
    }
    fun callTheShop(number: String?) {
        sendEvent(KmmOrderStatusFlow.CallTheShop(number))
    }

    fun showRewardsPage() {
        sendEvent(KmmOrderStatusFlow.ShowRewardsPage)
        // Logs an analytics event after the navigation event is sent.
        FirebaseLogger.logEvent("accepted_order_points_tapped")
    }

    fun rateOrder(shop: KmmOrderStatusState.Section.RateOrdersSection.Order, stars: Int) {
        sendEvent(KmmOrderStatusFlow.OpenRatingDialog(shop,stars))
    }

    // Polling interval while the order is pending or its delivery is not finished yet
    private fun getIntervalTime(order: ApiOrderResponse): Long?{
        // Example: a pending order polls every 10000 ms (10 s). An accepted delivery order that is
        // not yet delivered also polls every 10 s. A delivered order, or an accepted order without
        // the delivery view, returns null and stops polling.
        return when{
            order.statusEnum.isPending() -> 10000L
            order.shouldShowDaasView() && order.daasInformation?.isDelivered.orFalse().not() -> 10000L
            else -> null
        }
    }

    fun goBack() {

        sendEvent(KmmOrderStatusFlow.GoBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels polling so no further refresh runs after teardown.
        scheduler?.cancel()
    }

    fun openAddress(lat: Double, lng: Double, address: String) {
        sendEvent(
            KmmOrderStatusFlow.OpenTheShopInMaps(
                lat,
                lng,
                address
            )
        )
    }

    internal fun getOrderByFriendlyId() {
            // Shows the loader only until the first section update has finished.
            showLoader(!isInitialLoadDone)
            executeTask {
                // If the order is missing, an empty friendly id is sent. Success and error are
                // handled by closures bound to this view model.
                ordersRepository.getOrdersByFriendlyIds(
                        arrayListOf(
                            order?.friendlyId.orEmpty()
                        )
                    ).withCallBack(
                    onSuccess = KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x1(this@KmmOrderStatusViewModel),
                    onError = KmmOrderStatusViewModelGetOrderByFriendlyIdClosure1x2(this@KmmOrderStatusViewModel))
            }
    }

    private fun prepareSections(
        order: ApiOrderResponse, list: ArrayList<KmmOrderStatusState.Section>){
            // Runs the section assembly as a task through a closure that holds the list, this view
            // model and the order.
            executeTask(KmmOrderStatusViewModelPrepareSectionsClosure(list,this,order))
    }

    internal fun updateTheSections(order: ApiOrderResponse?,list: List<KmmOrderStatusState.Section>) {
        // Locking on `finalSections` keeps the list swap and the state update from interleaving
        // when tasks overlap.
        synchronized(finalSections) {
            val sortedList = list.toCollection(arrayListOf()).filterNotNull().sortedWith(KmmOrderStatusViewModelUpdateTheSectionsLambdaInlinedSortedByClosure3x1())
            finalSections.list = sortedList.toCollection(arrayListOf())
            updateState(KmmOrderStatusViewModelUpdateTheSectionsClosure1x1(order,this))
        }
        // Marks the first load as done, so later refreshes run without the loader.
        showLoader(false)
        isInitialLoadDone=true
        // A null order, as passed by `updateTheMBSection`, skips both the map prefs and polling.
        order?.run{
            if(this.shouldShowDaasView()){
                // Example: accepted, started and not delivered gives true. Once `isDelivered`
                // becomes true, it turns false.
                val shouldShowRefreshingIcon = isAcceptedOrCompleted() && daasInformation?.isStarted.orFalse() && daasInformation?.isDelivered.orFalse().not()
                val isOnTheRoad= isAcceptedOrCompleted() && !daasInformation?.isDelivered.orFalse()
                ViewModelPrefs.orderStatusMapPrefs = (ViewModelPrefs.orderStatusMapPrefs?:KmmOrderStatusMapViewModel.Prefs()).copy(
                    startPolling = shouldShowRefreshingIcon,
                    stopPolling = isDeclined() || daasInformation?.isDelivered.orFalse(),
                    showDeclined = isDeclined(),
                    showCompleted = daasInformation?.isDelivered.orFalse(),
                    showMap = isOnTheRoad,
                    shouldTrackShopMarker = daasInformation?.isStatusShipping.orFalse().not()
                )
            }
            // Each update of an order that still needs polling schedules a new timer, and that
            // call cancels the previous one.
            getIntervalTime(this)?.run {
                scheduleTimer(this)
            }
        }

    }

    /**
     * Shows the loader, fetches the receipt link, and sends `PresentDaasReceipt` on success.
     */
    internal fun getDaasReceipt(orderFriendlyId:String) {
        executeTask {
            showLoader(true)
            ordersRepository.getDaasReceipt(orderFriendlyId=orderFriendlyId).run {
                if(this is KmmResult.Success){
                    showLoader(false)
                    // Assumes the payload is an `ApiDaasReceiptResponse`. Any other type throws a
                    // cast exception.
                    val response=(this.data as KmmBaseResponse).payload as ApiDaasReceiptResponse
                    // An empty link counts as a failure: an error dialog with a retry for the same
                    // friendly id is shown, and no event is sent.
                    if(response.link.isEmpty()){
                        handleError(
                            KmmErrorWrapperModel().setDialog(KmmOrderStatusViewModelGetDaasReceiptClosure1x1,
                                onRetry = KmmOrderStatusViewModelGetDaasReceiptClosure1x2(this@KmmOrderStatusViewModel,orderFriendlyId)
                            )
                        )
                        return@executeTask
                    }
                    sendEvent(
                        KmmOrderStatusFlow.PresentDaasReceipt(
                            link = response.link
                        )
                    )
                }else if(this is KmmResult.Error){
                    showLoader(false)
                    // Repository errors get the same retry for this friendly id.
                    handleError(
                        error=this.error.setDialog(KmmOrderStatusViewModelGetDaasReceiptClosure1x3,onRetry = KmmOrderStatusViewModelGetDaasReceiptClosure1x4(this@KmmOrderStatusViewModel,orderFriendlyId))
                    )
                }
            }
        }

    }

    /**
     * Serializable snapshot of everything the order screen needs. `clear` empties only the global
     * `orderStatusPrefs` slot.
     */
    @Serializable
    data class Prefs(val dorvovikMobiles: ArrayList<KmmAssetsInfo>,
                val smLoyaltyInfos: ArrayList<KmmSmLoyaltyInfo>,
                val bafDetails: KmmSingleBannerSectionModel?,
                val hasSeenBafInOrderAcceptance: Boolean,
                val wasCardCreated: Boolean,
                val order: ApiOrderResponse, val isPreviousOrder: Boolean, val userFullName:String, val ekeNameLabel:String, val loyaltyPointsToRedeemRate:Int):BaseViewModelPrefs{
        override fun clear() {
            ViewModelPrefs.orderStatusPrefs = null
        }
    }

    internal fun scheduleTimer(timeInterval: Long) {
        // Cancels any running poll first, so repeated calls never leave two timers referenced.
        scheduler?.cancel()
        scheduler = executeTask(KmmOrderStatusViewModelScheduleTimerClosure(timeInterval,this))
        // Explicit start of the new task's job.
        scheduler?.start()
    }

    fun startPolling(){
        // An interval of 0 starts a poll without the usual wait.
        scheduleTimer(timeInterval = 0)
    }

    /**
     * Rebuilds the megabyte sections from the current list, removes both the old megabyte and
     * special megabyte sections, and appends the new ones. The null order leaves map prefs and
     * polling unchanged.
     */
    fun updateTheMBSection() {
        val mbSections=getMBSections( list = finalSections.list.toCollection(arrayListOf()))
        val newList=finalSections.list.filter {
            it !is KmmOrderStatusState.Section.MegabyteRewardsSection &&
                    it !is KmmOrderStatusState.Section.SpecialMbRewardsViewModel
        }.toMutableList()
        newList.addAll(mbSections)

        updateTheSections(null,newList)


    }

    fun claimReward( rewardId: String?,
                     jwt: String?,
                     guid: String?,
                     msisdn: String?,
                     mobileSelected: String?) {
        showLoader(true)
        executeTask {
            // The current order id is sent, or an empty one if there is no order.
            rewardsRepository.claim(rewardId,jwt,guid,msisdn,order?.id.orEmpty()).run{
                if(this is KmmResult.Success){
                    showLoader(false)
                    rewards?.run {
                        // Marks the matching cached reward as accepted. If nothing is cached or
                        // the id is absent, nothing changes, but the sections are still rebuilt.
                        firstOrNull { it._id == rewardId }?.run {
                            this.mobileSelected=mobileSelected
                            this.accepted = true
                        }
                    }
                    updateTheMBSection()
                }else if(this is KmmResult.Error){
                    showLoader(false)
                    // Shows an error dialog, with no retry passed.
                    handleError(error.setDialog(KmmOrderStatusViewModelClaimRewardClosure1x3))
                }
            }

        }

    }

    fun didRateOrder(orderId: String,
                     rating: Int) {
        // The loader is shown before the task starts. The rating work runs in the closure.
        showLoader(true)
        executeTask(KmmOrderStatusViewModelDidRateOrderClosure(orderId,this,rating))
    }



    fun validateAddress(kkmAddress: KmmAddress) {
        showLoader(true)
        executeTask {
            // The shop id comes from the prefs order, not the `order` field. Coordinates are sent
            // as strings.
            shopRepository.canDeliverToCoords(
                shopId = prefs?.order?.shop?.id.orEmpty(),
                     lat = kkmAddress.latitude.toString(),
                    lng = kkmAddress.longitude.toString()).run{
                when(this){
                    is KmmResult.Success ->{
                        showLoader(false)
                        handleSuccessResponseOfValidateAddress((data as KmmBaseResponse).payload as ApiCanDeliverToCoordsResponse)
                    }
                    is KmmResult.Error ->{
                        showLoader(false)
                        handleError(error.setDialog(KmmOrderStatusViewModelValidateAddressClosure1x1(this@KmmOrderStatusViewModel)))
                    }
                }
            }
        }
    }

    /**
     * A plain holder whose instance acts as the lock in `updateTheSections`.
     */
    data class SynchronizedList(var list: ArrayList<KmmOrderStatusState.Section> = arrayListOf())

    private fun handleSuccessResponseOfValidateAddress(response: ApiCanDeliverToCoordsResponse) {
        /**
         * A missing shop or `found` false means the address is not served. A dialog offers to
         * change the address, and cancelling asks for a new address selection.
         */
        if(response.shop?.found.orFalse().not()){
            showDialog(
                title = MR.strings.app_name_uppercase.getStringRes(),
                message = MR.strings.address_not_served_by_store.getStringRes(),
                onCancel = {
                    sendEvent(KmmOrderStatusFlow.PresentSelectAddress(null))
                },
                action = {
                    userSelectedAddress?.run {
                        // Sends `SelectAddress` only when an address was passed in `initData`.
                        sendEvent(
                            KmmOrderStatusFlow.SelectAddress(
                                this
                            )
                        )
                    }
                }, primaryActionText = MR.strings.change_address_button.getStringRes(),
                actionText = MR.strings.cancel.getStringRes()
            )
            return
        }else {
            // For a served address, the shop is opened for this order, using the shop id and
            // friendly id from the prefs order.
            sendEvent(
                KmmOrderStatusFlow.PresentShopForOrder(
                    shopId = prefs?.order?.shop?.id,
                    orderFriendlyId = prefs?.order?.friendlyId.orEmpty()
                )
            )
        }
    }

}
