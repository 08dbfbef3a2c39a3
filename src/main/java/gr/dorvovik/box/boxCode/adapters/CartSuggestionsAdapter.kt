/*
 * Shows one swipeable promo page per group of drink campaigns and reports which pages the user has
 * reached. For each group, bind() loads the first campaign's image and picks a label from the
 * highest multiplier or, failing that, the highest points amount. It then hands the first
 * campaign's id to handleAnimation, which reveals the page only after selectItem has recorded that
 * id. selectItem also removes the page from recyclingOrder, and isRecyclingDone turns true once
 * every page has been selected, with page 0 needing two selections. hasBeenAnimated is supplied by
 * the caller, so the slide-in plays at most once per id for as long as that set is kept.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setZeroOpacity
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.helpers.CartSuggestionsAnimationHelper
import gr.dorvovik.box.boxCode.helpers.addSpace
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.dorvovik.box.databinding.BoxListItemCartSuggestionBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.formatWithDot
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import timber.log.Timber

/**
 * campaignData is indexed by adapter position, and each inner list is the campaign group shown on
 * one page.
 */
class CartSuggestionsAdapter(private var campaignData: ArrayList<ArrayList<DrinkCampaignViewModel>>, val listener: CartAdapterListener?,
                             val hasBeenAnimated: HashSet<String>
) : RecyclerView.Adapter<CartSuggestionsAdapter.ViewPagerHolder>() {

    /**
     * Holds the ids of pages passed to selectItem. Only these pages are faded in; every other page
     * is bound fully transparent.
     */
    var triggeredByPageSelection = HashSet<String>()
    /**
     * Pages still waiting to be selected. Page 0 is listed twice, so for 3 pages it starts as [0,
     * 1, 2, 0].
     */
    private var recyclingOrder = ArrayList<Int>()
    /**
     * Returns the live list rather than a copy, so a caller that changes it also changes what
     * isRecyclingDone reports.
     */
    fun getPagesToSee(): ArrayList<Int> {
        return recyclingOrder
    }

    init {
        // One entry per page index, in order.
        recyclingOrder = campaignData.indices.toList().toArrayList()
        recyclingOrder.add(0)
    }

    private var hasBindingFinished = true

    /**
     * Reads false only from code that runs while holder.bind() is executing.
     */
    fun hasBindingFinished(): Boolean {
        return hasBindingFinished
    }

    override fun getItemCount(): Int {
        return campaignData.size
    }

    /**
     * With 3 pages, selecting 0, 1 and 2 leaves [0]; a second selection of page 0 empties the
     * list.
     */
    fun isRecyclingDone(): Boolean {
        return recyclingOrder.isEmpty()
    }

    /**
     * An out-of-range index adds no id and removes nothing, but still triggers notifyItemChanged.
     * Re-binding the page is what lets handleAnimation see the new id.
     */
    fun selectItem(index: Int) {
        campaignData.getOrNull(index)?.firstOrNull()?.campaign?._id?.let {
            triggeredByPageSelection.add(it)
        }
        // Removes only the first matching entry, so page 0 has to be selected twice.
        recyclingOrder.find { it == index }?.let {
            recyclingOrder.remove(it)
        }
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: ViewPagerHolder, position: Int) {
        hasBindingFinished = false
        holder.bind()
        hasBindingFinished = true
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches the holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerHolder {
        return ViewPagerHolder(BoxListItemCartSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    }

    inner class ViewPagerHolder constructor(
        private var binding: BoxListItemCartSuggestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Applies one of three states: selected and not yet animated plays the slide-in; selected
         * and already animated snaps to rest at full opacity; not selected hides the three views.
         * Measuring before deciding keeps an animation from starting on a view with no size.
         */
        private fun handleAnimation(binding: BoxListItemCartSuggestionBinding, id: String) {
            val root = binding.root
            if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                if (triggeredByPageSelection.contains(id)) {
                    if (!hasBeenAnimated.contains(id)) {
                        CartSuggestionsAnimationHelper.animate(
                            binding.image,
                            binding.middleContainer,
                            binding.showDrinksBtn
                        ) {
                            // The id is recorded only when the animation's completion callback
                            // runs, so an interrupted animation can play again on the next bind.
                            hasBeenAnimated.add(id)
                        }
                    } else {
                        binding.image.translationX = 0f
                        binding.middleContainer.translationX = 0f
                        binding.showDrinksBtn.translationX = 0f
                        binding.image.setFullOpacity()
                        binding.middleContainer.setFullOpacity()
                        binding.showDrinksBtn.setFullOpacity()
                    }
                } else {
                    binding.image.setZeroOpacity()
                    binding.middleContainer.setZeroOpacity()
                    binding.showDrinksBtn.setZeroOpacity()
                }
            } else {
                // The view has no size yet, so the same decision is deferred to a later layout
                // pass.
                root.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // At least one nonzero dimension and a visible root are needed. The
                        // listener removes itself before acting, so the decision runs once per
                        // registration.
                        if (root.measuredWidth > 0 || root.measuredHeight > 0) {
                            if (root.isShown) {
                                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                if (triggeredByPageSelection.contains(id)) {
                                    if (!hasBeenAnimated.contains(id)) {
                                        CartSuggestionsAnimationHelper.animate(
                                            binding.image,
                                            binding.middleContainer,
                                            binding.showDrinksBtn
                                        ) {
                                            hasBeenAnimated.add(id)
                                        }
                                    } else {
                                        binding.image.translationX = 0f
                                        binding.middleContainer.translationX = 0f
                                        binding.showDrinksBtn.translationX = 0f
                                        binding.image.setFullOpacity()
                                        binding.middleContainer.setFullOpacity()
                                        binding.showDrinksBtn.setFullOpacity()
                                    }
                                } else {
                                    binding.image.setZeroOpacity()
                                    binding.middleContainer.setZeroOpacity()
                                    binding.showDrinksBtn.setZeroOpacity()
                                }
                            }
                        }
                    }
                })
            }
        }


        private fun setupColors() {
            binding.root.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
            binding.imageCardContainerView.setBackgroundTint(neutralScheme.basicBackground.intColor)
            binding.container.setupCardWithStrokeAndBackground(
                neutralScheme.basicBackground.intColor,
                neutralScheme.basicStrokeSubtle.intColor
            )
            binding.plusSign.setTextColor(neutralScheme.basicTextDominant.intColor)
            binding.titleSmall.setTextColor(neutralScheme.basicText.intColor)
            binding.title.setTextColor(neutralScheme.basicText.intColor)
            binding.showDrinksBtn.setTextColor(neutralScheme.basicTextOnAccent.intColor)
        }

        @SuppressLint("SetTextI18n")
        fun bind() {
            binding.apply {

                var multiplierTextView: TextView? = title
                var smallTextView: View? = titleSmall

                title.visibility = View.GONE
                titleSmall.visibility = View.GONE

                plusSign.text = getStringRes(MR.strings.plus_symbol)
                plusSign.visibility = View.GONE

                showDrinksBtn.text = getStringRes(MR.strings.i_want_it)

                val adapterSize = campaignData.size

                // absoluteAdapterPosition maps this holder to its campaign group.
                val currentItemData = campaignData.get(absoluteAdapterPosition)
                // An image failure is logged and swallowed, so the rest of the page still binds.
                try {
                    val firstItem = currentItemData.firstOrNull()
                    firstItem?.campaign?.let {
                        // Merchant-sponsored campaigns use the in-shop placement image; all others
                        // use the regular placement image.
                        if (it.isType(KmmPromoCampaignType.MERCHANT_SPONSORED)) {
                            it.getImage(KmmImageKeysEnum.IN_SHOP_PLACEMENT_IMAGE)?.let {
                                ImageUtilities.loadImage(it, image)
                            }
                        } else {
                            it.getImage(KmmImageKeysEnum.PLACEMENT_IMAGE)?.let {
                                ImageUtilities.loadImage(it, image)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    DSQApplication.LogNonFatalIssue("doWithLogger", e)
                }


                // Takes the maximum over the group, with null campaigns or values counted as 0.
                // Multipliers [2, null, 3] give 3.
                var highestCampaignMultiplier = 0
                var highestCampaignPoints = 0
                currentItemData.forEach {
                    if ((it?.campaign?.multiplier ?: 0) > highestCampaignMultiplier) {
                        highestCampaignMultiplier = it?.campaign?.multiplier ?: 0
                    }
                    if ((it?.campaign?.marketPlacePointsAmount ?: 0) > highestCampaignPoints) {
                        highestCampaignPoints = it?.campaign?.marketPlacePointsAmount ?: 0
                    }
                }


                // A multiplier takes precedence over points, and in that case the plus sign stays
                // hidden.
                if (highestCampaignMultiplier > 0) {
                    plusSign.visibility = View.GONE
                    campaignPointsLabel.visibility = View.VISIBLE
                    campaignPointsLabel.text =
                        getStringRes(MR.strings.box_tag_multiplier_short_text, highestCampaignMultiplier)
                    // Only the first campaign of the group is flagged.
                    currentItemData.firstOrNull()?.campaign?.hasAnimatedAtCart = true
                }
                else if (highestCampaignPoints > 0) {
                    plusSign.visibility = View.VISIBLE
                    // With more than one page, the two title views swap roles, so the reminder
                    // title goes into titleSmall.
                    if (adapterSize > 1){
                        multiplierTextView = titleSmall
                        smallTextView = title
                    }
                    campaignPointsLabel.visibility = View.VISIBLE
                    // Points are dot-formatted and padded with spaces before being placed in the
                    // label.
                    campaignPointsLabel.text = getStringRes(
                        MR.strings.rewards_points_label_pontoi, highestCampaignPoints.formatWithDot().addSpace(true, false)
                    ).addSpace(false, true)
                }
                else {
                    campaignPointsLabel.visibility = View.GONE
                }

                currentItemData.firstOrNull()?.campaign?.getText(KmmTextKeysEnum.ReminderTitle)?.let { text ->
                    multiplierTextView?.text = text
                }
                // Whichever view holds the reminder title is shown and the other is hidden, even
                // when no title text exists.
                multiplierTextView?.visibility = View.VISIBLE
                smallTextView?.visibility = View.GONE

                // Ignore repeated clicks: the view stays disabled for 600 ms after a click
                root.setOnClickListener {
                    if (!root.isEnabled) return@setOnClickListener
                    // This is always true here because of the early return, so the delayed post
                    // re-enables the view.
                    val enabledState = root.isEnabled
                    root.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        root.isEnabled = enabledState
                    }, 600)
                    // The listener receives the whole campaign group, not just the first campaign.
                    listener?.drinkPromoBannerClicked(currentItemData)
                }

                // The first campaign's id stands for the whole page in both tracking sets.
                handleAnimation(this, currentItemData.firstOrNull()?.campaign?._id ?: "")

                // Runs on every bind, so colours are reapplied even to reused holders.
                setupColors()

            }

        }


    }
}
