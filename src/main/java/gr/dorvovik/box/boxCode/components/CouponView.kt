/*
 * Compose card for one KmmCouponUI. Its colours come from CouponUIHelper extension functions,
 * which take the Android context read from LocalContext. The left column shows the benefit and
 * label. The right column shows the description, an optional code title, the expiry and the
 * disabled reason. Selection changes only the border, and clickability gates the single-click
 * handler.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getBenefitTextAndShadowColor
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getCodeTitleColor
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getExpirationColor
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getLabelColor
import gr.dorvovik.box.boxCode.helpers.CouponUIHelper.getShortDescriptionAttributed
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponUI

/**
 * A coupon card: the benefit and its label on the left, the description, code title and expiry
 * (a fixed date or a countdown) on the right, and the reason when the coupon cannot be used. A
 * selected coupon has a stronger outline; only a clickable coupon takes taps.
 */
@Composable
fun CouponView(
    couponUi: KmmCouponUI,
    clickListener: () -> Unit
) {
    val context = LocalContext.current
    // A pair of colours; the first is used as the benefit text colour.
    val benefitColors = couponUi.getBenefitTextAndShadowColor(context)
    // A selected coupon gets basicStroke at 2dp, otherwise basicStrokeSubtle at 1dp. When
    // isClickable is false the card still renders but its click handler is disabled.
    RADDRow(
        modifier = Modifier
            .fillMaxWidth()
            .setOnSingleClick(isEnabled = couponUi.isClickable) { clickListener() },
        background = listOf(RADDColorModel(neutralScheme.basicBackground)),
        border = RADDBorder(
            colors = listOf(RADDColorModel(if (couponUi.isSelected) neutralScheme.basicStroke else neutralScheme.basicStrokeSubtle)),
            width = if (couponUi.isSelected) 2.dp else 1.dp
        ),
        cornerRadius = RADDCorners(16.dp),
        padding = RADDPadding(16.dp),
        gap = 16.dp,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RADDColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            RADDText(text = couponUi.benefitValue, style = RADDTextStyles.displayS, color = benefitColors.first)
            RADDText(text = couponUi.label, style = RADDTextStyles.bodySBold, color = couponUi.getLabelColor(context))
        }
        RADDColumn(gap = 4.dp) {
            // The description is attributed text drawn by the spannable view and capped at three
            // lines. Its colour is passed as an Android int colour.
            ComposableSpannableTextView(
                textColor = neutralScheme.basicText.intColor,
                maxLines = 3,
                attributedText = couponUi.getShortDescriptionAttributed()
            )
            // Without a code title no row is drawn, so the expiry follows the description
            // directly.
            couponUi.codeTitle?.let {
                RADDText(text = it, style = RADDTextStyles.bodySBold, color = couponUi.getCodeTitleColor())
            }
            // Static shows its title. DynamicCountDown gives the timer the milliseconds left,
            // recomputed from the target timestamp on each recomposition; a timestamp 90,000 ms
            // ahead of now gives 90,000. Any other expiration shows nothing.
            when (val expiration = couponUi.expiration) {
                is KmmCouponUI.Expiration.Static ->
                    RADDText(text = expiration.title, style = RADDTextStyles.bodySRegular, color = couponUi.getExpirationColor())
                is KmmCouponUI.Expiration.DynamicCountDown ->
                    TimerView(
                        showStrokeAroundTimer = false,
                        durationInMillis = expiration.timestamp - System.currentTimeMillis()
                    )
                else -> Unit
            }
            // The reason the coupon cannot be used, shown in the disabled text colour only when it
            // is set.
            couponUi.disabledText?.let {
                RADDText(text = it, style = RADDTextStyles.bodySRegular, color = neutralScheme.interactionStatesDisabledTextDisabled)
            }
        }
    }
}
