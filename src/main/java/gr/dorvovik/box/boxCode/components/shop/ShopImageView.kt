/*
 * Draws a shop tile's picture in a rounded, clipped box of the given size. The background asset
 * fills the box, cropped. A 32 dp logo, when the shop has one, sits inset by 4 dp in the
 * bottom-start corner on top of it.
 */
package gr.dorvovik.box.boxCode.components.shop

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDVariables
import gr.dorvovik.box.boxCode.components.GeneralAssetView
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage.Companion.getImageUrl

/**
 * A shop's picture for its tiles: the shop's background image with its logo in the lower corner.
 */
@Composable
fun ShopImageView(shop: ShopCellViewModel, width: Dp, height: Dp) {
    // clipContent keeps both the cropped background and the logo inside the rounded corners; the
    // subtle neutral background shows wherever the asset leaves the box uncovered.
    RADDBox(
        width = width,
        height = height,
        background = listOf(RADDColorModel(neutralScheme.basicBackgroundSubtle)),
        cornerRadius = RADDCorners(RADDVariables.radiusExtraSmall),
        clipContent = true,
    ) {
        // Crop scales the asset to cover the whole width and height and cuts off what spills over,
        // so an asset of any aspect ratio fills the tile.
        GeneralAssetView(
            asset = shop.backgroundImage,
            width = width,
            height = height,
            imageContentScale = ContentScale.Crop,
        )
        // Without a logo only the background is drawn.
        if (shop.logoImage != null) {
            // BottomStart is bottom-left in left-to-right layouts and bottom-right in
            // right-to-left ones; the logo is drawn over the background because it comes later in
            // the box.
            RADDBox(
                modifier = Modifier.align(Alignment.BottomStart),
                padding = RADDPadding(4.dp),
            ) {
                RADDImage(
                    model = RADDImageModel(shop.logoImage.getImageUrl()),
                    size = 32.dp,
                    corners = RADDCorners(RADDVariables.radiusExtraSmall),
                )
            }
        }
    }
}
