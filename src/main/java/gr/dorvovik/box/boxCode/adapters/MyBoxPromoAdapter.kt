/*
 * Lists promo banners in a RecyclerView from a mutable list that updateItems replaces in full,
 * which redraws every row. Each bound row loads its banner image and applies the theme's card
 * shadow. On tap, a row sends a select-promotion analytics event on an IO thread and then passes
 * the banner to the optional listener. The click handler disables the row for a short time, so
 * repeated taps in that window are dropped.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxPromoAdapterListener
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import java.util.ArrayList

class MyBoxPromoAdapter(
    private var context: Context?,
    internal var promos: ArrayList<KmmPromoBannerModel>,
    internal val listener: MyBoxPromoAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = promos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val boxPromoViewHolder = holder as? PromoViewHolder ?: return
        // The banner is looked up by the holder's current adapter position. If that position is
        // out of range, for example NO_POSITION (-1), binding stops here.
        val promoModel = promos.getOrNull(boxPromoViewHolder.bindingAdapterPosition) ?: return

        promoModel.image?.let {
            ImageUtilities.loadImage(
                it, boxPromoViewHolder.offerImageView
            )
        }

        holder.itemView.setOnClickListener {
            // Taps are ignored while the row is disabled. After 600 ms the main thread restores
            // the enabled state seen at tap time.
            if (!holder.itemView.isEnabled) return@setOnClickListener
            val isEnabled = holder.itemView.isEnabled
            holder.itemView.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                holder.itemView.isEnabled = isEnabled
            }, 600)
            // The event uses the position passed in at bind time, which this closure captures,
            // together with the banner resolved above.
            sendSelectPromotionEvent(promo = promoModel, position = position)
            listener?.promoClicked(promoModel)
        }

        boxPromoViewHolder.containerView?.let {
            DarkModeUtils.addShadowToCardViewBasedOnTheme(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return PromoViewHolder(layoutInflater.inflate(R.layout.box_promo_layout, parent, false))
    }

    fun updateItems(newPromos: ArrayList<KmmPromoBannerModel>) {
        promos = newPromos
        notifyDataSetChanged()
    }

    class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerImageView: ImageView? = itemView.findViewById<View>(R.id.boxPromoOfferImageView) as? ImageView
        val containerView: CardView? = itemView.findViewById<View>(R.id.boxPromoContainerView) as? CardView
    }

    /**
     * Analytics positions are one-based, so the banner at position 0 is sent with bannerId "1" and
     * index 1. itemCount is the list size at the moment the IO task runs.
     */
    internal fun sendSelectPromotionEvent(promo: KmmPromoBannerModel, position: Int) {
        runOnIOThreadWithLogger {
            val analyticsPromoBannerModel = ECommerceLogger.AnalyticsPromoBannerModel(
                itemCount = promos.size,
                bannerId = (position + 1).toString(),
                bannerTitle = promo.slug,
                itemId = promo.slug,
                itemName = BANNER,
                itemVariant = promo.slug,
                index = (position + 1)
            )
            ECommerceLogger.Companion.sendSelectPromotionEvent(analyticsPromoBannerModel, BANNER)
        }
    }

    companion object {
        private const val BANNER = "hero_banner"
    }
}
