/*
 * Shows a megabytes reward as a card whose layout is inflated and styled once, in init. A caller
 * passes a reward, a destination and a delegate to update. update stores them, loads the reward
 * image, then applies a layout for that destination; only ORDER_STATUS then picks a Mode, whose
 * handler adjusts the button, the gift image and the instructions. A tap on the button hands the
 * stored reward to the delegate, so update must run before taps do anything.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.ViewMegabytesRewardBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.RewardModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.orFalse

class MegabytesRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    parent: ViewParent? = null
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Selects which setupViewFor method update calls; only ORDER_STATUS goes on to choose a Mode.
     */
    enum class MBsRewardViewDestinationEnum {
        INFORMATIVE_MODAL,
        REWARDS_FRAGMENT,
        ORDER_STATUS
    }

    /**
     * Multiphones and Redeemable share the same handler, so they look identical here; Undefined
     * changes nothing.
     */
    enum class Mode {
        Accepted,
        Multiphones,
        Redeemable,
        Nonredeemable,
        Undefined
    }

    private var delegate: MegabytesRewardDelegate? = null
    private var binding: ViewMegabytesRewardBinding? = null
    private var reward: RewardModel? = null
    /**
     * Stays Undefined until update handles an ORDER_STATUS reward through setMode.
     */
    private var mode: Mode = Mode.Undefined
    /**
     * Copied from reward.mobileSelected in update; when it is null, Accepted mode hides the
     * instructions instead of naming a phone.
     */
    private var phoneSelected: String? = null

    init {
        // Inflated with attachToRoot false, so addView must attach the root explicitly; binding is
        // non-null from here on.
        binding = ViewMegabytesRewardBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        initUI()
    }

    private fun initUI() {
        binding?.gigabytesRewardsViewContainer?.apply {
            setupCardWithStrokeAndBackground(
                neutralScheme.basicBackgroundSubtle.intColor,
                neutralScheme.basicStrokeSubtle.intColor
            )
        }

        binding?.mainButton?.apply {
            setText(getStringRes(MR.strings.i_want_it))
        }

        // Disable the button for 600 ms after a tap to ignore repeated clicks
        binding?.mainButton?.setOnClickListener {
            val buttonView = it
            // While the button is disabled, whether by the debounce or by Nonredeemable mode, a
            // tap stops here and never reaches the delegate.
            if (buttonView.isEnabled.not()) return@setOnClickListener
            // The early return above means this is always true, so the delayed restore re-enables
            // the button after 600 ms.
            val buttonState = buttonView.isEnabled
            buttonView.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                buttonView.isEnabled = buttonState
            }, 600)
            // Does nothing until update has stored a reward.
            reward?.let { safeReward -> delegate?.didWantReward(safeReward) }
        }

        binding?.exchangeLabel?.setTextColor(neutralScheme.basicText.intColor)

    }

    /**
     * Stores the mode, then applies it; it runs after setupViewForOrderStatus, which made the
     * button and instructions visible first.
     */
    private fun setMode(mode: Mode) {
        this.mode = mode
        when (mode) {
            Mode.Accepted -> updateForIsAccepted()
            Mode.Multiphones -> updateForIsRedeemable()
            Mode.Redeemable -> updateForIsRedeemable()
            Mode.Nonredeemable -> updateForMustUnlock()
            Mode.Undefined -> Unit
        }
    }

    private fun setupColors() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.exchangeLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.instructions?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    private fun setupViewForInformativeModal(reward: RewardModel?) {
        binding?.exchangeLabel?.text = reward?.longDescription

        if (reward?.isGift.orFalse()) {
            // Converts 72 dp to pixels; assigning layoutParams back on the next line makes the
            // view take the new width.
            binding?.giftImageView?.layoutParams?.width = AmountUtils.convertDpToPixel(72f)
            binding?.giftImageView?.layoutParams = binding?.giftImageView?.layoutParams
            val giftImage =
                Singleton.sharedInstance.getConfiguration()?.rewards?.mb?.giftImage?.image
            ImageUtilities.loadImageWithVisibility(giftImage, binding?.giftImageView)
        } else {
            binding?.giftImageView?.visibility = View.GONE
        }

        binding?.mainButton?.visibility = View.GONE
        binding?.instructions?.visibility = View.GONE
    }

    /**
     * Gift rewards get the short description and the gift image; other rewards get the long
     * description with the gift image hidden.
     */
    private fun setupViewForOrderStatus(reward: RewardModel?) {
        if (reward?.isGift.orFalse()) {
            binding?.exchangeLabel?.text = reward?.shortDescription
            val giftImage =
                Singleton.sharedInstance.getConfiguration()?.rewards?.mb?.giftImage?.image
            ImageUtilities.loadImageWithVisibility(giftImage, binding?.giftImageView)
        } else {
            binding?.exchangeLabel?.text = reward?.longDescription
            binding?.giftImageView?.visibility = View.GONE
        }

        binding?.mainButton?.visibility = View.VISIBLE
        binding?.instructions?.visibility = View.VISIBLE
    }

    private fun setupViewForRewardsFragment(reward: RewardModel?) {
        binding?.exchangeLabel?.text = reward?.shortDescription
        binding?.giftImageView?.visibility = View.GONE
        binding?.mainButton?.visibility = View.GONE
        binding?.instructions?.visibility = View.GONE
    }

    private fun updateForIsAccepted() {
        binding?.mainButton?.visibility = View.GONE

        // Only ever shows the gift image; for non-gifts it stays GONE, as setupViewForOrderStatus
        // left it.
        if (reward != null && reward?.isGift == true) {
            binding?.giftImageView?.visibility = View.VISIBLE
        }

        binding?.instructions?.visibility = View.VISIBLE

        // For example, a mobileSelected value fills the success-notify string; with null, the
        // instructions are hidden and cleared.
        if (phoneSelected != null)
            binding?.instructions?.text =
                getStringRes(MR.strings.rewards_megabyte_success_notify, phoneSelected.orEmpty())
        else {
            binding?.instructions?.visibility = View.GONE
            binding?.instructions?.text = ""
        }
    }

    private fun updateForIsRedeemable() {
        binding?.instructions?.visibility = View.GONE

        // Gift rewards show the gift image and no button.
        if (reward != null && reward?.isGift == true) {
            binding?.mainButton?.visibility = View.GONE
            binding?.giftImageView?.visibility = View.VISIBLE
        } else {
            // Re-enabled explicitly because an earlier update may have left this view in
            // Nonredeemable with the button disabled.
            binding?.mainButton?.isEnabled = true
            binding?.mainButton?.visibility = View.VISIBLE
            binding?.giftImageView?.visibility = View.GONE
        }
    }

    private fun updateForMustUnlock() {
        binding?.instructions?.visibility = View.VISIBLE

        binding?.mainButton?.visibility = View.VISIBLE
        // The button stays visible but disabled, so the click guard ignores taps.
        binding?.mainButton?.isEnabled = false

        // Integer division drops the remainder, so a minimumOrderPrice of 1550 gives 15. If
        // minimumOrderPrice is null, the instruction text is left unchanged.
        reward?.minimumOrderPrice?.toInt()?.let { amount ->
            binding?.instructions?.text =
                getStringRes(
                    MR.strings.rewards_megabyte_unlock_title,
                    amount / 100,
                    KmmLocalizationManager.getCurrencySymbol()
                )
        }
    }

    /**
     * Fills the whole view; the view can be reused across calls because each path resets the
     * visibilities it depends on.
     */
    fun update(
        reward: RewardModel,
        destination: MBsRewardViewDestinationEnum,
        canChoosePhone: Boolean,
        segment: String?,
        delegate: MegabytesRewardDelegate?
    ) {

        this.delegate = delegate
        this.reward = reward
        this.phoneSelected = reward.mobileSelected
        // Use the image of the skin matching the segment, falling back to the reward's own image
        val skin = reward.skins.firstOrNull { it.segment.equals(segment.getOrEmpty(), ignoreCase = false) }
        val rewardImage = if (skin != null) skin.image else reward.image
        ImageUtilities.loadImage(rewardImage, binding?.megabytesImageView)

        when (destination) {
            MBsRewardViewDestinationEnum.REWARDS_FRAGMENT -> {
                setupViewForRewardsFragment(reward)
            }
            MBsRewardViewDestinationEnum.ORDER_STATUS -> {
                setupViewForOrderStatus(reward)
                // Accepted rewards and rewards not triggered by the client show Accepted.
                // Otherwise canRedeem with canChoosePhone gives Multiphones, canRedeem alone gives
                // Redeemable, and neither gives Nonredeemable.
                if (!reward.accepted && reward.triggeredByClient) {
                    if (reward.canRedeem && canChoosePhone) {
                        setMode(Mode.Multiphones)
                    } else if (reward.canRedeem) {
                        setMode(Mode.Redeemable)
                    } else {
                        setMode(Mode.Nonredeemable)
                    }
                } else {
                    setMode(Mode.Accepted)
                }
            }
            MBsRewardViewDestinationEnum.INFORMATIVE_MODAL -> {
                setupViewForInformativeModal(reward)
            }
        }

        // Runs last, after every destination, so the background and text colors are reapplied
        // whatever layout was chosen.
        setupColors()
    }
}
