/*
 * Draws a tappable pill with a language title followed by a small image, built from the RADD row,
 * text and image atoms. The caller supplies the text, the image address and the click handler, and
 * the view keeps no state of its own.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.HorizontalSpace
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.copy
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.tokens.blackScheme
import kotlin.collections.listOf

/**
 * Clickable pill showing the current language title next to a round flag image.
 */
@Composable
fun ChangeLanguageView(
    title: String,
    imageUrl: String,
    onClick: () -> Unit
) {
    // The background is the neutral modal overlay colour at half opacity. The 28dp minimum height
    // keeps the pill from shrinking to the text's height.
    RADDRow(
        modifier = Modifier
            .setOnSingleClick(false) {
                // Taps go through the project's setOnSingleClick helper rather than calling
                // onClick directly, so that helper decides when onClick fires.
                onClick()
            }
            .defaultMinSize(minHeight = 28.dp),
        background = listOf(
            RADDColorModel(
                neutralScheme.basicModalOverlay.copy(alpha = 0.5f)
            )
        ),
        padding = RADDPadding(8.dp, 2.dp),
        cornerRadius = RADDCorners(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RADDText(
            text = title,
            style = RADDTextStyles.subtitleL,
            color = blackScheme.basicText
        )
        // Keeps a gap between the title and the image so they don't touch.
        5.HorizontalSpace()
        // A 50dp corner radius on an 18dp square is more than half its side (9dp), so the corners
        // round off completely and the image is drawn as a circle.
        RADDImage(
            model = RADDImageModel(imageUrl),
            width = 18.dp,
            height = 18.dp,
            corners = RADDCorners(50.dp)
        )
    }
}
