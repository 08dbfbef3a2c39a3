/*
 * Builds the list of repository fetches for the splash screen and hands them to a
 * ServiceInitializer to run. Every call is marked non-mandatory. The order and
 * contest-participation calls are added only when userHasLoggedId is true. Some calls carry an
 * onResult wrapper around one of the caller's callbacks; the others fetch data without passing it
 * back to the caller. A new ServiceInitializer is created on each initialize call, stored in a
 * field and then started, with onComplete passed as both of its last two arguments.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.repositories.ContestRepository
import gr.valdato.kmmsharedmodule.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.communication.repositories.RewardsRepository
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.utils.base.ILogger
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class SplashServiceInitializerImpl : SplashServiceInitializer {

    /**
     * Assigned only inside initialize, so reading it before the first initialize call throws
     * UninitializedPropertyAccessException; each later call replaces the stored instance.
     */
    private lateinit var serviceInitializer: ServiceInitializer
    /**
     * Koin's inject delegate is lazy, so each repository is looked up on first use, which here
     * happens inside a call lambda rather than at construction.
     */
    private val generalRepository: GeneralRepository by inject()
    private val contestRepository: ContestRepository by inject()
    private val rewardsRepository: RewardsRepository by inject()
    private val couponsRepository: CouponsRepository by inject()
    private val ordersRepository: OrdersRepository by inject()

    /**
     * Loads splash dependencies. It's not guaranteed that all will be completed
     * as data is requested async and some of them might fail.
     */
    override suspend fun initialize(userHasLoggedId: Boolean,
                                    timestampForMainOrders: Long,
                                    viewModel: KmmBaseViewModel<*, *, *>,
                                    coroutineContext: CoroutineContext,
                                    onPromoBanner: (List<KmmPromoBannerModel>) -> Unit,
                                    onContests: (List<KmmContestModel>) -> Unit,
                                    onContestParticipations: (List<KmmContestParticipationModel>) -> Unit,
                                    onPromoCampaigns: (List<PromoCampaignModel>) -> Unit,
                                    onRewards: (List<RewardModel>) -> Unit,
                                    onNavItems: (List<KmmNavigationItemModel>) -> Unit,
                                    onAvailableCoupons: (List<KmmCouponModel>) -> Unit,
                                    onComplete: () -> Unit) {

        // Calls are appended in order: with userHasLoggedId true the list ends with 13 entries,
        // and with false it ends with 10.
        val calls = arrayListOf<ServiceInitializer.AsyncCall>()

        ILogger.i("SplashScreenActivityLog", "userHasLoggedId $userHasLoggedId")

        // Order fetches are added only for a logged-in user, and timestampForMainOrders is passed
        // straight to the polling request; neither call has an onResult, so their data is not
        // forwarded to any callback here.
        if (userHasLoggedId) {
            calls.add(
                ServiceInitializer.AsyncCall(call = { ordersRepository.getOrderForMainPolling(timestampForMainOrders) }, isMandatory = false))
            calls.add(
                ServiceInitializer.AsyncCall(call = { ordersRepository.getOrders() }, isMandatory = false))
        }

        // SplashServiceInitializerImplInitializeClosure5 wraps onNavItems as the onResult;
        // coupons, rewards, participations, contests, promo campaigns and banners are wired to
        // their callbacks the same way.
        calls.add(
            ServiceInitializer.AsyncCall(call = { generalRepository.getNavigationItems() }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure5(onNavItems)))
        // Loyalty campaigns, discover items, discover filters and sections have no onResult, so
        // none of their data reaches the caller through this method.
        calls.add(ServiceInitializer.AsyncCall(call = { generalRepository.getLoyaltyCampaigns() }, isMandatory = false))
        // true is passed to getAvailableOrUnAvailableCoupons, and the result goes to
        // onAvailableCoupons.
        calls.add(ServiceInitializer.AsyncCall(call = { couponsRepository.getAvailableOrUnAvailableCoupons(true) }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure8(onAvailableCoupons)))
        calls.add(ServiceInitializer.AsyncCall(call = { generalRepository.getDiscoverItems() }, isMandatory = false))
        calls.add(ServiceInitializer.AsyncCall(call = { rewardsRepository.getRewards() }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure11(onRewards)))
        // Participations are requested only for a logged-in user, so when userHasLoggedId is
        // false, none of this method's calls feeds onContestParticipations.
        if(userHasLoggedId) {
            calls.add(ServiceInitializer.AsyncCall(call = { contestRepository.getParticipations() }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure13(onContestParticipations)))
        }
        calls.add(ServiceInitializer.AsyncCall(call = { contestRepository.getContests() }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure15(onContests)))
        calls.add(ServiceInitializer.AsyncCall(call = { generalRepository.getDiscoverFilters() }, isMandatory = false))
        calls.add(ServiceInitializer.AsyncCall(call = { generalRepository.getPromoCampaigns() }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure18(onPromoCampaigns)))
        calls.add(ServiceInitializer.AsyncCall(call = { generalRepository.getSections() }, isMandatory = false))
        calls.add(ServiceInitializer.AsyncCall(call = { generalRepository.getBanners() }, isMandatory = false, onResult = SplashServiceInitializerImplInitializeClosure21(onPromoBanner)))


        // The caller's coroutineContext and viewModel are handed to the ServiceInitializer
        // together with the built list.
        serviceInitializer = ServiceInitializer(coroutineContext = coroutineContext, listOfCalls = calls, viewModel = viewModel)

        // An empty list goes in as the first argument, and onComplete fills both remaining slots,
        // so the caller gets the same callback whichever of those two paths ServiceInitializer
        // takes.
        serviceInitializer.start(arrayListOf(), onComplete, onComplete)
    }
}
