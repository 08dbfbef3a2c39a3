/*
 * Shows a loyalty points balance, its euro value and a coupon count as a Compose card inside a
 * classic Android FrameLayout. The view inflates its binding once at construction; nothing is
 * drawn on the ComposeView until a caller invokes update. update converts the points to a
 * whole-number euro figure with a configured rate, builds text pairs and passes them with the
 * callbacks to updateUI, which installs the card content. The card runs two coroutine animations:
 * a looping fade on the euro amount and a one-shot slide of a coupon badge whose left edge carries
 * a HalfCircle bump.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDSpacer
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.atoms.RADDVSpacer
import com.valdato.radd.baseScheme
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDCornerRadiusTokens
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.circleLayout
import gr.dorvovik.box.boxCode.components.utils.theOneClick
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.databinding.ViewUserPointsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import kotlinx.coroutines.delay
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import com.valdato.radd.foundations.HexColor

class UserPointsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewUserPointsBinding? = null

    init {
        // Inflated with attachToParent false and then added explicitly, so the layout root becomes
        // this view's only child; binding is always set here, so the later safe calls always reach
        // it.
        binding = ViewUserPointsBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * points.first is the formatted number and points.second its label; euros.second is the euro
     * amount and euros.first the caption shown beneath it. Null callbacks are skipped by the
     * ?.invoke calls.
     */
    private fun updateUI(
        points: Pair<String, String>,
        euros: Pair<String, String>,
        couponsCount: Int,
        onCouponClick: (() -> Unit)?,
        onGeneralClick: (() -> Unit)?
    ) {
        // Each call replaces the ComposeView's content lambda with one capturing the latest
        // arguments.
        binding?.composeView?.setContent {
            // Modifier order matters: the 20dp padding comes before the background, so it is an
            // outer margin; the gradient and clip precede the click, so the ripple is confined to
            // the rounded shape; the final 16dp padding is inside the gradient.
            RADDBox(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            baseScheme.complementaryAccent1.copy(alpha = 1f),
                            baseScheme.complementaryAccent0.copy(alpha = 1f)
                        )
                    ), RADDCornerRadiusTokens.tlLarge
                )
                .clip(RADDCornerRadiusTokens.tlLarge)
                .theOneClick(
                    isVibrationEnable = true,
                    isRippleEnable = true,
                    rippleColor = whiteScheme.basicBackground.color
                ) {
                    onGeneralClick?.invoke()
                }
                .then(
                    if (couponsCount > 0) {
                        // With coupons the content starts 16 + 16 = 32dp inside the gradient's
                        // left edge, otherwise 16dp.
                        Modifier.padding(start = 16.dp)
                    } else {
                        Modifier
                    }
                )
                .padding(16.dp),
                contentAlignment = Alignment.CenterStart,
                content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RADDColumn {
                            // Fades the euro amount out and back in every five seconds
                            val animatedFloat = remember { Animatable(1f) }

                            // Keyed on Unit, the effect starts once when this column enters
                            // composition, survives recompositions and is cancelled only when the
                            // column leaves, which is what ends the endless loop.
                            LaunchedEffect(Unit) {
                                delay(5000)

                                // The first fade-out is outside the loop because the value starts
                                // at 1f; one full cycle is 5s visible, 300ms fade-out, 5s hidden,
                                // 300ms fade-in, about 10.6s.
                                animatedFloat.animateTo(
                                    targetValue = 0f, animationSpec = tween(300, easing = LinearEasing)
                                )
                                delay(5000)
                                // Each animateTo suspends until its tween finishes, so the delays
                                // measure time spent fully visible or fully hidden.
                                while (true) {
                                    animatedFloat.animateTo(
                                        targetValue = 1f, animationSpec = tween(300, easing = LinearEasing)
                                    )

                                    delay(5000)

                                    animatedFloat.animateTo(
                                        targetValue = 0f, animationSpec = tween(300, easing = LinearEasing)
                                    )
                                    delay(5000)
                                }
                            }

                            RADDRow(verticalAlignment = Alignment.CenterVertically) {
                                RADDText(
                                    text = points.first,
                                    style = RADDTextStyles.titleS,
                                    color = whiteScheme.basicBackground,
                                )

                                RADDVSpacer(6.dp)

                                RADDText(
                                    text = points.second,
                                    style = RADDTextStyles.bodyMRegular,
                                    color = whiteScheme.basicBackground,
                                )

                                RADDSpacer()
                            }
                            // Only the euro amount fades; the points row and the caption stay
                            // opaque.
                            RADDText(
                                text = euros.second,
                                modifier = Modifier.graphicsLayer {
                                    // Reading the value inside the graphicsLayer block means each
                                    // animation frame only redraws this layer instead of
                                    // recomposing the text.
                                    alpha = animatedFloat.value
                                },
                                style = RADDTextStyles.bodyMRegular,
                                color = whiteScheme.basicBackground,
                            )
                            RADDVSpacer(6.dp)

                            RADDText(
                                text = euros.first,
                                style = RADDTextStyles.bodyMRegular,
                                color = whiteScheme.basicBackground,
                            )
                        }
                        Box(modifier = Modifier
                            .padding(
                                start = 4.dp, end = 4.dp
                            )
                            .wrapContentSize()
                        ) {
                            // Holds the badge's horizontal shift in dp as a float; 60 places it
                            // off to the right and 6 is its resting position.
                            val offsetX = remember { Animatable(0f) }

                            // Slides the coupon badge in when there are coupons, keeps it out of view otherwise
                            LaunchedEffect(couponsCount) {
                                // Keyed on couponsCount, the effect restarts whenever the count
                                // changes; going from 0 to 3, the badge waits 1.5s at 60 and then
                                // slides to 6 over 300ms, while dropping to 0 snaps it to 60 at
                                // once through the zero-length tween.
                                if (couponsCount > 0) {
                                    delay(1500)
                                    offsetX.animateTo(
                                        targetValue = 6f,
                                        animationSpec = tween(durationMillis = 300)
                                    )
                                } else {
                                    offsetX.animateTo(
                                        targetValue = 60f,
                                        animationSpec = tween(durationMillis = 0)
                                    )
                                }
                            }
                            RADDBox(Modifier
                                .offset {
                                    // The offset lambda reads the value during layout, so the
                                    // slide moves the badge without recomposing it; at density 2,
                                    // for example, 60dp becomes 120px.
                                    IntOffset(
                                        x = Dp(offsetX.value).roundToPx(), y = 0
                                    )
                                }
                                .theOneClick(
                                    onClick = {
                                        onCouponClick?.invoke()
                                    })
                            ) {
                                // With the 16dp canvas shifted left by 8dp, the drawn right half
                                // spans 0 to 8dp, giving an 8dp bump in the neutral colour at the
                                // badge's left edge.
                                HalfCircle(
                                    sizeDp = 16.dp,
                                    color = neutralScheme.basicBackground,
                                )
                                // The 10dp start padding places the count just past the 8dp bump.
                                RADDBox(contentAlignment = Alignment.Center, modifier = Modifier.padding(start = 10.dp)) {
                                    // The count is rendered even when it is 0, but then the badge
                                    // sits 60dp to the right.
                                    RADDText(
                                        text = couponsCount.toString(),
                                        modifier = Modifier
                                            .background(
                                                color = whiteScheme.basicModalOverlay.color, shape = CircleShape
                                            )
                                            .circleLayout()
                                            .padding(2.dp),
                                        style = RADDTextStyles.microcopyBold,
                                        color = whiteScheme.functionalNotificationTextOnNotification,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Public entry point; it must be called at least once for the card to appear, and each later
     * call rebuilds the content with new values.
     */
    fun update(
        points: Int, couponsCount: Int, onCouponClick: (() -> Unit)?, onGeneralClick: (() -> Unit)?
    ) {
        // The rate is the number of points per euro; it falls back to 1600 whenever the
        // configuration, its loyalty model or the rate field is null.
        val loyaltyToEuro =
            Singleton.sharedInstance.getConfiguration()?.loyaltyInfoModel?.loyaltyPointsToRedeemRate
                ?: 1600

        // The result is in hundredths of a euro, truncated: 4000 points at 1600 gives 2.5 × 100 =
        // 250, and 10 points gives 0.625, which truncates to 0.
        val euros = ((points.toDouble() / loyaltyToEuro) * 100).toInt()
        // The points label is lowercased here, and the euro hundredths are formatted by
        // formatWithEuro before reaching updateUI.
        updateUI(
            Pair(
                points.formatWithDot(), getStringRes(MR.strings.points).lowercase()
            ), Pair(
                getStringRes(MR.strings.you_have),
                euros.formatWithEuro(0, 2, true, false)
            ), couponsCount, onCouponClick, onGeneralClick
        )
    }

    companion object
}

// Draws the right half of a circle, shifted left by half its size
@Composable
fun HalfCircle(sizeDp: Dp, color: HexColor) {
    // The offset moves the canvas left by half its width so only the right half of the circle
    // shows, e.g. a 40dp canvas starts at -20dp.
    Canvas(
        modifier = Modifier
            .width(sizeDp)
            .size(sizeDp)
            .offset(x = -sizeDp / 2)
    ) {
        // Width and height are equal because the canvas is square, so the bounds below describe a
        // circle rather than an oval.
        val width = sizeDp.toPx()
        val height = sizeDp.toPx()
        val arcSize = Size(width, height)
        // A fresh Paint is made on each draw, so a changed colour argument applies on the next
        // frame.
        val paint = Paint().apply { this.color = color.color }
        // Bounds span the whole canvas, so the arc's circle has a diameter of sizeDp; starting at
        // -90° (top) and sweeping 180° clockwise with useCenter draws the right-hand half as a
        // filled wedge.
        drawContext.canvas.drawArc(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = arcSize.width,
                bottom = arcSize.height
            ),
            startAngle = -90f,
            sweepAngle = 180f,
            useCenter = true,
            paint = paint
        )
    }
}
