/*
 * Draws the layered image area of a detailed shop tile inside a Box. The background asset fills
 * the space, the logo sits at the bottom-start, and an overlay box clipped to the same 4 dp
 * corners holds the optional badges. Children are drawn in call order, so later ones sit on top:
 * first the take-away badge, then the full closed-state cover, then the tag. When the shop has
 * closed text, the cover hides everything drawn before it and the tag is not drawn at all.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.GeneralAssetView
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.utils.orFalse

import kotlin.Unit

/**
 * Holds the shop to render and an optional tag string; a null tag means no tag badge is drawn.
 */
internal class ShopTileDetailedShopTileDetailedClosure2x1x2(val shop: ShopCellViewModel, val tag: String?) :
    @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The BoxScope receiver supplies align, which positions the logo and the badges relative
        // to the box.
        with(boxScope) {
            // Background image
            GeneralAssetView(
                modifier = Modifier
                    .fillMaxSize(),
                cornerRadius = RADDCorners(4.dp),
                asset = shop.backgroundImage,
                imageContentScale = if (shop.isBackgroundImageFromCuisine) ContentScale.Fit else ContentScale.Crop
            )

            // Logo
            RADDImage(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, bottom = 8.dp),
                model = RADDImageModel(with(KmmImage) { shop.logoImage.getImageUrl() }),
                width = 64.dp,
                height = 64.dp,
                corners = RADDCorners(4.dp),
                effect = RADDEffect(listOf(RADDElevation()))
            )

            // Overlay
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp))
            ) {
                // Take-away only
                if (shop.isOnlyForTakeAway.orFalse()) {
                    // The take-away badge is pinned to the bottom-end corner, mirroring the logo's
                    // 8 dp inset on the opposite side; defaultMinSize keeps it at least 22 dp tall
                    // even when the text is shorter.
                    RADDBox(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(bottom = 8.dp, end = 8.dp)
                            .defaultMinSize(minHeight = 22.dp),
                        background = listOf(RADDColorModel(whiteScheme.basicModalOverlay)),
                        cornerRadius = RADDCorners(2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Text drawn in the scheme's background colour on the overlay colour, with
                        // 4 dp padding inside the 2 dp rounded box.
                        RADDText(
                            style = RADDTextStyles.microcopyBold,
                            color = whiteScheme.basicBackground,
                            modifier = Modifier.padding(4.dp),
                            text = stringResource(R.string.details_only_take_away)
                        )
                    }
                }

                // Closed Text
                val closedText = shop.closedText
                // Reading closedText into a local lets the compiler smart-cast it to non-null when
                // it is passed as text below.
                if (closedText != null) {
                    // This box fills the whole overlay and is drawn after the take-away badge, so
                    // it covers that badge and both images with the overlay colour.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(whiteScheme.basicModalOverlay.color),
                        contentAlignment = Alignment.Center
                    ) {
                        // With widthIn capping the width at 80 dp, longer closed messages wrap
                        // onto several centred lines instead of spanning the tile.
                        RADDText(
                            style = RADDTextStyles.bodySBold,
                            color = whiteScheme.basicBackground,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.widthIn(max = 80.dp),
                            text = closedText
                        )
                    }
                }

                // Tag
                if (shop.closedText == null && tag != null) {
                    // The tag is pinned top-end with the same 8 dp inset as the other badges. It
                    // is drawn only for a shop with no closed text; a closed shop with a non-null
                    // tag gets no tag here.
                    RADDBox(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 8.dp, end = 8.dp),
                        background = listOf(RADDColorModel(whiteScheme.basicModalOverlay)),
                        cornerRadius = RADDCorners(2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // tag is a stable val already checked against null in the enclosing
                        // condition, so it is smart-cast to String here.
                        RADDText(
                            modifier = Modifier.padding(4.dp),
                            style = RADDTextStyles.microcopyBold,
                            color = whiteScheme.basicBackground,
                            text = tag
                        )
                    }
                }
            }
        }
    }
}
