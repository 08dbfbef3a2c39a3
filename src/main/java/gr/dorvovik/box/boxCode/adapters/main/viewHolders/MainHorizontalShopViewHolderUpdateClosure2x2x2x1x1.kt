/*
 * Click handler for one shop cell. It first sends the select-promotion event through the holder.
 * It then passes the shop, the section type, the position, and the section title and slug to the
 * listener if one is set. The event is sent even when listener is null.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.main.SimpleSection
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

@Suppress("FunctionName")
internal class MainHorizontalShopViewHolderUpdateClosure2x2x2x1x1(
    private val holder: MainHorizontalShopViewHolder,
    private val shop: ShopCellViewModel,
    private val position: Int,
    private val section: SimpleSection,
    private val listener: MyBoxHeaderAdapterListener?,
    private val type: KmmMyBoxSectionType
) : () -> Unit {
    override fun invoke() {
        holder.sendSelectPromotionEvent(shop, position, section)
        listener?.shopClicked(
            shop,
            type,
            position,
            section.title,
            section.slug
        )
    }
}
