/*
 * Hands a single-banner model to the bring-a-friend custom view and then reports the promotion
 * view. isForMainView tells both calls whether the row sits on the main view.
 */
package gr.dorvovik.box.boxCode.adapters.main.viewHolders

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.customViews.BoxBafView
import gr.dorvovik.box.databinding.BoxBafSectionBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel

/**
 * The single (bring-a-friend) banner row of the main view and of the order status.
 */
open class MainBafViewHolder(
    private val binding: BoxBafSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun update(model: KmmSingleBannerSectionModel, onCloseListener: (() -> Unit)?, isForMainView: Boolean = true) {
        // A null onCloseListener is passed through unchanged.
        binding.baf.update(model = model, onCloseListener = onCloseListener, isFromMainView = isForMainView)
        // The promotion view event goes out on every bind, so a holder that is rebound sends it again.
        BoxBafView.sendViewPromotionEvent(isForMainView)
    }
}
