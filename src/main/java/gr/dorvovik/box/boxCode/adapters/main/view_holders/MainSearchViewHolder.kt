/*
 * Binds the shop search button. It refreshes the button's colours, sets a localised hint from the
 * shared string resources, and forwards taps to an optional callback.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.databinding.BoxSearchShopsButtonBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

open class MainSearchViewHolder(private val binding: BoxSearchShopsButtonBinding) : RecyclerView.ViewHolder(binding.root) {

    fun update(
        listener: (() -> Unit)?
    ) {
        binding.boxSearchViewMain.refreshColors()

        binding.boxSearchViewMain.setHint(
            getStringRes(
                MR.strings.search_store_dish_or_ingredient,
            )
        )

        // When listener is null, a tap does nothing. Otherwise the callback is invoked with no
        // arguments.
        binding.boxSearchViewMain.setOnPreventClickListener {
            listener?.let {
                it()
            }
        }
    }
}
