/*
 * initView picks the coupon list and shows a progress bar. In a coroutine tied to the fragment's
 * lifecycle, it turns the coupons into UI items and then draws them in a Compose list. Each row
 * keeps only its item's code, so a tap finds the coupon again by code in the original list.
 */
package gr.dorvovik.box.boxCode.fragments.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import gr.dorvovik.box.boxCode.adapters.main.CouponUIItem
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.components.CouponView
import gr.dorvovik.box.boxCode.helpers.CouponHelper
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import kotlinx.coroutines.launch

/**
 * Lists coupons (by default the user's available coupons, from the home header's coupon counter);
 * tapping one opens its details in [CouponInfoBottomSheet].
 */
class DisplayCouponsBottomSheet : BaseBottomSheetV2<ComposeViewHolderBinding>() {

    /**
     * The coupons to list; null means the user's available coupons.
     */
    private var coupons: List<KmmCouponModel>? = null

    companion object {
        fun getInstance(coupons: List<KmmCouponModel>?) =
            DisplayCouponsBottomSheet().also {
                it.coupons = coupons
            }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeViewHolderBinding {
        return ComposeViewHolderBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setTitle(MR.strings.available_coupons.getStringRes())
        showHideCTA(false)
        // An explicit empty list is kept as is and shows no rows; only null falls back to the
        // user's available coupons.
        val coupons = coupons ?: UserSingleton.sharedInstance.getAvailableCoupons()
        showProgressBar(true)
        // The coroutine is cancelled when the fragment's lifecycle is destroyed, so the progress
        // bar and list are not updated after that.
        lifecycleScope.launch {
            val items = CouponHelper.getCouponsForMainView(coupons)
            showProgressBar(false)
            // The raw coupons go along so a tapped row can be mapped back to its model.
            showCoupons(items, coupons)
        }
    }

    private fun showCoupons(items: List<CouponUIItem>, coupons: List<KmmCouponModel>) {
        binding?.composeView2?.setContent {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
            ) {
                // Rows follow the order getCouponsForMainView returned.
                items(count = items.size) { index ->
                    val item = items[index]
                    CouponView(
                        couponUi = item.uiData,
                        clickListener = { openCouponInfo(coupons.firstOrNull { it.code == item.code }) }
                    )
                }
            }
        }
    }

    private fun openCouponInfo(coupon: KmmCouponModel?) {
        val coupon = coupon ?: return
        // The info sheet is shown from the parent fragment, so with no parent the tap does
        // nothing.
        val host = parentFragment ?: return
        // A parent view that is not a ViewGroup is passed as null.
        CouponInfoBottomSheet().showDialog(host.view as? ViewGroup, host, coupon)
    }
}
