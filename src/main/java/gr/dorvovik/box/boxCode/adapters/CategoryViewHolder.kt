/*
 * Draws one product category chip: the category name plus a bordered background tinted by
 * selection state. update() fetches a fresh drawable on each call, tints it, and assigns it.
 * Selected chips get the accent stroke and standard text colour; unselected chips get the subtle
 * stroke and recessive text colour.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.viewModels.ProductCategoryViewModel

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val categoryTitle : TextView = itemView.findViewById(R.id.categoryTitle)
    private val categoryContainer : View = itemView.findViewById(R.id.categoryContainer)


    fun update(category: ProductCategoryViewModel){
        categoryTitle.text = category.name
        // Both branches tint this drawable through setTintList and then assign it as the
        // background.
        val drawable = GeneralUtils.getProperDrawable(R.drawable.border_bg_1dp_orange)
        if(category.isSelected){

            categoryTitle.setTextColor(neutralScheme.basicText.intColor)

            drawable.setTintList(ColorStateList.valueOf(neutralScheme.basicAccent.intColor))
            categoryContainer.background =  drawable
        }else{
            categoryTitle.setTextColor(neutralScheme.basicTextRecessive.intColor)

            drawable.setTintList(ColorStateList.valueOf(neutralScheme.basicStrokeSubtle.intColor))
            categoryContainer.background =  drawable
        }
    }

}
