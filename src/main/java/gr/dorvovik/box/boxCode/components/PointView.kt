/*
 * Pill-shaped points badge: a row with an accent-tinted background holding the points icon and the
 * count.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables
import gr.dorvovik.box.R

/**
 * A small badge with the box points icon and a number of points, e.g. the points an order earned.
 */
@Composable
fun PointView(
    modifier: Modifier = Modifier,
    points: String
) {
    // The caller's modifier goes on the outer row, so the parent decides placement and size.
    RADDRow(
        modifier = modifier,
        background = listOf(RADDColorModel(neutralScheme.shadesAccentShadesAccentSubtle)),
        cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
        padding = RADDPadding(horizontal = 6.dp, vertical = 2.dp),
        gap = 4.dp,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RADDImage(model = RADDImageModel(R.drawable.box_points_icon), size = 12.dp)
        // A plus sign is always prefixed, so points are expected unsigned: "15" shows as "+15",
        // while "-5" would show as "+-5".
        RADDText(text = "+$points", style = RADDTextStyles.microcopyBold, color = neutralScheme.basicAccent)
    }
}
