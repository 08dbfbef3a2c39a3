/*
 * Resolves named sides and axis values into one PaddingValues, computed once when the padding is
 * built.
 */
package com.valdato.radd.foundations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Inner padding of a container. A side given by name wins over its axis (horizontal or vertical),
 * and a side given by neither is 0. Left counts as start.
 */
class RADDPadding(
    horizontal: Dp? = null,
    vertical: Dp? = null,
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
    left: Dp? = null,
) {
    /** The same padding on every side. */
    constructor(all: Dp) : this(horizontal = all, vertical = all)

    /**
     * Example: horizontal 16dp with start 8dp gives start 8, end 16, top 0 and bottom 0. left is
     * read only when start is null, and only end or horizontal sets the end side.
     */
    val paddingValues: PaddingValues = PaddingValues(
        start = start ?: left ?: horizontal ?: 0.dp,
        top = top ?: vertical ?: 0.dp,
        end = end ?: horizontal ?: 0.dp,
        bottom = bottom ?: vertical ?: 0.dp,
    )
}
