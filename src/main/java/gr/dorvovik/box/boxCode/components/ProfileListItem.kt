/*
 * Settings-style list row. A clickable column holds an inner row that lays out the icon, weighted
 * label, notification pill and arrow, each optional, followed by an optional full-width separator.
 */
package gr.dorvovik.box.boxCode.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick

/**
 * A row of the profile and settings lists: an optional icon, the label, an optional notification
 * badge and an arrow, with a divider under it. roundsBottom rounds the lower corners of a row that
 * closes a group.
 */
@Composable
fun ProfileListItem(
    valueText: String,
    @DrawableRes iconResId: Int?,
    notificationText: String? = null,
    showArrow: Boolean = true,
    showDivider: Boolean = true,
    roundsBottom: Boolean = false,
    click: () -> Unit
) {
    // Only the bottom corners are rounded, so a stack of rows reads as one card when the last row
    // passes roundsBottom. Other rows get no corner shape at all.
    val corners = if (roundsBottom) {
        RADDCorners(bottomLeft = RADDVariables.radiusExtraSmall, bottomRight = RADDVariables.radiusExtraSmall)
    } else {
        null
    }
    // Content is clipped only when roundsBottom is true, so the divider and background stay inside
    // the rounded corners. The whole column, divider included, is the tap target.
    RADDColumn(
        modifier = Modifier
            .fillMaxWidth()
            .setOnSingleClick { click() },
        background = listOf(RADDColorModel(neutralScheme.basicBackground)),
        cornerRadius = corners,
        clipContent = roundsBottom,
    ) {
        RADDRow(
            modifier = Modifier.fillMaxWidth(),
            padding = RADDPadding(horizontal = 16.dp, vertical = 14.dp),
            gap = 12.dp,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an icon, the label moves to the start of the row.
            iconResId?.let {
                RADDImage(model = RADDImageModel(it), size = 24.dp, tint = neutralScheme.basicText.color)
            }
            // The label's weight pushes the badge and arrow to the end of the row.
            RADDText(modifier = Modifier.weight(1f), text = valueText, style = RADDTextStyles.bodyMRegular, color = neutralScheme.basicText)
            // A null or empty notificationText shows no badge; for example, "3" shows a small
            // notification-coloured pill.
            if (!notificationText.isNullOrEmpty()) {
                RADDRow(
                    background = listOf(RADDColorModel(neutralScheme.functionalNotificationNotification)),
                    cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
                    padding = RADDPadding(horizontal = 6.dp, vertical = 2.dp),
                ) {
                    RADDText(text = notificationText, style = RADDTextStyles.microcopyBold, color = neutralScheme.functionalNotificationTextOnNotification)
                }
            }
            // showArrow defaults to true, so callers must opt out of the arrow.
            if (showArrow) {
                RADDImage(model = RADDImageModel(R.drawable.ic_arrow_right), size = 16.dp, tint = neutralScheme.basicText.color)
            }
        }
        // The separator sits inside the clickable, rounded column, under the padded row.
        if (showDivider) {
            BoxSeparatorView(modifier = Modifier.fillMaxWidth())
        }
    }
}
