/*
 * Binds one sorting option into a radio-button row. The button is checked when the section's
 * selection contains this option, and it is tinted from the neutral scheme. A tap on the button
 * does not change the selection here. It is passed on to the row's own click handling, which is
 * set up by the code that owns the row. The button is disabled for a short time after each tap, so
 * fast repeated taps are not all passed on.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.fragments.AllFiltersFragment
import gr.valdato.kmmsharedmodule.logic.discover.FiltersSortingEnum
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class FilterSortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val radioButton = itemView.findViewById<RadioButton>(R.id.radioButton)
    private val radioTitle = itemView.findViewById<TextView>(R.id.radioTitle)

    fun update(
        filterSection: AllFiltersFragment.FiltersSectionModel<FiltersSortingEnum>,
        data: FiltersSortingEnum,
        context: Context
    ) {
        radioTitle.text = getStringRes(data.title)
        radioTitle.setTextColor(neutralScheme.basicText.intColor)
        // Uses equality with the option value, so only an equal option checks the button.
        radioButton.isChecked = filterSection.selectedItems.contains(data)
        val myRadioButton = radioButton
        radioButton.buttonTintList =
            ColorStateList.valueOf(neutralScheme.basicAccent.intColor)
        radioButton.backgroundTintList = ColorStateList.valueOf(neutralScheme.basicText.intColor)
        radioButton.invalidate()
        radioButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps that arrive while the button is disabled are dropped. Because of this early
                // return, the saved state is always true, and the delayed task enables the button
                // again after 600 milliseconds on the main thread.
                if (!myRadioButton.isEnabled) return
                val wasFormerState = myRadioButton.isEnabled
                myRadioButton.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    myRadioButton.isEnabled = wasFormerState
                }, 600)
                // Passes the tap to the row view, so the row's click listener decides what
                // selecting this option means.
                itemView.performClick()
            }
        })
    }
}
