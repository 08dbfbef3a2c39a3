/*
 * Builds the profile menu from a mixed list of ProfileMenu entries and SpaceItem spacers.
 * getItemViewType maps each entry to one of two view types, onCreateViewHolder makes the matching
 * holder, and onBindViewHolder casts the entry back and fills the holder. Menu rows show an icon,
 * text, an optional separator and arrow, and a notifications badge. Taps go to the optional
 * listener after a short debounce.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.ProfileMenuItemClickedListener
import gr.dorvovik.box.boxCode.adapters.view_holders.ProfileModelViewHolder
import gr.dorvovik.box.boxCode.adapters.view_holders.SpaceViewHolder
import gr.dorvovik.box.boxCode.helpers.NotificationsManager
import gr.dorvovik.box.boxCode.models.ProfileMenu
import gr.dorvovik.box.boxCode.models.SpaceItem
import gr.dorvovik.box.boxCode.utils.ViewUtils

class ProfileMenuAdapter(
    private val context: Context,
    private val menuItems: ArrayList<Any>,
    val listener: ProfileMenuItemClickedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TYPE_MENU_ITEM: Int = 0
    private val TYPE_SPACE = 1

    /**
     * Any entry that is not a SpaceItem gets TYPE_MENU_ITEM. The list must therefore hold only
     * ProfileMenu and SpaceItem objects, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.menuItems[position]
        var type = TYPE_MENU_ITEM
        if (item is SpaceItem) type = TYPE_SPACE

        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)

        if (itemViewType == TYPE_MENU_ITEM) {
            val menuItem: ProfileMenu = this.menuItems[position] as ProfileMenu

            val viewHolder = holder as ProfileModelViewHolder
            val icon = viewHolder.image
            icon?.let {
                Glide.with(context)
                    .load(menuItem.icondId)
                    .into(icon)
            }

            viewHolder.title?.text = context.getString(menuItem.textId)
            viewHolder.separator?.let { it.setVisibleOrGone(menuItem.showSeparator) }
            viewHolder.arrow?.let { it.setVisibleOrGone(menuItem.showArrow) }

            // Badge handling
            viewHolder.badgeIndicator?.visibility = View.INVISIBLE
            // The badge was hidden just above for every row, so a reused holder never keeps a
            // count from an earlier notifications row. It reappears only for NOTIFICATIONS with an
            // unreadCount above 0; for example, a count of 3 shows "3".
            if (menuItem.menuType == ProfileMenu.MenuType.NOTIFICATIONS) {
                val unreadCount = NotificationsManager.getSharedInstance().unreadCount
                if (unreadCount > 0) {
                    viewHolder.badgeIndicator?.visibility = View.VISIBLE
                    viewHolder.badgeIndicator?.text = unreadCount.toString()
                }
            }

            val view = viewHolder.itemView
            // Disables the row on tap and restores it after 600 ms, which drops repeat taps in
            // between. With a null listener, taps do nothing.
            view.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v: View) {
                    if (!view.isEnabled)
                        return
                    val enabled = view.isEnabled
                    view.isEnabled = false
                    Handler().postDelayed(Runnable { view.isEnabled = enabled },
                        600)

                    this@ProfileMenuAdapter.listener?.profileMenuItemClicked(menuItem)

                }
            })
        }

        // Space Item
        else if (itemViewType == TYPE_SPACE) {
            val viewHolder = holder as SpaceViewHolder
            val item: SpaceItem = this.menuItems[position] as SpaceItem

            // A spacer row is full width, with item.space used as its height in pixels on the
            // placeholder view.
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                item.space
            )
            viewHolder.itemView.setLayoutParams(params)
            viewHolder.itemView.requestLayout()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_MENU_ITEM) {
            val v = LayoutInflater.from(context).inflate(R.layout.list_item_profile_menu, parent, false)
            return ProfileModelViewHolder(v)
        } else if (viewType == TYPE_SPACE) {
            // A bare TextView serves as the spacer view; its height is set at bind time.
            val v = TextView(context)
            return SpaceViewHolder(v)
        }

        // Not reached for types from getItemViewType, which returns only 0 or 1.
        throw IllegalArgumentException("Invalid view type")
    }

    override fun getItemCount(): Int {
        return this.menuItems.size
    }
}
