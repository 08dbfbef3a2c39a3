/*
 * Shows the product replacement methods as a checkable list, backed by ListAdapter so that
 * submitted lists are diffed. Each row takes its checkbox state, title and description from one
 * ReplacementItem. A tap on the row passes that item's method to the optional callback. The
 * adapter never changes isChecked itself, so the shown selection follows whatever list the caller
 * submits next.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.ProductReplacementItemBinding
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

class ProductReplacementAdapter(
    private val context: Context?,
    private val onClickListener: ((KmmProductReplacementMethodEnum) -> Unit)?
) : ListAdapter<KmmProductReplacementUIModel.ReplacementItem, ProductReplacementAdapter.ViewHolder>(DiffCallback) {

    /**
     * An inner class, so it can reach the adapter's context. The listener is still passed in
     * through update().
     */
    inner class ViewHolder(private val binding: ProductReplacementItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebinds every field on each call, which resets any state left on a recycled row.
         * updateColorWithRAD restyles the checkbox after its checked state is set.
         */
        fun update(
            item: KmmProductReplacementUIModel.ReplacementItem,
            onClickListener: ((KmmProductReplacementMethodEnum) -> Unit)?
        ) {
            binding.replacementMethodCheckbox.isChecked = item.isChecked
            binding.replacementMethodCheckbox.updateColorWithRAD()
            binding.title.text = item.method.title
            binding.title.setTextColor(neutralScheme.basicText.intColor)
            binding.description.setTextColor(neutralScheme.basicText.intColor)
            binding.description.text = item.method.description
            // The click handler sends back the method enum, not the position, so the caller
            // decides which item becomes checked.
            binding.root.setOnClickListener { onClickListener?.invoke(item.method) }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // If getItem gives no item, the bind is skipped.
        val item = getItem(position) ?: return
        viewHolder.update(item, onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductReplacementAdapter.ViewHolder {
        val binding = ProductReplacementItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rows count as the same item when their method matches. Contents count as unchanged only when
     * the whole items are equal, so toggling isChecked rebinds just that row instead of moving it.
     */
    object DiffCallback : DiffUtil.ItemCallback<KmmProductReplacementUIModel.ReplacementItem>() {
        override fun areItemsTheSame(
            oldItem: KmmProductReplacementUIModel.ReplacementItem,
            newItem: KmmProductReplacementUIModel.ReplacementItem
        ): Boolean {
            return oldItem.method == newItem.method
        }

        override fun areContentsTheSame(
            oldItem: KmmProductReplacementUIModel.ReplacementItem,
            newItem: KmmProductReplacementUIModel.ReplacementItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
