/*
 * Has no content of its own, only a background, so its size comes entirely from the parent's
 * constraints.
 */
package gr.dorvovik.box.boxCode.customViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.valdato.radd.neutralScheme

/**
 * A soft shadow that fades from the stroke colour at the top edge to nothing at the bottom; it
 * fills the space it is given.
 */
@Composable
fun GlowEffect() {
    // The gradient spreads over the box's own height, so a taller box gives a longer fade.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(neutralScheme.basicStrokeSubtle.color, Color.Transparent)
                )
            )
    )
}
