/*
 * Shows a promotion's details as one list: header rows with an image, a description and an
 * optional expiry countdown, shop rows, and footer rows with a copyable coupon code. Each model's
 * row type comes from which part it sets, by priority, and onCreateViewHolder, onBindViewHolder
 * and the bindView overloads must all agree with that mapping. Shop taps go to the listener, while
 * coupon copying is handled inside the footer itself. Both kinds of tap are held off for 600 ms
 * after each accepted one. The model list is held by reference and swapped wholesale through
 * updateItems.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.text.style.TextAlign
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.dorvovik.box.boxCode.adapters.viewHolders.ShopCellViewHolder
import gr.dorvovik.box.boxCode.components.CouponTopRightUIElement
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.components.TimerView
import gr.dorvovik.box.boxCode.customViews.BoxCouponView
import gr.dorvovik.box.boxCode.helpers.setMargins
import gr.dorvovik.box.boxCode.utils.BetterLinkMovementMethod
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setTextAsSelectableSafe
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * Rows are inflated with LayoutInflater.from(context), so context has to be set by the time the
 * list first lays out; every bind reads models directly, so its order is the row order.
 */
class InfoDetailsAdapter(
    private var context: Context?,
    private var models: ArrayList<PromoDetailsViewModel>,
    private val listener: PromoDetailsListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * These view-type ids are shared by getItemViewType and onCreateViewHolder; any value other
     * than HEADER and SHOP is built as a footer, so a new type means changing both.
     */
    companion object {
        private const val HEADER = 0
        private const val SHOP = 1
        private const val FOOTER = 2
    }

    /**
     * Footer row: the coupon view and the copy button are found once, when the holder is created,
     * and reused on every bind.
     */
    private class FooterCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val couponView: BoxCouponView = itemView.findViewById(R.id.couponView)
        private val copyButton: ImageView = itemView.findViewById(R.id.copy_button)
        fun update(footer: PromoFooter) {
            // Both the coupon text and the code must be non-empty. If either is missing, the
            // coupon view and the copy button are both hidden, so a half-filled coupon is never
            // shown.
            if (footer.coupon?.couponText.isNullOrEmpty() || footer.coupon?.couponCode.isNullOrEmpty()) {
                // Hiding both matters for recycled rows, which may still show an earlier footer's
                // coupon.
                couponView.visibility = View.GONE
                copyButton.visibility = View.GONE


            } else {
                // The tint is set again on every bind, so it follows the current neutral scheme.
                copyButton.setColorFilter(neutralScheme.basicTextRecessive.intColor)
                couponView.visibility = View.VISIBLE
                copyButton.visibility = View.VISIBLE
                // The non-null assertion holds in this branch: couponCode was just found
                // non-empty, which requires coupon to be non-null.
                couponView.update(
                    footer.coupon?.couponText ?: "",
                    footer.coupon!!.couponCode ?: ""
                )
                // Each bind replaces the old listener, so a recycled footer copies the code of the
                // footer it now shows, not the earlier one.
                copyButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Ignore repeated taps until the button is re-enabled
                        if (!copyButton.isEnabled)
                            return
                        // Disabled taps have already returned, so the saved value is always true,
                        // and the delayed runnable always turns the button back on.
                        val isEnabled = copyButton.isEnabled
                        copyButton.isEnabled = false
                        // The button is re-enabled 600 ms later, so a burst of taps copies the
                        // code and shows the toast only once per 600 ms window.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable { copyButton.isEnabled = isEnabled }, 600)

                        // The code is read at tap time from the footer this bind captured.
                        Utilities.copyToClipboard(footer.coupon?.couponCode)

                        // The toast uses the row view's context rather than the adapter's nullable
                        // one.
                        Toast.makeText(
                            itemView.context,
                            getStringRes(MR.strings.coupon_code_copy),
                            Toast.LENGTH_SHORT
                        ).show()



                    }

                })

            }
        }
    }

    /**
     * Header row: every view is looked up with as?, so a layout without one of these ids just
     * skips that part of the bind instead of failing.
     */
    private class HeaderCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageContainer: FrameLayout? =
            itemView.findViewById<View>(R.id.promo_image_container) as? FrameLayout
        private val promoImageView: GeneralVisualAssetView? =
            itemView.findViewById<View>(R.id.promo_promoImageView) as? GeneralVisualAssetView
        private val promoDescription: TextView? = itemView.findViewById<View>(R.id.promo_promoDescription) as? TextView
        private val container: TextView? = itemView.findViewById<View>(R.id.promo_container) as? TextView

        private val countDownView: ComposeView? = itemView.findViewById<View>(R.id.countDownComposeView) as? ComposeView
        fun update(header: PromoHeader) {


            // Read once so that the visibility rule and the compose block below work from the same
            // content.
            val countDownContent = header.countDownContentForCouponInfoBS

            countDownView?.apply {
                // The countdown is shown when either duration is set. It stays gone when the
                // content is null or both durations are null.
                this.setVisibleOrGone(countDownContent?.durationOfExpirationInDays != null ||
                            countDownContent?.durationOfExpirationInOneHour != null)
            }

            // The text container, the image frame and the image view share one rule: shown only
            // while header.image is set, and gone otherwise.
            container?.apply {
                this.setVisibleOrGone(header.image != null)
            }

            imageContainer?.apply {
                this.setVisibleOrGone(header.image != null)
            }

            promoImageView?.apply {
                this.setVisibleOrGone(header.image != null)
            }


            // Push the container down when both the image and the countdown are shown
            header.image?.let {
                countDownView?.let {
                    // The margin is only ever added and never reset to zero, so a recycled header
                    // keeps the 24dp top offset even when it is later bound without a countdown.
                    if (it.visibility == View.VISIBLE) {
                        // The 24dp value is turned into pixels for the screen's density each time
                        // it is applied.
                        container?.setMargins(
                            top = PixelUtils.convertDptoPx(24f)
                        )
                    }
                }
            }



            // This is called even when header.image is null; the image view is already gone in
            // that case.
            ImageUtilities.loadImage(
                header.image,
                promoImageView
            )

            promoDescription?.apply {
                // Only TextAlign.Start maps to start alignment; any other value, such as End or
                // Center, centers the text.
                textAlignment = if (header.textAlignment == TextAlign.Start) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_CENTER
                text = header.description
                setTextColor(neutralScheme.basicText.intColor)
                setTextAsSelectableSafe("promoDescription")
                movementMethod = BetterLinkMovementMethod.getInstance()

            }

            // When the content is null, the ComposeView keeps whatever it composed for a
            // previously bound header. It is only hidden by the visibility check above.
            countDownContent?.let { content ->
                countDownView?.setContent {
                    // The one-hour duration takes priority. The day-based badge is drawn only when
                    // no one-hour duration is present.
                    content.durationOfExpirationInOneHour?.let { duration ->
                        TimerView(
                            showStrokeAroundTimer = false,
                            duration.toLong()
                        )
                    } ?: run {
                        // When neither duration is set the composed content is empty, but the view
                        // is then gone anyway.
                        content.durationOfExpirationInDays?.let { duration ->
                            CouponTopRightUIElement(
                                days = duration,
                                actualColor = neutralScheme.functionalNotificationNotification,
                                isExpirationMode = true,
                                true
                            )
                        }
                    }
                }
            }


        }
    }

    /**
     * Shop row: the click lambda captures the row view, the shop and this bind's position.
     */
    private fun bindView(viewHolder: ShopCellViewHolder, position: Int) {
        // A model without a shop leaves the recycled view with its old content.
        models[position].shop?.let {
            val view = viewHolder.itemView
            viewHolder.update(it) {
                // The row view's enabled flag serves as the lock; while it is false, taps on this
                // row do nothing.
                if (!view.isEnabled) return@update
                val isEnabled = view.isEnabled
                view.isEnabled = false
                // The same 600 ms debounce applies to the shop cell, so rapid taps send at
                // most one shopClicked call per window.
                Handler(Looper.getMainLooper()).postDelayed(Runnable { view.isEnabled = isEnabled }, 600)
                // The position is the one captured at bind time. If items shift without a
                // rebind, the listener receives a stale index.
                listener?.shopClicked(it, position)
            }
        }
    }

    /**
     * HEADER is chosen only when header is set, so for rows typed by getItemViewType this let
     * always runs.
     */
    private fun bindView(viewHolder: HeaderCellViewHolder, position: Int) {
        models[position].header?.let {
            viewHolder.update(it)
        }
    }

    /**
     * A model with neither header nor shop gets a footer holder; if its footer is null too, the
     * row keeps whatever it showed before it was recycled.
     */
    private fun bindView(viewHolder: FooterCellViewHolder, position: Int) {
        models[position].footer?.let {
            viewHolder.update(it)
        }
    }

    override fun getItemCount(): Int {

        return models.size
    }


    /**
     * The type is chosen by priority: a header wins over a shop, and anything with neither is
     * treated as a footer.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: a model with both a header and a shop is shown only as a header, and its shop
        // is never drawn.
        models[position]?.also {
            return when {
                it.header != null -> HEADER
                it.shop != null -> SHOP
                else -> FOOTER
            }
        } ?: kotlin.run {
            return HEADER
        }
    }

    /**
     * A holder type that matches none of these branches is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopCellViewHolder -> {
                bindView(holder, position)
            }
            is HeaderCellViewHolder -> {
                bindView(holder, position)
            }
            is FooterCellViewHolder -> {
                bindView(holder, position)
            }
        }

    }

    /**
     * Any view type other than HEADER or SHOP inflates the footer layout, which matches the else
     * branch in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Header and footer rows come from XML layouts, while shop rows use the Compose host
        // binding that ShopCellViewHolder takes.
        when (viewType) {
            HEADER -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.box_promo_list_header, parent, false)
                return HeaderCellViewHolder(view)
            }
            SHOP -> {
                return ShopCellViewHolder(ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            else -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.box_promo_list_footer, parent, false)
                return FooterCellViewHolder(view)
            }
        }
    }

    /**
     * The list reference is replaced rather than copied. Notifying a full data change rebinds
     * every row, with no diffing.
     */
    fun updateItems(
        newModels: ArrayList<PromoDetailsViewModel>) {
        // Binds read later changes the caller makes to newModels, though no notification is sent
        // for them.
        this.models = newModels
        this.notifyDataSetChanged()
    }


}
