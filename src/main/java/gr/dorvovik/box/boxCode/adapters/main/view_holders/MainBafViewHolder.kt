/*
 * Binds a single-banner section model to the BoxBafView, then reports a promotion view event.
 */
package gr.dorvovik.box.boxCode.adapters.main.view_holders

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.boxCode.customViews.BoxBafView
import gr.dorvovik.box.databinding.BoxBafSectionBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel

open class MainBafViewHolder(
  private val binding: BoxBafSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * isForMainView defaults to true and goes to both the view and the event, so they agree.
   * onCloseListener is passed through as dismissBanner, null included.
   */
  fun update(model: KmmSingleBannerSectionModel, onCloseListener : (() -> Unit)?, isForMainView: Boolean = true) {
    binding.baf.update(viewSectionModel = model, dismissBanner = onCloseListener, isForMainView = isForMainView)
    // The event is sent on every update call, including each rebind of the holder.
    BoxBafView.sendViewPromotionEvent(isForMainView)
  }
}
