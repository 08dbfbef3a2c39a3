/*
 * Draws a filled half disc and lays out a bar of two tappable boxes: a coupon tab that slides into
 * view when there are coupons, and a points box showing points and euro values. In UserPointsView,
 * couponsCount keys an effect that drives a remembered Animatable. The coupon box reads that
 * Animatable in its offset modifier, and each box forwards taps to its own callback.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


@Composable
fun HalfCircle(
    sizeDp: Dp,
    color: HexColor) {
    // Shifting left by half the size puts the disc's center on the layout's left edge, so only the
    // curved half reaches into the layout.
    Canvas(modifier = Modifier
        .width(sizeDp)
        .size(sizeDp).offset(x = -(sizeDp /2))) {
        val size = Size(sizeDp.toPx(), sizeDp.toPx())
        // Angles run clockwise from three o'clock, so starting at -90 and sweeping 180 covers the
        // right half, and useCenter fills it as a semicircle.
        val start = -90f
        val end = 180f
        val paint = Paint()
        val center = true
        paint.color = color.color
        drawContext.canvas.drawArc(
            rect = Rect(0f, 0f, size.width, size.height),
            startAngle = start,
            sweepAngle = end,
            useCenter = center,
            paint = paint,
        )
    }
}

@Composable
fun UserPointsView(
    modifier: Modifier = Modifier,
    points: Pair<String, String>,
    euros: Pair<String, String>,
    couponsCount: Int,
    onCouponClick: () -> Unit,
    onGeneralClick: () -> Unit
) {
    val (pointsTitle, pointsValue) = points
    val (eurosTitle, eurosValue) = euros

    val scope = rememberCoroutineScope()

    // The fixed 120 dp width equals the 40 dp coupon box plus the 80 dp points box.
    RADDRow(
        modifier = modifier,
        width = 120.dp,
        height = 48.dp,

    ) {
        /**************************
            *    Coupon Section
        ***************************/
        val offsetX = remember { Animatable(60f) }
        // Re-runs whenever couponsCount changes; the previous run is cancelled together with the
        // coroutine it started, so an older animation cannot finish after a newer one starts.
        LaunchedEffect(couponsCount) {
            launch {
                // This first delay applies in both branches. For example, couponsCount = 3 waits
                // 1000 + 1500 ms and then slides from 60 to 6 dp over 300 ms.
                delay(1_000)
                if (couponsCount > 0) {
                    delay(1_500)
                    offsetX.animateTo(6f, tween(300))
                } else {
                    // A zero-length tween makes the return to 60 immediate when the count is zero,
                    // so the tab does not slide back visibly.
                    offsetX.animateTo(60f, tween(0))
                }
            }
        }
        // Offset comes before width and the click modifier, so the drawn tab and its tap area move
        // together.
        RADDBox(
            modifier = Modifier.fillMaxHeight()
                .offset {
                    // Reading the value inside the lambda form of offset happens during placement,
                    // so each animation frame moves the box without recomposing the row; the value
                    // is treated as dp and rounded to pixels.
                    IntOffset(offsetX.value.dp.roundToPx(), 0)
                }
                .width(40.dp)
                .setOnSingleClick(
                    clickAction = UserPointsViewUserPointsViewClosure1x3x1(onCouponClick)
                ),
            cornerRadius = RADDCorners(
                topLeft = 4.dp,
                bottomLeft = 4.dp
            ),
            background = listOf(RADDColorModel(neutralScheme.functionalNotificationNotification)),
            contentAlignment = Alignment.CenterStart,
            content = { UserPointsViewUserPointsViewClosure1x4(couponsCount)(this) }
        )

        /**************************
            *    Points Section
        ***************************/
        RADDBox(
            modifier = Modifier
                .fillMaxHeight().setOnSingleClick(
                    rippleRadius = 4.dp,
                    clickAction = UserPointsViewUserPointsViewClosure1x5x1(onGeneralClick)
                ),
            background = listOf(RADDColorModel(neutralScheme.basicAccent)),
            cornerRadius = RADDCorners(4.dp),
            padding = RADDPadding(start = 8.dp),
            contentAlignment = Alignment.Center,
            width = 80.dp,
            content = { UserPointsViewUserPointsViewClosure1x6(pointsTitle, pointsValue, eurosTitle, eurosValue)(this) }
        )

    }
}
