/*
 * Bottom sheet that lists coupons at checkout and reports which one the user taps. Callers create
 * it with getInstance, then call showDialog. showDialog stores the two callbacks and the input,
 * then passes two blocks to runOnBgWithLoader on rootView: the first builds couponsToShow, the
 * second shows the sheet. initView later reads the stored input for the title and button text and
 * renders couponsToShow in a Compose list. Tapping a coupon or the add button invokes the matching
 * callback and then dismisses the sheet.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.components.CouponView
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.databinding.FragmentSelectCouponBottomSheetBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.show.KmmSelectCouponUIModel
import gr.valdato.kmmsharedmodule.logic.coupons.KmmCouponDestination
import gr.valdato.kmmsharedmodule.logic.coupons.convertToUIModel

class SelectCouponBottomSheet : BaseBottomSheetV2<FragmentSelectCouponBottomSheetBinding>() {
    var onCouponSelected: ((couponModel: KmmCouponModel) -> Unit)? = null
    var showAddCouponBottomSheet: (() -> Unit)? = null

    /**
     * Holds an empty default model until showDialog replaces it. initView reads headerTitle and
     * ctaTitle from here, so showDialog must run before the view is built.
     */
    private var input: KmmSelectCouponUIModel = KmmSelectCouponUIModel()

    /**
     * Each pair keeps the display model first and the source coupon second. A tap shows the first
     * and hands the second back to onCouponSelected.
     */
    var couponsToShow: List<Pair<KmmCouponUI, KmmCouponModel>> = emptyList()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectCouponBottomSheetBinding {
        return FragmentSelectCouponBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun setupUIColorsFromRAD() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.addCouponButtonContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun initView() {
        setupUIColorsFromRAD()
        showHideCTA(false)
        showShadow(true)

        setTitle(input.headerTitle)

        binding?.addCouponButton?.setText(input.ctaTitle)

        binding?.addCouponButton?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The button disables itself on the first click and re-enables after 600 ms on
                    // the main looper. Any click in that window returns here, so one burst of taps
                    // opens the add-coupon sheet once.
                    if (!it.isEnabled) return
                    it.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        it.isEnabled = true
                    }, 600)

                    // The add-coupon callback runs before this sheet is dismissed.
                    showAddCouponBottomSheet?.invoke()
                    dismiss()
                }
            })
        }

        binding?.composeView?.setContent {
            RADDBox(
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection()),
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 78.dp),
                    contentPadding = PaddingValues(6.dp),
                ) {
                    // Each row is wrapped in 8 dp spacers above and below, so two adjacent coupons
                    // sit 16 dp apart. The list adds 6 dp of content padding at its edges.
                    items(
                        couponsToShow
                    ) { coupon ->
                        VerticalSpace(8)
                        CouponView(coupon.first) {
                            onCouponSelected?.invoke(coupon.second)
                            dismiss()
                        }
                        VerticalSpace(8)
                    }
                }
            }
        }
    }

    fun showDialog(rootView: ViewGroup?, fragment: Fragment?, onCouponSelected: ((couponModel: KmmCouponModel) -> Unit)?, showAddCouponBottomSheet: (() -> Unit)?, input: KmmSelectCouponUIModel) {
        this.onCouponSelected = onCouponSelected
        this.showAddCouponBottomSheet = showAddCouponBottomSheet
        this.input = input

        rootView.runOnBgWithLoader({
            couponsToShow = input.coupons.map {
                // A discount price is computed only when the coupon provides a percentage and the
                // cart price is non-null. The price is converted with toInt before
                // getDiscountPrice; in every other case discountPrice is null.
                val discountPrice = if (it.doesProvideDiscountPercentage()) input.cartPriceToCheckForCouponDiscount?.toInt()?.let { price ->
                    it.getDiscountPrice(price)
                } else {
                    null
                }
                // Pairs the checkout-bottom-sheet UI model with the original coupon.
                it.convertToUIModel(KmmCouponDestination.CHECKOUT_BOTTOM_SHEET, discountPrice) to it
            }.toMutableList()
        }, {
            // If fragment is null, the list is still built but the sheet is never shown.
            fragment?.childFragmentManager?.let {
                showDialog(it)
            }
        })
    }

    companion object {
        /**
         * Returns a fresh instance with no callbacks or input; showDialog must supply them.
         */
        fun getInstance(): SelectCouponBottomSheet {
            return SelectCouponBottomSheet()
        }
    }
}
