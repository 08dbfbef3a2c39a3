/*
 * Renders a tappable navigation tile inside a ConstraintLayout with three children: a rounded
 * subtle background, an image asset, and a centered title. Each child is placed by a separately
 * defined constraint block bound to its own reference. Taps on the layout and on the background
 * both forward to the same optional onClick callback.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.GeneralAssetView
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

val DEFAULT_NAVIGATION_ITEM_WIDTH = 88.dp

@Composable
fun NavigationItemView(
    modifier: Modifier = Modifier,
    title: String = "",
    asset: KmmAsset? = null,
    onClick: (() -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = modifier
            .scaleEffectClickable {
                // With a null onClick the tap does nothing here, but the scaleEffectClickable
                // modifier is still attached.
                if (onClick != null) {
                    onClick.invoke();
                }
            },
    ) {
        // Creates three references, one for each child's constrainAs call.
        val (assetRef, box, text) = createRefs()

        // Rounded background behind the item
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(
                    color = neutralScheme.basicBackgroundSubtle.color
                )
                .setOnSingleClick {
                    // The background box's own single-click handler forwards to the same callback
                    // as the outer layout.
                    onClick?.invoke()
                }
                .constrainAs(box, NavigationItemNavigationItemViewClosure2x2)
        )

        // The asset is requested at 64 dp but capped at 56 dp high, and its 4 dp corners match the
        // background's clip.
        GeneralAssetView(
            Modifier.constrainAs(assetRef, NavigationItemNavigationItemViewClosure2x3),
            asset = asset,
            assetSize = 64.dp,
            assetMaxHeightInDp = 56.dp,
            cornerRadius = RADDCorners(4.dp),
        )

        // The title's constraint block depends on assetRef and is remembered with it as key, so it
        // is rebuilt only when that reference changes.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .constrainAs(text, remember(assetRef) { NavigationItemNavigationItemViewClosure2x4x1(assetRef) })
        ) {
            // An empty title renders empty text, and titles longer than two lines end with an
            // ellipsis.
            RADDText(
                text = title,
                style = RADDTextStyles.buttonS,
                color = neutralScheme.basicText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
