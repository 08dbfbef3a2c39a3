/*
 * Binds the "see all stores" button by refreshing its colours and text, then forwards taps to the
 * listener while debouncing them.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.databinding.BoxAllShopsButtonBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

open class MainAllShopsViewHolder(
    private val binding: BoxAllShopsButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun update(
        listener: MyBoxHeaderAdapterListener?
    ) {
        binding.allShopsButton.refreshRADColors()
        binding.allShopsButton.text = getStringRes(MR.strings.see_all_stores)
        val allShopsButton: View = binding.allShopsButton
        // Ignore repeated taps for 600 ms
        allShopsButton.setOnClickListener {
            // A tap that arrives while the button is still disabled from an earlier tap is dropped
            // here.
            if (!allShopsButton.isEnabled) return@setOnClickListener
            val wasEnabled = allShopsButton.isEnabled
            allShopsButton.isEnabled = false
            // The restore is posted to the main looper, so it changes the view on the UI thread.
            // Because of the guard above, wasEnabled is true, so the button comes back enabled
            // after 600 ms.
            Handler(Looper.getMainLooper()).postDelayed({ allShopsButton.isEnabled = wasEnabled }, 600L)
            // With a null listener, a tap only disables the button briefly.
            listener?.discoverShortcutClicked()
        }
    }
}
