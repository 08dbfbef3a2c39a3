/*
 * Looks up a selectable row's radio button, title text, reward indicator image and touch area once
 * at construction, so binding code can set them directly.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gr.dorvovik.box.R

/**
 * Open, so other holders can extend it and keep these same four views.
 */
open class PhoneSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
    val radioTitle: TextView = itemView.findViewById(R.id.radioTitle)
    val rewardImage: ImageView = itemView.findViewById(R.id.rewardIndicator)
    val touchAreaView: View = itemView.findViewById(R.id.touchAreaView)
}
