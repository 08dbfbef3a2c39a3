/*
 * Holds one layer as exactly one of a solid color or a brush. The private constructor leaves
 * callers only the two public ones, so the other field is always null.
 */
package com.valdato.radd.foundations

import androidx.compose.ui.graphics.Brush

/**
 * One background or border layer: either a solid [HexColor] or a [Brush] such as a gradient.
 */
class RADDColorModel private constructor(
    val hexColor: HexColor?,
    val brush: Brush?,
) {
    constructor(color: HexColor) : this(color, null)

    constructor(brush: Brush) : this(null, brush)
}
