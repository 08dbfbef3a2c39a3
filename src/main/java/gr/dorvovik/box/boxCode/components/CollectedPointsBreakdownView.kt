/*
 * Renders a tappable card whose header shows a title and an arrow, and which reveals or hides a
 * body built from promo banners. CollectedPointsBreakdownView holds the only state, an expanded
 * flag that a click anywhere on the card toggles. That flag drives both the arrow's animated
 * rotation and the visibility of the body. CollectedPointsBreakdownItemView is a stateless row of
 * an asset, a points view and a text.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.onClick
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles
import com.valdato.radd.tokens.RADDVariables
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState.Section.LoyaltySection.KmmOrderStatusPromoBanner

@Composable
fun CollectedPointsBreakdownItemView(
    modifier: Modifier = Modifier,
    image: KmmAsset?,
    points: String,
    rightText: String
) {
    // The asset and points view keep their own widths, and the trailing text takes whatever width
    // is left through its weight.
    RADDRow(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GeneralAssetView(
            asset = image,
            width = 40.dp,
            height = 40.dp,
            cornerRadius = RADDCorners(2.dp),
        )
        PointView(modifier = Modifier.padding(horizontal = 8.dp), points = points)
        RADDText(
            text = rightText,
            style = RADDTextStyles.bodySRegular,
            color = neutralScheme.basicText,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * A view showing the breakdown of collected points.
 */
@Composable
fun CollectedPointsBreakdownView(
    title: String,
    promoBanners: ArrayList<KmmOrderStatusPromoBanner>
) {
    // Held with remember, so the flag survives recomposition but not recreation of the
    // composition, and each card starts collapsed.
    val expanded = remember {
        mutableStateOf(false)
    }

    // Collapsed, the target is 90 degrees and expanded it is -90, so each toggle animates the
    // arrow across that span instead of jumping.
    val rotationAngle by animateFloatAsState(
        targetValue = if (expanded.value) -90f else 90f, // Rotate 180 degrees
        label = "rotationAngle"
    )

    // The click handler sits on the whole column, so tapping either the header or the revealed
    // content flips the flag.
    RADDColumn(
        modifier = Modifier.onClick { expanded.value = !expanded.value },
        background = listOf(RADDColorModel(neutralScheme.shadesNeutralShades200)),
        padding = RADDPadding(8.dp),
        cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall)
    ) {
        // The minimum height keeps the header at least 40 dp tall even when the title is a single
        // short line.
        RADDRow(
            modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RADDText(
                text = title,
                modifier = Modifier.weight(1f),
                style = RADDTextStyles.bodyMBold,
                color = neutralScheme.basicText
            )

            RADDImage(
                model = RADDImageModel(resId = R.drawable.arrow_black),
                modifier = Modifier.rotate(rotationAngle),
                size = 18.dp,
                tint = neutralScheme.basicText.color
            )
        }

        // The body is composed only while expanded is true, and it enters and leaves with the
        // default animation; the lambda built from promoBanners is invoked with this scope as its
        // receiver.
        AnimatedVisibility(
            visible = expanded.value,
            content = { CollectedPointsBreakdownViewCollectedPointsBreakdownViewClosure2x2(promoBanners)(this) }
        )
    }

}
