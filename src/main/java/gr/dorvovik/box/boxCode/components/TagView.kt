/*
 * Draws a tag chip: an optional small triangle followed by a box with one line of text, with
 * colors read from a BoxTagView.TagModel and converted by toHexColor. TagView keeps five
 * remembered Animatable values for triangle alpha, container alpha, container height, chip
 * rotation and chip scale. A LaunchedEffect keyed on animate either launches one coroutine per
 * value or snaps all five to their final states. The layout reads these values as it draws, so the
 * chip changes as they move. TriangleShape draws the triangle on a Canvas with the alpha it is
 * given.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.utils.toHexColor

import kotlinx.coroutines.launch

@Composable
fun TagView(
    modifier: Modifier = Modifier,
    model: BoxTagView.TagModel?,
    showTriangle: Boolean = true,
    animate: Boolean = true
) {
    // A null model renders nothing, and this return happens before any state is remembered.
    model ?: return
    // Starting values: triangle and container fully transparent, container height 0, chip tilted
    // -90 degrees around the X axis, and scale 1.
    val alphaTriangle = remember { Animatable(0f) }
    val alphaContainer = remember { Animatable(0f) }
    val weigthContainer = remember { Animatable(0f) }
    val rotationChips = remember { Animatable(-90f) }
    val scaleChips = remember { Animatable(1f) }
    // Keyed on animate, so changing the flag cancels the running effect and starts it again; the
    // five launches run at the same time inside the effect's scope.
    LaunchedEffect(animate) {
        when (animate) {
            true -> {
                launch(block = TagViewTagViewClosure2x1(alphaTriangle))
                launch(block = TagViewTagViewClosure2x2(weigthContainer))
                launch(block = TagViewTagViewClosure2x3(alphaContainer))
                launch(block = TagViewTagViewClosure2x4(rotationChips))
                launch(block = TagViewTagViewClosure2x5(scaleChips))
            }
            // Without animation every value jumps to its end state; the height of 22 matches the
            // Row's fixed 22.dp height.
            false -> {
                alphaTriangle.snapTo(1f)
                alphaContainer.snapTo(1f)
                weigthContainer.snapTo(22f)
                rotationChips.snapTo(0f)
                scaleChips.snapTo(1f)
            }
        }
    }

    Row(
        modifier = modifier.height(22.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        if (showTriangle) {
            TriangleShape(
                width = 4.dp,
                height = 8.dp,
                alpha = alphaTriangle.value,
                color = model.triangleColor.toHexColor().color
            )
        }
        RADDBox(
            modifier = Modifier
                .height(weigthContainer.value.dp)
                .widthIn(max = model.width.dp())
                .graphicsLayer {
                    alpha = alphaContainer.value
                    scaleX = scaleChips.value
                    scaleY = scaleChips.value
                    rotationX = rotationChips.value
                    transformOrigin = TransformOrigin(0.5f, 0.5f)
                    // Camera distance grows with screen density, for example 12 * 2 * 100 = 2400
                    // at density 2, which keeps the X rotation from looking stronger on denser
                    // screens.
                    cameraDistance = 12 * density * 100f
                },
            background = listOf(RADDColorModel(model.backgroundColor.toHexColor())),
            effect = if (showTriangle)
                RADDEffect(listOf(RADDElevation()))
            else
                null

            ,
            cornerRadius = RADDCorners(topRight = 2.dp, bottomRight = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Draws a 2 dp colored stripe down the left edge of the box, with only its bottom-left
            // corner rounded.
            if (model.sideColor != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxHeight()
                        .width(2.dp)
                        .clip(RoundedCornerShape(0.dp, 0.dp, 0.dp, 2.dp))
                        .background(model.sideColor!!.toHexColor().color)
                )
            }
            RADDText(
                modifier = Modifier.padding(start = if(showTriangle) 6.dp else 4.dp, end = 4.dp)
                    .padding(vertical = 4.dp),
                text = model.text,
                style = RADDTextStyles.microcopyBold,
                color = model.foregroundColor.toHexColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun TriangleShape(
    width: Dp,
    height: Dp,
    alpha: Float,
    color: Color = Color.Blue
) {
    Canvas(Modifier.size(width, height)) {
        // The path runs from the bottom-right corner to the top-right corner, then to the
        // bottom-left corner, and closes. This makes a right triangle whose vertical edge lies on
        // the right side, next to the box; at 4 by 8 dp it slopes up from the bottom-left to the
        // top-right.
        val path = Path().apply {
            moveTo(size.width, size.height)
            lineTo(size.width, 0f)
            lineTo(0f, size.height)
            close()
        }
        drawPath(path, color, alpha)
    }
}
