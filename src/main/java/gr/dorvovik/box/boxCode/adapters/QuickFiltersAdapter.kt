/*
 * Shows quick filters as tappable image tiles in a RecyclerView, with each tile drawn by Compose
 * inside a view holder. The adapter keeps the QuickFilterModel list as the source of selection
 * state. Every change, whether a tap, a clear, new data or a selection from outside, edits
 * isSelected on those models and then calls the private updateData. updateData converts the models
 * to QuickFilterItem snapshots and submits them to the ListAdapter differ. A tap toggles its
 * model, logs an analytics event off the main thread, notifies the listener and resubmits the
 * list.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDEffect
import com.valdato.radd.foundations.RADDElevation
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.main.QuickFilterItem
import gr.dorvovik.box.boxCode.components.utils.copy
import gr.dorvovik.box.boxCode.components.utils.scaleEffectClickable
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getLiveDiscoverPosition
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage.Companion.getImageUrl
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

class QuickFiltersAdapter(
    private val context: Context,
    private val quickFiltersListener: QuickFiltersListener?
) : ListAdapter<QuickFilterItem, QuickFiltersAdapter.ViewHolder>(DiffCallback) {

    /**
     * These models hold the selection state, and the displayed items are derived from them.
     * Replace the list only through updateData(list) so the displayed items are rebuilt from it.
     */
    var quickFilters: List<QuickFilterModel> = listOf()
        private set

    /**
     * The model is toggled in place before the listener runs, so the listener receives the new
     * state. A null filter skips the toggle, but the event is still logged with an empty title,
     * the listener is still called and the list is still resubmitted.
     */
    private fun onFilterClicked(filter: QuickFilterModel?) {
        filter?.let {
            filter.isSelected = !filter.isSelected
        }
        runOnIOThread {
            val bundle = Bundle().apply {
                putString("title", filter?.title.getOrEmpty())
                // Position falls back to 0 when the filter is null.
                putInt("position", filter?.getLiveDiscoverPosition() ?: 0)
            }
            FirebaseUtilities.logEventWithParams("click_discovery_extra_discover", bundle)
        }
        quickFiltersListener?.onQuickFilterClicked(filter)
        // Resubmitting is what redraws the tile, because the adapter does not observe changes made
        // directly on the models.
        updateData()
    }

    fun clearFilters() {
        quickFilters.forEach { it.isSelected = false }
        updateData()
    }

    fun updateData(quickFilters: List<QuickFilterModel>) {
        this.quickFilters = quickFilters
        this.updateData()
    }

    /**
     * Each filter is selected exactly when some entry in selectedQuickFilters has the same id. An
     * empty list deselects everything, and entries whose ids are not in quickFilters have no
     * effect.
     */
    fun updateSelectedFilter(selectedQuickFilters: ArrayList<QuickFilterModel>) {
        quickFilters.forEach { filter ->
            filter.isSelected = selectedQuickFilters?.any { it.id == filter.id } ?: false
        }
        updateData()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both lists are read by position, and binding is skipped if either lacks that index. This
        // can happen while a submitted list is still being diffed and currentList lags behind
        // quickFilters.
        val quickFilter = quickFilters.getOrNull(position) ?: return
        val quickFilterItem = currentList.getOrNull(position) ?: return
        holder.update(quickFilterItem) {
            // The click finds the model by id rather than by the bound position, so it toggles the
            // right filter even after items have moved.
            quickFilters.firstOrNull { it.id == quickFilterItem.id }?.let { onFilterClicked(it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickFiltersAdapter.ViewHolder {
        val binding = ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * New QuickFilterItem snapshots are built on each call, and the differ compares them with the
     * previous submission through DiffCallback.
     */
    private fun updateData() {
        val newList = ArrayList<QuickFilterItem>(quickFilters.size)
        quickFilters.forEach {
            newList.add(
                QuickFilterItem(
                    id = it.id,
                    image = it.image?.toKmmImage(),
                    isSelected = it.isSelected
                )
            )
        }
        submitList(newList)
    }

    interface QuickFiltersListener {
        fun onQuickFilterClicked(filter: QuickFilterModel?)
    }

    inner class ViewHolder(
        private val binding: ComposeViewHolderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun update(quickFilter: QuickFilterItem, onClick: () -> Unit) {
            // Layout params are set on every bind so that a recycled root and its compose view
            // both wrap their content.
            binding.root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.composeView2.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.composeView2.setContent {
                // Each tile is 72 by 64 dp with 8 dp of side padding and 2 dp of vertical padding.
                // The clickable modifier calls the onClick that onBindViewHolder passes in.
                RADDBox(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                        .width(72.dp)
                        .height(64.dp)
                        .scaleEffectClickable { onClick() },
                    cornerRadius = RADDCorners(4.dp),
                    effect = RADDEffect(
                        elevations = listOf(
                            RADDElevation(),
                        )
                    )
                ) {
                    RADDImage(
                        model = RADDImageModel(quickFilter.image.getImageUrl()),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                        corners = RADDCorners(4.dp)
                    )
                    // A selected tile gets a half-transparent accent overlay over the image, with
                    // a centered 20 dp check icon tinted white.
                    if (quickFilter.isSelected) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(neutralScheme.basicAccent.copy(alpha = 0.5f).color),
                            contentAlignment = Alignment.Center
                        ) {
                            RADDImage(
                                model = RADDImageModel(R.drawable.quick_filter_check),
                                modifier = Modifier.fillMaxSize(),
                                width = 20.dp,
                                height = 20.dp,
                                tint = whiteScheme.basicBackground.color
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Items are matched by id, and a matched item counts as changed only when it is not equal to
     * the item it replaces.
     */
    object DiffCallback : DiffUtil.ItemCallback<QuickFilterItem>() {
        override fun areItemsTheSame(
            oldItem: QuickFilterItem,
            newItem: QuickFilterItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: QuickFilterItem,
            newItem: QuickFilterItem
        ): Boolean {
            return oldItem == newItem
        }
    }

}
