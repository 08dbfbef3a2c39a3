/*
 * Holds a BoxVoidViewBinding row with nothing to bind and only hands the binding's root view to
 * RecyclerView.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.databinding.BoxVoidViewBinding

class MainEmptyViewHolder(
    private val binding: BoxVoidViewBinding

) : RecyclerView.ViewHolder(binding.root)
