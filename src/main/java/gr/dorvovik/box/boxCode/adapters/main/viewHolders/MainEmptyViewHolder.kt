/*
 * A RecyclerView holder that only wraps a BoxVoidViewBinding root, binds nothing, and is open for
 * subclassing.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.databinding.BoxVoidViewBinding

open class MainEmptyViewHolder(
    private val binding: BoxVoidViewBinding
) : RecyclerView.ViewHolder(binding.root) {
}
