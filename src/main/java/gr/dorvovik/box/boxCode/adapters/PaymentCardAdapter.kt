/*
 * Shows saved payment cards in a RecyclerView, led by a header row once updateItems has run.
 * updateItems rebuilds the backing list as a Header marker followed by the cards, then redraws
 * everything. getItemViewType maps the Header to type 0 and every other entry to type 1, and
 * onCreateViewHolder turns those types into the header or card layout. removeCard drops a single
 * card and tells the listener when only the header is left.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.models.BoxCreditCard
import gr.dorvovik.box.boxCode.models.BoxPaymentType
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.id.sdk.ui.flow.payment.PaymentCardType
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class PaymentCardAdapter(
    private var mContext: Context,
    private var mListener: CreditCardAdapterListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the private Header marker alongside BoxCreditCard entries, so elements are typed Any?
     * and checked by type when bound.
     */
    private val mItems: MutableList<Any?> = mutableListOf()

    /**
     * Clearing first makes each call a full replacement. A null list leaves just the header; two
     * cards give [Header, c1, c2] and a count of 3.
     */
    private fun setupList(cards: ArrayList<BoxCreditCard>?) {
        mItems.clear()
        mItems.add(Header())
        cards?.let { mItems.addAll(it) }
    }

    override fun getItemCount(): Int = mItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_header_card_selection, parent, false)
            )

            1 -> CardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.list_card_item, parent, false)
            )

            else -> throw IllegalArgumentException("No valid case")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardViewHolder -> {
                // A position that does not hold a BoxCreditCard leaves the holder unbound.
                val model = mItems[position] as? BoxCreditCard ?: return

                holder.backgroundLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
                holder.card = model
                holder.cardPan?.setTextColor(neutralScheme.basicText.intColor)
                holder.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
                // Only the CreditCard payment type shows a masked number and a brand logo; any
                // other type gets a fixed label and card icon.
                if (model.boxPaymentType == BoxPaymentType.CreditCard) {
                    holder.cardPan?.text = StringUtils.getCreditCardPan(model)
                    // Without a brand the method returns right after setting the number, so no
                    // logo is loaded.
                    model.creditCard?.brandType ?: return
                    mContext ?: return
                    // Brands other than these four load no image.
                    when (model.creditCard?.brandType) {
                        PaymentCardType.Mastercard -> Glide.with(mContext).load(R.drawable.ic_mastercard).into(holder.cardImage!!)
                        PaymentCardType.Maestro -> Glide.with(mContext).load(R.drawable.ic_maestro).into(holder.cardImage!!)
                        PaymentCardType.VISA -> Glide.with(mContext).load(R.drawable.ic_visa).into(holder.cardImage!!)
                        PaymentCardType.DinersClub -> Glide.with(mContext).load(R.drawable.ic_diners).into(holder.cardImage!!)
                        else -> {}
                    }
                } else {
                    holder.cardPan?.text = MR.strings.my_edenred_card.getStringRes()
                    mContext ?: return
                    Glide.with(mContext).load(R.drawable.ic_edenred_card).into(holder.cardImage!!)
                }
            }

            is HeaderViewHolder -> {
                // The text and colour are set only when the header view is a TextView.
                holder.itemView.findViewById<View>(R.id.header_card_selection)?.let {
                    (it as? TextView)?.run {
                        text = MR.strings.card_management_header.getStringRes()
                        setTextColor(neutralScheme.basicTextRecessive.intColor)
                    }
                }

                // Consume clicks on the header so they do nothing
                holder.itemView.setOnClickListener { }
            }
        }
    }

    /**
     * Replaces all rows and redraws the whole list, since no per-item difference is computed.
     */
    fun updateItems(cards: ArrayList<BoxCreditCard>) {
        setupList(cards)
        notifyDataSetChanged()
    }

    fun removeCard(card: BoxCreditCard?) {
        card ?: return
        // indexOf matches by equals, so a matching card found at index 2 is removed and only that
        // row is animated out.
        val idx = mItems.indexOf(card)
        if (idx > -1) {
            mItems.removeAt(idx)
            notifyItemRemoved(idx)
        } else {
            // A card that is not in the list triggers a full refresh instead.
            notifyDataSetChanged()
        }
        // A size of 1 or less means only the header, or nothing, remains, so the listener is told
        // the list is empty.
        if (mItems.size <= 1) mListener?.onEmptyList()
    }

    /**
     * Must agree with onCreateViewHolder, where 0 builds the header row and 1 a card row.
     */
    override fun getItemViewType(position: Int): Int = when (mItems[position]) {
        is Header -> 0
        else -> 1
    }

    /**
     * Marker object that stands for the header row in mItems.
     */
    private class Header

    class HeaderViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {}

    /**
     * Each view is looked up once per holder and is null if the inflated layout lacks that id.
     */
    open class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val backgroundLayout: ConstraintLayout? = itemView.findViewById(R.id.cardBg)
        val cardPan: TextView? = itemView.findViewById(R.id.cardNumber)
        val cardImage: ImageView? = itemView.findViewById(R.id.cardType)
        val separator: View? = itemView.findViewById(R.id.separator)

        var card: BoxCreditCard? = null
    }

    companion object

}
