/*
 * Extension functions that turn coupon models into the colors, images and styled text the coupon
 * screens draw, all picked from the shared neutralScheme palette. List coupons (KmmCouponUI) are
 * colored by availability, disabledText, state and selection. The checkout coupon row (Coupons)
 * gets image-and-tint pairs chosen by isChecked, discount and imageBackground. The functions keep
 * no state and can be called in any order. When a Context is given, coupon-specific colors are
 * resolved for the app's dark mode; without one, they fall back to basicTextDominant and a black
 * shadow.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.SpanUtils.Companion.getAttributedText
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState
import gr.valdato.kmmsharedmodule.utils.getIf
import okhttp3.internal.toHexString

object CouponUIHelper {


    /**
     * Passed to AbsoluteSizeSpan with dip set to true, so it means 14dp, not 14px.
     */
    private const val FONT_SIZE = 14
    /**
     * Uses the disabled text color when disabledText is present or the coupon is not available,
     * and basicText otherwise. Both spans cover the whole built text.
     */
    fun KmmCouponUI.getShortDescriptionAttributed(): SpannableStringBuilder {
        return getAttributedText(this.description, false).apply {
            val colorSpan = ForegroundColorSpan(
                if (this@getShortDescriptionAttributed.disabledText.isNotNullOrEmpty() || !this@getShortDescriptionAttributed.isAvailable()) neutralScheme.interactionStatesDisabledTextDisabled.intColor
                else neutralScheme.basicText.intColor
            )
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either end from taking on this
            // color or the size below.
            this.setSpan(
                colorSpan,
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                AbsoluteSizeSpan(FONT_SIZE, true),
                0,
                this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }

    /**
     * A non-empty imageBackground wins and is returned with imageBackgroundTintColor, which may be
     * null. Otherwise the local check background is tinted by state: checked with a discount gives
     * accent subtle, checked without one gives success, and unchecked gives neutral 500.
     */
    fun KmmCheckoutState.DiscountSection.Coupons.getBackgroundImageAndTint(): Pair<CouponCheckoutImage, String?> {
        // The return inside let leaves the function, so run executes only when imageBackground is
        // null or empty.
        imageBackground?.takeIf { it.isNotEmpty() }?.let { couponUrl ->
            return Pair(CouponCheckoutImage(kmmImage = couponUrl), imageBackgroundTintColor)
        } ?: run {

            val background = if (isChecked) {
                if (discount.isNotNullOrEmpty()) neutralScheme.shadesAccentShadesAccentSubtle
                else neutralScheme.functionalSuccessStandard
            } else {
                neutralScheme.shadesNeutralShades500
            }
            return Pair(CouponCheckoutImage(drawableRes = R.drawable.selected_coupon_check_bg), background.hexColor)
        }

    }

    /**
     * The icon may be null. A checked row shows the checkbox only when it has neither a remote
     * background nor a discount. An unchecked row shows coupon_tab only when it has no discount.
     */
    fun KmmCheckoutState.DiscountSection.Coupons.getForegroundImageAndTint(): Pair<CouponCheckoutImage, String> {
        val icon = if (isChecked) {
            if (imageBackground?.isNotEmpty() == true || discount.isNotNullOrEmpty()) null
            else R.drawable.ic_checkbox
        } else {
            if (!discount.isNotNullOrEmpty()) R.drawable.coupon_tab else null
        }
        // A checked row without a discount always uses basicBackground. Otherwise an empty or
        // missing imageForegroundTintColor also falls back to basicBackground.
        val color = (if (isChecked && discount.isNullOrEmpty()) neutralScheme.basicBackground.hexColor
        else this.imageForegroundTintColor.getIf { it.isNotNullOrEmpty() }
            ?: neutralScheme.basicBackground.hexColor)
        return Pair(CouponCheckoutImage(drawableRes = icon), color)
    }

    /**
     * The order matters: availability is checked before the context. An unavailable coupon is gray
     * even when a context is present.
     */
    fun KmmCouponUI.getLabelColor(context: Context?): HexColor {
        return if (this.isAvailable().not()) {
            neutralScheme.interactionStatesDisabledTextDisabled
        } else if (context == null) {
            HexColor(neutralScheme.basicTextDominant.intColor.toHexString())
        } else {
            // The coupon's secondary text color for the current dark mode goes through
            // parseColorWithRAD with basicTextDominant, and the resulting int is written out as
            // hex.
            HexColor(
                this.color.getSecondaryTextColor(DarkModeUtils.isAppInDarkMode(context)).parseColorWithRAD(neutralScheme.basicTextDominant)
                    .toHexString()
            )
        }
    }

    /**
     * An unavailable coupon gets disabled text with a black shadow. Otherwise the shadow uses the
     * coupon's primary shadow color, or black when there is no context or that color is null.
     */
    fun KmmCouponUI.getBenefitTextAndShadowColor(context: Context?): Pair<HexColor, HexColor>{
        return if(!this.isAvailable()){
            Pair(neutralScheme.interactionStatesDisabledTextDisabled, HexColor(GeneralUtils.getProperColor(R.color.black).toHexString()))
        } else {
            val textColor = if (context == null) HexColor(neutralScheme.basicTextDominant.hexColor)
                else HexColor(this.color.getPrimaryTextColor(DarkModeUtils.isAppInDarkMode(context)).parseColorWithRAD(neutralScheme.basicTextDominant).toHexString())
            val shadowColor = if (context == null) GeneralUtils.getProperColor(R.color.black).toHexString() else this.color.getPrimaryTextShadowColor(DarkModeUtils.isAppInDarkMode(context)) ?: GeneralUtils.getProperColor(R.color.black).toHexString()
            Pair(textColor, HexColor(shadowColor))
        }
    }

    /**
     * Every state other than USED and EXPIRED falls through to the notification color.
     */
    fun KmmCouponUI.getExpirationColor(): HexColor{
        return when(this.state){
            KmmCouponModel.State.USED -> neutralScheme.functionalSuccessStandard
            KmmCouponModel.State.EXPIRED -> neutralScheme.interactionStatesDisabledTextDisabled
            else -> neutralScheme.functionalNotificationNotification
        }
    }

    fun KmmCouponUI.getStrokeColor(): Color {
        return if (this.isSelected) neutralScheme.basicStroke.color else neutralScheme.basicStrokeSubtle.color
    }

    /**
     * Only disabledText decides here; isAvailable is not consulted, unlike in the description and
     * label colors.
     */
    fun KmmCouponUI.getCodeTitleColor(): HexColor {
        return if (disabledText.isNotNullOrEmpty()) neutralScheme.interactionStatesDisabledTextDisabled else neutralScheme.basicText
    }
}
