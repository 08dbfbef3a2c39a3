/*
 * Shows a list of product details, with each row taking its title and text from one
 * ProductDetailModel and colouring them with the neutral scheme's main and recessive text colours.
 * The list is fixed at construction and has no update method.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.db.models.ProductDetailModel

class ProductDetailsAdapter(
    private val detailsData: ArrayList<ProductDetailModel>,
    private val context: Context
) :
    RecyclerView.Adapter<ProductDetailsAdapter.DetailsViewHolder>() {

    override fun getItemCount(): Int {
        return detailsData.size
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        // Colours are set again on every bind, so a recycled row always shows the scheme's current
        // colours.
        holder.text?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        holder.text?.text = detailsData[position].text
        holder.title?.setTextColor(neutralScheme.basicText.intColor)
        holder.title?.text = detailsData[position].title
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DetailsViewHolder {
        val inflater = LayoutInflater.from(this.context)
        val layoutID = R.layout.box_product_details_item
        val view = inflater.inflate(layoutID, parent, false)
        return DetailsViewHolder(view)
    }


    /**
     * Both views are nullable, so a layout lacking either id still binds, skipping that view
     * through the safe calls.
     */
    class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView? = itemView.findViewById(R.id.text)
        val title: TextView? = itemView.findViewById(R.id.title)
    }
}
