/*
 * Describes a border as a list of color layers plus one width, and draws it through Compose's
 * border modifier, one border per layer, stacked on the same shape with the same width.
 */
package com.valdato.radd.atoms

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.valdato.radd.foundations.RADDColorModel

/**
 * A border: its colors (one layer each, solid or brush) and its width.
 */
class RADDBorder(
    colors: List<RADDColorModel>?,
    val width: Dp,
) {
    /**
     * Keeps the list exactly as passed, null included; the border function below draws nothing for
     * null.
     */
    val colorList: List<RADDColorModel>? = colors
}

/**
 * Draws one border per color layer along the shape, the first list entry on top. A null list
 * draws no border.
 */
fun Modifier.border(
    width: Dp,
    colorList: List<RADDColorModel>?,
    shape: Shape,
): Modifier = colorList?.fold(this) { modifier, colorModel ->
    val hexColor = colorModel.hexColor
    val brush = colorModel.brush
    // A solid color wins over a brush. A layer with neither leaves the modifier as it was, and an
    // empty list returns the receiver unchanged.
    when {
        hexColor != null -> modifier.border(width, hexColor.color, shape)
        brush != null -> modifier.border(width, brush, shape)
        else -> modifier
    }
} ?: this
