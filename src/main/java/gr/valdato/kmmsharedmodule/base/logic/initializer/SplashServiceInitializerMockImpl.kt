/*
 * An implementation of SplashServiceInitializer whose initialize body is empty. It ignores the
 * login flag, the timestamp, the view model and the coroutine context. It never invokes any of the
 * data callbacks, and it never invokes onComplete either, so callers that wait on onComplete to
 * continue get no signal from this implementation. It returns as soon as it is called.
 */
package gr.valdato.kmmsharedmodule.base.logic.initializer

import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmContestParticipationModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.base.db.models.RewardModel
import kotlin.coroutines.CoroutineContext

class SplashServiceInitializerMockImpl : SplashServiceInitializer {

    override suspend fun initialize(
        userHasLoggedId: Boolean,
        timestampForMainOrders: Long,
        viewModel: KmmBaseViewModel<*, *, *>,
        coroutineContext: CoroutineContext,
        onPromoBanner: (pagerPromoBanner: ArrayList<KmmPromoBannerModel>) -> Unit,
        onContests: (contests: ArrayList<KmmContestModel>) -> Unit,
        onContestParticipations: (contestParticipations: ArrayList<KmmContestParticipationModel>) -> Unit,
        onPromoCampaigns: (promoCampaigns: ArrayList<PromoCampaignModel>) -> Unit,
        onRewards: (rewards: ArrayList<RewardModel>) -> Unit,
        onAvailableCoupons: (availableCoupons: ArrayList<KmmCouponModel>) -> Unit,
        onComplete: () -> Unit
    ) {}
}
