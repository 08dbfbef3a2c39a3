/*
 * Renders a horizontally scrolling row of navigation chips, each showing an asset image and a
 * one-line title. HomeNavigatorItemsView lays out the list lazily and builds a private NavItem for
 * each NavigationItem. When a chip is tapped, its action string goes back through onActionClicked.
 * The one isClickEnabled flag is passed to every chip, so it enables or disables all of them
 * together.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.HorizontalSpace
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.adapters.main.NavigationItem
import gr.dorvovik.box.boxCode.components.GeneralAssetView
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

@Composable
fun HomeNavigatorItemsView(
    modifier: Modifier = Modifier,
    navItems: List<NavigationItem> = listOf(),
    isClickEnabled: Boolean = true,
    onActionClicked: ((String) -> Unit)? = null
) {
    // The 16dp content padding insets only the first and last chips from the row edges, while
    // spacedBy puts 12dp between neighbouring chips but none at the ends.
    LazyRow (
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With the default empty list the row shows nothing, and with a null onActionClicked taps
        // do nothing.
        items(navItems) { navItem ->
            NavItem(
                title = navItem.title,
                asset = navItem.asset,
                isClickEnabled = isClickEnabled,
                onClick = {
                    onActionClicked?.invoke(navItem.action)
                }
            )
        }
    }
}

@Composable
private fun NavItem(
    title: String,
    asset: KmmAsset?,
    isClickEnabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // The clip comes before background so the subtle fill stays inside the 4dp rounded shape, and
    // the click modifier is applied after both.
    RADDRow(
        modifier = Modifier
            .height(32.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(neutralScheme.basicBackgroundSubtle.color)
            .setOnSingleClick(isEnabled = isClickEnabled) { onClick?.invoke() },
        padding = RADDPadding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chip is 32dp high with 4dp padding, so 32 - 4 - 4 = 24dp is left, which is exactly
        // this image's height; FillBounds stretches the asset to 32x24 whatever its aspect ratio.
        GeneralAssetView(
            asset = asset,
            width = 32.dp,
            height = 24.dp,
            cornerRadius = RADDCorners(4.dp),
            imageContentScale = ContentScale.FillBounds
        )

        HorizontalSpace(4)

        RADDText(
            text = title,
            style = RADDTextStyles.buttonS,
            color = neutralScheme.basicText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // This matches the spacer before the title, so the text has equal gaps on both sides.
        HorizontalSpace(4)
    }
}
