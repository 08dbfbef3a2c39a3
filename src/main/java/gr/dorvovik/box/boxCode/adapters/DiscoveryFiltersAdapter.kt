package gr.dorvovik.box.boxCode.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The filters chosen in discovery, shown as tags under the search bar. A tap on a tag removes that
 * filter and tells the listener, with whether any tag is left.
 */
class DiscoveryFiltersAdapter(
    private val filters: ArrayList<Any>,
    private val listener: DiscoveryFiltersListener?
) : RecyclerView.Adapter<DiscoveryFiltersAdapter.FilterTagViewHolder>() {

    interface DiscoveryFiltersListener {
        fun removed(item: Any, isEmpty: Boolean)
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTagViewHolder =
        FilterTagViewHolder(ComposeViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FilterTagViewHolder, position: Int) {
        holder.update(filters[position])
    }

    private fun remove(item: Any) {
        val index = filters.indexOf(item)
        if (index == -1) return
        filters.removeAt(index)
        notifyItemRemoved(index)
        listener?.removed(item, filters.isEmpty())
    }

    private fun titleOf(item: Any): String = when (item) {
        is TasteModel -> item.name
        is DiscoverHelper.FilterDeliveryType -> getStringRes(item.titleId)
        is QuickFilterModel -> item.title
        is MajorCuisineModel -> item.title ?: item.name
        is BrandModel -> item.name
        else -> item.toString()
    }

    inner class FilterTagViewHolder(private val binding: ComposeViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun update(item: Any) {
            val title = titleOf(item)
            binding.composeView2.setContent {
                RADDRow(
                    modifier = Modifier.setOnSingleClick { remove(item) },
                    background = listOf(RADDColorModel(neutralScheme.basicBackgroundSubtle)),
                    cornerRadius = RADDCorners(16.dp),
                    padding = RADDPadding(horizontal = 12.dp, vertical = 6.dp),
                    gap = 6.dp,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RADDText(text = title, style = RADDTextStyles.bodySRegular, color = neutralScheme.basicText)
                    RADDText(text = "✕", style = RADDTextStyles.bodySRegular, color = neutralScheme.basicText)
                }
            }
        }
    }
}
