/*
 * Holds the ratings shown in a recycler view. The list starts empty, and each setData replaces the
 * whole list and redraws every row. Rows are inflated from the rating cell layout, using the given
 * context or the parent's when it is null, and the view holder fills each one from its rating.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.ShopRatingViewHolder
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel

/**
 * The ratings of a shop or of a product, one cell each: the user, the stars and value, the
 * comment and the date.
 */
class ShopRatingsAdapter(private val context: Context?) : RecyclerView.Adapter<ShopRatingViewHolder>() {

    /**
     * Stays empty until setData is called, so the list shows no rows before that.
     */
    private var ratings: ArrayList<RatingModel> = arrayListOf()

    fun setData(ratings: ArrayList<RatingModel>) {
        this.ratings = ratings
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = ratings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopRatingViewHolder =
        ShopRatingViewHolder(
            LayoutInflater.from(context ?: parent.context).inflate(R.layout.box_shop_rating_cell, parent, false)
        )

    override fun onBindViewHolder(holder: ShopRatingViewHolder, position: Int) {
        holder.update(ratings[position])
    }
}
