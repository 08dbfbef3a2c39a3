/*
 * Confirms a supermarket loyalty card on one screen, by one of three methods chosen from the
 * shop's login method: a typed PIN, a code sent by email, or otherwise a code sent by SMS.
 * getInstance fills every field, then onViewCreated applies colours and runs setUpUI. setUpUI
 * picks the texts for the method, wires the resend link and stores in navbarRightClickCallback the
 * action the check button in the navigation bar runs. Each action calls SMCardsRepository, whose
 * callback hides progress and branches on RepositoryResult: a Remote result hands a
 * KmmSMLoyaltyCard to listener.onReceiveCard, while Error and ServerError go to handleError. The
 * check button is visible only while the input holds two or more digits.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.LoyaltyListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiAddressModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.SMCardsRepository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardEmailRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiLoginSmCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SMOtpReasonType
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.models.enums.LoyaltyCardLoginMethodEnum
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.setHtmlText
import gr.dorvovik.box.databinding.FragmentSmLoyaltyOtpBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class SMLoyaltyPinFragment :
    BaseBindingFragmentV2<FragmentSmLoyaltyOtpBinding>(false, true, true) {

    /**
     * These fields are set only by getInstance and start empty or default; smCardId feeds the PIN
     * login, the SMS code request and the PIN reminder.
     */
    private var smCardId = ""
    private var supermarketName = ""
    /**
     * The address feeds both the PIN login body built by getAddress and the email card creation
     * request.
     */
    private var address = UserAddressModel()
    /**
     * shop.id is sent with requests, shop.company selects the configuration entry and the
     * supermarket for verification, and loyaltyCardLoginMethod chooses the flow in setUpUI.
     */
    private var shop = ShopModel()
    /**
     * Sent as the mobile number when creating an email card and as the msisdn in verifyOTP;
     * setUserPhone can overwrite the value given to getInstance.
     */
    private var phone = ""
    /**
     * Used only as the argument of the SMS prompt text.
     */
    private var phonePan = ""
    /**
     * Holds the email, otpId and maskedEmail of an earlier email code request; the email flow
     * cannot start without it, and resendEmailOTP replaces it.
     */
    private var emailLoyaltyCard: SendEmailOtpResponse? = null
    private var saveLoyaltyCard = false
    private var listener: LoyaltyListener? = null
    /**
     * Assigned once in setUpUI; while it is still null a click on the check button does nothing
     * beyond the superclass handling.
     */
    private var navbarRightClickCallback: (() -> Unit)? = null
    /**
     * Chooses the CREATE or LOGIN reason for code requests, card creation or verification in the
     * email flow, and the second argument loginResult passes to onReceiveCard.
     */
    private var isNewCard = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSmLoyaltyOtpBinding {
        return FragmentSmLoyaltyOtpBinding.inflate(inflater, container, false)
    }

    /**
     * Creates a new card from a verified email code by combining the user's name, the saved
     * address, the phone, the email response and the typed code in one request. On a Remote result
     * with a response, it builds the card with points defaulting to 0 and always reports it as
     * new; a Remote result with a null response only hides the progress.
     */
    internal fun createSMCardWithEmail() {
        val userInfo = UserSingleton.sharedInstance.userInfo
        val source = ApiCreateSMCardEmailRequest(
            lastName = userInfo?.lastName.orEmpty(),
            firstName = userInfo?.firstName.orEmpty(),
            latitude = address.latitude,
            longitude = address.longitude,
            addressName = address.street.orEmpty(),
            addressNumber = address.streetNumber.orEmpty(),
            zip = address.postalCode.orEmpty(),
            area = address.street.orEmpty(),
            city = address.locality.orEmpty(),
            mobileNumber = phone,
            email = emailLoyaltyCard?.email.orEmpty(),
            shopId = shop.id,
            otpId = emailLoyaltyCard?.otpId.orEmpty(),
            otp = binding?.input?.text.toString(),
            supermarket = supermarketName,
            save = saveLoyaltyCard
        )
        // Progress is shown before the call, and every branch of the callback hides it first,
        // including results the when ignores.
        showProgressBar(true)
        SMCardsRepository.createSMCardWithEmail(source) { response, result, errorType, serverError ->
            showProgressBar(false)
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    response?.let {
                        val card = KmmSMLoyaltyCard(
                            supermarket = supermarketName,
                            smCardId = it.smCardId.orEmpty(),
                            token = it.customerToken.orEmpty(),
                            points = it.points ?: 0
                        )
                        listener?.onReceiveCard(card, true)
                    }
                }
                Repository.RepositoryResult.Error -> {
                    // Network errors here offer only an OK action, while server errors also get a
                    // retry.
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentCreateSMCardWithEmailClosure1x2(this))
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(serverError, true, onOK = SMLoyaltyPinFragmentCreateSMCardWithEmailClosure1x3,
                        onRetry = SMLoyaltyPinFragmentCreateSMCardWithEmailClosure1x4(this))
                }
                else -> {}
            }
        }
    }

    /**
     * Fills ApiAddressModel by position: locality, street, street number, postal code, floor, bell
     * name and coordinates come from the user address, the other slots are null and the last flag
     * is false. It is used only for the PIN login request.
     */
    private fun getAddress(): ApiAddressModel {
        return ApiAddressModel(
            null,
            null,
            null,
            address.locality.orEmpty(),
            null,
            address.street.orEmpty(),
            address.streetNumber.orEmpty(),
            address.postalCode.orEmpty(),
            address.floorLevel,
            address.bellName,
            null,
            null,
            address.latitude,
            address.longitude,
            null,
            false
        )
    }

    private fun getReason(): SMOtpReasonType {
        return if (isNewCard) {
            SMOtpReasonType.CREATE
        } else {
            SMOtpReasonType.LOGIN
        }
    }

    // The code must consist of at least two digits
    private fun handleButtonNext(): Boolean {
        // The regex must match the whole text, so "12" passes, "1" and "12a" fail; with no binding
        // the nullable toString gives "null", which also fails and hides the button.
        return (binding?.input?.text.toString().matches(Regex("\\d{2,}")))
    }

    /**
     * Does not show progress itself; loginWithCard does that before calling. Both retry closures
     * capture the same smCardId and request, so a retry repeats the identical login.
     */
    internal fun loginCard(smCardId: String, request: ApiLoginSmCardRequest) {
        SMCardsRepository.loginSMCard(request) { card, result, errorType, serverError ->
            showProgressBar(false)
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    loginResult(card)
                }
                Repository.RepositoryResult.Error -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentLoginCardClosure1x1,
                        onRetry = SMLoyaltyPinFragmentLoginCardClosure1x2(this, smCardId, request))
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(serverError, true, onOK = SMLoyaltyPinFragmentLoginCardClosure1x3,
                        onRetry = SMLoyaltyPinFragmentLoginCardClosure1x4(this, smCardId, request))
                }
                else -> {}
            }
        }
    }

    /**
     * A card is passed on only when it has a token; a null card or a null token ends silently,
     * leaving the user on this screen.
     */
    private fun loginResult(card: KmmSMLoyaltyCard?) {
        if (card?.token != null) {
            listener?.onReceiveCard(card, isNewCard)
        }
    }

    /**
     * PIN flow: the typed text is sent as the card password together with the card id, shop and
     * address.
     */
    private fun loginWithCard() {
        showProgressBar(true)
        val source = binding?.input?.text.toString()
        val request = ApiLoginSmCardRequest(
            cardId = smCardId,
            pass = source,
            supermarket = supermarketName,
            shopId = shop.id,
            addressObject = getAddress(),
            save = saveLoyaltyCard
        )
        loginCard(smCardId, request)
    }

    /**
     * Asks for a new SMS code for the card; a successful result stores nothing and the user then
     * types the new code.
     */
    internal fun requestOTP() {
        showProgressBar(true)
        SMCardsRepository.sendOTP(smCardId, supermarketName, getReason()) { smOTP, result, errorType, serverError ->
            hideProgressBar()
            when (result) {
                Repository.RepositoryResult.Error -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentRequestOTPClosure1x1)
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentRequestOTPClosure1x2)
                }
                else -> {}
            }
        }
    }

    /**
     * On a Remote result the new response replaces emailLoyaltyCard, so later verification or
     * creation uses its otpId; if that response is null, both email and otpId then fall back to
     * empty strings.
     */
    internal fun resendEmailOTP() {
        showProgressBar(true)
        SMCardsRepository.sendEmailOTP(emailLoyaltyCard?.email.orEmpty(), supermarketName, getReason()) { smOTP, result, errorType, serverError ->
            hideProgressBar()
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    emailLoyaltyCard = smOTP
                }
                Repository.RepositoryResult.Error -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentResendEmailOTPClosure1x1)
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentResendEmailOTPClosure1x2)
                }
                else -> {}
            }
        }
    }

    /**
     * Asks the server to send a PIN reminder for the card; only failures change the screen,
     * through handleError.
     */
    internal fun resendPin() {
        showProgressBar(true)
        SMCardsRepository.sendPinReminder(smCardId, supermarketName) { result, errorType, serverError ->
            hideProgressBar()
            when (result) {
                Repository.RepositoryResult.Error -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentResendPinClosure1x1)
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentResendPinClosure1x2)
                }
                else -> {}
            }
        }
    }

    private fun setUpUI() {
        // Takes the first configured entry whose integrator equals the shop's company, skipping
        // entries with no integrator; with no match the texts get null arguments and the logo gets
        // a null image.
        val smLoyaltyInfo = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.find { it.integrator != null && it.integrator == shop.company }
        val contactPhone = smLoyaltyInfo?.contactPhone?.string
        setHeaderTitle(MR.strings.card_confirmation.getStringRes())
        setRightNavigationButtonIcon(R.drawable.ic_check, neutralScheme.functionalSuccessStandard.intColor)
        binding?.contactShopText?.text = MR.strings.card_verification_contact.getStringRes(
            smLoyaltyInfo?.smName,
            contactPhone
        )
        ImageUtilities.loadImage(smLoyaltyInfo?.superMarketLogoWide?.image, binding?.smIcon)
        // The PIN method is checked first, then EMAIL, and any other value, including none, falls
        // to the SMS flow.
        if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.PIN.method) {
            binding?.descriptionText?.text = MR.strings.card_pin_prompt.getStringRes()
            binding?.sendOtpLink?.let {
                it.setOnClickListener(SMLoyaltyPinFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
            }
            navbarRightClickCallback = {
                loginWithCard()
            }
        } else if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.EMAIL.method) {
            // The email flow needs the earlier code response, so without it the screen navigates
            // back and returns before the button visibility and input listener are set.
            if (emailLoyaltyCard == null) {
                onBackPressed()
                return
            }
            binding?.contactShopText?.text = MR.strings.email_verification_contact.getStringRes(
                smLoyaltyInfo?.smName,
                contactPhone
            )
            binding?.descriptionText?.setHtmlText(
                MR.strings.code_sent.getStringRes(emailLoyaltyCard?.maskedEmail)
            )
            binding?.resendText?.text = MR.strings.no_email.getStringRes()
            binding?.sendOtpLink?.text = MR.strings.resend_again.getStringRes()
            binding?.sendOtpLink?.let {
                it.setOnClickListener(SMLoyaltyPinFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure2(it, 600L, this))
            }
            // A new card is created directly from the email code, while an existing card is
            // verified with it.
            navbarRightClickCallback = {
                if (isNewCard) {
                    createSMCardWithEmail()
                } else {
                    // Verification sends shop.company as the supermarket, while the creation and
                    // resend requests use supermarketName.
                    verifyEmailOTP(binding?.input?.text.toString(), shop.company.getOrEmpty())
                }
            }
        } else {
            binding?.descriptionText?.text = MR.strings.sms_code_prompt.getStringRes(phonePan)
            binding?.resendText?.text = MR.strings.no_sms.getStringRes()
            binding?.sendOtpLink?.text = MR.strings.resend_again.getStringRes()
            binding?.sendOtpLink?.let {
                it.setOnClickListener(SMLoyaltyPinFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure3(it, 600L, this))
            }
            // SMS flow: the check button verifies the typed code against the current phone value.
            navbarRightClickCallback = {
                verifyOTP(phone, binding?.input?.text.toString(), shop.company.getOrEmpty())
            }
        }
        // Sets the button from the text already present; the watcher below keeps it current on
        // every edit.
        setRightNavigationButtonVisibility(handleButtonNext())

        // Only onTextChanged acts; the other two callbacks are left empty.
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setRightNavigationButtonVisibility(handleButtonNext())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Replaces the phone given to getInstance with the user's phone username, or with userMsisdn
     * when that is missing or empty.
     */
    internal fun setUserPhone() {
        val userSingleton = UserSingleton.sharedInstance
        phone = userSingleton.getPhoneUsername().orEmpty()
        // Fall back to the MSISDN when there is no phone username
        if (phone == "") {
            phone = userSingleton.userMsisdn
        }
    }

    /**
     * Verifies an email code using the stored email and otpId; a network error offers only OK, a
     * server error also offers a retry with the same code and supermarket.
     */
    internal fun verifyEmailOTP(otpCode: String, supermarket: String) {
        showProgressBar(true)
        SMCardsRepository.verifyEmailOTP(
            email = emailLoyaltyCard?.email.orEmpty(),
            otpId = emailLoyaltyCard?.otpId.orEmpty(),
            otpCode = otpCode,
            supermarket = supermarket,
            saveLoyaltyCard = saveLoyaltyCard
        ) { card, result, errorType, serverError ->
            showProgressBar(false)
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    loginResult(card)
                }
                Repository.RepositoryResult.Error -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentVerifyEmailOTPClosure1x1(this))
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(serverError, true, onOK = SMLoyaltyPinFragmentVerifyEmailOTPClosure1x2,
                        onRetry = SMLoyaltyPinFragmentVerifyEmailOTPClosure1x3(this, otpCode, supermarket))
                }
                else -> {}
            }
        }
    }

    /**
     * Verifies an SMS code; both failure kinds offer a retry that repeats the call with the same
     * msisdn, code and supermarket.
     */
    internal fun verifyOTP(msisdn: String, otp: String, supermarket: String) {
        showProgressBar(true)
        SMCardsRepository.verifyOTP(msisdn, otp, supermarket, saveLoyaltyCard) { card, result, errorType, serverError ->
            showProgressBar(false)
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    loginResult(card)
                }
                Repository.RepositoryResult.Error -> {
                    handleError(errorType, true, onOK = SMLoyaltyPinFragmentVerifyOTPClosure1x1,
                        onRetry = SMLoyaltyPinFragmentVerifyOTPClosure1x2(this, msisdn, otp, supermarket))
                }
                Repository.RepositoryResult.ServerError -> {
                    handleError(serverError, true, onOK = SMLoyaltyPinFragmentVerifyOTPClosure1x3,
                        onRetry = SMLoyaltyPinFragmentVerifyOTPClosure1x4(this, msisdn, otp, supermarket))
                }
                else -> {}
            }
        }
    }

    /**
     * The superclass handling runs before the flow action stored by setUpUI.
     */
    override fun onNavigationRightButtonClicked() {
        super.onNavigationRightButtonClicked()
        navbarRightClickCallback?.invoke()
    }

    /**
     * Colours are applied before setUpUI, which may leave the screen at once in the email flow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUIColorsFromRAD()
        setUpUI()
    }

    /**
     * Applies colours from the neutral scheme to the background, the texts, the input field and
     * its underline.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.descriptionText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.contactShopText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.resendText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.sendOtpLink?.setTextColor(neutralScheme.basicTextDominant.intColor)
        binding?.input?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.input?.setTextColor(neutralScheme.basicText.intColor)
        binding?.editTextUnderline?.setBackgroundColor(neutralScheme.shadesNeutralShades600.intColor)
    }

    companion object {
        /**
         * The only place the state is filled in: the fragment is built with no arguments and every
         * value is copied onto its fields. A null listener means successful results reach no one.
         */
        fun getInstance(
            smCardId: String,
            supermarketName: String,
            userAddress: UserAddressModel,
            shopModel: ShopModel,
            phone: String,
            phonePan: String,
            emailLoyaltyCard: SendEmailOtpResponse?,
            saveLoyaltyCard: Boolean,
            isNewCard: Boolean,
            listener: LoyaltyListener?
        ): SMLoyaltyPinFragment {
            val myFragment = SMLoyaltyPinFragment()
            myFragment.listener = listener
            myFragment.smCardId = smCardId
            myFragment.supermarketName = supermarketName
            myFragment.address = userAddress
            myFragment.shop = shopModel
            myFragment.phone = phone
            myFragment.phonePan = phonePan
            myFragment.emailLoyaltyCard = emailLoyaltyCard
            myFragment.saveLoyaltyCard = saveLoyaltyCard
            myFragment.isNewCard = isNewCard
            return myFragment
        }
    }
}
