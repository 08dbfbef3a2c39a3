/*
 * Loads the available coupons through CouponsRepository, with an optional forced refresh, and
 * applies the result to the fragment. On success it reads the coupons back from UserSingleton
 * rather than from the result, pairs each with its UI model and updates the fragment. On error it
 * hands the error to the fragment with close and retry callbacks.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.dataLayer.repositories.CouponsRepository
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel

import kotlinx.coroutines.CoroutineScope

internal class AvailableCouponsFragmentGetCouponsClosure(
	private val forceRefresh: Boolean,
	private val fragment: AvailableCouponsFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val res = CouponsRepository.getAvailableCoupons(forceRefresh)
		when (res) {
			is NetworkResult.Success -> {
				val models = UserSingleton.sharedInstance.availableCoupons
				val newCoupons = models.map { it.convertToUIModel() to it }
				scope.runOnUIThread {
					fragment.showProgressBar(false)
					fragment.updateCTAVisibility(true)
					fragment.checkViews()
					// An empty list leaves the shown coupons untouched, though checkViews has
					// already run.
					if (newCoupons.isNotEmpty())
						fragment.updateUICoupons(newCoupons)
					fragment.handleCouponCodeFromDeeplink()

					fragment.sendCouponsUpdatedEvent()
				}
			}
			is NetworkResult.Error -> {
				scope.runOnUIThread {
					fragment.showProgressBar(false)
					// Retry calls getCoupons again with the same forceRefresh flag.
					fragment.handleError(
						error = res.error,
						onClose = {
							fragment.checkViews()
							fragment.updateCTAVisibility(true)
						},
						onRetry = {
							fragment.getCoupons(forceRefresh)
						}
					)
				}
			}
		}
	}
}
