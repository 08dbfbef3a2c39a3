/*
 * Binds a fixed list of shop view models to Compose shop tiles in a recycler view. The list is
 * read-only, and nothing here replaces it. Each tile's click reports the shop and its position to
 * the listener, with the remaining arguments null or an empty string.
 */
package gr.dorvovik.box.boxCode.adapters.campaigns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxShopAdapterListener
import gr.dorvovik.box.boxCode.adapters.viewHolders.ShopCellViewHolder
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.ComposeViewHolderBinding

/**
 * The shops of a collection campaign, one tile each; a tap opens the shop through the listener.
 */
class CampaignsAdapter(
    private val context: Context?,
    private val shops: List<ShopCellViewModel>,
    private val listener: MyBoxShopAdapterListener?
) : RecyclerView.Adapter<ShopCellViewHolder>() {

    override fun getItemCount(): Int = shops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopCellViewHolder =
        ShopCellViewHolder(ComposeViewHolderBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: ShopCellViewHolder, position: Int) {
        val shop = shops[position]
        holder.update(shop) {
            listener?.shopClicked(shop, null, position, null, "")
        }
    }
}
