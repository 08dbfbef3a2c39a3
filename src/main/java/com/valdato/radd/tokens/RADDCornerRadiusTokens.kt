package com.valdato.radd.tokens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * Corner shapes built from the RADDVariables radii; read on each access, so a product that changes
 * the radii gets the new shape.
 */
object RADDCornerRadiusTokens {
    /** Every corner rounded with the large radius. */
    val tlLarge: Shape
        get() = RoundedCornerShape(RADDVariables.radiusLarge)
}
