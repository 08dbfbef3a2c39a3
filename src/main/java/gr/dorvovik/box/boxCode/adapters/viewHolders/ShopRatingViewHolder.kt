/*
 * Fills a rating row from a RatingModel: an initials badge tinted with a secondary shade, the
 * name, comment text, numeric rating, star bar and creation date. Texts are colored from the
 * neutral scheme. The views are looked up only once, so update must run on every bind to replace
 * the previous model's values.
 */
package gr.dorvovik.box.boxCode.adapters.viewHolders

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.tokens.mildgreenSecondaryScheme
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.setupColorsWithRAD
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager

import java.util.Date

class ShopRatingViewHolder constructor(itemView: View): RecyclerView.ViewHolder(itemView) {

    //region UI

    private val userInitials: TextView = itemView.findViewById(R.id.userInitials)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val reviewText: TextView = itemView.findViewById(R.id.reviewText)
    private val ratingValue: TextView = itemView.findViewById(R.id.ratingValue)
    private val ratingBar: AppCompatRatingBar = itemView.findViewById(R.id.ratingBar)
    private val date: TextView = itemView.findViewById(R.id.date)

    //endregion


    //region Logic

    fun update(model: RatingModel) {

        //user initials
        userInitials.setBackgroundTint(mildgreenSecondaryScheme.shadesNeutralShades400.intColor)
        userInitials.setTextColor(neutralScheme.basicBackground.intColor)
        userInitials.text = model.initials

        //user name
        name.setTextColor(neutralScheme.basicText.intColor)
        name.text = model.fullName

        //review text
        reviewText.visibility = View.VISIBLE
        reviewText.setTextColor(neutralScheme.basicText.intColor)
        reviewText.text = model.commentText

        //rating value
        ratingValue.setTextColor(neutralScheme.basicText.intColor)
        // The rating is multiplied by 100 before it is passed to AmountUtils.toPrice, and a null
        // rating counts as 0. For example, a rating of 4 is passed as 400.
        ratingValue.text = AmountUtils.toPrice((model.rating ?: 0) * 100, 1, 1, false, false)

        //rating bar
        ratingBar.setupColorsWithRAD()
        // The stars are set only for a non-null rating, so a reused holder keeps the earlier stars
        // when the rating is missing.
        model.rating?.let {
            ratingBar.rating = it.toFloat()
        }

        //date
        date.setTextColor(neutralScheme.basicText.intColor)
        if (model.createdAt != null) {
            // Formatted from epoch milliseconds. With no createdAt, the date text keeps whatever
            // it showed before.
            date.text = KmmLocalizationManager.formatDateddMMyyyy(model.createdAt?.time ?: Date().time)
        }

        itemView.visibility = View.VISIBLE

    }

    //endregion
}
