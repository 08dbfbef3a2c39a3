/*
 * Binds one shop rating into a recycled list row. Approved comments show the reviewer's initials,
 * name, comment text, numeric rating, stars and date, all coloured from the shared colour schemes.
 * Any other status collapses the row, and update rewrites the child views that the field
 * initialisers looked up once.
 */
package gr.dorvovik.box.boxCode.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.CommentStatus
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.tokens.mildgreenSecondaryScheme
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.setupColorsWithRAD
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import java.util.Date

class ShopRatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val userInitials: TextView = itemView.findViewById(R.id.userInitials)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val reviewText: TextView = itemView.findViewById(R.id.reviewText)
    private val ratingValue: TextView = itemView.findViewById(R.id.ratingValue)
    private val ratingBar: AppCompatRatingBar = itemView.findViewById(R.id.ratingBar)
    private val date: TextView = itemView.findViewById(R.id.date)
    private val tipValue: TextView = itemView.findViewById(R.id.tipValue)
    private val tipImage: ImageView = itemView.findViewById(R.id.tipImage)

    fun update(model: RatingModel) {
        // Any status other than APPROVED, null included, hides the row and returns before any
        // field of this model is bound.
        if (model.commentStatus != CommentStatus.APPROVED) {
            itemView.visibility = View.GONE
            return
        }

        setBackgroundTint(userInitials, mildgreenSecondaryScheme.shadesNeutralShades400.intColor)
        userInitials.setTextColor(neutralScheme.basicBackground.intColor)
        userInitials.text = model.initials

        name.setTextColor(neutralScheme.basicText.intColor)
        name.text = model.fullName

        reviewText.visibility = View.VISIBLE
        reviewText.setTextColor(neutralScheme.basicText.intColor)
        reviewText.text = model.commentText

        ratingValue.setTextColor(neutralScheme.basicText.intColor)
        // The rating is scaled by 100 before formatting, so a rating of 4 is passed as 400; a null
        // rating is formatted as 0.
        ratingValue.text = AmountUtils.toPrice((model.rating ?: 0) * 100, 1, 1, false, false)

        setupColorsWithRAD(ratingBar)
        // The stars are set only for a non-null rating; otherwise the bar keeps whatever value it
        // last held.
        model.rating?.let { ratingBar.rating = it.toFloat() }

        date.setTextColor(neutralScheme.basicText.intColor)

        // With no creation date, the date label's text is left unchanged.
        if (model.createdAt != null) {
            val timestamp = (model.createdAt ?: Date()).time
            date.text = KmmLocalizationManager.formatDateddMMyyyy(timestamp)
        }

        // Restores visibility, since a recycled holder may have been hidden by an earlier
        // non-approved model.
        itemView.visibility = View.VISIBLE
    }
}
