/*
 * Declares a Koin-component contract with a single suspending initialize operation, which takes
 * the login flag, a timestamp, a view model and a coroutine context. It hands each loaded data set
 * back through its own typed list callback and ends with a separate onComplete.
 */
package gr.valdato.kmmsharedmodule.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmNavigationItemModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

interface SplashServiceInitializer : KoinComponent {
    /**
     * Seven list callbacks cover one data kind each; the interface itself fixes no order or thread
     * for invoking them.
     */
    suspend fun initialize(
        userHasLoggedId: Boolean,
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
        onComplete: () -> Unit,
    )
}
