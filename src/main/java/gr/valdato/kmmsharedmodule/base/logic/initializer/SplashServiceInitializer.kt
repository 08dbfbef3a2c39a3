/*
 * Declares the contract for a start-up loading step: an implementation gets the login flag, a
 * timestamp, a view model and a coroutine context, and reports each kind of loaded data through
 * its own callback, with onComplete as a separate signal.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel

import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import org.koin.core.component.KoinComponent

/**
 * Extending KoinComponent lets implementations obtain their dependencies from Koin with inject or
 * get.
 */
interface SplashServiceInitializer : KoinComponent {
    /**
     * Being suspend, this must be called from a coroutine; the coroutineContext argument is passed
     * in separately from the caller's own context.
     */
    suspend fun initialize(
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
    )
}
