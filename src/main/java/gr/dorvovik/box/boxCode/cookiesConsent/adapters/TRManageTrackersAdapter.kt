/*
 * Lists the tracker categories of a TrackingDataPolicyModel as tappable rows and forwards the
 * tapped category to an optional delegate. onCreateViewHolder builds TRItemViewHolder rows, and
 * each bind fills and recolours them from the neutral scheme. A click disables its row for 600 ms,
 * so quick repeated taps reach the delegate only once.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategory
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel

class TRManageTrackersAdapter (
    private var context: Context,
    private var trackingDataPolicyModel: TrackingDataPolicyModel,
    private var delegate: TRManageTrackersAdapterDelegate?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class TRItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If a lookup throws, for example because the view has another type, the field is left
         * null, and update then skips it through safe calls.
         */
        private var nameTextView: TextView? = try {
            itemView.findViewById(R.id.nameTextView)
        } catch (_: Exception) {
            null
        }
        private var arrow: ImageView? = try {
            itemView.findViewById(R.id.arrow)
        } catch (_: Exception) {
            null
        }
        private var separator: View? = try {
            itemView.findViewById(R.id.separator)
        } catch (_: Exception) {
            null
        }

        fun update(category: TrackerCategory) {
            nameTextView?.text = category.name
            nameTextView?.setTextColor(neutralScheme.basicText.intColor)
            arrow?.setColorFilter(neutralScheme.basicText.intColor)
            separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        }
    }
    override fun getItemCount(): Int {
        return trackingDataPolicyModel.trackers.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns TRItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = trackingDataPolicyModel.trackers[position]
        (holder as TRItemViewHolder).update(category)
        // A new listener is set on every bind, so it captures the category at this position now;
        // the delegate is called at once, not after the delay.
        holder.itemView.setOnClickListener {
            if (!holder.itemView.isEnabled) { return@setOnClickListener }
            // Disable the item briefly so repeated taps are ignored
            val original = holder.itemView.isEnabled
            // Here original is always true, because disabled rows returned above, so the posted
            // runnable re-enables the row 600 ms later on the main thread.
            holder.itemView.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                holder.itemView.isEnabled = original
            }, 600)
            delegate?.onCategoryClick(category)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.tr_category_item, parent, false)
        return TRItemViewHolder(itemView)
    }

}
