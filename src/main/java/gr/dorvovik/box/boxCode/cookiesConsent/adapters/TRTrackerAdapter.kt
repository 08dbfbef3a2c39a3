/*
 * Renders each TrackerModel as a framed card of four labelled rows (name, duration, admin and
 * receivers), with localized titles taken from the shared module's string resources.
 * onCreateViewHolder inflates the card and wraps it in TRItemViewHolder, which looks up its views
 * once. onBindViewHolder then fills those views for the tracker at that position. Frame and
 * divider tints come from FRAME_COLOR, held in the companion, while text colours are read from the
 * neutral scheme on every bind.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class TRTrackerAdapter (
    private var context: Context,
    private var trackers: ArrayList<TrackerModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      class TRItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is wrapped so that a throwing lookup leaves null, and update reaches every
         * view through safe calls, so a layout without one of these ids still binds the rest.
         */
        private val trackerNameTitle: TextView? = try {
            itemView.findViewById(R.id.trackerNameTitle)
        } catch (_: Exception) {
            null
        }
        private val trackerDurationTitle: TextView? = try {
            itemView.findViewById(R.id.trackerDurationTitle)
        } catch (_: Exception) {
            null
        }
        private val trackerAdminTitle: TextView? = try {
            itemView.findViewById(R.id.trackerAdminTitle)
        } catch (_: Exception) {
            null
        }
        private val trackerReceiverTitle: TextView? = try {
            itemView.findViewById(R.id.trackerReceiverTitle)
        } catch (_: Exception) {
            null
        }
        private val nameTextView: TextView? = try {
            itemView.findViewById(R.id.trackerNameTextView)
        } catch (_: Exception) {
            null
        }
        private val durationTextView: TextView? = try {
            itemView.findViewById(R.id.trackerDurationTextView)
        } catch (_: Exception) {
            null
        }
        private val adminTextView: TextView? = try {
            itemView.findViewById(R.id.trackerAdminTextView)
        } catch (_: Exception) {
            null
        }
        private val receiverTextView: TextView? = try {
            itemView.findViewById(R.id.trackerReceiverTextView)
        } catch (_: Exception) {
            null
        }
          /**
           * The outer frame and the four inner lines form the card's border and dividers, and all
           * five share one tint.
           */
          private val outerFrame: ConstraintLayout? = try {
              itemView.findViewById(R.id.tracker_item_outer_frame)
          } catch (_: Exception) {
              null
          }
          private val trackerItemInnerLine1: View? = try {
              itemView.findViewById(R.id.tracker_item_inner_line1)
          } catch (_: Exception) {
              null
          }
          private val trackerItemInnerLine2: View? = try {
              itemView.findViewById(R.id.tracker_item_inner_line2)
          } catch (_: Exception) {
              null
          }
          private val trackerItemInnerLine3: View? = try {
              itemView.findViewById(R.id.tracker_item_inner_line3)
          } catch (_: Exception) {
              null
          }
          private val trackerItemInnerLine4: View? = try {
              itemView.findViewById(R.id.tracker_item_inner_line4)
          } catch (_: Exception) {
              null
          }

        /**
         * Titles, values and colours are all set on each bind because a recycled row keeps
         * whatever the previous tracker wrote; every text uses basicTextRecessive, and the values
         * are shown exactly as held in the model.
         */
        fun update(tracker: TrackerModel) {
            outerFrame?.backgroundTintList = ColorStateList.valueOf(FRAME_COLOR)
            trackerItemInnerLine1?.backgroundTintList = ColorStateList.valueOf(FRAME_COLOR)
            trackerItemInnerLine2?.backgroundTintList = ColorStateList.valueOf(FRAME_COLOR)
            trackerItemInnerLine3?.backgroundTintList = ColorStateList.valueOf(FRAME_COLOR)
            trackerItemInnerLine4?.backgroundTintList = ColorStateList.valueOf(FRAME_COLOR)
            trackerNameTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            // getStringRes resolves each title from the shared module's MR string resources on
            // every bind, not from Android resources.
            trackerNameTitle?.text = getStringRes(MR.strings.tr_tracker_title)
            nameTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            nameTextView?.text = tracker.name
            trackerDurationTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            trackerDurationTitle?.text = getStringRes(MR.strings.tr_duration_title)
            durationTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            durationTextView?.text = tracker.duration
            trackerAdminTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            trackerAdminTitle?.text = getStringRes(MR.strings.tr_admin_title)
            adminTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            adminTextView?.text = tracker.admin
            trackerReceiverTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            trackerReceiverTitle?.text = getStringRes(MR.strings.tr_receiver_title)
            receiverTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            receiverTextView?.text = tracker.receivers
        }
    }
    override fun getItemCount(): Int {
        // An empty list yields no rows.
        return trackers.size
    }

     /**
      * The cast holds because onCreateViewHolder always returns TRItemViewHolder; position indexes
      * trackers directly, so the list must not change without notifying the adapter.
      */
     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tracker = trackers[position]
        (holder as TRItemViewHolder).update(tracker)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToRoot false so that RecyclerView attaches it itself,
        // while parent still supplies the layout parameters.
        val itemView = LayoutInflater.from(context).inflate(R.layout.tr_tracker_item, parent, false)
        return TRItemViewHolder(itemView)
    }

    companion object {
        /**
         * This is read once, when the companion is initialized, so a later change to
         * neutralScheme.basicStrokeSubtle does not reach the frame tint, unlike the text colours
         * that are read on each bind.
         */
        private var FRAME_COLOR = neutralScheme.basicStrokeSubtle.intColor
    }
}
