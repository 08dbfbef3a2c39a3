/*
 * Renders one shop tile of a horizontal row as an indexed composable item. It reads the shop model
 * at the given index and shows it as a 304dp-wide detailed tile. A tap first sends a
 * promotion-selection event through the holder with the section slug and index. It then passes the
 * same shop and index, the section title and slug, and the section type to the optional listener.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.components.shop.ShopTileDetailed
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

class MainHorizontalShopViewHolderUpdateInvokeInlinedItemsIndexedDefaultClosure1x2x2x3(
    private val items: List<ShopCellViewModel>,
    private val holder: MainHorizontalShopViewHolder,
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
    private val type: KmmMyBoxSectionType,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int): Unit = with(scope) {
        // The index comes from the lazy list and must fall within items, or this lookup throws.
        val model = items[index]
        ShopTileDetailed(
            modifier = Modifier.width(304.dp),
            shop = model,
            verticalSpace = 12.dp,
        ) {
            holder.sendShopSelectPromotionEvent(
                shop = model, slug = section.slug, position = index
            )
            listener?.shopClicked(
                shop = model,
                type = type,
                position = index,
                title = section.title,
                sectionSlug = section.slug,
            )
        }
    }
}
