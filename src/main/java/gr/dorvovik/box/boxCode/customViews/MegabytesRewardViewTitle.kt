/*
 * Renders the header of the megabyte rewards screen from a rewards skin and forwards taps on the
 * change-number button to a delegate. The layout is inflated once at construction, and the click
 * listener is wired then. Each update call rewrites the titles, the better-segment reminder, the
 * mobile-number line and button visibility from its arguments, from the selected number's segment
 * in UserSingleton and from the configuration in Singleton. It then applies the neutral color
 * scheme.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ViewMegabytesRewardTitleBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderStatusEnum

class MegabytesRewardViewTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, parent: ViewParent? = null) : FrameLayout (context, attrs, defStyleAttr){
    /**
     * Read when a tap happens, not when the listener is wired, so a delegate passed to update
     * later still receives the tap.
     */
    var delegate : MegabytesRewardViewTitleDelegate? = null;

    private var binding : ViewMegabytesRewardTitleBinding?  = null

    init {
        // Inflated with attachToRoot false and added explicitly on the next line, so the root is
        // attached exactly once.
        binding = ViewMegabytesRewardTitleBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        iniUI()
    }

    private fun iniUI()
    {
        binding?.changeNumber?.setOnSingleClickListener() {
            delegate?.wantsChangePhone()
        }
    }

    /**
     * Runs at the end of every update, after texts and visibilities are set.
     */
    private fun setupColors() {
        binding?.topTitleLabel?.setTextColor(neutralScheme.basicText.intColor)
        binding?.topTitleLabelDetails?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.betterRewardReminder?.setBackgroundColor(neutralScheme.basicBackgroundSubtle.intColor)
        binding?.reminderText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.actionLabel?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.changeNumber?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    fun update(skin: KmmConfigurationModel.RewardsMBSkinsModel,
               bestRewardsSegment: String,
               showSelectInstruction: Boolean,
               mobileNumber: String?,
               showChangeButton: Boolean,
               delegate: MegabytesRewardViewTitleDelegate?,
               orderState: KmmOrderStatusEnum,
               showCustomWordings: Boolean)
    {
        this.delegate = delegate

        binding?.topTitleLabel?.text = skin.title?.string
        ImageUtilities.loadImageWithVisibility(skin.logo?.image, binding?.logoImageView)

        // Without custom wordings, the skin title is replaced by the package-selection title. The
        // details line then shows a loading text while the order is pending, or a choose-package
        // prompt otherwise.
        if (showCustomWordings)
        {
            binding?.topTitleLabelDetails?.text = skin.header?.string
            binding?.topTitleLabelDetails?.setTextColor(GeneralUtils.getProperColor(R.color.blackColor60op))
        }
        else
        {
            binding?.topTitleLabel?.text = skin.packageSelectionTitle?.string
            // Uses the single-argument overload, so the size is 14sp.
            binding?.topTitleLabel?.setTextSize(14f)
            binding?.topTitleLabelDetails?.text = if (orderState.isPending()) getStringRes(MR.strings.rewards_megabyte_larger_reward_title_loading) else getStringRes(
                MR.strings.choose_package_now)
            binding?.topTitleLabelDetails?.setTextColor(GeneralUtils.getProperColor(R.color.black))
        }

        // Visibility depends only on showSelectInstruction, whatever text was set above.
        binding?.topTitleLabelDetails?.let { it.setVisibleOrGone(showSelectInstruction) }

        // Show a reminder when another of the user's numbers belongs to a better rewards segment
        binding?.betterRewardReminder?.visibility = View.GONE
        if (bestRewardsSegment.length > 0
            && bestRewardsSegment != UserSingleton.sharedInstance.getAssetSegment(UserSingleton.sharedInstance.getSelectedMsisdnForMBReward().getOrEmpty()))
        {
            val bestSkin = Singleton.sharedInstance.getConfiguration()?.rewards?.mb?.skins?.firstOrNull { it.segment == bestRewardsSegment }
            val image  = bestSkin?.logo?.image
            binding?.betterRewardReminder?.visibility = View.VISIBLE
            ImageUtilities.loadImage(image, binding?.segmentIcon)
            // Takes the first of the user's assets in that segment, which may be null if none
            // matches.
            val reminderNumber =  UserSingleton.sharedInstance.userAssetInfo?.firstOrNull { it.segment == bestRewardsSegment }?.msisdn

            binding?.reminderText?.text = getStringRes(MR.strings.rewards_megabyte_better_rewards_description,
                bestSkin?.segmentTitle?.string, reminderNumber)
        }

        binding?.actionLabel?.text = getStringRes(MR.strings.rewards_megabyte_mobile_title,
            mobileNumber)

        // The number label needs both the button flag and a non-null number. When the flag is
        // false, the label and the button are both hidden.
        if (showChangeButton)
        {
            binding?.changeNumber?.visibility = View.VISIBLE
            if (mobileNumber == null)
            {
                binding?.actionLabel?.visibility = View.GONE
            }
            else{
                binding?.actionLabel?.visibility = View.VISIBLE
            }

        }
        else{
            binding?.actionLabel?.visibility = View.GONE
            binding?.changeNumber?.visibility = View.GONE
        }

        setupColors()

    }

}
