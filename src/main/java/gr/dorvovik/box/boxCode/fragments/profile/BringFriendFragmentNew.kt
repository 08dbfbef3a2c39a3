/*
 * Builds the referral screen: the user's coupon code, a configured image and message, an invite
 * limit and a button that shares a link carrying the code. Data comes from UserSingleton's
 * bringAFriend entry and Singleton's referral configuration, both read when the view is created.
 * onViewCreated sets the header and shadow, applies colors, then calls initUI to fill content and
 * wire the button. The button is disabled while a share is running and is enabled again by the
 * share callback and by onStart and onResume.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.configuration.getMainText
import gr.dorvovik.box.boxCode.helpers.FirebaseShareHelper
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.FragmentBringFriendBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class BringFriendFragmentNew : BaseBindingFragmentV2<FragmentBringFriendBinding>() {

    companion object{

        fun getInstance() : BringFriendFragmentNew {
            return BringFriendFragmentNew()
        }

    }


    private fun initUI() {

        // Read once; the click lambda keeps this value, so later changes in UserSingleton need the
        // view to be rebuilt.
        val couponCode = UserSingleton.sharedInstance.bringAFriend.couponCode

        binding?.codeValue?.text = couponCode
        setupMessage()

        binding?.bringFriendButton?.text = getStringRes(MR.strings.bring_friend_button)
        // The invite shares the user's code through a short link; the button stays disabled until the
        // share sheet opens (onResume enables it again).
        binding?.bringFriendButton?.setOnSingleClickListener {
            // Blocks a second share while one is in progress; only the callback passed below, or
            // onStart or onResume, turn it back on.
            binding?.bringFriendButton?.isEnabled = false
            FirebaseUtilities.logEvent("click_invite_now")
            FirebaseShareHelper.sharedInstance.shareDynamicLink(couponCode, this, isForNewVersion = true) {
                binding?.bringFriendButton?.isEnabled = true
            }
        }

        // With an empty coupon code both the code title and the value are hidden.
        binding?.codeTitle?.setVisibleOrGone(couponCode.isNotEmpty())
        binding?.codeTitle?.text = getStringRes(MR.strings.bring_a_friend_code_title_new)
        binding?.codeValue?.setVisibleOrGone(couponCode.isNotEmpty())


        // A null anywhere in the configuration chain passes a null image, and errorDrawable
        // supplies the bundled fallback.
        ImageUtilities.loadImage(Singleton.sharedInstance.configuration?.referral?.bafV2?.image?.image, binding?.bafImageView, null, false, true, errorDrawable = GeneralUtils.getProperDrawable(R.drawable.im_bring_a_friend))

        // The referral limit is formatted into the localized string, for example 5 fills the count
        // in the text.
        binding?.limitText?.text = getStringRes(
            MR.strings.invite_up_to_friends,
            UserSingleton.sharedInstance.bringAFriend.referralsLimit)

        // Influencers see no invite limit.
        binding?.limitText?.setVisibleOrGone(!UserSingleton.sharedInstance.bringAFriend.isInfluencer)
    }


    private fun setupMessage() {
        // The returned text is styled with the neutral scheme's text color; null when any step of
        // the configuration chain is missing.
        val mainText = Singleton.sharedInstance.configuration?.referral?.bafV2?.getMainText(neutralScheme.basicText.intColor)

        if(mainText != null){
            binding?.message?.text = mainText
        }else{
            // With no configured message the view is removed from the layout instead of being left
            // empty.
            binding?.message?.visibility = View.GONE
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)

        binding?.separator2?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)


        binding?.codeTitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.codeValue?.setTextColor(neutralScheme.basicText.intColor)

        binding?.title?.setTextColor(neutralScheme.basicText.intColor)
        binding?.limitText?.setTextColor(neutralScheme.basicText.intColor)
    }

    override fun onResume() {
        super.onResume()

        // Re-enables the button on return to the screen, e.g. after the share sheet closes, in
        // case the share callback did not run.
        binding?.bringFriendButton?.isEnabled = true
    }

    override fun onStart() {
        super.onStart()

        binding?.bringFriendButton?.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayoutShadow(true, R.id.scroll_view)
        setHeaderTitle(getStringRes(MR.strings.bring_a_friend_header_new))

        // Colors are applied before content is set; the message gets its color from getMainText
        // instead.
        setupUIColorsFromRAD()

        initUI()

        // The separator is colored in setupUIColorsFromRAD but is always hidden here, after that
        // call.
        binding?.separator2?.setVisibleOrGone(false)

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBringFriendBinding {
        return FragmentBringFriendBinding.inflate(inflater, container, false)
    }
}
