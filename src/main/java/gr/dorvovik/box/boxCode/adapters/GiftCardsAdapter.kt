/*
 * Lists gift cards in a RecyclerView, one row per GiftCardModel in the given list. Each row shows
 * the date, the reward name and the reward image. Cards with no code are dimmed and get a cancel
 * button. Taps on the image or the cancel button pass the row's model to the
 * GiftCardsAdapterInterface callback after a short debounce.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.GiftCardModel
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.ListGiftCardItemBinding

class GiftCardsAdapter(
    private val mContext: Context,
    private val giftCards: ArrayList<GiftCardModel>,
    val callback: GiftCardsAdapterInterface
) :
    RecyclerView.Adapter<GiftCardsAdapter.GiftCardViewHolder>() {

    class GiftCardViewHolder(
        // View Binding
        val binding: ListGiftCardItemBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(holder: GiftCardViewHolder, position: Int) {
        val giftCardModel = this.giftCards[position]
        val qrCodeImage = holder.binding.cardImage
        holder.binding.dateText.setText(giftCardModel?.dateString)
        holder.binding.title.setText(giftCardModel?.rewardModel?.name)

        ImageUtilities.loadImage(
            giftCardModel?.rewardModel?.giftCardImage,
            holder.binding.cardImage
        )

        /**
         * The image disables itself on tap and re-enables after 600 ms, so a second tap within
         * that time returns early and the callback fires only once.
         */
        qrCodeImage?.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View) {
                if (!qrCodeImage.isEnabled)
                    return
                val enabled = qrCodeImage.isEnabled
                qrCodeImage.isEnabled = false
                Handler().postDelayed(Runnable { qrCodeImage.isEnabled = enabled },
                    600)


                giftCardModel?.let {
                    callback.cardClicked(giftCardModel)
                }
            }
        })

        // In case that the card is not redeemed we set half opacity to it's image & show cancel Button
        if(giftCardModel.code.isNullOrEmpty()) {
            holder.binding.cardImage.setHalfOpacity()
            holder.binding.cancelButton?.visibility = View.VISIBLE

            val cancelButton = holder.binding.cancelButton
            // Uses the same 600 ms debounce as the image, but reports cancelClicked instead.
            cancelButton?.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v: View) {
                    if (!cancelButton.isEnabled)
                        return
                    val enabled = cancelButton.isEnabled
                    cancelButton.isEnabled = false
                    Handler().postDelayed(Runnable { cancelButton.isEnabled = enabled },
                        600)

                    giftCardModel?.let {
                        callback.cancelClicked(giftCardModel)
                    }
                }
            })
        }
        // If the card is redeemed we set full opacity to it's image
        else {
            holder.binding.cardImage.setFullOpacity()
            holder.binding.cancelButton?.visibility = View.GONE
        }


        // We show the separator line only if there are more than one cards
        if (this.giftCards.size > 1 && position < this.giftCards.lastIndex) {
            holder.binding.separator.visibility = View.VISIBLE
        } else {
            holder.binding.separator.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardViewHolder {
        val binding = ListGiftCardItemBinding.inflate(
            LayoutInflater.from(
                this.mContext
            )
        )

        return GiftCardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.giftCards.size
    }

    /**
     * Receives row taps; both methods get the GiftCardModel bound to the tapped row.
     */
    interface GiftCardsAdapterInterface {
        fun cardClicked(card: GiftCardModel)
        fun cancelClicked(card: GiftCardModel)
    }
}
