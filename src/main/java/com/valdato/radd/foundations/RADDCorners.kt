/*
 * Describes corner radii in dp for shapes, plus a form already in pixels for code that draws
 * paths.
 */
package com.valdato.radd.foundations

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radii of a shape; a corner not given stays square. Left is start and right is end, as in
 * [RoundedCornerShape].
 */
data class RADDCorners(
    val topLeft: Dp = 0.dp,
    val topRight: Dp = 0.dp,
    val bottomRight: Dp = 0.dp,
    val bottomLeft: Dp = 0.dp,
) {
    /** The same radius on every corner. */
    constructor(radius: Dp) : this(radius, radius, radius, radius)

    /**
     * Passes the corners in RoundedCornerShape's order (top start, top end, bottom end, bottom
     * start), so in a right-to-left layout topLeft rounds the top right corner.
     */
    fun getRoundedCornerShape(): RoundedCornerShape =
        RoundedCornerShape(topLeft, topRight, bottomRight, bottomLeft)
}

/**
 * Corner radii already converted to pixels, for drawing paths.
 */
data class PxCorners(
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float,
)
