/*
 * Screen that shows the user's referral code and lets a code be redeemed, taking a different path
 * depending on login state. sendRequest sends logged-in users to collectReferralPoints, which
 * calls the web service. Everyone else goes to OnboardingRepository.checkReferral, which saves a
 * valid code to UnusedCouponsDatabase. Both paths end in the shared success dialog or an error
 * dialog. onViewCreated must run first: it records the start timestamp used by
 * actionButtonClicked, fills the UI from the user and configuration singletons, and wires the
 * click listeners.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.dataLayer.databases.UnusedCouponsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.WaveErrorCodes
import gr.dorvovik.box.boxCode.dataLayer.repositories.OnboardingRepository
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReferralResultResponse
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FacebookUtilities
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.GeneralUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.FragmentBringFriendBinding
import gr.valdato.kmmsharedmodule.utils.enums.KmmCampaignEventNamesEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum
import java.util.Date

class BringFriendFragment : BaseBindingFragment<FragmentBringFriendBinding>() {
    companion object {
        fun getInstance(): BringFriendFragment = BringFriendFragment()
    }

    /**
     * Epoch milliseconds recorded in onViewCreated; actionButtonClicked subtracts it from the
     * current time to get the time spent on the screen.
     */
    private var startingTimestamp:Long = 0L

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBringFriendBinding {
        return FragmentBringFriendBinding.inflate(inflater, container, false)
    }

    /**
     * Redeems a code for a logged-in user. The progress bar is shown here and hidden in both
     * callbacks before any dialog appears. A transport failure offers a retry that calls this
     * method again with the same code.
     */
    fun collectReferralPoints(code: String) {
        showProgressBar(true)
        Webservices.collectReferralPoints(code, object: BaseCallback<BaseResponse, Throwable>() {
            override fun onFailure(error: Throwable?) {
                super.onFailure(error)
                showProgressBar(false)
                handleError(ErrorWrapperModel(error), onOK = {}, onRetry = { collectReferralPoints(code) })
            }

            override fun onResponse(response: BaseResponse?) {
                showProgressBar(false)
                super.onResponse(response)
                val error = response?.error
                if (error != null) {
                    when(error.code){
                        // Retry is withheld for an invalid or already used code, so these get an
                        // OK-only dialog; every other server error offers a retry with the same
                        // code.
                        WaveErrorCodes.invalidReferralCode.value, WaveErrorCodes.alreadyUsedReferralCode.value -> {
                            handleError(ErrorWrapperModel(error), onOK = {})
                        }
                        else -> {
                            handleError(ErrorWrapperModel(error), onOK = {}, onRetry = { collectReferralPoints(code) })
                        }
                    }
                    // Returning here keeps a failed redemption from logging analytics events or
                    // showing the success dialog.
                    return
                }

                // The points_earned event is logged only when a FriendReferral campaign exists;
                // with no campaign, only the add_referral_code event below is sent.
                val campaign = LoyaltySingleton.sharedInstance.getCampaign(KmmCampaignEventNamesEnum.FriendReferral)
                campaign?.let {
                    val params = Bundle()
                    params.putInt("points_amount_earned", it.marketPlacePointsAmount)
                    params.putString("screen", "REFERRAL")
                    FirebaseUtilities.logEventWithParams("points_earned", params)
                }

                FirebaseUtilities.logEvent("add_referral_code")
                showSuccessFullReferralDialog()

                // Reached only on a successful redemption, after the success dialog is shown.
                LoyaltySingleton.sharedInstance.resetTimestamp()
            }
        })
    }

    /**
     * Fills the code field and message, then shows the button, code and message together only when
     * a referral code exists. An empty code still counts as present here; onViewCreated deals with
     * null or empty codes separately.
     */
    private fun initUI() {
        val referralCode = UserSingleton.sharedInstance.referralCode
        binding?.codeValue?.setText(referralCode)
        setupMessage()

        // Show or hide the button based on the code's presence
        binding?.bringFriendButton?.visibility = View.GONE
        binding?.codeValue?.visibility = View.GONE
        binding?.message?.visibility = View.GONE

        if (referralCode != null) {
            binding?.bringFriendButton?.visibility = View.VISIBLE
            binding?.codeValue?.visibility = View.VISIBLE
            binding?.message?.visibility = View.VISIBLE
        }

        // Loads the configured bring-a-friend image and passes the bundled drawable as
        // elseDrawable.
        ImageUtilities.loadImage(
            Singleton.sharedInstance.configuration?.bafImageModel, binding?.bafImageView, retryListener = null,
            placeholder = false, loadElse = true,
            elseDrawable = GeneralUtils.getProperDrawable(R.drawable.im_bring_a_friend))
    }

    /**
     * Hides the keyboard, then picks the redemption path by login state.
     */
    fun sendRequest(code: String) {
        closeKeyboard()
        if (UserSingleton.sharedInstance.userHasLoggedId()) {
            //Collect Points
            collectReferralPoints(code)
        } else {
            //Check Referral
            showProgressBar(true)

            // The progress bar is hidden before any branch runs, so no outcome leaves it on
            // screen.
            OnboardingRepository.checkReferral(code) { result: ReferralResultResponse?, status: Repository.RepositoryResult, error: ErrorWrapperModel?, serverError: ErrorWrapperModel? ->
                showProgressBar(false)

                // ServerError and Error each report their own error model. Any other status counts
                // as a completed check and is judged by the returned code.
                if (status == Repository.RepositoryResult.ServerError) {
                    handleError(serverError, onOK = BringFriendFragmentSendRequestClosure1x1)
                } else if (status == Repository.RepositoryResult.Error) {
                    handleError(error, onOK = BringFriendFragmentSendRequestClosure1x2)
                } else {
                    val referralCode = result?.referralCode
                    // A null or empty code in the result means rejection: the invalid-code dialog
                    // is shown and nothing is saved. Otherwise the code returned by the server,
                    // not the typed one, is stored with the REFERRAL coupon type.
                    if (!referralCode.isNullOrEmpty()) {
                        FirebaseUtilities.logEvent("click_confirm_input_code")
                        FirebaseUtilities.logEvent("add_referral_code")
                        showSuccessFullReferralDialog()
                        UnusedCouponsDatabase.save(referralCode, KmmCouponTypeEnum.REFERRAL.value)
                    } else {
                        showInvalidCodeDialog()
                    }
                }
            }
        }
    }

    /**
     * Wires a single-click listener with a 600 ms window, bound to this fragment.
     */
    private fun setupReferralButton() {
        binding?.referralButton?.let {button ->
            button.setOnClickListener(
                BringFriendFragmentSetupReferralButtonInlinedSetOnSingleClickListenerDefaultClosure(
                    button, 600L, this
                )
            )
        }
    }

    /**
     * A missing mainText_2 hides the message view; otherwise its text fills the view.
     */
    private fun setupMessage(){
        if (Singleton.sharedInstance.configuration?.bafTextModel?.mainText_2 == null) {
            binding?.message?.visibility = View.GONE
        } else{
            binding?.message?.text = Singleton.sharedInstance.configuration?.bafTextModel?.mainText_2
        }
    }

    /**
     * The title and button text come from string resources. The body uses the configured
     * successText and falls back to the bundled text when that is null.
     */
    fun showSuccessFullReferralDialog(){
        val bafTextModel = Singleton.sharedInstance.configuration?.bafTextModel
        GeneralUtils.showPrettyDialog(
            requireContext(),
            requireContext().getString(R.string.baf_redeem_success_title),
            bafTextModel?.successText ?: requireContext().getString(R.string.baf_redeem_success_text),
            requireContext().getString(R.string.ok_button),
            null,
            false,
            null
        )
    }

    /**
     * Shown when checkReferral returns no referral code.
     */
    private fun showInvalidCodeDialog(){
        GeneralUtils.showPrettyDialog(
            requireContext(),
            requireContext().getString(R.string.baf_redeem_fail_title),
            requireContext().getString(R.string.baf_redeem_fail_text),
            requireContext().getString(R.string.ok_button),
            null,
            false,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken before any setup, so time_spent covers the view's whole life. For example,
        // creation at 1,000 ms and a click at 13,500 ms gives a time_spent of 12,500.
        startingTimestamp = Date().time

        adjustTransferToolbar()
        setNavigationHeaderActions(binding?.navigationHeaderView)

        initLayoutShadow(true, R.id.scroll_view)
        initUI()
        setupReferralButton()

        binding?.navigationHeaderView?.title = getString(R.string.bring_a_friend_header)

        // Same 600 ms single-click wiring as the referral button.
        binding?.bringFriendButton?.let {button ->
           button.setOnClickListener(
                BringFriendFragmentOnViewCreatedInlinedSetOnSingleClickListenerDefaultClosure(
                    button, 600L, this
                )
            )
        }

        // With no usable referral code, a non-cancelable error dialog is shown, and its OK
        // navigates back.
        if (StringUtils.isNullOrEmpty(UserSingleton.sharedInstance.referralCode)) {
            handleError(null, onOK = { onBackPressed() }, cancelable = false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enabled on both start and resume, so the button is clickable whenever the screen
        // returns, whatever state it was left in.
        binding?.bringFriendButton?.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        binding?.bringFriendButton?.isEnabled = true
    }

    /**
     * Logs the redeem click together with the milliseconds since onViewCreated, then logs a
     * Facebook registration-complete event.
     */
    fun actionButtonClicked() {
        val timeSpent: Long = Date().time - startingTimestamp
        FirebaseUtilities.logEvent("click_lets_go_redeem", Pair("time_spent", timeSpent), true)

        val params = Bundle()
        params.putString("fb_registration_method", "")
        FacebookUtilities.logCustomEvent("fb_mobile_complete_registration", null, params)
    }
}
