/*
 * Looks up a settings row's symbol, title, subtitle and separator views once, at construction, and
 * keeps them for binding. Each lookup sits in its own try and uses a safe cast. A missing id or a
 * view of another type therefore leaves only that field null instead of failing the holder. The
 * setters are private, so only this init assigns them.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R

class SettingsCategoryItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var symbol: ImageView? = null
        private set
    var title: TextView? = null
        private set
    var subtitle: TextView? = null
        private set
    var separator: View? = null
        private set

    init {
        with(itemView) {
            try {
                symbol = this.findViewById<View>(R.id.symbol) as? ImageView
            } catch (e: Exception) {
            }
            try {
                title = this.findViewById<View>(R.id.title) as? TextView
            } catch (e: Exception) {
            }
            try {
                subtitle = this.findViewById<View>(R.id.subtitle) as? TextView
            } catch (e: Exception) {
            }
            try {
                separator = this.findViewById(R.id.separator)
            } catch (e: Exception) {
            }
        }
    }

}
