/*
 * Drives the home screen: a list of sections, a collapsing header with address, delivery time,
 * points and coupons, a queue of modals, and a poll of pending orders. onCreate registers on
 * EventBus and loads cached filters, sections, campaigns and coupons into myBoxHelper off the main
 * thread. onViewCreated builds the modal presenter, the list and the orders listener, and onResume
 * starts the first initSections. initSections builds the section data on an IO thread and then
 * submits myBoxHelper.globalDataToShow to MainBoxAdapter; onSectionsEnd then queues modals and,
 * after the first load only, starts the orders poll. Shared flags (updateShopSectionsTask,
 * isFirstTime, isLoadingFinished) decide whether a call loads, queues a reload, or is ignored, and
 * EventBus subscribers start the same reloads when other screens change addresses, coupons or
 * orders.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.RADDSystem
import com.valdato.radd.getNeutralScheme
import com.valdato.radd.tokens.RADDTheme

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.activities.DiscoverSearchActivity
import gr.dorvovik.box.boxCode.activities.PromoDetailsActivity
import gr.dorvovik.box.boxCode.activities.RewardsActivity
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.activities.addresses.GetLocationModeEnum
import gr.dorvovik.box.boxCode.activities.addresses.SelectAddressDelegate
import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverFilterAdapterInterface
import gr.dorvovik.box.boxCode.adapters.listeners.GDPRConsentListener
import gr.dorvovik.box.boxCode.adapters.listeners.MainPendingOrdersItemClickedListener
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.adapters.main.MainBoxAdapter
import gr.dorvovik.box.boxCode.adapters.main.PromoBanner
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.dorvovik.box.boxCode.adapters.sections.ContestsMyBoxContestsSection
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BottomNavigationActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.NavigationFragment
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.setPromoDisplayed
import gr.dorvovik.box.boxCode.components.NotificationBannerView
import gr.dorvovik.box.boxCode.components.TutorialBubble
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.databases.OrdersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.QuickFiltersDatabase
import gr.dorvovik.box.boxCode.dataLayer.databases.SectionsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.setPromoDisplayed
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.drawable
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.toMyBoxDisplayString
import gr.dorvovik.box.boxCode.dataLayer.repositories.CampaignRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.ContestsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.RewardsRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.UserRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.events.AddressMockUpdateEvent
import gr.dorvovik.box.boxCode.events.AddressUpdateEvent
import gr.dorvovik.box.boxCode.events.ComesToForegroundEvent
import gr.dorvovik.box.boxCode.events.ContestsParticipationsReceivedEvent
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.events.GetShopsFromServiceEvent
import gr.dorvovik.box.boxCode.events.OrderAcceptedEvent
import gr.dorvovik.box.boxCode.events.ReturnFromModalEvent
import gr.dorvovik.box.boxCode.events.UpdateFiltersEvent
import gr.dorvovik.box.boxCode.events.UpdateLowProbabilityCouponEvent
import gr.dorvovik.box.boxCode.events.UpdateSectionsEvent
import gr.dorvovik.box.boxCode.events.UpdateSuggestionsEvent
import gr.dorvovik.box.boxCode.fragments.addresses.SelectAddressBottomSheet
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowInfoBottomSheet
import gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments.ShowLastWeekBenefitBottomSheet
import gr.dorvovik.box.boxCode.fragments.coupons.CouponInfoBottomSheet
import gr.dorvovik.box.boxCode.fragments.coupons.DisplayCouponsBottomSheet
import gr.dorvovik.box.boxCode.fragments.gdpr.GdprConsentBottomSheet
import gr.dorvovik.box.boxCode.fragments.onboarding.OnBoardingPointsDialogFragment
import gr.dorvovik.box.boxCode.fragments.promos.CollectionCampaignsBottomSheet
import gr.dorvovik.box.boxCode.fragments.promos.InformativeModalFragment
import gr.dorvovik.box.boxCode.fragments.promos.WhatsNewDialog
import gr.dorvovik.box.boxCode.fragments.schedule.ScheduleOrderDialogFragment
import gr.dorvovik.box.boxCode.helpers.CollectedEurosFromOrderHelper
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.EventTimer
import gr.dorvovik.box.boxCode.helpers.MyBoxHelper
import gr.dorvovik.box.boxCode.helpers.OrderStatusPresenter
import gr.dorvovik.box.boxCode.helpers.toUriOrNull
import gr.dorvovik.box.boxCode.helpers.TermsUpdateHelper
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.helpers.runOnDefaultThread
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.helpers.campaign.CollectionCampaignsHelper
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.home.HomeState
import gr.dorvovik.box.boxCode.models.FiltersModel
import gr.dorvovik.box.boxCode.models.MainViewModalsPresenter
import gr.dorvovik.box.boxCode.models.Modal
import gr.dorvovik.box.boxCode.models.ModalsEnum
import gr.dorvovik.box.boxCode.models.enums.GDPRConsentBSDestinationEnum
import gr.dorvovik.box.boxCode.models.enums.MyBoxDeliverTime
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.OrderPreferencesSingleton
import gr.dorvovik.box.boxCode.singletons.PromoSingleton
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.MarginItemDecoration
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.TimeSlotUtil
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.getStatusBarHeight
import gr.dorvovik.box.boxCode.utils.getXPositionInWindow
import gr.dorvovik.box.boxCode.utils.getYPositionInWindow
import gr.dorvovik.box.boxCode.utils.pxToDp
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.FragmentHomeBinding
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.deepLinksManagement.KmmDeepLinkManager
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.singletons.GeneralSingleton
import gr.valdato.kmmsharedmodule.utils.orTrue
import gr.valdato.kmmsharedmodule.utils.currentTimeStamp
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

import timber.log.Timber

/**
 * Home fragment that serves as the listener for every adapter and bottom-sheet callback it
 * creates, so each click in the list or in a sheet comes back to one of these methods.
 */
class MyBoxFragment (
): NavigationFragment(true), MyBoxPromoAdapterListener, MyBoxHeaderAdapterListener, GDPRConsentListener, DiscoverFilterAdapterInterface, SelectAddressDelegate, ContestsMyBoxContestsSection.ContestsSectionListener,
    MainPendingOrdersItemClickedListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through ?., so
     * background callbacks that finish after the view is gone do nothing to the UI.
     */
    internal var binding: FragmentHomeBinding? = null
    /**
     * Created in onViewCreated; setUpModalPresenter and the present... methods add modals to it,
     * and startShowingModals shows them one at a time.
     */
    internal var mainViewModalPresenter: MainViewModalsPresenter? = null
    /**
     * Set by onOrderAccepted and read in onResume; getContestsParticipations clears it only when
     * ContestsRepository reports that a refresh is due.
     */
    private var shouldRefreshContestsParticipations: Boolean = false
    /**
     * Becomes true in onSectionsEnd after a load finishes; until then showProgressBar(false) is
     * ignored and updatePromos returns early, so nothing hides the shimmer before the first
     * sections are ready.
     */
    var isLoadingFinished: Boolean = false
    /**
     * Created once per fragment instance in onCreate; the null check keeps the disk load and timer
     * setup from running twice.
     */
    internal var timer: EventTimer? = null
    private val ordersRepository by inject<OrdersRepository>()
    private val generalSingleton by inject<GeneralSingleton>()
    private val generalRepository by inject<GeneralRepository>()
    internal var mainAdapter: MainBoxAdapter? = null
    /**
     * Pixel distance the list has scrolled from its top, summed from onScrolled deltas; it drives
     * the shadow and the header collapse ratio and goes back to 0 on a theme change.
     */
    private var recyclerViewDistance = 0
    /**
     * Job for one delayed poll of pending orders; each successful fetch starts a new one, and
     * onPause cancels it.
     */
    private var ordersUpdateScheduler: Job? = null
    /**
     * Collects the orders database flow for the fragment's lifetime; a new collector cancels the
     * old one, and onDestroy cancels it.
     */
    private var ordersChangeListener: Job? = null
    /**
     * Time of the last full swipe refresh; starting at 0 lets the first swipe always do a full
     * refresh.
     */
    private var latestRefreshTimestamp = 0L
    /**
     * Time of the last successful orders fetch; getPollingTime subtracts it from now, so a resumed
     * poll waits only the part of the interval that is left.
     */
    var latestMainPollingTimestamp = currentTimeStamp()
    /**
     * Modal type reported by onReturnFromModal; the next onResume asks the presenter to remove it
     * and show the next one, then clears it.
     */
    private var pendingShownModal: ModalsEnum? = null
    private var showMainShimmer = true
    /**
     * Shared by initSections and onSectionsEnd so only one section load runs at a time, with at
     * most one reload queued behind it.
     */
    private val updateShopSectionsTask : UpdateModel = UpdateModel()

    /**
     * Starts as Soon; showSchedulePicker replaces it, and setSchedule copies it into the shops and
     * order-preference singletons.
     */
    private var deliveryTime: MyBoxDeliverTime = MyBoxDeliverTime.Soon
    /**
     * True until the first completed load reaches the end of onSectionsEnd; it decides whether
     * onResume loads sections, whether the informative modal is checked, and whether polling may
     * start.
     */
    var isFirstTime = true
        private set
    internal var myBoxHelper: MyBoxHelper = MyBoxHelper()

    companion object {
        // 60dp in pixels: the scroll distance, past the list's top padding, over which the header
        // goes from expanded (ratio 0) to collapsed (ratio 1).
        private val DISTANCE = 60.toPx().toFloat()

        // Plain factory; the fragment takes no arguments.
        fun getInstance(): MyBoxFragment {
            return MyBoxFragment()
        }
    }

    /**
     * State of the sections loading, used to queue a reload while one is running.
     */
    data class UpdateModel(
        var isRunning: Boolean = false,
        var reloadAgain: Boolean = false,
        private val showLoader: Boolean = false
    )

    /**
     **********************
     * Inits
     **********************
     */
    private fun initUI() {
        /**
         * setSchedule(false) pushes the current delivery time into the singletons without starting
         * a section load, because onResume does the first load.
         */
        initRecyclerView()
        informLoyaltyPoints()
        setSchedule(false)
        initSwipeToRefreshLayout()
    }

    private fun initRecyclerView() {
        // Hands the list to mainRecyclerView so code outside this method can reach the same
        // RecyclerView.
        mainRecyclerView = binding?.recyclerView

        // Passes this fragment as each listener interface the adapter takes; the lambdas send
        // search, BAF, coupon and navigation-action clicks back to methods of this class.
        mainAdapter = MainBoxAdapter(
            requireContext(),
            this,
            this,
            this,
            this,
            {
                onSearchShopSectionClicked()
            },
            this,
            {
                updateBafSection()
            },
            { coupon, sectionSlug ->
                onCouponClicked(coupon, sectionSlug)
            },
            {
                handleNavigationAction(it)
            }
        )

        binding?.recyclerView?.adapter = mainAdapter
        // SafeLinearLayoutManager lays the sections out vertically, top to bottom, not reversed.
        binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.setRecycledViewPool(RecyclerView.RecycledViewPool())
        // Adds 12dp of spacing through MarginItemDecoration.
        binding?.recyclerView?.addItemDecoration(MarginItemDecoration(12.toPx()))
        // Item animations are off, so each submitList replacement shows at once without change
        // animations.
        binding?.recyclerView?.itemAnimator = null
        // Keeps up to 20 off-screen item views that can come back without being rebound, which
        // helps with the many section types.
        binding?.recyclerView?.setItemViewCacheSize(20)
    }

    private fun initSwipeToRefreshLayout() {
        binding?.swipeRefreshLayout?.setColorSchemeColors(GeneralUtils.getProperColor(R.color.orange))
        // A full refresh reloads the shops for the address, the promos, the points (after
        // resetting the loyalty timestamp) and the contest participations. Example:
        // latestRefreshTimestamp is 0, so a first swipe at any time passes; a second swipe 30000
        // ms later is within 60000, so it only stops the spinner after one second.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            val newTimestamp = DateTime.now().millis
            // a full refresh is done at most once per minute
            if (newTimestamp - latestRefreshTimestamp > 60000) {
                latestRefreshTimestamp = newTimestamp
                didSelectAddress()
                getPromos()
                LoyaltySingleton.sharedInstance.resetTimestamp()
                informLoyaltyPoints()
                runOnIOThread {
                    getContestsParticipations()
                }
            } else {
                doAfterDelay(
                    1000L
                ) { binding?.swipeRefreshLayout?.isRefreshing = false }
            }

            // Runs on both branches, but has an effect only once isLoadingFinished is true, since
            // showProgressBar ignores false before that.
            showProgressBar(false)
        }
    }

    /**
     * Loads the sections in the background.
     * A call made while a load is running is queued and run once it ends.
     */
    fun initSections(showProgressBar: Boolean = true, resetTheCache: Boolean = false) {
        // A call made during a load only sets reloadAgain, so any number of such calls turn into
        // one reload; onSectionsEnd replays it with the running call's showProgressBar and
        // resetTheCache = false.
        if (updateShopSectionsTask.isRunning) {
            Timber.tag("MyBoxFragment").e("reloadAgain")
            updateShopSectionsTask.reloadAgain = true
            return
        } else {
            updateShopSectionsTask.isRunning = true
        }
        Timber.tag("MyBoxFragment").e("initSections")

        if (showProgressBar) {
            showProgressBar(true)
        }
        showMainShimmer = false

        // The error handler also calls onSectionsEnd; without it isRunning would stay true and
        // every later call would only set reloadAgain.
        runOnIOThreadWithLogger({
            Timber.tag("MyBoxFragment").e("initSections error")
            onSectionsEnd(showProgressBar)
        }) {
            val startTime = System.currentTimeMillis()
            // Builds the section data in myBoxHelper on this IO thread; the time taken is logged
            // right after.
            myBoxHelper.initSections(this, resetTheCache)
            Timber.tag("MyBoxFragment")
                .e("initSections -> time : " + (System.currentTimeMillis() - startTime) + " ms")
            // Back on the UI thread, the list from myBoxHelper.globalDataToShow goes to the
            // adapter before the task is marked finished.
            runOnUIThread {
                updateHeaderAndRecyclerView(true)
                onSectionsEnd(showProgressBar)
            }
        }
    }

    /**
     * Clears isRunning before checking reloadAgain, so the queued initSections call is not itself
     * queued.
     */
    fun onSectionsEnd(showProgressBar: Boolean) {
        updateShopSectionsTask.isRunning = false
        if (updateShopSectionsTask.reloadAgain) {
            updateShopSectionsTask.reloadAgain = false
            initSections(showProgressBar,false)
        } else {
            // Example: after the first load the checks run at once (0 ms); on later loads they
            // wait 250 ms.
            val delay = if (isFirstTime) 0L else 250L
            doAfterDelay(delay) {
                isLoadingFinished = true
                hideTheLoaderAndApplyChecks()

                // Later loads only rebuild the modal queue, without the informative modal, and
                // never start polling from here.
                if (!isFirstTime) {
                    setUpModalPresenter(false)
                    return@doAfterDelay
                }

                setUpModalPresenter(true)

                // Polling of pending orders starts only after the first load; later starts come
                // from onResume or a successful fetch.
                startPollingForOrders()
                isFirstTime = false
            }
        }
    }



    /**
     * Shows the unsupported-address view when there are no shops, hides the shimmer now that
     * isLoadingFinished is true, then checks the contests tutorial.
     */
    private fun hideTheLoaderAndApplyChecks() {
        showUnsupportedAddressViewIfNeeded()
        showProgressBar(false)
        showContestsTutorialIfNeeded()
    }

    /**
     * Hides the notification banner, then on an IO thread adds candidate modals to the presenter
     * in a fixed order and finally starts showing them on the UI thread; checkForInformativeModal
     * is true only for the first load.
     */
    private fun setUpModalPresenter(checkForInformativeModal: Boolean) {
        binding?.composeNotificationContainer?.let { ViewUtils.setVisibleOrGone(it, false) }
        runOnIOThread {
            // The in-app rating modal is queued only for users who have orders.
            if (UserSingleton.sharedInstance.hasOrders) {
                mainViewModalPresenter?.addModal(
                    Modal(ModalsEnum.IN_APP_RATING, null, showCallBack = {})
                )
            }

            //collected euros modal
            CollectedEurosFromOrderHelper.getData(true, MyBoxFragmentSetUpModalPresenterClosure1x2())?.also { benefit ->
                val modal = Modal(ModalsEnum.LAST_WEEK_POINTS, null)
                modal.showCallBack = {
                    ShowLastWeekBenefitBottomSheet.getInstance(
                        benefit,
                        modal
                    ).showDialog(childFragmentManager)
                }

                mainViewModalPresenter?.addModal(
                    modal
                )
            }
            //On Boarding modal
            addNewUserRewardDialogIfNeeded()?.also {
                mainViewModalPresenter?.addModal(Modal(ModalsEnum.FIRST_TIME_POINTS, it))
            }

            //Legal documents modal
            TermsUpdateHelper.getLegalDocumentUpdateIfNeeded()?.forEach {
                mainViewModalPresenter?.addModal(
                    Modal(
                        it.second,
                        it.first
                    )
                )
            }

            //GDPR Consent modal
            addGDPRConsentFormIfNeeded()?.also {
                mainViewModalPresenter?.addModal(Modal(ModalsEnum.GDPR, it))
            }

            //tutorial modal
            showMainTutorialIfNeeded()?.also {
                mainViewModalPresenter?.addModal(it)
            }

            //notification alert modal
            checkForNotificationAlertMessage()

            //address picker modal
            if (AddressManager.sharedInstance.shouldShowAddressPickerBottomSheet()) {
                mainViewModalPresenter?.addModal(
                    Modal(
                        ModalsEnum.ADDRESS_BS,
                        SelectAddressBottomSheet.getInstance(this@MyBoxFragment)
                    )
                )
            } else {
                //campaign modal, only when no notification alert is queued
                if (mainViewModalPresenter?.getItems()?.any { it.type == ModalsEnum.NOTIFICATION_ALERT_MESSAGE }?.not().orTrue()) {
                    checkForCampaignsModal()?.also {
                        mainViewModalPresenter?.addModal(
                            Modal(
                                ModalsEnum.CAMPAIGNS,
                                it
                            )
                        )
                    }
                }
            }

            //informative modal
            if (checkForInformativeModal) {
                showInformativeModalIfNeeded()?.also {
                    mainViewModalPresenter?.addModal(Modal(ModalsEnum.INFORMATIVE_MODAL, it))
                }
            }

            // Modals are shown only after every candidate above has been added.
            runOnUIThread {
                mainViewModalPresenter?.startShowingModals()
            }
        }
    }


    /**
     **********************
     * Helpers
     **********************
     */
    private fun getPollingTime(mainViewPollingSeconds: Long): Long {
        val currentTime = currentTimeStamp()
        val diff =
            currentTime - latestMainPollingTimestamp
        val diffInSeconds: Long = (diff / 1000)
        return if (diffInSeconds > mainViewPollingSeconds) {
            0
        } else {
            mainViewPollingSeconds - diffInSeconds
        }
    }

    /**
     * A string that does not parse to a URI is ignored; the foodbox scheme goes to DeepLinkManager
     * and any other scheme to KmmDeepLinkManager, and exceptions from parsing are logged and
     * dropped.
     */
    internal fun handleNavigationAction(action: String) {
        try {
            action.toUriOrNull()?.also { uri ->
                if (uri.scheme == "foodbox") {
                    DeepLinkManager.sharedInstance.parseDeepLink(action) {}
                } else {
                    KmmDeepLinkManager.sharedInstance.parseDeepLink(action)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    //region addresses
    /**
     **********************
     * Addresses handling
     **********************
     */
    override fun didSelectAddress(address: UserAddressModel, mode: GetLocationModeEnum) {
    }

    /**
     * Scrolls to the top, reloads the shops for the selected address, then resets the campaign
     * date preference if the address changed.
     */
    private fun didSelectAddress() {
        scrollToTop()
        refreshShopsForSelectedAddress()
        shouldCheckForCampaignsModal()
    }

    /**
     * Runs only when AddressManager flags a changed address; it overwrites the value stored under
     * boxHourBottomSheetDate.
     */
    private fun shouldCheckForCampaignsModal() {
        if (AddressManager.sharedInstance.addressChanged) {
            SharedPreferencesUtil.saveSharedPreference("", "boxHourBottomSheetDate")
        }
    }

    /**
     * childFragmentManager throws when the fragment is not attached, so the sheet is shown only
     * while isAdded is true.
     */
    fun openAddressBottomSheet() {
        if (isAdded) {
            SelectAddressBottomSheet.getInstance(this).showDialog(childFragmentManager)
        }
    }

    /**
     * resetTheCache = true tells myBoxHelper to rebuild instead of reusing cached data.
     */
    fun refreshShops() {
        scrollToTop()
        initSections(true, true)
    }
    //endregion

    //region Top Header
    /**
     **********************
     *Top Header handling
     **********************
     */

    internal fun updateHeaderAndRecyclerView(updateTheAdapter: Boolean = false) {
        // Rebuilds the header state each time it is called and optionally resubmits the list.
        // Example for points: 3200 points with the fallback rate 1600 gives 3200 / 1600 * 100 =
        // 200, which is passed to formatWithEuro.
        val userPoints = LoyaltySingleton.sharedInstance.latestKnownUserPoints
        val redeemRate = Singleton.sharedInstance.configuration?.loyaltyInfoModel?.loyaltyPointsToRedeemRate ?: 1600
        val loyaltyString =
            (userPoints.toDouble() / redeemRate * 100).toInt().formatWithEuro(0, 2, true, false)
        val selectedAddress = AddressManager.sharedInstance.selectedAddress
        val homeAddressString = selectedAddress?.toMyBoxDisplayString() ?: getStringRes(strings.select_address)

        // Only callers passing true replace the list; scroll updates pass false, so scrolling only
        // moves the header.
        if (updateTheAdapter) {
            mainAdapter?.submitList(myBoxHelper.globalDataToShow)
        }
        // Scroll distance past the list's top padding; below the padding this is negative.
        val translationY = recyclerViewDistance - resources.getDimension(R.dimen.home_recycler_view_top_padding).toInt()
        val distance = DISTANCE
        // Example: with navigation items and a scroll 30dp past the padding, the ratio is 30dp /
        // 60dp = 0.5; negative distances clamp to 0, and without navigation items the header stays
        // at 0.
        val ratio = if (myBoxHelper.navigationItems.isEmpty()) {
            0f
        } else {
            if(translationY >= distance) 1f else translationY/distance
        }.coerceIn(0f, 1f)
        // A null address gives a null type, and drawable is read from that nullable type.
        val homeImage = selectedAddress?.type.drawable

        val deliveryTimeString = deliveryTime.getDeliveryString(false)

        // Calling the update function with the updated HomeState
        binding?.topHeaderContainer?.update(
            progress = ratio,
            state = HomeState(
                addressIcon = homeImage,
                addressTitle = homeAddressString,
                deliveryTimeIcon = R.drawable.ic_clock,
                deliveryTimeTitle = deliveryTimeString,
                searchIcon = R.drawable.search_shop,
                points = Pair(userPoints.formatWithDot(), getStringRes(strings.points).lowercase()),
                euros = Pair(getStringRes(strings.you_have), loyaltyString),
                couponsCount = UserSingleton.sharedInstance.availableCoupons.size,
                navItems = myBoxHelper.navigationItems
            ),
            onCouponClick = {
                DisplayCouponsBottomSheet.getInstance(null)
                    .showDialog(childFragmentManager)
            },
            onGeneralClick = {
                startActivity(Intent(context, RewardsActivity::class.java))
            },
            onActionClicked = {
                handleNavigationAction(it)
            },
            onAddressClicked = {
                openAddressBottomSheet()
            },
            onDeliveryTimeClicked = {
                showSchedulePicker()
                FirebaseUtilities.logEvent("click_delivery_time_home")
            },
            onSearchClicked = {
                onSearchShopSectionClicked()
            }
        )
    }
    //endregion

    //region Filters
    /**
     **********************
     * Filters
     **********************
     */

    private fun goToDiscover (filters: FiltersModel, vertical: DiscoverHelper.DiscoverFragmentsEnum, isFromDeepLink: Boolean = true, slug: String?) {
        (activity as? BottomNavigationActivity)?.showDiscoverWithFilter(filters, vertical, isFromDeepLink, slug)
    }
    //endregion

    //region OnClicks and Editors
    /**
     **********************
     * OnClicks & OnDismiss & OnCreate e.t.c
     **********************
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Data needed by the first load is read here, before any view exists.
        super.onCreate(savedInstanceState)
        //Fetch certain data and prepare the data in advance (i.e nav etc)
        EventBus.getDefault().register(this)
        // Gives myBoxHelper the navigation items from generalSingleton before any section load.
        myBoxHelper.init(generalSingleton.getNavItem())
        if (timer == null) {
            timer = EventTimer()
            // The disk and repository reads run on an IO thread, and the results are written into
            // myBoxHelper and the timer on the UI thread.
            runOnIOThread {
                val quickFilters = QuickFiltersDatabase.getAllFilters() // disk io
                val sections = SectionsDatabase.getAllSections() // disk io
                // A null result from the sections database becomes an empty list.
                val arrayListSections: ArrayList<SectionModel> = sections?.let { ArrayList(it) } ?: ArrayList()

                val newCampaigns = PromoCampaignsRepository.getCampaigns()
                // Only enabled campaigns are cached and given to the timer.
                val arrayListCampaigns: ArrayList<PromoCampaignModel> =
                    ArrayList(newCampaigns.filter { it.enabled })

                // The coupon list holds at most the low-probability coupon, and only when the user
                // has one and is eligible.
                val coupons = arrayListOf<KmmCouponModel>().apply {
                    val lowProbCoupon = UserSingleton.sharedInstance.lowProbabilityCoupon
                    if (lowProbCoupon != null && UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon()) {
                        add(lowProbCoupon)
                    }
                }
                runOnUIThread {
                    myBoxHelper.apply {
                        filters = quickFilters
                        cachedCampaigns = arrayListCampaigns
                        cachedSections = arrayListSections
                        cachedCoupons = coupons
                    }

                    // The timer gets the same lists that were just cached in myBoxHelper.
                    timer?.initTimer(arrayListSections, arrayListCampaigns, quickFilters, coupons)
                    // Promos are fetched only when PromoSingleton reports that they need a
                    // refresh.
                    if (PromoSingleton.sharedInstance.shouldRefreshPromos()) {
                        getPromos()
                    }
                    updateCampaignsIfNeeded()
                }
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references; later callbacks see null and skip their
        // UI work.
        binding = null
    }

    override fun onDestroy() {
        // Matches the register call in onCreate. The orders listener ends here, while the poll job
        // is already stopped in onPause.
        EventBus.getDefault().unregister(this)
        ordersChangeListener?.cancel()
        super.onDestroy()
    }


    /**
     * Builds the what's-new dialog from Singleton.whatsNew for the hosting activity, or returns
     * null.
     */
    fun getWNDialog(): Dialog? {
        return WhatsNewDialog.getWNDialog(activity, Singleton.sharedInstance.whatsNew)
    }


    //region Listeners
    override fun discoverShortcutClicked() {
        // Logs the click, then opens the food mode of discover when the host is a
        // BottomNavigationActivity; any other host ignores it.
        FirebaseUtilities.logEvent("click_all_stores")
        (activity as? BottomNavigationActivity)?.showDiscoverWithMode(DiscoverHelper.DiscoverFragmentsEnum.FoodFragment)
    }

    /**
     * Opens all shops after doAfterDelay's default delay, not at once.
     */
    fun displayAllShopsInMyBox() {
        Timber.tag("MyBoxFragment").e("displayAllShopsInMyBox")
        doAfterDelay {
            showAllFiltersClicked()
        }
    }

    /**
     * The lambda gets the result of MyBoxFragmentFilterClickedClosure(id) on the main thread; a
     * null result ends the click.
     */
    override fun filterClicked(id: String, position: Int, slug: String) {
        runOnDefaultWithResInMain(MyBoxFragmentFilterClickedClosure(id)) { filter ->
            if (filter == null) {
                return@runOnDefaultWithResInMain
            }
            // Discover opens in the food vertical with only this filter selected, and the section
            // slug is passed along.
            val filtersModel = FiltersModel()
            filtersModel.selectedQuickFilters.add(filter)
            runOnIOThread(MyBoxFragmentFilterClickedClosure2x1(filter, position))
            goToDiscover(filtersModel, DiscoverHelper.DiscoverFragmentsEnum.FoodFragment, slug = slug)

        }
    }

    fun showAllFiltersClicked() {
        (activity as? BottomNavigationActivity)?.showDiscoverWithMode(DiscoverHelper.DiscoverFragmentsEnum.FoodFragment)
    }

    /**
     * A null result does nothing; otherwise first is the FiltersModel and second the vertical,
     * both passed to goToDiscover.
     */
    override fun showAllFilteredShops(filter: DiscoverFilterModel) {
        runOnDefaultWithResInMain(MyBoxFragmentShowAllFilteredShopsClosure(filter)) {
            if (it == null) {
                return@runOnDefaultWithResInMain
            }
            goToDiscover(it.first, it.second, slug = null)
        }
    }

    /**
     * Suggestions and popular shops log their own events before the generic one; a missing title
     * or position is logged as an empty string or 0.
     */
    override fun shopClicked(shop: ShopCellViewModel, type: KmmMyBoxSectionType?, position: Int?, title: String?, sectionSlug: String) {
        //Analytics
        if (type == KmmMyBoxSectionType.SUGGESTIONS) {
            FirebaseUtilities.logEvent("click_matches", "match" to shop.shopTitle)
        } else if (type == KmmMyBoxSectionType.POPULAR_SHOPS) {
            FirebaseUtilities.logEvent("click_popular_stores", "store" to shop.shopTitle)
        }
        val bundle = Bundle()
        bundle.putString("title", title.orEmpty())
        bundle.putInt("position", position ?: 0)
        FirebaseUtilities.logEventWithParams("generic_click_store", bundle)
        // Shop-tag sections use a different IO task than all other section types, and only the
        // other one gets the position.
        if (type == KmmMyBoxSectionType.SHOP_TAGS) {
            runOnIOThreadWithLogger(task = MyBoxFragmentShopClickedClosure(shop, sectionSlug, this@MyBoxFragment))
        } else {
            runOnIOThreadWithLogger(task = MyBoxFragmentShopClickedClosure2(shop, position, sectionSlug, this@MyBoxFragment))
        }
    }

    fun onCouponClicked(coupon: CouponUIItem, sectionSlug: String) {
        // A coupon with exactly one collection type goes to an IO task; otherwise it is looked up
        // by code in the user's available coupons, and the info sheet opens only when that coupon
        // exists and shouldShowInfo is true.
        if (coupon.collectionTypes.count() == 1) {
            runOnIOThreadWithLogger(task = MyBoxFragmentOnCouponClickedClosure(sectionSlug, coupon, this))
        } else {
            UserSingleton.sharedInstance.availableCoupons.find {
                it.code == coupon.code
            }?.let {
                if (it.shouldShowInfo()) {
                    val bottomSheet = CouponInfoBottomSheet.newInstance(
                        false,
                        true,
                        "home"
                    )
                    bottomSheet.showDialog(binding?.root, this, it)
                }
            }
        }
    }

    internal fun onSearchShopSectionClicked() {
        FirebaseUtilities.logEvent("click_homeview_search")
        // Opens the shop search for the food business type with "Main Page" as its label.
        DiscoverSearchActivity.open(this, "Main Page", KmmBusinessTypeEnum.FOOD)
    }

    /**
     * A host that is not a BaseActivity gives a WeakReference to null.
     */
    override fun didClickedPendingOrder(friendlyId: String) {
        OrderStatusPresenter.presentOrderStatus(
            friendlyId, WeakReference(activity as? BaseActivity)
        )
    }

    /**
     * Colours the whole text with the neutral scheme's basic text colour; a null text becomes an
     * empty SpannableStringBuilder.
     */
    override fun showInfoBottomSheet(infoAttributedText: SpannableStringBuilder?, title: String?) {
        val color = getNeutralScheme().basicText.intColor
        infoAttributedText?.setSpan(
            ForegroundColorSpan(color),
            0,
            infoAttributedText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ShowInfoBottomSheet.getInstance(title.orEmpty(), infoAttributedText ?: SpannableStringBuilder(), true)
            .showDialog(childFragmentManager)
    }

    /**
     * Promos that trigger their action on their own with a non-null mobileAction go through the
     * deep-link manager; the rest are matched by slug against PromoSingleton.promos and presented.
     * The IO task on the last line runs in both cases.
     */
    override fun promoClicked(promo: PromoBanner) {
        val triggersActionAutomatically = promo.triggersActionAutomatically
        val action = promo.mobileAction

        if (triggersActionAutomatically && action != null) {
            DeepLinkManager.sharedInstance.parseDeepLink(
                action, MyBoxFragmentPromoClickedClosure
            )
        } else {
            PromoSingleton.sharedInstance.promos.find { it.slug == promo.slug }?.let {
                present(it) //opens the campaign/banner
            }
        }
        runOnIOThread(MyBoxFragmentPromoClickedClosure4(promo))
    }

    override fun onShowAllShopsCTAClicked(sectionId: String) {
        runOnDefaultThread {
            // toList() copies the cached sections so this off-main-thread search walks a fixed
            // snapshot; a section with a filter opens filtered shops, otherwise its general action
            // is handled.
            myBoxHelper.cachedSections.toList().find { it._id == sectionId }?.let {
                val filter = it.filter
                if (filter != null) {
                    showAllFilteredShops(filter)
                } else {
                    val action = it.generalActionModel?.action.orEmpty()
                    handleNavigationAction(action)
                }
            }
        }
    }

    override fun contestClicked(contest: ContestSectionUIModel.Contest) {
        // Hands the contest and this fragment to an IO task.
        runOnIOThread(MyBoxFragmentContestClickedClosure(contest, this))
    }

    /**
     * true always applies: the main container is hidden and the shimmer runs; false applies only
     * once isLoadingFinished is true.
     */
    override fun showProgressBar(value: Boolean) {
        if (value || isLoadingFinished) {
            binding?.mainContainer?.let { ViewUtils.setVisibleOrGone(it, !value) }
            binding?.shimmerFrameLayout?.let { with(ViewUtils) { it.startStopWithVisibilityWithBG(value) } }
        }
    }
    //endregion


    /**
     **********************
     * onResume onViewCreated e.t.c
     **********************
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is rebuilt for every new view, since it needs the current context and
        // childFragmentManager.
        mainViewModalPresenter = MainViewModalsPresenter(
            requireContext(),
            WeakReference(activity),
            childFragmentManager
        )
        adjustTransferToolbar()
        // The shimmer shows from view creation until the first load calls onSectionsEnd.
        showProgressBar(true)
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Able to scroll down but not up means the list is at its top; the shadow shows
                // only when the stored distance is over 5 px.
                if (recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                    //Top of the list
                    binding?.simpleFragmentShadow?.viewLayoutShadow?.let {
                        ViewUtils.setVisibleOrGone(it, recyclerViewDistance > 5)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The summed delta is kept at 0 or more so the shadow and header ratio never use a
                // negative distance.
                recyclerViewDistance += (dy)
                recyclerViewDistance = recyclerViewDistance.coerceAtLeast(0)
                binding?.simpleFragmentShadow?.viewLayoutShadow?.let {
                    ViewUtils.setVisibleOrGone(it, recyclerViewDistance > 5)
                }
                // Header updates while scrolling are needed only when navigation items exist,
                // since otherwise the ratio stays at 0.
                if (myBoxHelper.navigationItems.isNotEmpty()) {
                    updateHeaderAndRecyclerView(updateTheAdapter = false)
                }
            }
        })

        // Runs after the scroll listener is attached, so the list and header are ready before
        // promos and the orders listener can touch them.
        initUI()
        displayPromoIfNeeded()
        addOrdersListener()
    }

    /**
     * Sticky, so an update posted before this fragment registers is still delivered on
     * registration; it reloads sections without the shimmer and without resetting the cache.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHappyHourStarted(event: UpdateSectionsEvent) {
        println("MyBoxFragment Event Callback")
        initSections(false, false)
        EventBus.getDefault().removeStickyEvent(UpdateSectionsEvent())
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads sections; later reloads come from events, swipes, or address
        // and schedule changes.
        if (isFirstTime) {
            showProgressBar(true)
            initSections(true, false)
        }
        refreshRewardsIfNeeded()

        updateCampaignsIfNeeded()
        setScheduleUI()

        // Show Pending Modal
        pendingShownModal?.also {
            mainViewModalPresenter?.removeAndShowNextModal(
                it
            )
            pendingShownModal = null
        }

        //On Back setUpModalPresenter on app
        if (!isFirstTime) {
            // On later resumes the queue is rebuilt only when the presenter reports modals left
            // open.
            if (mainViewModalPresenter?.checkForLeftOpenedModals() == true) {
                setUpModalPresenter(false)
            }
        }

        if (shouldRefreshContestsParticipations) {
            // update contests if they were participated
            runOnIOThread {
                getContestsParticipations()
            }
        }
        informLoyaltyPoints()
        // Polling restarts on resume only after the first load and only when the fragment is not
        // hidden.
        if (!isFirstTime && !isHidden) {
            startPollingForOrders()
        }
    }

    /**
     * Fetches rewards in the background only when the repository has none yet.
     */
    private fun refreshRewardsIfNeeded() {
        if (RewardsRepository.hasRewards()) {
            return
        }
        runOnIOThread(MyBoxFragmentRefreshRewardsIfNeededClosure())
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the polling started in onResume or onSectionsEnd, so no poll runs while the
        // fragment is paused.
        stopPollingForOrders()
    }

    /**
     * On a theme change the list is emptied, scrolled to the top with the distance reset to 0, the
     * shadow hidden, and sections reloaded, so every item is rebuilt with the new colours.
     */
    override fun onRADChanges(theme: RADDTheme) {
        updateRADColorsForNotSupportedAddress()

        showProgressBar(true)
        binding?.recyclerView?.scrollToPosition(0)
        recyclerViewDistance = 0
        mainAdapter?.submitList(null)
        binding?.simpleFragmentShadow?.viewLayoutShadow?.let { ViewUtils.setVisibleOrGone(it, false) }

        initSections(true, false)
        binding?.root?.setBackgroundColor(theme.basicBackground.intColor)
        binding?.topHeaderContainer?.setBackgroundColor(theme.basicBackground.intColor)
    }
    //endregion

    //region Handle unsupported address
    /**
     ************************
     *  Handle unsupported address
     ************************
     */

    private fun showUnsupportedAddressViewIfNeeded() {
        // No shops for the address shows the unsupported-address view in place of the list.
        val shops = ShopsSingleton.sharedInstance.shops

        binding?.notSupportedAddressViewContainer?.let { ViewUtils.setVisibleOrGone(it, shops.isEmpty()) }
        binding?.recyclerView?.let { ViewUtils.setVisibleOrGone(it, !shops.isEmpty()) }
    }

    private fun updateRADColorsForNotSupportedAddress() {
        binding?.notSupportedAddressViewContainer?.refreshColors()
    }
    //endregion

    override fun scrollToTop() {
        // Animates back to the first item; the scroll listener then lowers recyclerViewDistance
        // and updates the header.
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     ************************
     * Campaigns
     ************************
     */

    private suspend fun checkForCampaignsModal(): CollectionCampaignsBottomSheet? {
        // Builds the campaigns sheet from campaigns, coupons, login state, open shops and dark
        // mode; a null UI model or any exception gives null, so setUpModalPresenter carries on.
        return try {
            CollectionCampaignsHelper.getUIData(
                PromoCampaignsRepository.getCampaigns(),
                UserSingleton.sharedInstance.availableCoupons,
                UserSingleton.sharedInstance.userHasLoggedId(),
                ShopsSingleton.sharedInstance.openShops(),
                DarkModeUtils.isAppInDarkMode(requireContext())
            )?.let {
                CollectionCampaignsBottomSheet.getInstance(it, this)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun addOrdersListener() {
        // With realm closed, no listener is added.
        if (realm.isClosed) {
            return
        }
        // Cancelling the earlier job keeps a single collector when the view is recreated.
        ordersChangeListener?.cancel()
        ordersChangeListener = runOnIOThread {
            // Each emission of the orders flow makes the adapter refresh its pending orders on the
            // UI thread.
            OrdersDatabase.getOrdersAsync().collect {
                runOnUIThread {
                    mainAdapter?.forceUpdateThePendingOrders()
                }
            }
        }
    }

    // region More util
    private fun addAppDownloadPoints() {
        // Awards the app-download points only when the campaign request succeeds; the points from
        // that campaign, or 0 if the data is not a LoyaltyCampaignModel, are logged.
        runOnIOThread {
            val campaign = CampaignRepository.getAppDownloadCampaign()
            if (campaign is NetworkResult.Success) {
                LoyaltySingleton.sharedInstance.addUserPoints(KmmCampaignEventNamesEnum.AppDownload)
                runOnUIThread {
                    sendReferralPointsEarnedEvent(
                        (campaign.data as? LoyaltyCampaignModel)?.marketPlacePointsAmount ?: 0
                    )
                }
            }
        }
    }

    /**
     * Logs the earned points with screen REFERRAL.
     */
    fun sendReferralPointsEarnedEvent(appDownloadPointsEarn: Int) {
        val bundle = Bundle()
        bundle.putInt("points_amount_earned", appDownloadPointsEarn)
        bundle.putString("screen", "REFERRAL")
        FirebaseUtilities.logEventWithParams(
            "points_earned",
            bundle
        )
    }

    /**
     ************************
     * Orders polling
     ************************
     */
    fun getOrdersByFriendlyIds() {
        // Logged-out users have no orders to poll, so polling stops.
        if (!UserSingleton.sharedInstance.userHasLoggedId()) {
            Timber.tag("MyBoxFragment").i("!userHasLoggedId")
            stopPollingForOrders()
            return
        }
        runOnIOThread {
            val mainViewOrders = OrdersDatabase.getMainViewOrders()
            val friendlyIds = mainViewOrders.map { it.friendlyId.orEmpty() }.toMutableList()
            // With no pending orders on the main view there is nothing to poll, so polling stops
            // until startPollingForOrders is called again.
            if (friendlyIds.isEmpty()) {
                Timber.tag("MyBoxFragment")
                    .i("<--------------- getOrdersByFriendlyIds returned --------------->")
                stopPollingForOrders()
                return@runOnIOThread
            }
            val result = ordersRepository.getOrdersByFriendlyIds(friendlyIds)
            Timber.tag("MyBoxFragment")
                .i("<--------------- getOrdersByFriendlyIds --------------->")
            // A success stores the fetch time and schedules the next poll, which therefore waits
            // the full interval; an error is handed to handleError with a retry that runs this
            // method again.
            when (result) {
                is KmmResult.Success -> {
                    runOnUIThread {
                        latestMainPollingTimestamp = currentTimeStamp()
                        startPollingForOrders()
                    }
                }

                is KmmResult.Error -> {
                    handleError(result.error.setRetryAction { getOrdersByFriendlyIds() })
                }
            }
        }
    }

    suspend fun getContestsParticipations() {
        // The flag is cleared only when a refresh is due; otherwise it stays set and onResume
        // tries again.
        if (ContestsRepository.shouldRefreshParticipations()) {
            shouldRefreshContestsParticipations = false
            ContestsRepository.getUserParticipations(MyBoxFragmentGetContestsParticipationsClosure2)
        }
    }

    private fun updateContests() {
        // Rebuilds the contests data on an IO thread, then refreshes the header and resubmits the
        // list on the UI thread.
        runOnIOThreadWithLogger {
            myBoxHelper.updateContests()
            this@MyBoxFragment.runOnIOThread {
                runOnUIThread {
                    updateHeaderAndRecyclerView(
                        updateTheAdapter = true
                    )
                }
            }
        }
    }

    fun showContestsTutorialIfNeeded() {
        runOnDefaultThread {
            // Without a contests section, or with it disabled, the method ends without calling
            // showContestTutorial.
            val contestsSection = myBoxHelper.loadSections()
                .find { it.type == KmmSectionType.Contests.value }
            if (contestsSection == null) {
                return@runOnDefaultThread
            }
            val showContests = contestsSection.isEnabled()
            if (!showContests) {
                return@runOnDefaultThread
            }

            // The bubble is used only when the contests tutorial is unseen, the main view tutorial
            // has been seen, and at least one contest is enabled; otherwise null is passed in its
            // place.
            val shouldShowTutorial = !SharedPreferencesUtil.loadSharedPreference(
                "hasSeenContestsTutorial",
                false
            ) && SharedPreferencesUtil.loadSharedPreference(
                "hasSeenMainViewTutorial",
                false
            ) && ContestsRepository.contests.find { it.enabled } != null

            // Passes tutorialEnded as the dismiss callback, so the modal queue carries on when the
            // tutorial ends.
            runOnUIThread {
                showContestTutorial(
                    if (shouldShowTutorial) (activity as? BottomNavigationActivity)?.tutorialBubble else null
                ) {
                    tutorialEnded()
                }
            }
        }
    }

    fun showContestTutorial(
        tutorialBubble: TutorialBubble?,
        dismissCallBack: (() -> Unit)?
    ) {
        // An empty tutorial text or a missing adapter ends at once through dismissCallBack, so the
        // modal queue is not held up.
        val text = Singleton.sharedInstance.configuration?.contest?.tutorialBubbleText?.string.orEmpty()
        if (text.isEmpty() || mainAdapter == null) {
            dismissCallBack?.invoke()
            return
        }

        val root = binding?.root
        if (root == null) {
            return
        }

        // Positions are read from the laid-out views, so an unmeasured root defers the whole call
        // to the next pre-draw; the listener removes itself first so the retry runs once, and
        // returning true lets that frame draw.
        if (root.measuredWidth <= 0 || root.measuredHeight <= 0) {
            // wait until the root has been measured
            root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    root.viewTreeObserver.removeOnPreDrawListener(this)
                    showContestTutorial(tutorialBubble, dismissCallBack)
                    return true
                }
            })
            return
        }

        val data = arrayListOf<TutorialBubble.BubbleData>()
        var contestItemView: View? = null
        // Looks for the first adapter position with view type 20 and takes the RecyclerView child
        // with that same index.
        for (i in (0 until (mainAdapter?.itemCount ?: 0))) {
            // 20 is the view type of the contests section
            if (mainAdapter?.getItemViewType(i) == 20){
                contestItemView = binding?.recyclerView?.getChildAt(i)
                break
            }
        }
        // The bubble is 248dp wide and placed 60dp right of and 40dp below the contest view's
        // window position; with no contest view found, the data list stays empty.
        contestItemView?.let {
            data.add(
                TutorialBubble.BubbleData(
                    text,
                    248.dp,
                    it.getXPositionInWindow().pxToDp().dp + 60.dp,
                    it.getYPositionInWindow().pxToDp().dp + 40.dp,
                    onClick = {
                        tutorialEnded()
                    }
                )
            )
        }
        tutorialBubble?.setData(data) {
            dismissCallBack?.invoke()
        }
    }

    private fun updateCampaignsIfNeeded() {
        // Remote campaigns are fetched only when the last update is more than 30 minutes old;
        // example: 31 minutes fetches, 30 does not.
        if (DateUtils.compareDatesMinutes(
                DateTime.now(),
                DateTime(PromoCampaignsRepository.lastUpdateTimestamp)
            ) > 30
        ) {
            runOnIOThread {
                // Success needs no work here; an error hides the shimmer.
                when (PromoCampaignsRepository.getRemoteCampaigns(generalRepository)) {
                    is KmmResult.Success -> {}
                    is KmmResult.Error -> {
                        runOnUIThread {
                            showProgressBar(false)
                        }
                    }
                }
            }
        }
    }

    fun updatePromos() {
        // Before the first load finishes this returns at once and nothing is rebuilt.
        if (!isLoadingFinished) {
            return
        }
        runOnIOThread {
            myBoxHelper.updatePromos()

            runOnUIThread {
                updateHeaderAndRecyclerView(true)
            }
        }
    }

    fun startPollingForOrders() {
        // An active job means a poll is already waiting, so a second one is not started.
        if (ordersUpdateScheduler?.isActive == true) {
            return
        }
        stopPollingForOrders()
        Timber.tag("MyBoxFragment").i("startPollingForOrders")
        ordersUpdateScheduler = runOnIOThread {
            val mainViewPollingSeconds = Singleton.sharedInstance.mainViewPollingSeconds
            val sectionByType = SectionsDatabase.getSectionByType(KmmSectionType.PendingOrders.value)
            // Polling needs both a configured interval and a PendingOrders section; without
            // either, the job ends without fetching.
            if (mainViewPollingSeconds == null || sectionByType == null) {
                Timber.tag("MyBoxFragment")
                    .i("mainViewPollingSeconds == null || !MyBoxHelper.shouldPollForMainView()")
                return@runOnIOThread
            }
            val seconds = getPollingTime(mainViewPollingSeconds)
            Timber.tag("MyBoxFragment").i("polling delay : $seconds")
            // getPollingTime gives seconds, and delay takes milliseconds.
            delay((seconds * 1000))
            Timber.tag("MyBoxFragment").i("polling delay : $seconds execute")
            getOrdersByFriendlyIds()
        }
        ordersUpdateScheduler?.start()
    }

    fun stopPollingForOrders() {
        // A job that is already cancelled is left alone, and with no job the cancel call does
        // nothing.
        if (ordersUpdateScheduler?.isCancelled == true) {
            return
        }
        Timber.tag("MyBoxFragment").i("stopPollingForOrders")
        ordersUpdateScheduler?.cancel()
    }

    fun updateBafSection() {
        // The BAF data is updated, and the list resubmitted, only from the alert's first callback.
        displayAlert(
            getStringRes(strings.app_name_label),
            getStringRes(strings.find_invitation_anytime),
            {
                runOnDefaultThread {
                    myBoxHelper.updateBaf()
                    runOnUIThread {
                        updateHeaderAndRecyclerView(true)
                    }
                }
            })
    }

    private fun showSchedulePicker() {
        // Offers the scheduled-order slots built from the configured days and starts from the
        // current slot.
        ScheduleOrderDialogFragment().showDialog(
            activity?.supportFragmentManager,
            deliveryTime.timeSlot,
            TimeSlotUtil.createScheduledOrderTimeSlots(Singleton.sharedInstance.configuration?.scheduledOrderDays),
            true,
            false
        ) { slot, selectedTime ->
            this.deliveryTime = selectedTime!!
            this.deliveryTime.timeSlot = slot
            // Choosing Soon clears the slot so setSchedule takes its not-scheduled branch;
            // setSchedule(true) then reloads sections with a reset cache.
            if (this.deliveryTime == MyBoxDeliverTime.Soon) {
                this.deliveryTime.timeSlot = null
            }
            setSchedule(true)
        }
    }

    override fun didGDPRNoClicked() {
        // Declining consent sends false through doGDPRChange.
        doGDPRChange(false)
    }

    override fun didGDPRLearnMoreClicked() {
        // Opens the marketing terms documents in a web view under the GDPR consent title.
        startActivity(
            WebViewActivity.getInstance(
                requireContext(),
                getStringRes(strings.gdpr_consent_title_page),
                Singleton.sharedInstance.marketingTermsDocuments
            )
        )
    }

    override fun didGDPRYesClicked() {
        // Accepting consent sends true through doGDPRChange.
        doGDPRChange(true)
    }

    /**
     * Sends the user's GDPR consent choice and stores the consent returned by the server.
     */
    private fun doGDPRChange(accept: Boolean) {
        // Only a Remote result stores the consent from the response; both error kinds go to
        // handleError, and any other result is ignored.
        UserRepository.changeGdpr(accept, { response: GetUserResponse?, result: Repository.RepositoryResult?, error: ErrorWrapperModel?, serverError: ErrorWrapperModel? ->
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    UserSingleton.sharedInstance.setGDPRConsent(response?.gdprConsent)
                }

                Repository.RepositoryResult.Error -> {
                    handleError(error, true, {})
                }

                Repository.RepositoryResult.ServerError -> {
                    handleError(serverError, true, {})
                }

                else -> {}
            }
        }, this)
    }
    //endregion

    private fun getPromos() {
        // Fetches banners only when PromoSingleton reports a refresh is due; a failed request
        // leaves the stored promos and timestamp as they were.
        if (PromoSingleton.sharedInstance.shouldRefreshPromos()) {
            runOnIOThread {
                val result = generalRepository.getBanners()
                val entities = (result as? KmmResult.Success)?.data ?: return@runOnIOThread
                // On success the promos and their timestamp are replaced together, then
                // updatePromos rebuilds the list.
                PromoSingleton.sharedInstance.promos = ArrayList(entities.items)
                PromoSingleton.sharedInstance.timestamp = currentTimeStamp()
                runOnUIThread {
                    updatePromos()
                }
            }
        }
    }

    private suspend fun addGDPRConsentFormIfNeeded(): GdprConsentBottomSheet? {
        // No sheet is offered until LoginManager reports that the event history has returned.
        if (!LoginManager.sharedInstance.eventHistoryDidReturn()) {
            return null
        }
        // The pair gives whether to show in first and a value for the sheet in second; a missing
        // GDPR configuration returns null from inside also.
        UserSingleton.sharedInstance.shouldShowGDPRConsent(GDPRConsentBSDestinationEnum.MY_BOX_FRAGMENT)
            .also {
                return if (it.first) {
                    GdprConsentBottomSheet.newInstance(
                        (Singleton.sharedInstance.configuration?.gdprConsent)
                            ?: return null, it.second
                    )
                } else {
                    null
                }
            }
    }

    private fun addNewUserRewardDialogIfNeeded(): OnBoardingPointsDialogFragment? {
        // A user who has claimed FirstReferralView, or has already seen the reward, gets no
        // dialog.
        if (UserSingleton.sharedInstance.hasClaimedEvent(KmmCampaignEventNamesEnum.FirstReferralView) || SharedPreferencesUtil.loadSharedPreference(
                "hasSeenNewUserReward",
                false
            )
        ) {
            return null
        }
        var newUserRewardCampaign = LoyaltyCampaignModel()
        // runBlocking holds the calling thread until the campaign request ends; if it fails, the
        // default-constructed model is kept.
        runBlocking {
            val result = CampaignRepository.getCampaign(KmmCampaignEventNamesEnum.FirstReferralView.value)
            if (result is NetworkResult.Success) {
                newUserRewardCampaign = result.data
            }
        }
        // The app-download points request runs whenever the guard above passes, whatever the
        // campaign result.
        addAppDownloadPoints()

        val loyaltyInfo = Singleton.sharedInstance.configuration?.loyaltyInfoModel
            ?: KmmConfigurationModel.LoyaltyInfoModel()
        // The dialog is returned only when the campaign awards more than 0 points; closing it
        // stores hasSeenNewUserReward so it is not offered again.
        if (newUserRewardCampaign.marketPlacePointsAmount > 0) {
            return OnBoardingPointsDialogFragment.newInstance(
                newUserRewardCampaign,
                loyaltyInfo
            ).apply {
                setDismissDialogInterface(object : DismissDialogInterface {
                    override fun closeDialog() {
                        SharedPreferencesUtil.saveSharedPreference(true, "hasSeenNewUserReward")
                    }
                })
            }
        }

        return null
    }

    private fun checkForNotificationAlertMessage() {
        // The alert is cleared from Singleton as it is queued, so each alert is queued once; its
        // callback shows the banner, and closing the banner posts ReturnFromModalEvent.
        Singleton.sharedInstance.notificationAlert?.also { alert ->
            val modal = Modal(ModalsEnum.NOTIFICATION_ALERT_MESSAGE, null)
            modal.showCallBack = {
                updateNotification(alert) {
                    EventBus.getDefault().post(ReturnFromModalEvent(modal.type))
                }
            }
            Singleton.sharedInstance.notificationAlert = null
            mainViewModalPresenter?.addModal(modal)
        }
    }

    private fun updateNotification(
        notificationAlert: NotificationAlert?,
        onClose: () -> Unit
    ) {
        // Runs on the UI thread because it is started from the modal presenter's callback; a null
        // alert leaves the container hidden.
        activity?.runOnUiThread {
            binding?.composeNotificationContainer?.setContent {
                RADDSystem {
                    notificationAlert?.also {
                        NotificationBannerView(notificationAlert = it, onClose = onClose)
                    }
                }
            }

            binding?.composeNotificationContainer?.let {
                ViewUtils.setVisibleOrGone(it, notificationAlert != null)
            }
        }
    }

    private suspend fun showInformativeModalIfNeeded(): InformativeModalFragment? {
        // Both the flag check and the unknown segment check return before any request.
        if (SharedPreferencesUtil.loadSharedPreference("informative_modal_displayed_", false)) return null
        if (UserSingleton.sharedInstance.userSegment == SegmentName.Uknown) return null
        return when (val response = RewardsRepository.getRewards(true, Repository.RepositoryType.Remote)) {
            is NetworkResult.Success ->
                InformativeModalFragment.getInstance(
                    context,
                    response.data
                )
            else -> null
        }.also {
            // The flag is saved after the rewards request whether it succeeded or not, so the
            // modal is tried at most once.
            SharedPreferencesUtil.saveSharedPreference(true, "informative_modal_displayed_")
        }
    }

    private fun showMainTutorialIfNeeded(): Modal? {
        // The returned modal does not save hasSeenMainViewTutorial itself.
        if (SharedPreferencesUtil.loadSharedPreference("hasSeenMainViewTutorial", false)) {
            return null
        }
        val modal = Modal(ModalsEnum.MAIN_VIEW_TUTORIAL, null)
        modal.showCallBack = {
            try {
                // Places the tutorial 16dp in and 60dp below the status bar; its completion posts
                // ReturnFromModalEvent so the presenter can move on.
                activity?.runOnUiThread {
                    (activity as? BottomNavigationActivity)?.showMainViewTutorial(
                        16.dp,
                        (activity?.getStatusBarHeight() ?: 0.dp) + 60.dp
                    ) {
                        EventBus.getDefault().post(ReturnFromModalEvent(modal.type))
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }
        }
        return modal
    }

    fun tutorialEnded() {
        // Starts the modal queue again after a tutorial bubble is dismissed.
        mainViewModalPresenter?.startShowingModals()
    }

    fun presentMatchedShops() {
    }

    fun presentScheduleOrder() {
    }

    /**
     ************************
     * Promos
     ************************
     */

    fun displayAutomaticPromo(promo: KmmPromoBannerModel) {
        // Marks the promo as displayed right after presenting it.
        present(promo)
        promo.setPromoDisplayed()
    }

    internal fun displayPromoIfNeeded() {
        // The promo is chosen off the main thread and presented on the UI thread; nothing happens
        // when none is due.
        runOnDefaultThread {
            val promoToShow = PromoSingleton.sharedInstance.promoToBeDisplayedAutomatically()
            runOnUIThread {
                promoToShow?.also {
                    displayAutomaticPromo(it)
                }
            }
        }
    }

    private fun present(promo: KmmPromoBannerModel?) {
        if (promo == null) {
            return
        }
        // The loader task turns the promo into an event; it is posted sticky before the activity
        // starts, so a subscriber that registers later still gets it.
        binding?.root.runOnBgWithLoader(MyBoxFragmentPresentClosure(promo)) {
            if (activity != null) {
                EventBus.getDefault().postSticky(it)
                startActivity(Intent(activity, PromoDetailsActivity::class.java))
            }
        }
    }

    fun refreshShopsForSelectedAddress() {
        // Drops the banner and any queued notification alert and resets the modal chain before
        // reloading for the new address.
        binding?.composeNotificationContainer?.let { ViewUtils.setVisibleOrGone(it, false) }
        mainViewModalPresenter?.removeModal(Modal(ModalsEnum.NOTIFICATION_ALERT_MESSAGE, null))
        mainViewModalPresenter?.resetChain()
        showProgressBar(true)
        val selectedAddress = AddressManager.sharedInstance.selectedAddress
        // With no selected address only the refresh spinner is stopped, and no shops are
        // requested.
        if(selectedAddress == null) {
            binding?.swipeRefreshLayout?.isRefreshing = false
            return
        }


        showMainShimmer = true
        //get the shops again so that the user gets the correct shops for the address
        runOnIOThread(MyBoxFragmentRefreshShopsForSelectedAddressClosure(selectedAddress, this))
    }

    /**
     * Reloads the shops for the selected address when GetShopsFromServiceEvent arrives.
     */
    @Subscribe
    fun onUserLogin(event: GetShopsFromServiceEvent) {
        refreshShopsForSelectedAddress()
    }

    //region Events
    /**
     ***********************************
     * In case another activity has pushed an event (i.e was in background etc)
     ***********************************
     */
    @Subscribe
    fun onAddressUpdateEvent(event: AddressUpdateEvent) {
        didSelectAddress()
    }
    @Subscribe
    fun onAddressMockUpdateEvent(event: AddressMockUpdateEvent) {
        informLoyaltyPoints()
        shouldCheckForCampaignsModal()
        scrollToTop()
        initSections(showProgressBar = true, resetTheCache = true)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onContestsReceived(event: ContestsParticipationsReceivedEvent) {
        // The sticky event is removed first so it is handled once, then the contests are rebuilt.
        EventBus.getDefault().removeStickyEvent(event)
        updateContests()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComesToForegroundEvent(event: ComesToForegroundEvent) {
        mainAdapter?.forceUpdateThePendingOrders()
        getBoxProfileWithSessionHandling()
    }

    fun updateSectionsFiltersSuggestionsEvents() {
        // Clears the cached filters and posts sticky events; UpdateSectionsEvent comes back to
        // onHappyHourStarted on this fragment.
        QuickFiltersDatabase.resetCachedFilters()
        EventBus.getDefault().postSticky(UpdateSuggestionsEvent())
        EventBus.getDefault().postSticky(UpdateSectionsEvent())
        EventBus.getDefault().postSticky(UpdateFiltersEvent())
    }

    fun getBoxProfileWithSessionHandling() {
        // Logged-out users only get their points refreshed.
        if (!UserSingleton.sharedInstance.userHasLoggedId()) {
            informLoyaltyPoints()
            return
        }
        // Only errors that report an expired session are handled; other errors are ignored.
        LoginManager.sharedInstance.getBoxProfile { _, _, error ->
            if (error != null && error.sessionDidExpire()) {
                handleError(
                    error = error,
                    onRetry = MyBoxFragmentGetBoxProfileWithSessionHandlingClosure1x1(this)
                )
            }
        }
    }

    fun informLoyaltyPoints() {
        // The header is redrawn after the points arrive, without resubmitting the list.
        LoyaltySingleton.sharedInstance.getUserPoints {
            updateHeaderAndRecyclerView()
        }
    }

    @Subscribe
    fun onReturnFromModal(event: ReturnFromModalEvent) {
        StringBuilder().append("Return to MyBoxFragment from: ")
            .append(event.modalType.name)
        // Stored until onResume, which hands the type to the presenter and clears it.
        pendingShownModal = event.modalType
    }

    fun presentAlertForShopDeepLink(title: String, message: String, onOK: () -> Unit, onClose: () -> Unit) {
        // Both buttons run their own callback and then post ReturnFromModalEvent so the presenter
        // can move on; the modal is queued and the queue started at once.
        val modal = Modal(ModalsEnum.ALERT_FOR_SHOP_DEEPLINK, null)
        modal.showCallBack = {
            displayAlert(
                title,
                message,
                {
                    onOK()
                    EventBus.getDefault().post(ReturnFromModalEvent(modal.type))
                },
                {
                    onClose()
                    EventBus.getDefault().post(ReturnFromModalEvent(modal.type))
                },
                okButtonString = getStringRes(strings.login_register),
                closeButtonString = getStringRes(strings.close)
            )
        }
        mainViewModalPresenter?.addModal(modal)
        mainViewModalPresenter?.startShowingModals()
    }

    fun presentCouponAlert(couponType: KmmCouponTypeEnum?, onCompletion: () -> Unit) {
        // DFY coupons get the keep-deals message; every other type, null included, gets the
        // default one.
        var message = getStringRes(strings.coupon_not_worry_msg)
        if (couponType == KmmCouponTypeEnum.DFY) {
            message = getStringRes(strings.keep_deals_for_you_code)
        }
        val modal = Modal(ModalsEnum.UNUSED_COUPON_ALERT, null)
        modal.showCallBack = {
            displayAlert(
                title = null,
                message = message,
                onOK = {
                    onCompletion()
                    EventBus.getDefault().post(ReturnFromModalEvent(modal.type))
                }
            )
        }
        mainViewModalPresenter?.addModal(modal)
        mainViewModalPresenter?.startShowingModals()
    }

    /**
     * Sticky, so an update posted before registration is still delivered; the sections reload only
     * when the coupon request succeeds.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLowProbabilityCouponUpdated(event: UpdateLowProbabilityCouponEvent) {
        println("MyBoxFragment Event Callback")
        runOnDefaultWithResInMain({
        }) {
            UserSingleton.getLowProbabilityCouponFromService {
                if (it is KmmResult.Success<*>) {
                    initSections(showProgressBar = true, resetTheCache = false)
                }
            }
        }
    }

    @Subscribe
    fun onOrderAccepted(event: OrderAcceptedEvent) {
        // Clears the helper cache, marks contests for refresh, refetches coupons, drops the
        // low-probability coupon with its timer entry and segment, then posts the update events.
        myBoxHelper.resetCache()
        shouldRefreshContestsParticipations = true
        UserSingleton.getAvailableCouponsFromApi(false)
        UserSingleton.sharedInstance.lowProbabilityCoupon?.also {
            timer?.removeCouponDateFromTimer(
                it
            )
        }
        UserSingleton.sharedInstance.removeSegment(SegmentName.LowProbabilityActiveCoupon.nameText)
        UserSingleton.sharedInstance.lowProbabilityCoupon = null
        updateSectionsFiltersSuggestionsEvents()
    }

    @Subscribe
    fun onEventCouponsUpdatedEvent(event: CouponsUpdatedEvent) {
        informLoyaltyPoints()
        // Only events that ask for it reload the sections, with a reset cache; the points are
        // refreshed either way.
        if (event.updateMyBoxFragment) {
            initSections(true, true)
        }
    }

    //endregion

    /**
     ************************
     * Schedule
     ************************
     */

    private fun setSchedule(updateShops: Boolean = true) {
        // Example: Scheduled with a slot sets the delivery date to the slot's middle, or now if
        // that is null; Scheduled without a slot falls to the else branch and is reset to Soon in
        // the singletons.
        if (deliveryTime == MyBoxDeliverTime.Scheduled && deliveryTime.timeSlot != null) {
            ShopsSingleton.sharedInstance.deliveryDate = (
                deliveryTime.timeSlot?.middle
                    ?: DateTime.now()
            )
            OrderPreferencesSingleton.sharedInstance.selectedTimeSlot =
                deliveryTime.timeSlot
            OrderPreferencesSingleton.sharedInstance.deliveryTime = deliveryTime

        } else {
            ShopsSingleton.sharedInstance.deliveryDate = null
            OrderPreferencesSingleton.sharedInstance.selectedTimeSlot = null
            OrderPreferencesSingleton.sharedInstance.deliveryTime = MyBoxDeliverTime.Soon
        }

        // true reloads sections with a reset cache; initUI passes false so the first load is left
        // to onResume.
        if (updateShops) {
            initSections(true, true)
        }
    }

    private fun setScheduleUI() {
    }
}
