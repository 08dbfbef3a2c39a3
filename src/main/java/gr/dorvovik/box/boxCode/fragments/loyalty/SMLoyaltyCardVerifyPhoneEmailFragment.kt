/*
 * Screen that collects either an email address or a mobile number to create a loyalty card for one
 * shop's company; which one it collects is fixed by the request type given to getInstance. When
 * the view is created it closes itself if no type was set. Otherwise it applies colours and fills
 * the text, hint, logo and save-card checkbox from the configured loyalty entry that matches the
 * shop's company. Each input change re-validates the text and enables or disables continuing. On
 * continue, the email path requests a code through the repository and passes a successful response
 * to the listener. The phone path opens the number-code screen and hands it the same listener and
 * save flag.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.SMCardsRepository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SMOtpReasonType
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.TextUtilities
import gr.dorvovik.box.boxCode.utils.sanitisePhoneNumber
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.FragmentSmLoyaltyCreateCardBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class SMLoyaltyCardVerifyPhoneEmailFragment : BaseBindingFragmentV2<FragmentSmLoyaltyCreateCardBinding>() {

    /**
     * Set only through getInstance; while null, results are silently dropped.
     */
    private var listener: SMCardEmailPhoneInterface? = null
    /**
     * Stays an empty model unless getInstance replaces it; its company selects the configuration
     * entry and is sent with the email code request.
     */
    private var shop: ShopModel = ShopModel()
    private var requestType: RequestMethodTypeEnum? = null

    /**
     * Mirrors the save-card checkbox and stays false until the user ticks it; both the email and
     * phone paths pass it on.
     */
    private var saveLoyaltyCard = false

    /**
     * Returns the account email, falling back to the recovery email; returns null when there is no
     * user info or neither is set, and the input is then left empty.
     */
    private fun getUserEmail(): String? {
        val userInfo = UserSingleton.sharedInstance.userInfo
        return userInfo?.email ?: userInfo?.recoverEmail
    }

    /**
     * Every type other than EMAIL takes the phone path; onViewCreated has already ensured the type
     * is not null.
     */
    private fun nextClicked() {
        if (requestType == RequestMethodTypeEnum.EMAIL) {
            requestOTP()
        } else {
            // Reads the number at click time, not when it was typed.
            val phone = sanitisePhoneNumber(binding?.input?.text)
            startFragmentAsModal(
                MsisdnOtpFragment.getInstance(phone, saveLoyaltyCard, listener),
                "MsisdnOtpFragment"
            )
        }
    }

    private fun requestOTP() {
        val email = binding?.input?.text.orEmpty()
        showProgressBar(true)
        // The callback hides the progress bar before branching, so it is cleared for every result,
        // including ignored ones. Remote forwards the response with the current save flag, Error
        // and ServerError share the same handling, and any other result does nothing.
        SMCardsRepository.sendEmailOTP(email, shop.company.getOrEmpty(), SMOtpReasonType.CREATE) { response, result, model, _ ->
            hideProgressBar()
            when (result) {
                Repository.RepositoryResult.Remote -> listener?.onEmailSend(response!!, saveLoyaltyCard)
                Repository.RepositoryResult.Error -> handleError(model, true, {})
                Repository.RepositoryResult.ServerError -> handleError(model, true, {})
                else -> {}
            }
        }
    }

    private fun setAddCardButtonStatus() {
        val text = binding?.input?.text.toString()

        // The same validity drives both the continue button and the right navigation button, so
        // the two ways of continuing stay in step.
        val isValid = if (requestType == RequestMethodTypeEnum.EMAIL) {
            TextUtilities.isEmailValid(text)
        } else {
            TextUtilities.isValidMobilePhone(text)
        }

        binding?.continueButton?.isEnabled = isValid
        setRightNavigationButtonVisibility(isValid)
    }

    private fun setSaveSMCardCheckbox(smLoyalty: KmmSmLoyaltyInfo?) {
        // The save option is shown only when canSave is exactly true, so a missing entry hides it.
        val showSaveCardUI = smLoyalty?.canSave == true
        val smName = smLoyalty?.shortCardName?.string

        binding?.confirmSaveCardLayout?.visibility = if (showSaveCardUI) View.VISIBLE else View.GONE
        binding?.confirmSaveCardText?.visibility = if (showSaveCardUI) View.VISIBLE else View.GONE
        binding?.confirmSaveCardText?.text = getStringRes(MR.strings.save_sm_loyalty_card_confirmation_text, smName)

        binding?.confirmSaveCardCheckbox?.updateColorWithRAD()

        binding?.confirmSaveCardCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            saveLoyaltyCard = isChecked
            binding?.confirmSaveCardCheckbox?.updateColorWithRAD()
        }
    }

    private fun setUpUI() {
        // Takes the first entry whose integrator equals the shop's company. With no match, the
        // name passed to the texts is null, no logo URL is given, and the save option is hidden.
        val smMember = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.firstOrNull {
            it.integrator.equals(shop.company)
        }

        // Toolbar Title
        setHeaderTitle(getStringRes(MR.strings.create_new_card))

        if (requestType == RequestMethodTypeEnum.EMAIL) {
            binding?.apply {
                description.text = getStringRes(MR.strings.enter_email, smMember?.shortCardName?.string)
                input.setHintText(getStringRes(MR.strings.email))
                input.setInputType(InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
                getUserEmail()?.let { input.setText(it) }
            }
        } else {
            binding?.apply {
                description.text = getStringRes(MR.strings.mobile_number_prompt, smMember?.shortCardName?.string)
                input.setHintText(getStringRes(MR.strings.mobile_phone))
                input.setInputType(InputType.TYPE_CLASS_PHONE)
            }
        }

        val darkLogoUrl = smMember?.superMarketLogoWide?.image
        ImageUtilities.loadImage(darkLogoUrl, binding?.smIcon)

        setSaveSMCardCheckbox(smMember)

        // Runs once before the change callback is registered, so a prefilled email or an empty
        // field sets the initial button state.
        setAddCardButtonStatus()
        binding?.input?.setOnValueChangeCallback { setAddCardButtonStatus() }

        binding?.continueButton?.setOnClickListener { nextClicked() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requestType stays null if the fragment is built without getInstance, for example when
        // the system recreates it, so the screen backs out instead of guessing a type.
        if (requestType == null) {
            onBackPressed()
            return
        }
        setupUIColorsFromRAD()
        setUpUI()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // Applied after the base colours so these views override them.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.description?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.confirmSaveCardText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSmLoyaltyCreateCardBinding.inflate(inflater, container, false)

    companion object {
        // This is the only place the listener, shop and request type are set.
        fun getInstance(shopModel: ShopModel, listener: SMCardEmailPhoneInterface?, requestType: RequestMethodTypeEnum) = SMLoyaltyCardVerifyPhoneEmailFragment().apply {
            this.listener = listener
            this.shop = shopModel
            this.requestType = requestType
        }
    }
}
