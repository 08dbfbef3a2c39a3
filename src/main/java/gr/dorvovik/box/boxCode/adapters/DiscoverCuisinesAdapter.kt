/*
 * A RecyclerView adapter that shows one card per cuisine, followed by a single trailing
 * call-to-action card. getItemCount reserves the extra slot, getItemViewType marks it as type 1,
 * and onCreateViewHolder inflates the matching binding for each type. onBindViewHolder fills the
 * holder and wires the clicks. Every click ends in listener.onCuisineClicked with the
 * businessVertical and the section slug. A cuisine card passes its model, while the call-to-action
 * card passes null. Cuisine taps are debounced by disabling the row for 600ms.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.listeners.DiscoverCuisinesAdapterInterface
import gr.dorvovik.box.boxCode.helpers.DiscoverHelper
import gr.dorvovik.box.boxCode.helpers.setMarginEnd
import gr.dorvovik.box.boxCode.helpers.setMarginStart
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxDiscoverCuisinesItemBinding
import gr.dorvovik.box.databinding.ListCuisineCtaItemBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class DiscoverCuisinesAdapter(private var context: Context?, private var cuisines: ArrayList<MajorCuisineModel>, val businessVertical: DiscoverHelper.DiscoverFragmentsEnum, val listener: DiscoverCuisinesAdapterInterface, val section: SectionModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The extra slot is the call-to-action card. With 3 cuisines the count is 4: positions 0
        // to 2 are cuisines and position 3 is the card. An empty list still yields 1.
        return cuisines.count() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last cuisine, which equals the list size, gets type 1.
        // Every other position gets type 0.
        if (position == cuisines.count()) {
            return 1
        } else return 0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // With an empty list the only row is the call-to-action card. It is left as inflated, with
        // no label text, colours or click listener set.
        if (cuisines.isEmpty()) return

        when (holder) {
            is ShopViewHolder -> {
                // The holder's current bindingAdapterPosition is used instead of the parameter.
                // getOrNull returns null for NO_POSITION (-1) or an out-of-range index, and
                // binding is then skipped.
                val position = holder.bindingAdapterPosition
                val item = cuisines.getOrNull(position) ?: return

                // 6dp is converted to pixels and applied on both sides.
                holder.binding.container.setMarginStart(PixelUtils.convertDptoPx(6F))
                holder.binding.container.setMarginEnd(PixelUtils.convertDptoPx(6F))

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Taps that arrive while the row is disabled are dropped.
                        if (!holder.itemView.isEnabled) return

                        val enabledFlag = holder.itemView.isEnabled // Save enabled state
                        holder.itemView.isEnabled = false // Disable view (block clicks)

                        // Re-enable the view after 600ms
                        val handler = Handler(Looper.getMainLooper())
                        // The restore is posted to the main looper, so it runs on the UI thread
                        // 600ms later. A new listener object replaces the old one on each bind.
                        handler.postDelayed({
                            holder.itemView.isEnabled = enabledFlag
                        }, 600)

                        // The item is the one captured at bind time, not looked up again at click
                        // time.
                        listener.onCuisineClicked(item, businessVertical, section.slug)
                    }
                })
                holder.binding.cuisine2.update(item)
            }

            is CTAViewHolder -> {
                // An empty buttonTitle falls back to the shared module's see_all string.
                holder.binding.label.text =
                    if (section.buttonTitle.isNotEmpty()) section.buttonTitle else getStringRes(MR.strings.see_all)
                holder.binding.label.setTextColor(neutralScheme.basicAccent.intColor)
                holder.binding.labelBg.setBackgroundTint(neutralScheme.basicAccent.intColor)
                holder.binding.container.setCardBackgroundColor(neutralScheme.basicBackground.intColor)

                // Passing a null cuisine is how the listener tells the call-to-action card apart.
                // This click has no debounce.
                holder.binding.container.setOnClickListener {
                    listener.onCuisineClicked(null, businessVertical, section.slug)
                }
            }
        }
    }

    /**
     * viewType 0 inflates a cuisine card, and any other value inflates the call-to-action card.
     * This matches getItemViewType's 0 and 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = BoxDiscoverCuisinesItemBinding.inflate(LayoutInflater.from(context), parent, false)
            ShopViewHolder(binding)
        } else {
            val binding = ListCuisineCtaItemBinding.inflate(LayoutInflater.from(context), parent, false)
            CTAViewHolder(binding)
        }
    }

    inner class ShopViewHolder(val binding: BoxDiscoverCuisinesItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class CTAViewHolder(val binding: ListCuisineCtaItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object

}
