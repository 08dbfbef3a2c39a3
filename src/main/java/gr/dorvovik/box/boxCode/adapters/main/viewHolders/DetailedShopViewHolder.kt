/*
 * Puts a detailed shop tile into the holder's ComposeView on each bind, passing the shop, the
 * animation flag and the sorting tag through unchanged.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.components.shop.ShopTileDetailed
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

/**
 * A shop shown as a detailed tile (hero image, logo, tags); each update replaces the tile.
 */
class DetailedShopViewHolder(private val binding: ComposeViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun update(
        shop: ShopCellViewModel,
        shouldAnimate: Boolean = true,
        sortingTag: String? = null,
        onClick: (() -> Unit)? = null,
    ) {
        // The click is wrapped, so a null onClick still gives the tile a handler that does
        // nothing.
        binding.composeView2.setContent {
            ShopTileDetailed(
                shop = shop,
                shouldAnimate = shouldAnimate,
                tag = sortingTag,
                onClick = { onClick?.invoke() },
            )
        }
    }
}
