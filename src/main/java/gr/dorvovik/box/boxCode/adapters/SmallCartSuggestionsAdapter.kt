/*
 * Binds each inner list of drink campaign models to one suggestion card in a RecyclerView, so a
 * single adapter position stands for a whole group of models. For each card, onBindViewHolder has
 * setupTagViews pick the badge and logo, optionally slides the card in, sets a click handler that
 * hands the whole group to the listener, and finally applies scheme colours through setupColors.
 * The constructor's context is used for inflation, animation loading and dark-mode detection. When
 * it is null, setupColors still sets the root background but skips all other styling.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.customViews.TagWidthEnum
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.BoxListSmallItemCartSuggestionBinding
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum

import java.util.ArrayList

/**
 * The outer list holds one entry per card, and the animate flag drives both the card slide-in and
 * the tag view setup.
 */
class SmallCartSuggestionsAdapter(
    private var context: Context?,
    private var campaignData: ArrayList<ArrayList<DrinkCampaignViewModel>>,
    val listener: CartAdapterListener?,
    private val animate: Boolean
) :
    RecyclerView.Adapter<SmallCartSuggestionsAdapter.SmallCartSuggestionViewHolder>() {
    class SmallCartSuggestionViewHolder(val binding: BoxListSmallItemCartSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The root always gets the neutral shade. The card gets a stroke and background in dark mode,
     * and a shadow instead of a stroke in light mode.
     */
    private fun setupColors(holder: SmallCartSuggestionViewHolder) {
        holder.binding.root.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)

        context?.let {
            if (DarkModeUtils.isAppInDarkMode(it)) {
                holder.binding.smallContainer.setupCardWithStrokeAndBackground(
                    neutralScheme.basicBackground.intColor,
                    neutralScheme.basicStrokeSubtle.intColor
                )
            } else {
                holder.binding.smallContainer.setupCardWithBackgroundAndShadow(
                    neutralScheme.basicBackground.intColor
                )
            }
            holder.binding.containerBackgroundView.setBackgroundColor(neutralScheme.basicBackground.intColor)

            holder.binding.smallShowDrinksBtn.setTextColor(neutralScheme.basicTextOnAccent.intColor)
        }
    }

    private fun setupTagViews(
        holder: SmallCartSuggestionViewHolder,
        campaignData: ArrayList<DrinkCampaignViewModel>
    ) {
        // Both maxima start at 0, so null models, null campaigns or null fields count as zero and
        // never win the comparison.
        var maxPoints = 0
        var maxMultiplier = 0

        // Example: multipliers 2 and 3 with point amounts 500 and 1000 end with maxMultiplier 3
        // and maxPoints 1000.
        for (model in campaignData) {
            if ((model?.campaign?.multiplier ?: 0) > maxMultiplier) {
                maxMultiplier = model?.campaign?.multiplier ?: 0
            }
            if ((model?.campaign?.marketPlacePointsAmount ?: 0) > maxPoints) {
                maxPoints = model?.campaign?.marketPlacePointsAmount ?: 0
            }
        }

        // The multiplier badge takes precedence, so points appear only when no model has a
        // positive multiplier, and the tag is hidden when neither is positive. In the example
        // above, the multiplier text for 3 is shown and 1000 is ignored.
        if (maxMultiplier > 0) {
            holder?.binding?.tagViewLeft?.visibility = View.VISIBLE
            holder?.binding?.tagViewLeft?.setUp(
                BoxTagView.TagModel.getGroup1Tag(
                    StringUtils.getStringResource(
                        R.string.box_tag_multiplier_short_text,
                        maxMultiplier
                    ), TagWidthEnum.SHORT_SMALL
                ), animate
            )
        } else if (maxPoints > 0) {
            holder?.binding?.tagViewLeft?.visibility = View.VISIBLE
            holder?.binding?.tagViewLeft?.setUp(
                BoxTagView.TagModel.getGroup1Tag(
                    maxPoints.formatWithDot(),
                    TagWidthEnum.SHORT_SMALL
                ), animate
            )
        } else {
            holder?.binding?.tagViewLeft?.visibility = View.GONE
        }

        // The logo comes only from the first model's campaign. An empty list or a missing image
        // leaves the image view untouched.
        campaignData?.firstOrNull()?.campaign?.getImage(KmmImageKeysEnum.SMALL_CART_SUGGESTION_LOGO)
            ?.let {
                ImageUtilities.loadImage(it, holder.binding.smallImage)
            }
    }

    /**
     * Counts cards, one per inner list, not individual campaign models.
     */
    override fun getItemCount(): Int {
        return campaignData.size
    }

    override fun onBindViewHolder(holder: SmallCartSuggestionViewHolder, position: Int) {
        if (holder == null) {
            return;
        }
        // The click listener below captures this list, so a tap reports the group that was bound
        // here.
        val list = campaignData[position]
        setupTagViews(holder, list)
        // The animation is loaded and started on every bind, including rebinds while scrolling.
        if (animate) {
            val animation: Animation = AnimationUtils.loadAnimation(
                context,
                R.anim.slide_animation_item_recycler_view
            )
            holder?.itemView?.startAnimation(animation)
        }

        // Ignore repeated taps: the item stays disabled for 600 ms after a click
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps that arrive while the item is disabled are dropped before reaching the
                // listener.
                if (!holder.itemView.isEnabled) {
                    return
                }
                val wasEnabled = holder.itemView.isEnabled
                holder.itemView.isEnabled = false
                // The re-enable is posted to the main looper, so it runs on the UI thread whatever
                // thread the click came from.
                Handler(
                    Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        holder.itemView.setEnabled(wasEnabled);
                    }}, 600)
                // The listener is called after disabling, and with a null listener a tap only
                // triggers the disable period.
                listener?.drinkPromoBannerClicked(list)
            }
        })

        // Colours are applied last, after the tag and click setup, on every bind.
        setupColors(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmallCartSuggestionViewHolder {
        // The view is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches item views itself.
        return SmallCartSuggestionViewHolder(
            binding = BoxListSmallItemCartSuggestionBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }


}
