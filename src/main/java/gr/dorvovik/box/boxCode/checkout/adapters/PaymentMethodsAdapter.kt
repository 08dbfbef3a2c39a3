/*
 * Shows a fixed list of payment selection sections in a RecyclerView: a campaigns banner, header
 * titles and payment method rows. getItemViewType turns each section subtype into an integer code,
 * onCreateViewHolder inflates the binding that matches that code, and onBindViewHolder pairs
 * holder and item by type before calling the holder's update. Method rows are drawn with Compose
 * inside a view binding and report taps through the optional callback. The list comes in through
 * the constructor, and the adapter has no way to replace it.
 */
package gr.dorvovik.box.boxCode.checkout.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.HorizontalSpace
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainEmptyViewHolder
import gr.dorvovik.box.boxCode.components.checkout.CardExpirationView
import gr.dorvovik.box.boxCode.components.checkout.PaymentCampaignIndicatorView
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.models.enums.applyTintInImage
import gr.dorvovik.box.boxCode.models.enums.getImageDrawable
import gr.dorvovik.box.databinding.BoxVoidViewBinding
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.dorvovik.box.databinding.HeaderPaymentBinding
import gr.dorvovik.box.databinding.PaymentSelectionCampaingsBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel
import gr.valdato.kmmsharedmodule.utils.getOrNull

/**
 * currentList is read by position in getItemCount, getItemViewType and onBindViewHolder, so every
 * position RecyclerView passes stays below its size; when onPaymentSelected is null, taps on
 * method rows do nothing.
 */
class PaymentMethodsAdapter(
    private val context: Context?,
    private val currentList: List<KmmSelectPaymentUIModel.Section>,
    private val onPaymentSelected: ((KmmPaymentMethod) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * These codes must stay in step with the branches of onCreateViewHolder: a Header at position
     * 0 returns 2, which builds a HeaderViewHolder, while any other Section subtype returns -1 and
     * gets the empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is KmmSelectPaymentUIModel.Section.Campaigns -> {
                1
            }
            is KmmSelectPaymentUIModel.Section.Header -> {
                2
            }
            is KmmSelectPaymentUIModel.Section.Method -> {
                3
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Both the holder type and the item type are checked, so an item whose code fell to -1 matches
     * no branch and its empty holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        if (holder is HeaderViewHolder && item is KmmSelectPaymentUIModel.Section.Header) {
            holder.update(item)
        } else if (holder is MethodViewHolder && item is KmmSelectPaymentUIModel.Section.Method) {
            holder.update(item, onPaymentSelected)
        } else if (holder is CampaignViewHolder && item is KmmSelectPaymentUIModel.Section.Campaigns) {
            holder.update(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = PaymentSelectionCampaingsBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                CampaignViewHolder(view)
            }
            2 -> {
                val view =
                    HeaderPaymentBinding.inflate(LayoutInflater.from(context), parent, false)
                HeaderViewHolder(view)
            }
            3 -> {
                val view =
                    ComposeViewHolderBinding.inflate(LayoutInflater.from(context), parent, false)
                MethodViewHolder(view)
            }
            else -> {
                // Reached for code -1, so unknown sections still get a view and the list does not
                // fail.
                val view =
                    BoxVoidViewBinding.inflate(LayoutInflater.from(context), parent, false)
                MainEmptyViewHolder(view)
            }
        }
    }

    /**
     * All campaign content comes from item.paymentCampaign and is drawn by the campaign view in
     * the binding.
     */
    inner class CampaignViewHolder(private val binding: PaymentSelectionCampaingsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun update(item: KmmSelectPaymentUIModel.Section.Campaigns) {
            binding.paymentCampaignView.update(item.paymentCampaign)
        }
    }

    inner class HeaderViewHolder(private val binding: HeaderPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun update(item: KmmSelectPaymentUIModel.Section.Header) {
            // The color is set again on every bind rather than only once when the holder is
            // created.
            binding.headerTextView.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.headerTextView.text = item.title
        }
    }

    inner class MethodViewHolder(private val binding: ComposeViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun update(item: KmmSelectPaymentUIModel.Section.Method, onPaymentSelected: ((KmmPaymentMethod) -> Unit)?) {
            // Title, icon, tint and expiration text are read once per bind, before setContent, so
            // the composable captures these values.
            val paymentTitle = item.method.getDisplayTitle()
            val paymentIcon = item.method.getImageDrawable()
            val paymentTint = item.method.applyTintInImage()
            val expiration = item.expirationText

            // Calling setContent on a recycled holder replaces the previous row's composition with
            // this item's content.
            binding.composeView2.setContent {
                var mod: Modifier = Modifier

                // The click only counts while item.isEnabled() is true, and it passes item.method,
                // not the section, to the callback.
                mod = mod.setOnSingleClick(
                    isEnabled = item.isEnabled()
                ) { onPaymentSelected?.invoke(item.method) }

                RADDRow(
                    mod,
                    padding = RADDPadding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon and title are faded out when the method is disabled
                    Row(
                        modifier = Modifier.alpha(if (item.isEnabled()) 1f else 0.5f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RADDImage(
                            model = RADDImageModel(paymentIcon),
                            tint = neutralScheme.basicText.color.getOrNull(paymentTint)
                        )
                        HorizontalSpace(8)

                        RADDText(text = paymentTitle, style = RADDTextStyles.bodySBold, color = neutralScheme.basicText, overflow = TextOverflow.Ellipsis)
                    }
                    // This spacing sits outside the faded Row, so the expiration and campaign
                    // views that follow are not dimmed.
                    HorizontalSpace(8)

                    // The expiration badge appears only when the section carries expiration text.
                    if (expiration != null) {
                        CardExpirationView(text = expiration)
                    }

                    if(item.rewardsFromPaymentsCampaignsShouldBeVisible) {
                        // A null benefitText is passed as an empty string, and the indicator still
                        // shows whenever the visibility flag is set.
                        PaymentCampaignIndicatorView(text = item.benefitText ?: "", item.firstImage, item.secondImage)
                    }
                }
            }

        }

    }

}
