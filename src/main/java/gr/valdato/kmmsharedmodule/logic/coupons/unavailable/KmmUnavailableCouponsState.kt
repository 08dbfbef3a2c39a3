/*
 * Screen state for the unavailable coupons list. The view model replaces it through copy, toggling
 * the two loaders and setting either the coupons or the not-found text.
 */
package gr.valdato.kmmsharedmodule.logic.coupons.unavailable

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

data class KmmUnavailableCouponsState (
    val title:String = getStringRes(MR.strings.not_active),
    val showLoader:Boolean = false,
    val showSwipeOnRefreshLoader:Boolean = false,
    val coupons: List<KmmCouponUI> = emptyList(),
    val notFoundText:String? = null,
    override var uuid: String = ""

    ): BaseState()
