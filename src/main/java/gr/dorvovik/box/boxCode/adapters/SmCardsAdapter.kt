/*
 * Shows the saved supermarket cards from the list passed in. removeCard deletes a card from that
 * same list by its number and animates only that row away. Each row looks up the supermarket's
 * display data in the app configuration by matching the card's supermarket to an integrator. A tap
 * on the card or on delete hands the card number to the listener, and the adapter itself changes
 * nothing on a tap.
 */
package gr.dorvovik.box.boxCode.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.ListSmCardItemBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot

/**
 * The user's saved supermarket cards: the supermarket's card image and name, the card number and
 * the points on it, with a delete action. The list is the caller's own, so a removal here removes
 * the card from the caller's list too.
 */
class SmCardsAdapter(
    private val smCards: ArrayList<KmmSMLoyaltyCard>,
    private val listener: SmCardsAdapterInterface?
) : RecyclerView.Adapter<SmCardsAdapter.SmCardViewHolder>() {

    override fun getItemCount(): Int = smCards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmCardViewHolder =
        SmCardViewHolder(ListSmCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SmCardViewHolder, position: Int) {
        holder.update(smCards[position])
    }

    /**
     * Removes only the first card with this id. An unknown id leaves both the list and the rows
     * untouched.
     */
    fun removeCard(smCardId: String) {
        val index = smCards.indexOfFirst { it.smCardId == smCardId }
        if (index != -1) {
            smCards.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    inner class SmCardViewHolder(private val binding: ListSmCardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun update(smCard: KmmSMLoyaltyCard) {
            // smInfo is null when there is no configuration or no supermarket whose integrator
            // matches. The title then falls back from the long card name to the supermarket name,
            // and last to the card's own supermarket value.
            val smInfo = Singleton.sharedInstance.getConfiguration()?.smLoyaltyInfo
                ?.firstOrNull { it.integrator == smCard.supermarket }
            ImageUtilities.loadImage(smInfo?.smallCardPlaceholder?.getImage(), binding.cardImage)
            binding.title.text = smInfo?.longCardName?.string ?: smInfo?.smName ?: smCard.supermarket
            binding.title.setTextColor(neutralScheme.basicText.intColor)
            binding.cardNumber.text = smCard.smCardId
            binding.cardNumber.setTextColor(neutralScheme.basicTextRecessive.intColor)
            // The points line is the formatted number, a space, then the localized word for
            // points.
            binding.pointsText.text = "${smCard.points.formatWithDot()} ${getStringRes(MR.strings.points)}"
            binding.pointsText.setTextColor(neutralScheme.basicText.intColor)
            binding.deleteCard.text = getStringRes(MR.strings.delete)
            binding.deleteCard.setTextColor(neutralScheme.basicAccent.intColor)
            // Both listeners capture this card's id at bind time, so a recycled holder reports the
            // card it shows now.
            binding.cardView.setOnClickListener { listener?.onClickCard(smCard.smCardId) }
            binding.deleteCard.setOnClickListener { listener?.onDeleteCard(smCard.smCardId) }
        }
    }
}
