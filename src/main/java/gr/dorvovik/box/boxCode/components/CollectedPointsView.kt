/*
 * Composables that draw a bordered, clickable row with a label on the left and, on the right,
 * either a points value with its caption or a euro amount that can cross-fade with the points.
 * CollectedPointsView builds the row and can play a short rotation shake. When euros are present,
 * it hands the right side to CollectedPointsSwitch, which keeps its own Animatable and turns it
 * into two complementary alphas. The three-argument overload shows only euros, with animation and
 * shake off. Both animations run in LaunchedEffect(Unit), so each starts once when its block
 * enters composition and is cancelled when the block leaves.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.onClick
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.tokens.RADDVariables
import gr.dorvovik.box.boxCode.tokens.H2_b
import gr.dorvovik.box.boxCode.tokens.Micro2_500
import gr.dorvovik.box.boxCode.tokens.PRIMARY_2_500
import gr.dorvovik.box.boxCode.tokens.rgb
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.utils.toNegative
import kotlin.math.abs
import kotlinx.coroutines.delay

@Composable
fun CollectedPointsSwitch(
    euros: String,
    collectedPoints: String,
    points: String,
    shouldAnimatePointsToEuro: Boolean,
    showOnlyPoints: Boolean
) {
    // Starts at 1 and is remembered, so the fade loop keeps driving the same value across
    // recompositions.
    val animatedFloat = remember { Animatable(1F) }
    // Cross-fading needs the flag and both points strings to pass isNotNullOrEmpty. If either
    // points string is empty, the euros stay on screen.
    val animate = shouldAnimatePointsToEuro && collectedPoints.isNotNullOrEmpty() && points.isNotNullOrEmpty()
    // The two alphas always add up to 1. With animate true and the value at its start of 1, euros
    // get alpha 0 and points get 1, so points show first. With animate false the value stays at 1,
    // so euros get 1 and points get 0.
    val endAlpha = if(animate) abs(animatedFloat.value - 1) else animatedFloat.value
    val endOAlpha = if(animate) animatedFloat.value else abs(animatedFloat.value - 1)

    if (animate) {
        // Cross-fade between euros and points, pausing on each side
        LaunchedEffect(Unit) {
            // Timeline: hold the points for 2500 ms, fade to euros over 400 ms, then hold again.
            delay(2500)
            animatedFloat.animateTo(0F, tween(400, 0, LinearEasing))
            delay(2500)

            // Each round trip in the loop takes 400 + 2500 + 400 + 2500 = 5800 ms. The loop only
            // stops when the effect is cancelled, for example when animate turns false and this
            // block leaves composition.
            while (true) {
                animatedFloat.animateTo(1F, tween(400, 0, LinearEasing))
                delay(2500)
                animatedFloat.animateTo(0F, tween(400, 0, LinearEasing))
                delay(2500)
            }
        }
    }

    RADDBox(
        modifier = Modifier.padding(start = 8.dp).fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // This branch ignores the animation: its layer sets alpha, scale and translation to
        // constants. Points show at full opacity whatever animate is.
        if(showOnlyPoints) {
            RADDColumn(modifier = Modifier.graphicsLayer { with(animatedFloat.value.toDouble()) {
                alpha = 1F;
                this@graphicsLayer.scaleX = 1.0f
                this@graphicsLayer.scaleY = 1.0f
                this@graphicsLayer.transformOrigin =
                    TransformOrigin(0.5f, 0.5f)
                translationX =
                    0f
            } },horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RADDText(
                    textAlign = TextAlign.Center,
                    text = collectedPoints,
                    style = H2_b,
                    color =11.rgb
                )
                RADDText(
                    textAlign = TextAlign.Center,
                    text = points,
                    style = Micro2_500,
                    color = 2.rgb
                )
            }
        } else {
            // The euros column and the points column share the same centred box and overlap. Only
            // their alphas decide which one is visible, and the points column is drawn on top.
            RADDColumn(modifier = Modifier.graphicsLayer { alpha = endAlpha }) {
                RADDText(
                    text = euros,
                    style = H2_b,
                    color = 1.rgb
                )
            }
            RADDColumn(
                modifier = Modifier.graphicsLayer { alpha = endOAlpha },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RADDText(
                    textAlign = TextAlign.Center,
                    text = collectedPoints,
                    style = H2_b,
                    color = 11.rgb
                )
                RADDText(
                    textAlign = TextAlign.Center,
                    text = points,
                    style = Micro2_500,
                    color = 2.rgb
                )
            }
        }

    }
}

/**
 * The collected discount: the title on the left and the euro value on the right, no points.
 */
@Composable
fun CollectedPointsView(
    title: String,
    euroSymbol: String,
    value: String,
    onClick: (() -> Unit)? = null,
) = CollectedPointsView(
    leftText = title,
    shouldAnimatePointsToEuro = false,
    shouldShake = false,
    euroSymbol = euroSymbol,
    collectedEuros = value,
    onClick = onClick,
)

/**
 * Shows the label row, optionally shakes it once, and on the right shows either the points alone
 * (when there are no euros) or the euros/points switch.
 */
@Composable
fun CollectedPointsView(
    leftText: String,
    shouldAnimatePointsToEuro: Boolean,
    showOnlyPoints: Boolean = false,
    shouldShake: Boolean,
    euroSymbol: String,
    collectedEuros: String? = null,
    collectedPoints: String? = null,
    pointsText: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Holds the rotation in degrees, resting at 0.
    val animatedFloat = remember { Animatable(0F) }

    if (shouldShake) {
        LaunchedEffect(Unit) {
            // After a 400 ms wait, the box rotates to 1f.toNegative(), then to 1, then back to 0,
            // 70 ms per step. The shake lasts 210 ms and ends level.
            delay(400)
            animatedFloat.animateTo(1f.toNegative(), tween(70, 0, LinearEasing))
            animatedFloat.animateTo(1f, tween(70, 0, LinearEasing))
            animatedFloat.animateTo(0f, tween(70, 0, LinearEasing))
        }
    }

    // The row is at least 54dp tall. It gets 6dp of vertical padding only when shouldShake is
    // true.
    RADDBox(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 54.dp)
            .padding(vertical = if (shouldShake) 6.dp else 0.dp, horizontal = 0.dp)
            .graphicsLayer { rotationZ = animatedFloat.value }
            .onClick {
                // With a null onClick, a tap does nothing.
                onClick?.invoke()
            },
        background = listOf(RADDColorModel(whiteScheme.interactionStatesPressedBackgroundPressed)),
        border = RADDBorder(
            width = 1.dp,
            colors = listOf(RADDColorModel(whiteScheme.basicAccent))
        ),
        cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
    ) {
        RADDRow(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RADDText(
                text = leftText,
                color = 1.rgb,
                style = PRIMARY_2_500
            )
            RADDBox(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterEnd) {
                // With no euros the points column is drawn directly; its graphics layer sets
                // scaleX and scaleY to 1, so that column renders at full size.
                if (!collectedEuros.isNotNullOrEmpty()) {
                    RADDColumn(
                        modifier = Modifier.graphicsLayer {
                            with(animatedFloat.value.toDouble()) {
                                alpha = 1F;
                                this@graphicsLayer.scaleX = 1.0f
                                this@graphicsLayer.scaleY = 1.0f
                                this@graphicsLayer.transformOrigin =
                                    TransformOrigin(0.5f, 0f);
                                translationX =
                                    0F
                            }
                        },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        RADDText(
                            text = collectedPoints,
                            color = 11.rgb,
                            style = H2_b,
                        )
                        RADDText(
                            text = pointsText,
                            color = 2.rgb,
                            style = Micro2_500,
                        )
                    }
                } else {
                    // The euro text is plain concatenation; for example, a symbol "€" with "12,50"
                    // gives "€12,50". Null points become "", so CollectedPointsSwitch then shows
                    // the euros steadily without fading.
                    CollectedPointsSwitch(
                        euros = euroSymbol + collectedEuros,
                        collectedPoints = collectedPoints ?: "",
                        points = pointsText ?: "",
                        shouldAnimatePointsToEuro = shouldAnimatePointsToEuro,
                        showOnlyPoints = showOnlyPoints
                    )
                }

            }
        }

    }
}
