/*
 * Binds a shop cell by replacing a ComposeView's content with a vertical shop tile on each update
 * call. The tile gets the view model, fixed 12 dp spacing, an optional sorting tag and the click
 * callback.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.components.shop.ShopTileVertical
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

class ShopCellViewHolder(private val binding: ComposeViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun update(
        shopViewModel: ShopCellViewModel,
        showTag: Boolean = false,
        onClick: (() -> Unit)? = null,
    ) {
        binding.composeView2.setContent {

            // The tag is read from the shared configuration only when showTag is true. A missing
            // configuration or shops entry also gives no tag.
            val sortingTag = if (showTag)
                Singleton.sharedInstance.getConfiguration()?.shops?.sortingTag
            else
                null

            ShopTileVertical(
                shop = shopViewModel,
                verticalSpace = 12.dp,
                horizontalSpace = 12.dp,
                tag = sortingTag,
                onClick = { onClick?.invoke() },
                )
        }
    }
}
