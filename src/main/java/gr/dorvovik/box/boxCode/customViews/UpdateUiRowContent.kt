/*
 * Builds the two clickable halves of the row: a 40 dp coupon box holding the count badge, with 4
 * dp set on its left corners, and an 80 dp accent box holding the points/euros cross-fade. The
 * coupon count keys a LaunchedEffect that runs CouponsCountEffect on an Animatable starting at 60.
 * CouponsOffsetLambda receives that Animatable to place the coupon box. Each click callback is
 * wrapped and remembered, then handed to setOnSingleClick.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding

import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick

internal class UpdateUiRowContent {
    constructor(
        couponsCount: Int,
        onCouponClick: Function0<Unit>,
        onGeneralClick: Function0<Unit>,
        pointsTitle: String,
        pointsValue: String,
        eurosTitle: String,
        eurosValue: String
    ) {
        this.couponsCount = couponsCount
        this.onCouponClick = onCouponClick
        this.onGeneralClick = onGeneralClick
        this.pointsTitle = pointsTitle
        this.pointsValue = pointsValue
        this.eurosTitle = eurosTitle
        this.eurosValue = eurosValue
    }

    private val couponsCount: Int
    private val onCouponClick: Function0<Unit>
    private val onGeneralClick: Function0<Unit>
    private val pointsTitle: String
    private val pointsValue: String
    private val eurosTitle: String
    private val eurosValue: String

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Remembered without a key, so a change of count hands the next effect run the same
        // Animatable, still holding the value the previous run left.
        val animatedFontSize = remember { Animatable(initialValue = 60f) }
        // A new couponsCount cancels the running effect and launches a fresh one; recomposing with
        // the same count keeps the current run.
        LaunchedEffect(
            key1 = couponsCount,
            block = CouponsCountEffect(couponsCount, animatedFontSize)
        )
        // offset takes a lambda, so the animated value is read during placement and the box moves
        // without recomposing this content.
        val couponModifier = Modifier
            .fillMaxHeight()
            .offset(CouponsOffsetLambda(animatedFontSize))
            .width(40.dp)
        // Keyed on the callback, so a new wrapper is built only when the caller passes a different
        // lambda instance.
        val couponClick = remember(onCouponClick) { CouponClickAction(onCouponClick) }
        RADDBox(
            modifier = couponModifier.setOnSingleClick(false, onSingleClick = couponClick),
            background = listOf(
                RADDColorModel(neutralScheme.functionalNotificationNotification)
            ),
            cornerRadius = RADDCorners(topLeft = 4.dp, bottomLeft = 4.dp),
            contentAlignment = Alignment.CenterStart,
            content = { CouponsBadgeContent(couponsCount)(this) }
        )
        val generalModifier = Modifier
            .fillMaxHeight()
        // Same rule as the coupon click: the wrapper is kept until onGeneralClick changes.
        val generalClick = remember(onGeneralClick) { GeneralClickAction(onGeneralClick) }
        // The 8 dp left padding applies inside the fixed 80 dp width, so the centred cross-fade
        // columns get the narrower space that remains.
        RADDBox(
            modifier = generalModifier.setOnSingleClick(cornerRadius = 4.dp, onSingleClick = generalClick),
            background = listOf(
                RADDColorModel(neutralScheme.basicAccent)
            ),
            padding = RADDPadding(left = 8.dp),
            cornerRadius = RADDCorners(4.dp),
            contentAlignment = Alignment.Center,
            width = 80.dp,
            content = {
                PointsEurosBoxContent(
                    pointsTitle,
                    pointsValue,
                    eurosTitle,
                    eurosValue
                )(this)
            }
        )
    }
}
