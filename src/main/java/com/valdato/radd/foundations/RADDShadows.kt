/*
 * Turns a RADDEffect's elevations into chained Compose draw modifiers that paint drop and inner
 * shadows around content with rounded corners. applyRADDEffect folds each elevation into a
 * modifier. On API 28 and lower, only drop shadows are produced, using the platform shadow
 * modifier. Newer versions use dropShadow and innerShadow, which draw with framework
 * BlurMaskFilter paints. Both drawers build their shapes with createRoundedPath, after shrinking
 * radii with calculateRoundedCorners or growing them with calculateSpreadCorners.
 */
package com.valdato.radd.foundations

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

fun Modifier.applyRADDEffect(
    effect: RADDEffect?,
    corners: RADDCorners?,
    borderWidth: Dp?
): Modifier {
    // A null effect returns the receiver unchanged, so callers can pass an optional effect
    // straight through.
    if (effect == null) return this

    val borderWidth = borderWidth ?: 0.dp
    val corners = corners ?: RADDCorners(0.dp)

    // Each elevation is appended with then onto the accumulated modifier, so the list order of
    // effect.elevations becomes the order in the modifier chain.
    return effect.elevations.fold(this) { modifier, elevation ->
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            when (elevation.type) {
                RADDElevationType.INNER_SHADOW -> {
                    // Inner shadows are not drawn on API 28 and lower
                    modifier
                }
                // Only blur (used as the elevation) and the corners reach this path; the
                // elevation's color, spread, x and y are not used here.
                RADDElevationType.DROP_SHADOW -> {
                    modifier.then(
                        Modifier.shadow(
                            elevation = Dp(elevation.blur),
                            shape = RoundedCornerShape(
                                corners.topLeft,
                                corners.topRight,
                                corners.bottomRight,
                                corners.bottomLeft,
                            )
                        )
                    )
                }
            }
        } else {
            when (elevation.type) {
                RADDElevationType.INNER_SHADOW -> {
                    // The border width is passed so the inner shadow starts inside the border
                    // rather than under it.
                    modifier.then(
                        Modifier.innerShadow(
                            color = elevation.color.color,
                            corners = corners,
                            spread = Dp(elevation.spread),
                            blur = Dp(elevation.blur),
                            x = Dp(elevation.x),
                            y = Dp(elevation.y),
                            borderWidth = borderWidth
                        )
                    )
                }
                RADDElevationType.DROP_SHADOW -> {
                    // No borderWidth is passed, so dropShadow uses its default of 0.dp.
                    modifier.then(
                        Modifier.dropShadow(
                            color = elevation.color.color,
                            corners = corners,
                            blur = Dp(elevation.blur),
                            x = Dp(elevation.x),
                            y = Dp(elevation.y),
                            spread = Dp(elevation.spread)
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shrinks each radius by the border and the spread and clamps it at zero. For example, a 12dp
 * corner with a 2dp border and a 4dp spread gives 6dp, while a 4dp corner gives 0dp.
 */
private fun calculateRoundedCorners(
    corners: RADDCorners,
    borderWidth: Dp,
    spread: Dp
): RADDCorners {
    val topLeft = maxOf(0.dp, corners.topLeft - borderWidth - spread)
    val topRight = maxOf(0.dp, corners.topRight - borderWidth - spread)
    val bottomRight = maxOf(0.dp, corners.bottomRight - borderWidth - spread)
    val bottomLeft = maxOf(0.dp, corners.bottomLeft - borderWidth - spread)

    return corners.copy(
        topLeft = topLeft,
        topRight = topRight,
        bottomLeft = bottomLeft,
        bottomRight = bottomRight
    )
}

/**
 * Grows only radii that are already positive, so square corners stay square. For example, 8dp with
 * a 4dp spread becomes 12dp, and 0dp stays 0dp.
 */
private fun calculateSpreadCorners(
    corners: RADDCorners,
    spread: Dp
): RADDCorners {
    val topLeft = if (corners.topLeft > 0.dp) corners.topLeft + spread else 0.dp
    val topRight = if (corners.topRight > 0.dp) corners.topRight + spread else 0.dp
    val bottomRight = if (corners.bottomRight > 0.dp) corners.bottomRight + spread else 0.dp
    val bottomLeft = if (corners.bottomLeft > 0.dp) corners.bottomLeft + spread else 0.dp
    return corners.copy(
        topLeft = topLeft,
        topRight = topRight,
        bottomLeft = bottomLeft,
        bottomRight = bottomRight
    )
}

fun createRoundedPath(rect: RectF, pxCorners: PxCorners): Path {
    // Radii are capped at half the shorter side so opposite arcs cannot overlap. For example, a
    // 100x40 rect with a radius of 30 is capped at 20.
    val maxRadius = min(rect.width(), rect.height()) / 2
    val topLeft = min(pxCorners.topLeft, maxRadius)
    val topRight = min(pxCorners.topRight, maxRadius)
    val bottomRight = min(pxCorners.bottomRight, maxRadius)
    val bottomLeft = min(pxCorners.bottomLeft, maxRadius)

    return Path().apply {
        // Each corner arc becomes its own contour. When filled, it covers the segment between the
        // arc and its chord.
        addArc(
            oval = Rect(rect.left, rect.top, rect.left + 2 * topLeft, rect.top + 2 * topLeft),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f
        )
        addArc(
            oval = Rect(
                rect.right - 2 * topRight,
                rect.top,
                rect.right,
                rect.top + 2 * topRight
            ),
            startAngleDegrees = 270f,
            sweepAngleDegrees = 90f
        )
        addArc(
            oval = Rect(
                rect.right - 2 * bottomRight,
                rect.bottom - 2 * bottomRight,
                rect.right,
                rect.bottom
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f
        )
        addArc(
            oval = Rect(
                rect.left,
                rect.bottom - 2 * bottomLeft,
                rect.left + 2 * bottomLeft,
                rect.bottom
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f
        )
        // This polygon runs from one arc end point to the next, cutting each corner along the
        // chord. Because it winds in the same direction as the arcs, the default fill covers the
        // union, which gives the full rounded rectangle.
        moveTo(rect.left, rect.top + topLeft)
        lineTo(rect.left + topLeft, rect.top)
        lineTo(rect.right - topRight, rect.top)
        lineTo(rect.right, rect.top + topRight)
        lineTo(rect.right, rect.bottom - bottomRight)
        lineTo(rect.right - bottomRight, rect.bottom)
        lineTo(rect.left + bottomLeft, rect.bottom)
        lineTo(rect.left, rect.bottom - bottomLeft)
        lineTo(rect.left, rect.top + topLeft)
        close()
    }
}

fun Modifier.dropShadow(
    color: Color = Color.Black,
    corners: RADDCorners,
    blur: Dp = 0.dp,
    x: Dp = 0.dp,
    y: Dp = 0.dp,
    spread: Dp = 0.dp,
    borderWidth: Dp = 0.dp
) = this.drawWithContent {
    // The content bounds in local pixels, used as the base for the clip rectangle.
    val rect = Rect(Offset.Zero, this.size)
    val shadowPaint = Paint()
    val drawContext = drawContext
    val canvas = drawContext.canvas
    // Paint
    val paint = shadowPaint.asFrameworkPaint().apply {
        isAntiAlias = true
    }
    // Shadow bounds, grown by the spread and moved by the offset
    val spreadPx = spread.toPx()
    // For example, a 100x50 box with a spread of 4, x of 2 and y of 6 gives a shadow rect of (-2,
    // 2, 106, 60).
    val left = -spreadPx + x.toPx()
    val top = -spreadPx + y.toPx()
    val right = size.width + x.toPx() + spreadPx
    val bottom = size.height + y.toPx() + spreadPx

    val frameworkRect = RectF(
        rect.left + borderWidth.toPx(),
        rect.top + borderWidth.toPx(),
        rect.right - borderWidth.toPx(),
        rect.bottom - borderWidth.toPx()
    )

    // The clip shape uses radii reduced only by the border, matching the inset frameworkRect.
    val baseCorners = calculateRoundedCorners(corners, borderWidth, 0.dp)
    val baseCornersPx = PxCorners(
        topLeft = baseCorners.topLeft.toPx(),
        topRight = baseCorners.topRight.toPx(),
        bottomLeft = baseCorners.bottomLeft.toPx(),
        bottomRight = baseCorners.bottomRight.toPx()
    )
    val clipPath = createRoundedPath(frameworkRect, baseCornersPx).apply {
        close()
    }

    // With zero blur, no mask filter is set and the shadow keeps a hard edge.
    if (blur > 0.dp) {
        paint.maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    paint.color = color.toArgb()

    // The shadow's radii grow with the spread, so its corners stay concentric with the content.
    val maskCorners = calculateSpreadCorners(corners, spread).let {
        PxCorners(
            topLeft = it.topLeft.toPx(),
            topRight = it.topRight.toPx(),
            bottomLeft = it.bottomLeft.toPx(),
            bottomRight = it.bottomRight.toPx()
        )
    }

    val maskPath = createRoundedPath(RectF(left, top, right, bottom), maskCorners)

    // Content is drawn first. The shadow drawn afterwards is clipped with Difference, so it only
    // shows outside the content shape.
    drawContent()
    // Saving and restoring around the clip confines it to the shadow draw.
    canvas.save()
    // Keep the shadow outside the content shape
    canvas.clipPath(clipPath, ClipOp.Difference)
    maskPath.close()
    canvas.drawPath(maskPath, shadowPaint)
    canvas.restore()
}

fun Modifier.innerShadow(
    color: Color,
    corners: RADDCorners,
    spread: Dp,
    blur: Dp,
    x: Dp,
    y: Dp,
    borderWidth: Dp
) = this.drawWithContent {
    // Drawing content first lets the shadow layer sit on top of it.
    drawContent()

    // Extract boundaries
    val rect = Rect(androidx.compose.ui.geometry.Offset.Zero, size)
    // Compose
    val paint = Paint()
    val drawContext = drawContext
    // A layer is opened next with saveLayer, so the DST_OUT erase below only removes pixels of the
    // shadow fill and never the content. The restore at the end composites the layer back.
    val canvas = drawContext.canvas
    // Save layer
    canvas.saveLayer(rect, paint)
    // Framework paint
    val frameworkPaint = paint.asFrameworkPaint().also {
        // The color is set before the first fill because paint and frameworkPaint are the same
        // paint.
        it.color = color.toArgb()
        it.isAntiAlias = true
    }
    // Get the path
    val frameworkRect = RectF(
        rect.left + borderWidth.toPx(),
        rect.top + borderWidth.toPx(),
        rect.right - borderWidth.toPx(),
        rect.bottom - borderWidth.toPx()
    )
    val baseCorners = calculateRoundedCorners(corners, borderWidth, 0.dp)
    // The hole's radii shrink by the spread as well as the border, so its corners follow the inset
    // hole.
    val spreadCorners = calculateRoundedCorners(corners, borderWidth, spread)
    // Corners pixel
    val baseCornersPx = PxCorners(
        topLeft = baseCorners.topLeft.toPx(),
        topRight = baseCorners.topRight.toPx(),
        bottomLeft = baseCorners.bottomLeft.toPx(),
        bottomRight = baseCorners.bottomRight.toPx()
    )
    val spreadCornersPx = PxCorners(
        topLeft = spreadCorners.topLeft.toPx(),
        topRight = spreadCorners.topRight.toPx(),
        bottomLeft = spreadCorners.bottomLeft.toPx(),
        bottomRight = spreadCorners.bottomRight.toPx()
    )

    // Fills the whole area inside the border with the shadow color. The erase below leaves only a
    // rim of it.
    createRoundedPath(frameworkRect, baseCornersPx).apply {
        close()
    }.also { path ->
        canvas.drawPath(path, paint)
    }
    // Erase
    frameworkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    // Blur the erasing mask
    if (blur.toPx() > 0) {
        // Blurring the eraser softens the hole's edge, so the shadow fades inward instead of
        // ending sharply.
        frameworkPaint.maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
    }
    // DST_OUT erases by the source's alpha, so an opaque color removes the fill completely where
    // the mask is solid.
    frameworkPaint.color = Color.White.toArgb()
    // Shifting the hole by x and y thickens the rim on the opposite side. For example, in a 100px
    // box with a spread of 2 and x of 4, the hole runs from 6 to 102, leaving a 6px band on the
    // left and none on the right.
    val left = rect.left + x.toPx()
    val top = rect.top + y.toPx()
    val right = rect.right + x.toPx()
    val bottom = rect.bottom + y.toPx()
    // Mask rectangle
    createRoundedPath(
        RectF(
            left + spread.toPx() + borderWidth.toPx(),
            top + spread.toPx() + borderWidth.toPx(),
            right - spread.toPx() - borderWidth.toPx(),
            bottom - spread.toPx() - borderWidth.toPx()
        ),
        spreadCornersPx
    )
        .apply {
            close()
        }.also { path ->
            canvas.drawPath(path, paint)
        }
    // Release
    frameworkPaint.xfermode = null
    // Clearing the erase mode and blur leaves the paint plain. The restore then blends the layer
    // onto the canvas.
    frameworkPaint.maskFilter = null
    canvas.restore()
}
