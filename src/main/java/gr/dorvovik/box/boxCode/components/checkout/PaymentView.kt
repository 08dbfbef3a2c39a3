/*
 * Renders a checkout payment-method selector: a title above a bordered, clickable row that shows
 * the method's icon, its name, an optional expiration badge and a trailing down arrow. PaymentView
 * builds this layout and calls CardExpirationView only when an expiration text is given. Tapping
 * the row passes straight through to the caller's onClick. All colours come from neutralScheme:
 * the badge uses the destructive palette and the row uses the basic text, stroke and accent
 * colours.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDBorder
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.HorizontalSpace
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.valdato.kmmsharedmodule.utils.getOrNull

/**
 * Pill-shaped badge. clip comes before background so that the fill is cut to the 24dp rounded
 * shape; with the order swapped, the fill would keep square corners.
 */
@Composable
fun CardExpirationView(text: String) = Box(
    modifier = Modifier
        .clip(RoundedCornerShape(24.dp))
        .background(neutralScheme.functionalDestructiveSubtle.color),
    contentAlignment = Alignment.TopStart
) {
    // The 8dp horizontal and 2dp vertical padding set the badge's size, since the Box wraps its
    // content: the pill is the text's width plus 16dp.
    RADDText(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        text = text,
        style = RADDTextStyles.microcopyBold,
        color = neutralScheme.functionalDestructiveStandard
    )
}

/**
 * applyTint has a default but comes before parameters that have none, so callers that omit it must
 * name the later arguments. Callers must pass expirationText explicitly, as null, to hide the
 * badge.
 */
@Composable
fun PaymentView(title: String, @DrawableRes icon: Int, paymentTitle: String, applyTint: Boolean = true, expirationText: String?, onClick: () -> Unit) = RADDColumn(
    modifier = Modifier.fillMaxWidth(),
    padding = RADDPadding(horizontal = 16.dp),
    content = {
        RADDText(
            text = title,
            style = RADDTextStyles.subtitleL,
            color = neutralScheme.basicText
        )
        RADDRow(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).setOnSingleClick { onClick() },
            background = listOf(RADDColorModel(neutralScheme.basicBackground)),
            border = RADDBorder(width = 1.dp, colors = listOf(RADDColorModel(neutralScheme.basicStrokeSubtle))),
            padding = RADDPadding(horizontal = 8.dp, vertical = 12.dp),
            cornerRadius = RADDCorners(radius = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RADDImage(
                        model = RADDImageModel(resId = icon),
                        // The icon is tinted only when applyTint is set
                        tint = neutralScheme.basicText.color.getOrNull(applyTint)
                    )
                    HorizontalSpace(8)
                    // The parent Row's weight(1f) takes the width left over after the arrow and
                    // its spacers. Together with maxLines 1 and Ellipsis, this cuts off a long
                    // title instead of pushing the arrow out of the row.
                    RADDText(
                        modifier = Modifier.padding(vertical = 3.dp),
                        text = paymentTitle,
                        style = RADDTextStyles.bodySBold,
                        color = neutralScheme.basicText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // This spacer is added even when there is no badge, so an 8dp gap always
                    // follows the title.
                    HorizontalSpace(8)
                    // The badge appears only for a non-null expirationText.
                    expirationText?.let {
                        CardExpirationView(it)
                    }
                }
                HorizontalSpace(8)
                RADDImage(
                    model = RADDImageModel(resId = R.drawable.ic_arrow_down),
                    width = 14.dp,
                    height = 14.dp,
                    tint = neutralScheme.basicAccent.color
                )
                HorizontalSpace(4)
            }
        )
    }
)
