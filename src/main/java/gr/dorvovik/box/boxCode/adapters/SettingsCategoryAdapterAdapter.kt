/*
 * Renders a list of settings categories. Each row has a title, an optional subtitle, a selection
 * symbol and a separator, all colored from the neutral scheme. Visibility follows each
 * SettingsCategoryItem's fields, and a tap goes to the delegate's onCategoryClick after a 600 ms
 * tap lock. Views come from SettingsCategoryItemVH and may be null, so each access is null-safe.
 * menuItems is read directly, so changes to it show only after the adapter is notified.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.helpers.setMarginBottom
import gr.dorvovik.box.boxCode.models.SettingsCategoryItem
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.toPx

class SettingsCategoryAdapterAdapter(
    private val context: Context,
    private val menuItems: ArrayList<SettingsCategoryItem>,
    val delegate: SettingsCategoryAdapterDelegate?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the bottom margin between rows, 20 passed through toPx. The last row gets 0 instead.
     */
    private val spaceBetweenItems = 20.toPx()

    override fun getItemCount(): Int = menuItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = menuItems[position]
        // The cast holds because onCreateViewHolder only builds SettingsCategoryItemVH.
        with(holder as SettingsCategoryItemVH) {
            title?.text = currentItem.title
            subtitle?.apply {
                this.setVisibleOrGone(currentItem.subtitle != null)
            }
            // Text is set only for a non-null subtitle. A hidden subtitle keeps the recycled
            // view's old text but stays gone.
            currentItem.subtitle?.let {
                subtitle?.text = it
            }
            symbol?.let {
                it.setVisibleOrGone(currentItem.isSelected)
            }
            separator?.let {
                it.setVisibleOrGone(currentItem.showSeparator)
            }
            itemView.setOnClickListener {
                // Ignore repeated taps until the view is re-enabled
                if (!itemView.isEnabled) return@setOnClickListener
                // startEnable is always true here, since disabled views return early. It is
                // restored 600 ms after the tap.
                val startEnable = itemView?.isEnabled ?: true
                itemView?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    itemView?.isEnabled = startEnable
                }, 600)
                delegate?.onCategoryClick(currentItem)
            }
            // For example, with 3 items, positions 0 and 1 get spaceBetweenItems and position 2,
            // the lastIndex, gets 0. The margin is set on every bind because recycled views keep
            // the previous value.
            val spaceBW = if (position == menuItems.lastIndex) {
                0
            } else {
                spaceBetweenItems
            }
            itemView.setMarginBottom(spaceBW)
            // Colors are applied on each bind, so a recycled row always takes the current neutral
            // scheme.
            symbol?.setColorFilter(getNeutralScheme().basicAccent.intColor)
            title?.setTextColor(getNeutralScheme().basicText.intColor)
            subtitle?.setTextColor(getNeutralScheme().basicText.intColor)
            separator?.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.intColor)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsCategoryItemVH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_settings_menu, parent, false)
        return SettingsCategoryItemVH(view)
    }

}
