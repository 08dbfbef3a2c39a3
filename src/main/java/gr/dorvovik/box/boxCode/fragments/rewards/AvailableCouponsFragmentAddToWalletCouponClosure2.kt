/*
 * Adds the coupon code the user typed to the wallet through Webservices.addCouponToWallet and
 * applies the outcome, as a suspend function of a CoroutineScope. On success it closes the
 * optional bottom sheet, gets a new coupon list from
 * AvailableCouponsFragmentAddToWalletCouponClosure2x1x1 through runOnDefaultWithResInMain,
 * refreshes the fragment and posts CouponsUpdatedEvent. It then looks the code up in
 * UserSingleton's available coupons. On error it stops the sheet's progress bar and passes the
 * error to the fragment.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.checkout.SetCheckoutCouponDialogFragment
import gr.dorvovik.box.boxCode.events.CouponsUpdatedEvent
import gr.dorvovik.box.boxCode.helpers.runOnDefaultWithResInMain
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.EventBus

internal class AvailableCouponsFragmentAddToWalletCouponClosure2(
	private val couponTyped: String,
	private val bottomSheet: SetCheckoutCouponDialogFragment?,
	private val fragment: AvailableCouponsFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val add = Webservices.addCouponToWallet(couponTyped)
		when (add) {
			is NetworkResult.Success -> {
				scope.runOnUIThread {
					bottomSheet?.close()
					scope.runOnDefaultWithResInMain(AvailableCouponsFragmentAddToWalletCouponClosure2x1x1(add)) { res ->
						val newCoupons = res ?: emptyList()
						fragment.updateUICoupons(newCoupons)
						fragment.checkViews()

						EventBus.getDefault().post(CouponsUpdatedEvent())

						val availableCoupons = UserSingleton.sharedInstance.availableCoupons
						// The match uses exact string equality on the typed text, so a code that
						// differs in case or spacing from the stored one shows the not-recognized
						// alert.
						val coupon = availableCoupons.firstOrNull { model -> model.code == couponTyped }
						if (coupon == null) {
							fragment.displayAlert(
								null,
								getStringRes(MR.strings.coupon_not_recognized),
								AvailableCouponsFragmentAddToWalletCouponClosure2x1x2x2
							)
						} else if (add.data.checkForRedemption()) {
							// The added coupon is redeemed right away when it asks for it
							fragment.redeemCoupon(couponTyped, null)
						}
					}
				}
			}
			is NetworkResult.Error -> {
				scope.runOnUIThread {
					bottomSheet?.showProgressBar(false)
					fragment.handleError(add.error, onClose = {})
				}
			}
		}
	}
}
