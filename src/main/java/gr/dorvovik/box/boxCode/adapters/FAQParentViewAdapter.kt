/*
 * Lists FAQ topics as Compose rows hosted inside RecyclerView holders, and each bind gives the
 * holder's ComposeView fresh content. The adapter keeps its own copy of the topics: a null list
 * starts empty, and updateItems swaps the contents and redraws every row. Taps go only to the
 * delegate, which receives the topic model itself, so with a null delegate the rows do nothing.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmFAQItemModel

/**
 * The FAQ topics, one row each with its title; a tap opens the topic's questions through the
 * delegate.
 */
class FAQParentViewAdapter(
    private val context: Context,
    private val delegate: FAQParentViewAdapterDelegate?,
    items: List<KmmFAQItemModel>?
) : RecyclerView.Adapter<FAQParentViewAdapter.FAQParentViewHolder>() {

    /**
     * The given list is copied, so later changes to the caller's list show only after updateItems;
     * null becomes an empty list.
     */
    private val items: MutableList<KmmFAQItemModel> = items.orEmpty().toMutableList()

    /**
     * Clearing and refilling keeps the same list object; the full-change notify then rebinds every
     * row with no diffing or move animations.
     */
    fun updateItems(newItems: List<KmmFAQItemModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQParentViewHolder =
        FAQParentViewHolder(ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: FAQParentViewHolder, position: Int) {
        holder.update(items[position])
    }

    inner class FAQParentViewHolder(private val binding: ComposeViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun update(item: KmmFAQItemModel) {
            // setContent replaces whatever the recycled ComposeView last showed, so each bind
            // draws only the current topic.
            binding.composeView2.setContent {
                RADDRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .setOnSingleClick { delegate?.faqItemClicked(item) },
                    padding = RADDPadding(horizontal = 16.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1 gives the title all the width the arrow leaves, so the 16dp arrow
                    // always sits at the row's end.
                    RADDText(
                        modifier = Modifier.weight(1f),
                        text = item.title,
                        style = RADDTextStyles.bodyMRegular,
                        color = neutralScheme.basicText
                    )
                    RADDImage(model = RADDImageModel(R.drawable.ic_arrow_right), size = 16.dp, tint = neutralScheme.basicText.color)
                }
            }
        }
    }
}
