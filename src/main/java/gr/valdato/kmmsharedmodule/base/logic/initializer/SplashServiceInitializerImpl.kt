/*
 * Builds an ordered list of ServiceInitializer.AsyncCall entries, one per splash-time repository
 * fetch, and hands it to a ServiceInitializer along with the caller's coroutine context and view
 * model. Up to six calls, or five when logged out, carry a result closure built around one of the
 * caller's callbacks. The other calls are fetched with no callback here. Orders and contest
 * participations are added only when the user is logged in, giving 12 calls instead of 9.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.communication.repositories.ContestRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.CouponsRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.GeneralRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.OrdersRepository
import gr.valdato.kmmsharedmodule.base.communication.repositories.RewardsRepository
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger

import kotlin.coroutines.CoroutineContext

import org.koin.core.Koin
import org.koin.core.component.inject

class SplashServiceInitializerImpl: SplashServiceInitializer {

    /**
     * Each repository is a lazy Koin delegate, resolved on its first use inside a call lambda from
     * the container that getKoin() returns.
     */
    private val generalRepository: GeneralRepository by inject()
    private val contestRepository: ContestRepository by inject()
    private val rewardsRepository: RewardsRepository by inject()
    private val couponsRepository: CouponsRepository by inject()
    private val ordersRepository: OrdersRepository by inject()

    override suspend fun initialize(
        userHasLoggedId: Boolean,
        timestampForMainOrders: Long,
        viewModel: KmmBaseViewModel<*, *, *>,
        coroutineContext: CoroutineContext,
        onPromoBanner: (ArrayList<KmmPromoBannerModel>) -> Unit,
        onContests: (ArrayList<KmmContestModel>) -> Unit,
        onContestParticipations: (ArrayList<KmmContestParticipationModel>) -> Unit,
        onPromoCampaigns: (ArrayList<PromoCampaignModel>) -> Unit,
        onRewards: (ArrayList<RewardModel>) -> Unit,
        onAvailableCoupons: (ArrayList<KmmCouponModel>) -> Unit,
        onComplete: () -> Unit
    ) {

        // Entries reach ServiceInitializer in insertion order. For a logged-in user, the two order
        // fetches come first and participations sit between rewards and contests.
        val services = ArrayList<ServiceInitializer.AsyncCall>()

        // Logging the flag shows which of the two list shapes was built.
        ILogger.i("SplashScreenActivityLogs", "userHasLoggedId ${userHasLoggedId}")
        // only if the user has already logged in
        if (userHasLoggedId) {
            // This entry and the next have no serviceResult, so their order data is not passed to
            // any caller callback here.
            services.add(ServiceInitializer.AsyncCall(
                { ordersRepository.getOrderForMainPolling(timestampForMainOrders) },
                replaceService = false)
            )
            services.add(ServiceInitializer.AsyncCall(
                { ordersRepository.getOrders() },
                replaceService = false)
            )
        }

        // Add services
        services.add(ServiceInitializer.AsyncCall(
            { generalRepository.getLoyaltyCampaigns() },
            replaceService = false
        ))
        // The closure wraps onAvailableCoupons. Closures like this are the only path from a fetch
        // result back to the caller.
        services.add(ServiceInitializer.AsyncCall(
            {
                couponsRepository.getAvailableOrUnAvailableCoupons(true)
            },
            replaceService = false,
            serviceResult = SplashServiceInitializerImplInitializeClosure6(onAvailableCoupons)
        ))

        // Like loyalty campaigns, discover filters and sections, this fetch has no result closure.
        services.add(ServiceInitializer.AsyncCall(
            { generalRepository.getDiscoverItems() },
            replaceService = false
        ))

        services.add(ServiceInitializer.AsyncCall(
            { rewardsRepository.getRewards() },
            replaceService = false,
            serviceResult = SplashServiceInitializerImplInitializeClosure9(onRewards)
        ))

        // only if the user has already logged in
        if (userHasLoggedId) {
            // Logged-out users skip this entry, so onContestParticipations is never wired up for
            // them.
            services.add(ServiceInitializer.AsyncCall(
                { contestRepository.getParticipations() },
                replaceService = false,
                serviceResult = SplashServiceInitializerImplInitializeClosure11(onContestParticipations)
            ))
        }

        services.add(ServiceInitializer.AsyncCall(
            { contestRepository.getContests() },
            replaceService = false,
            serviceResult = SplashServiceInitializerImplInitializeClosure13(onContests)
        ))


        services.add(ServiceInitializer.AsyncCall(
            { generalRepository.getDiscoverFilters() },
            replaceService = false
        ))


        services.add(ServiceInitializer.AsyncCall(
            { generalRepository.getPromoCampaigns() },
            replaceService = false,
            serviceResult = SplashServiceInitializerImplInitializeClosure16(onPromoCampaigns)
        ))

        services.add(ServiceInitializer.AsyncCall(
            { generalRepository.getSections() },
            replaceService = false
        ))

        services.add(ServiceInitializer.AsyncCall(
            { generalRepository.getBanners() },
            replaceService = false,
            serviceResult = SplashServiceInitializerImplInitializeClosure19(onPromoBanner)
        ))

        // Every initialize call creates a new ServiceInitializer and overwrites the field,
        // dropping the reference to any earlier one.
        serviceInitializer = ServiceInitializer(coroutineContext, services, viewModel)
        // The same onComplete fills both function parameters, so either one ends in the caller's
        // single completion callback. The first argument is a fresh empty list.
        serviceInitializer.start(ArrayList(), onComplete, onComplete)
    }

    /**
     * Returns the inherited default container unchanged, and the inject() delegates above resolve
     * from it.
     */
    override fun getKoin(): Koin =
        super.getKoin()

    /**
     * The field is private and read only right after assignment in initialize, so it is never
     * accessed while uninitialized.
     */
    private lateinit var serviceInitializer: ServiceInitializer
}
