/*
 * Defines one section of a sectioned RecyclerView list, showing a group of notifications under a
 * date header. The constructor gives the base Section its row, empty and header layouts. init
 * hides the section when it has no notifications. The header is bound to the model's dateName, and
 * each row is bound by NotificationViewHolder.update. That method applies neutralScheme colors,
 * text, the unread marker and the image, and forwards clicks to the listener.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrInvisible
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.NotificationSectionsModel
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionParameters
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils

/**
 * Registers box_notification_cell for rows, box_notification_header for the header and
 * box_void_view as the empty layout through the builder.
 */
class NotificationSection
/**
 * Constructor for the section. The header layout, the notifications list layout (body layout) and
 * the void
 * layout, are passed to the constructor.
 */(
    /**
     * The title of this section.
     */
    private val sectionName: String, private val notificationSectionViewModel: NotificationSectionsModel,
    private val listener: BoxNotificationsListListener?
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.box_notification_cell)
        .emptyResourceId(R.layout.box_void_view).headerResourceId(R.layout.box_notification_header)
        .build()
) {
    // Assigned only through setAdapter.
    private var adapter: BoxNotificationsListAdapter? = null

    init {
        setVisibility()
    }

    private fun setVisibility() {
        // A null notifications list yields false through the elvis operator. Because only init
        // calls this method, later changes to the list do not update visibility.
        isVisible = notificationSectionViewModel.notifications?.isNotEmpty() ?: false
    }

    /**
     * @getContentItemsTotal this method returns the number of rows of the section
     */
    override



    fun getContentItemsTotal(): Int {
        // One row per notification; for example, 4 notifications give 4 content rows, whether or
        // not the section is visible.
        return notificationSectionViewModel.notifications.count()
    }

    /**
     * @getHeaderViewHolder this method returns a header
     */
    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        // The view must be non-null, or the !! throws.
        return HeaderViewHolder(view!!)
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return NotificationViewHolder(view!!)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // A holder of any other type is ignored by returning early, and the same pattern is used
        // for rows below.
        val headerViewHolder = holder as? HeaderViewHolder
            ?: return
        headerViewHolder.titleLabel.text = notificationSectionViewModel.dateName
        // The header color is reapplied on each bind, so it reflects the current scheme value.
        headerViewHolder.titleLabel.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val notificationViewHolder = holder as? NotificationViewHolder
            ?: return
        // position is used directly as an index into notifications, so it must run from 0 to
        // getContentItemsTotal() - 1.
        val model = notificationSectionViewModel.notifications[position]

        notificationViewHolder.update(model, listener)



    }

    /**
     * The header of this section.
     */
    class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The title of the section.
         */
        val titleLabel: TextView


        /**
         * Default constructor, initializations are done here.
         */
        init {
            titleLabel = view.findViewById(R.id.titleLabel)
        }
    }

    // Each child view lookup is wrapped in try/catch and a safe cast. A missing view, or one of
    // the wrong type, becomes null, and update then skips it through the ?. calls.
    public class NotificationViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val notificationBgLayout = try {
            view.findViewById<View>(R.id.notification_bg_layout)
                    as? ConstraintLayout
        } catch (e: Exception) {
            null
        }

        private val imageView = try {
            view.findViewById<View>(R.id.imageView) as? ImageView
        } catch (e: Exception) {
            null
        }

        private val titleLabel = try {
            view.findViewById<View>(R.id.titleLabel) as? TextView
        } catch (e: Exception) {
            null
        }

        private val descriptionLabel = try {
            view.findViewById<View>(R.id.descriptionLabel) as? TextView
        } catch (e: Exception) {
            null
        }

        private val unreadInd = try {
            view.findViewById<View>(R.id.unreadInd) as? ImageView
        } catch (e: Exception) {
            null
        }

        private val notificationImageBg = try {
            view.findViewById<View>(R.id.notificationImageBg)
        } catch (e: Exception) {
            null
        }

        /**
         * Holds the model from the latest update call; it can be read from outside but is set only
         * by update.
         */
        var mModel: NotificationModel? = null
            private set




        /**
         * Everything is reapplied on each call because recycled holders carry over the state of
         * earlier rows.
         */
        fun update(model: NotificationModel, listener: BoxNotificationsListListener?) {
            mModel = model

            notificationBgLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
            titleLabel?.text = model.title
            titleLabel?.setTextColor(neutralScheme.basicText.intColor)
            descriptionLabel?.text = model.shortDescription
            descriptionLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
            unreadInd?.setColorFilter(neutralScheme.functionalNotificationNotification.intColor)

            unreadInd?.let {
                // The unread marker's visibility follows model.isUnread.
                it.setVisibleOrInvisible(model.isUnread)
            }

            // Tints the image background with a single color for all states.
            notificationImageBg?.backgroundTintList =
                    ColorStateList.valueOf(neutralScheme.basicStrokeSubtle.intColor)

            imageView?.let { imageView ->

                ImageUtilities.loadImage(model.squareImage, imageView)
            }

            // The click handler is replaced on each bind, so it always reports the model currently
            // shown; with a null listener, clicks do nothing.
            view.setOnSingleClickListener {
                listener?.onClick(model)
            }
        }
    }

    // Stores the given adapter, which may be null, in the adapter field.
    fun setAdapter(adapter: BoxNotificationsListAdapter?) {
        this.adapter = adapter
    }
}
