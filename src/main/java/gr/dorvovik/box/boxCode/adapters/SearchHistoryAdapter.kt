/*
 * Shows search history entries in a RecyclerView, with each row's label holding the entry's search
 * text in the neutral scheme's recessive text color. Lists reach the adapter through ListAdapter,
 * which diffs old and new lists with ListItemCallback. Binding sets a click listener that locks
 * the row for 600 ms and passes the item to onSelect.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.databinding.BoxHistoryItemRowBinding
import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel

class SearchHistoryAdapter(
    private var context: Context?, val onSelect: ((SearchHistoryItemModel) -> Unit)?
) :
    ListAdapter<SearchHistoryItemModel, SearchHistoryAdapter.ListenItemViewHolder>(
        ListItemCallback()
    ) {

    /**
     * Rows count as the same item only when the whole models are equal. Their contents match when
     * searchText and timestamp are equal.
     */
    class ListItemCallback : DiffUtil.ItemCallback<SearchHistoryItemModel>() {
        override fun areItemsTheSame(
            oldItem: SearchHistoryItemModel,
            newItem: SearchHistoryItemModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchHistoryItemModel,
            newItem: SearchHistoryItemModel
        ): Boolean {
            return oldItem.searchText == newItem.searchText && oldItem.timestamp == newItem.timestamp
        }
    }

    override fun onBindViewHolder(holder: ListenItemViewHolder, position: Int) {
        val item = getItem(position)
        item?.let { listItem ->
            val root = holder.binding.root
            // The listener is replaced on every bind, so it always captures the item currently
            // shown in the recycled row.
            root.setOnClickListener {
                // Ignore repeated taps until the view is re-enabled
                if (!root.isEnabled) return@setOnClickListener
                // startEnable is always true here, because the guard above returns on a disabled
                // view. The delayed task re-enables the row 600 ms later.
                val startEnable = root?.isEnabled ?: true
                root?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    root?.isEnabled = startEnable
                }, 600)
                // onSelect runs at once on this tap, not after the delay. If onSelect is null, a
                // tap only toggles the enabled state.
                this.onSelect?.invoke(listItem)
            }
            holder.update(listItem)
        }
    }

    inner class ListenItemViewHolder(val binding: BoxHistoryItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun update(listItem: SearchHistoryItemModel) {
            // The color is set on every update because recycled rows keep whatever the last
            // binding set.
            binding?.label?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
            binding?.label?.text = listItem.searchText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListenItemViewHolder {
        val binding = BoxHistoryItemRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return ListenItemViewHolder(binding)
    }

}
