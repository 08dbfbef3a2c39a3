/*
 * Renders one RewardsCardModel as a card whose colours come from neutralScheme. The layout is
 * inflated and tinted once in init. Each update() call then runs resetUI, replaces the click
 * listener, and fills the image, texts and state view in that order. Because update can run again
 * on the same view, resetUI first restores the check icon, opacity and description that an earlier
 * COMPLETED or described card may have changed. Only the click listener talks back, through the
 * RewardsInterface delegate passed to update.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsCardModel
import gr.dorvovik.box.boxCode.helpers.setColorFilterCompat
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setMaxSafely
import gr.dorvovik.box.boxCode.utils.setProgressSafely
import gr.dorvovik.box.databinding.BoxPointsRewardCardBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class RewardsPointsCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxPointsRewardCardBinding? = null

    init {
        // Inflated without a parent, so addView is what attaches the layout root as this
        // FrameLayout's child.
        binding = BoxPointsRewardCardBinding.inflate(LayoutInflater.from(context))
        this.addView(this.binding?.root)
        binding?.rewardsCardViewContainer?.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackgroundSubtle.intColor,
            neutralScheme.basicStrokeSubtle.intColor
        )
        binding?.logoBackgroundCardView?.setCardBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.checkIcon?.setColorFilter(neutralScheme.basicAccent.intColor)
    }

    private fun fillTexts(card: RewardsCardModel) {
        binding?.title?.text = card.title
        binding?.title?.setTextColor(neutralScheme.basicText.intColor)
        binding?.subTitleText?.text = card.subTitle
        // The description is shown only when getDescriptionText() returns a non-empty string;
        // otherwise it is gone.
        binding?.descriptionTextView?.let { descView ->
            descView.setVisibleOrGone(card.getDescriptionText().isNotEmpty())
        }
        binding?.descriptionTextView?.text = card.getDescriptionText()
    }

    private fun handleState(card: RewardsCardModel) {
        // COMPLETED, UNLIMITED and INIT all hide the progress bar by passing null. Any other state
        // passes both progress and state, so only that branch can show the bar.
        when (card.state) {
            RewardsCardModel.RewardsCardModelState.COMPLETED -> {
                setupRewardProgressBar(null)
                binding?.checkIcon?.visibility = View.VISIBLE
                binding?.rewardsCardViewContainer?.setupCardWithStrokeAndBackground(
                    neutralScheme.basicBackground.intColor,
                    neutralScheme.basicStrokeSubtle.intColor
                )
                // resetUI sets full opacity again, so the dimming lasts only until the next
                // update.
                binding?.root?.let { it.setHalfOpacity() }
            }

            RewardsCardModel.RewardsCardModelState.UNLIMITED -> setupRewardProgressBar(null)
            RewardsCardModel.RewardsCardModelState.INIT -> setupRewardProgressBar(null)
            else -> setupRewardProgressBar(card.progress, card.state)
        }
    }

    private fun resetUI() {
        binding?.checkIcon?.visibility = View.GONE
        binding?.root?.let { it.setFullOpacity() }
        binding?.descriptionTextView?.visibility = View.GONE
        binding?.descriptionTextView?.text = ""
    }

    private fun setImage(card: RewardsCardModel) {
        // The tint is applied only together with a new drawable; a null image skips both calls.
        card.image?.let {
            binding?.logo?.setImageDrawable(it)
            binding?.logo?.setColorFilter(neutralScheme.basicTextDominant.intColor)
        }
    }

    private fun setupRewardProgressBar(
        progress: RewardsCardModel.ProgressModel?,
        state: RewardsCardModel.RewardsCardModelState? = null
    ) {
        // The bar and counter are hidden when any of progress, state or limit is null. For
        // example, a state with progress but a null limit shows nothing.
        if (progress == null || state == null || progress.limit == null) {
            showRewardProgressBar(false)
            return
        }
        showRewardProgressBar(true)
        // Max is set before progress because ProgressBar clamps progress to its current max. With
        // an old max of 10, progress 30 set first could stick at 10 of a new limit of 50.
        binding?.rewardProgressBar?.setMaxSafely(progress.limit)
        binding?.rewardProgressBar?.setProgressSafely(progress.currentProgress)

        // Layer 0 is tinted as the track and layer 1 as the fill. If the drawable is not a
        // LayerDrawable, the safe cast yields null and no tint is applied.
        val layerDrawable: LayerDrawable? =
            (binding?.rewardProgressBar?.progressDrawable as? LayerDrawable)
        val background = layerDrawable?.getDrawable(0)
        val progressDrawable = layerDrawable?.getDrawable(1)
        background?.setColorFilterCompat(neutralScheme.basicStrokeSubtle.intColor)
        progressDrawable?.setColorFilterCompat(neutralScheme.basicAccent.intColor)

        // The counter text is formatted from currentProgress and limit, for example 3 and 10.
        val localizedValues = getStringRes(
            MR.strings.box_rewards_progress_bar_values,
            progress.currentProgress,
            progress.limit
        )
        binding?.counterText?.text = localizedValues
        binding?.counterText?.setTextColor(neutralScheme.basicText.intColor)
    }

    private fun showRewardProgressBar(showRewardProgressBar: Boolean) {
        binding?.rewardProgressBar?.let { it.setVisibleOrGone(showRewardProgressBar) }
        binding?.counterText?.let { it.setVisibleOrGone(showRewardProgressBar) }
    }

    fun update(card: RewardsCardModel, delegate: RewardsInterface?) {
        resetUI()
        binding?.root?.let { root ->
            root.setOnClickListener {
                // Ignore repeated taps for 600 ms
                if (!root.isEnabled) return@setOnClickListener
                // The root is re-enabled after 600 ms on the main looper. This happens even when
                // the card is COMPLETED.
                root.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ root.isEnabled = true }, 600)
                // Completed cards still consume the tap and start the delay, but never reach the
                // delegate. The card checked here is the one captured by this update call.
                if (card.state == RewardsCardModel.RewardsCardModelState.COMPLETED) {
                    return@setOnClickListener
                }
                delegate?.cardClicked(card)
            }
        }
        setImage(card)
        fillTexts(card)
        handleState(card)
    }
}
