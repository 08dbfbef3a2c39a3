/*
 * Builds the loyalty card screen for one shop, where the user can look up an existing supermarket
 * card by number or email or use the lower button to create a card or continue without one.
 * getInstance fills the shop, address, listener and find-only flag before the view exists.
 * onViewCreated then loads the user's phone, sets the toolbar and colours, and builds the UI from
 * the configuration entry whose integrator matches the shop's company. Checkbox and input
 * listeners keep the search and create buttons enabled only while their terms and input rules
 * hold. Lookups branch on the shop's login method, card creation first makes sure a phone is
 * known, and each successful repository path opens SMLoyaltyPinFragment as a modal.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.activities.LoyaltyListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.SMCardsRepository
import gr.dorvovik.box.boxCode.dataLayer.requestModels.ApiCreateSMCardRequest
import gr.dorvovik.box.boxCode.dataLayer.requestModels.SMOtpReasonType
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.SendEmailOtpResponse
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.models.enums.LoyaltyCardLoginMethodEnum
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.setHtmlText
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.dorvovik.box.databinding.FragmentSmLoyaltySearchCardBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSmLoyaltyInfo
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class SMLoyaltyNoCardFragment : BaseBindingFragmentV2<FragmentSmLoyaltySearchCardBinding>(false, true, true),
    SMCardEmailPhoneInterface {

    /**
     * Passed on unchanged to every SMLoyaltyPinFragment this screen opens; it is not called here.
     */
    var listener: LoyaltyListener? = null
    /**
     * Copied from shop.company in getInstance; it is sent as the supermarket in the create-card
     * and SMS OTP requests.
     */
    var supermarketName: String = ""
    var shop: ShopModel = ShopModel()
    var address: UserAddressModel = UserAddressModel()
    /**
     * When true, setUpUI shows only the search part and hides the create-card button, terms and
     * separator.
     */
    var onlyForCardFind: Boolean = false
    /**
     * Filled by setUserPhone, or by phoneAdded from the verify fragment; empty means no phone is
     * known yet, which createCard checks before creating a card.
     */
    private var userPhone = ""
    /**
     * True when the matched loyalty entry has a find-card terms URL; it makes the search terms
     * checkbox part of the search button rule.
     */
    private var hasSearchCardTerms = false
    /**
     * True when the matched loyalty entry has a personal-data terms URL; it switches to the
     * two-checkbox terms layout and makes the second checkbox required.
     */
    private var hasPersonalDataTerms = false
    /**
     * Forwarded to SMLoyaltyPinFragment; it stays false until the user ticks the save checkbox,
     * and it is forced true when the card cannot be offered for saving.
     */
    private var saveLoyaltyCard = false

    companion object {
        /**
         * Fields are set on the new instance directly, not through arguments, so they must all be
         * set here before the fragment is shown.
         */
        fun getInstance(shop: ShopModel, address: UserAddressModel, listener: LoyaltyListener?, onlyForCardFind: Boolean) : SMLoyaltyNoCardFragment {
            val fyl = SMLoyaltyNoCardFragment()
            fyl.listener = listener
            fyl.supermarketName = shop.company.getOrEmpty()
            fyl.address = address
            fyl.shop = shop
            fyl.onlyForCardFind = onlyForCardFind
            return fyl
        }
    }

    /**
     * setUserPhone runs first so userPhone is ready before any button can start createCard;
     * setUpUI runs last because it sets texts and enablement on the views that the colour pass has
     * styled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUserPhone()
        setUpToolbar()
        setupUIColorsFromRAD()
        setUpUI()
    }

    /**
     * Prefers the phone username; only when that comes back empty does it fall back to userMsisdn.
     * It is internal, so code in the same module can call it too.
     */
    internal fun setUserPhone() {
        val user = UserSingleton.sharedInstance

        userPhone = user.getPhoneUsername().getOrEmpty()

        if (userPhone == "")
            userPhone = user.userMsisdn
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSmLoyaltySearchCardBinding = FragmentSmLoyaltySearchCardBinding.inflate(inflater, container, false)

    /**
     * Calls the base class first, then applies the neutral scheme colours to this layout:
     * recessive text for hints, success colour for check icons, and the accent colour for links
     * inside terms texts.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.input?.updateUnderlineColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.foundCardText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointText1Up?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointCheck1?.setColorFilter(neutralScheme.functionalSuccessStandard.intColor)
        binding?.pointText2Up?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointCheck2?.setColorFilter(neutralScheme.functionalSuccessStandard.intColor)
        binding?.otherwiseTextView?.setTextColor(neutralScheme.shadesNeutralShades500.intColor)
        binding?.seperatorLeft?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.seperatorRight?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.createCardText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointText1?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointCheckText1?.setColorFilter(neutralScheme.functionalSuccessStandard.intColor)
        binding?.pointText2?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointCheckText2?.setColorFilter(neutralScheme.functionalSuccessStandard.intColor)
        binding?.noCardText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.addCardLater?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.searchAcceptTermsText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.searchAcceptTermsText?.setLinkTextColor(neutralScheme.basicAccent.intColor)
        binding?.confirmSaveCardText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.acceptTermsText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.acceptTermsText?.setLinkTextColor(neutralScheme.basicAccent.intColor)
        binding?.createCardTermsText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.createCardTermsText?.setLinkTextColor(neutralScheme.basicAccent.intColor)
        binding?.personalTermsText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.personalTermsText?.setLinkTextColor(neutralScheme.basicAccent.intColor)
    }

    private fun setUpUI() {
        // Takes the first configuration entry whose integrator equals the shop's company; when
        // none matches, loyalty is null and every string below gets null arguments.
        val loyalty = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.find { info -> info.integrator.equals(shop.company)}
        // Email-login shops get the email-link prompt; every other login method gets the
        // enter-card-number prompt.
        binding?.foundCardText?.text = if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.EMAIL.method) MR.strings.email_link.getStringRes(loyalty?.longCardName?.string) else MR.strings.have_card_enter_number.getStringRes(loyalty?.longCardName?.string)
        // All three optional containers start hidden, and exactly one is shown again below
        // depending on onlyForCardFind and isLoyaltyCardMandatoryForOrder.
        binding?.noCardTextsContainer?.visibility = View.GONE
        binding?.createCardTextsContainer?.visibility = View.GONE
        binding?.findCardPointsContainer?.visibility = View.GONE
        // Both flags must be set before initSearchTerms and setCreateCardTermsVisibility, which
        // read them.
        hasSearchCardTerms = loyalty?.findCardTermsUrl != null
        hasPersonalDataTerms = loyalty?.personalDataTermsUrl != null
        addLinkToText(loyalty)
        initSearchTerms(loyalty)
        if (!onlyForCardFind) {
            // A mandatory card offers to create a new card; otherwise the same button is labelled
            // to continue without a card.
            if (shop.isLoyaltyCardMandatoryForOrder) {
                binding?.createCardTextsContainer?.visibility = View.VISIBLE
                binding?.createCardText?.text = MR.strings.we_will_create_new_card.getStringRes()
                binding?.pointText1?.text = MR.strings.points_collection.getStringRes(loyalty?.smName)
                setShopPoint2Text(loyalty, binding?.pointText2, binding?.pointText2Container)
                binding?.createCardButton?.text = MR.strings.create_new_card.getStringRes()
                binding?.createCardButton?.let { button ->
                    button.setOnClickListener(SMLoyaltyNoCardFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure(button, 600L, this))
                }
            } else {
                binding?.noCardTextsContainer?.visibility = View.VISIBLE
                binding?.noCardText?.text = MR.strings.no_card.getStringRes(loyalty?.smName)
                binding?.addCardLater?.text = MR.strings.add_card_later.getStringRes(loyalty?.smName)
                binding?.createCardButton?.text = MR.strings.continue_without_card.getStringRes()
                binding?.createCardButton?.let { button ->
                    button.setOnClickListener(SMLoyaltyNoCardFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure2(button, 600L, this))
                }
            }
            // Runs only in the full mode; in find-only mode the terms views are hidden outright
            // below.
            setCreateCardTermsVisibility()
        } else {
            binding?.findCardPointsContainer?.visibility = View.VISIBLE
            binding?.pointText1Up?.text = MR.strings.points_collection.getStringRes(loyalty?.smName)
            setShopPoint2Text(loyalty, binding?.pointText2Up, binding?.pointText2UpContainer)
            binding?.acceptTermsText?.visibility = View.GONE
            binding?.termsCheckBox?.visibility = View.GONE
            binding?.acceptTwoTermsText?.visibility = View.GONE
            binding?.createCardTermsLayout?.visibility = View.GONE
            binding?.createCardButton?.visibility = View.GONE
            binding?.seperator?.visibility = View.GONE
        }
        // Both buttons start disabled; the checkbox and input listeners enable them once their
        // rules are met.
        binding?.createCardButton?.isEnabled = false
        binding?.searchCardBtn?.isEnabled = false
        setCreateCardTermsListeners()
        // Email shops take an email address; all other methods take digits through the phone
        // keypad, which the search button rule then checks.
        if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.EMAIL.method) {
            binding?.input?.setHintText(MR.strings.email.getStringRes(), true)
            binding?.input?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        } else {
            binding?.input?.setHintText(MR.strings.card_number.getStringRes(), true)
            binding?.input?.setInputType(InputType.TYPE_CLASS_PHONE)
        }
        // Each edit re-checks the search button, so it turns on and off as the text changes.
        binding?.input?.setOnValueChangeCallback {
            setSearchCardButtonStatus()
        }
        binding?.searchCardBtn?.let { button ->
            button.setOnClickListener(SMLoyaltyNoCardFragmentSetUpUIInlinedSetOnSingleClickListenerDefaultClosure3(button, 600L, this))
        }
        // Runs after the other setup so saveLoyaltyCard gets its final starting value.
        setSaveSMCardCheckbox(loyalty)
        binding?.otherwiseTextView?.text = MR.strings.or_sm_card.getStringRes()
    }

    private fun addLinkToText(loyalty: KmmSmLoyaltyInfo?) {
        // The two strings get the same arguments, the loyalty terms link and the supermarket name;
        // only the text chosen differs with the mandatory flag.
        if (shop.isLoyaltyCardMandatoryForOrder) {
            binding?.acceptTermsText?.setHtmlText(arrayOf(MR.strings.agree_terms_and_send_supermarket.getStringRes(loyalty?.loyaltyTerms?.link, loyalty?.smName)))
        } else {
            binding?.acceptTermsText?.setHtmlText(arrayOf(MR.strings.agree_terms_and_send_supermarket_order.getStringRes(loyalty?.loyaltyTerms?.link, loyalty?.smName)))
        }
        binding?.acceptTermsText?.let { termsText ->
            termsText.setOnClickListener(SMLoyaltyNoCardFragmentAddLinkToTextInlinedSetOnSingleClickListenerDefaultClosure(termsText, 600L, this, loyalty))
        }
        // Joins the privacy policy text and the card usage terms text with a single space into one
        // view, each with its own link.
        binding?.personalTermsText?.setHtmlText(arrayOf(MR.strings.privacy_policy.getStringRes(loyalty?.personalDataTermsUrl?.link, loyalty?.shortCardName?.string), MR.strings.usage_card_terms.getStringRes(loyalty?.loyaltyTerms?.link, loyalty?.shortCardName?.string)), demiliter = " ")
        binding?.personalTermsText?.let { termsText ->
            termsText.setOnClickListener(SMLoyaltyNoCardFragmentAddLinkToTextInlinedSetOnSingleClickListenerDefaultClosure2(termsText, 600L, this, loyalty))
        }
        // Plain text, not HTML, so this one has no link.
        binding?.createCardTermsText?.text = MR.strings.data_sharing.getStringRes(loyalty?.smName)
    }



    /**
     * Repeats the configuration lookup used in setUpUI; with no match the title is an empty
     * string.
     */
    private fun setUpToolbar() {
        val loyalty = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.find { info -> info.integrator.equals(shop.company)}
        setHeaderTitle(loyalty?.longCardName?.string.orEmpty())
    }

    private fun setShopPoint2Text(
        loyalty: KmmSmLoyaltyInfo?,
        pointText: TextView?,
        container: View?
    ) {
        // A null isPhysical, which also happens when loyalty itself is null, hides the whole row;
        // true and false pick the physical or online store text.
        if (loyalty?.isPhysical == null)
            container?.visibility = View.GONE
        else if (loyalty?.isPhysical == true)
            pointText?.text = MR.strings.use_in_physical_supermarket.getStringRes(loyalty?.smName)
        else if (loyalty?.isPhysical == false)
            pointText?.text = MR.strings.use_in_online_supermarket.getStringRes(loyalty?.smName)
    }


    /**
     * Called back from the verify fragment after an email OTP is sent. It closes the top screen
     * first, then opens the PIN fragment with an empty card number, the send response and the save
     * choice it was given.
     */
    override fun onEmailSend(response: SendEmailOtpResponse, mSaveLoyaltyCard: Boolean) {
        onBackPressed()
        startFragmentAsModal(
            SMLoyaltyPinFragment.getInstance(
                "",
                shop.company.getOrEmpty(),
                address,
                shop,
                userPhone,
                userPhone,
                response,
                mSaveLoyaltyCard,
                true,
                listener
            ),
            "SMLoyaltyPinFragment"
        )
    }

    /**
     * Enabled only when the main terms box is ticked and, when personal-data terms exist, the
     * second box too. Example: with hasPersonalDataTerms false, ticking termsCheckBox alone
     * enables it; with it true, both must be ticked.
     */
    private fun setCreateCardButtonStatus() {
        val isVisible = binding?.termsCheckBox?.isChecked == true && (binding?.createCardCheckBox?.isChecked == true || !hasPersonalDataTerms)
        binding?.createCardButton?.isEnabled = isVisible
        // A disabled button is shown at half opacity and an enabled one at full opacity.
        if (!isVisible)
            binding?.createCardButton?.setHalfOpacity()
        else
            binding?.createCardButton?.setFullOpacity()
    }

    private fun setCreateCardTermsListeners() {
        // Unticked before the listener is attached, so this reset does not trigger
        // setCreateCardButtonStatus.
        binding?.termsCheckBox?.isChecked = false
        binding?.termsCheckBox?.setOnCheckedChangeListener { _, _ ->
            setCreateCardButtonStatus()
            binding?.termsCheckBox?.updateColorWithRAD()
        }
        // Colours are set once here for the starting state, then again on each toggle inside the
        // listener.
        binding?.termsCheckBox?.updateColorWithRAD()
        binding?.createCardCheckBox?.isChecked = false
        binding?.createCardCheckBox?.setOnCheckedChangeListener { _, _ ->
            setCreateCardButtonStatus()
            binding?.createCardCheckBox?.updateColorWithRAD()
        }
        binding?.createCardCheckBox?.updateColorWithRAD()
    }

    private fun setSearchCardButtonStatus() {
        // Any login method other than email is treated as a number field.
        val isNumberField = shop.loyaltyCardLoginMethod != LoyaltyCardLoginMethodEnum.EMAIL.method
        val input = binding?.input?.text?.toString().orEmpty()
        // Counts as ticked when there are no search terms to accept.
        val termsCheckBox = binding?.searchTermsCheckBox?.isChecked == true || !hasSearchCardTerms

        // Number fields need the whole text to be at least five digits, since matches checks the
        // full string: "12345" passes, "1234" and "1234a" fail. Email fields only need five or
        // more characters.
        val isVisible = (isNumberField && input.matches("\\d{5,}".toRegex()) && termsCheckBox) || (!isNumberField && input.length >= 5 && termsCheckBox)

        binding?.searchCardBtn?.isEnabled = isVisible
    }

    private fun initSearchTerms(loyalty: KmmSmLoyaltyInfo?) {
        // With no find-card terms the checkbox row is hidden and the search button depends on the
        // input alone.
        if (!hasSearchCardTerms) {
            binding?.searchTermsCheck?.visibility = View.GONE
        } else {
            binding?.searchTermsCheck?.visibility = View.VISIBLE
            binding?.searchAcceptTermsText?.setHtmlText(arrayOf(MR.strings.agree_terms_and_send_supermarket_points.getStringRes(loyalty?.findCardTermsUrl?.link, loyalty?.shortCardName?.string, loyalty?.smName)))
            binding?.searchAcceptTermsText?.let { termsText ->
                termsText.setOnClickListener(SMLoyaltyNoCardFragmentInitSearchTermsInlinedSetOnSingleClickListenerDefaultClosure(termsText, 600L, this, loyalty))
            }
            // Reset before the listener is attached, as in setCreateCardTermsListeners.
            binding?.searchTermsCheckBox?.isChecked = false
            binding?.searchTermsCheckBox?.setOnCheckedChangeListener { _, _ ->
                setSearchCardButtonStatus()
                binding?.searchTermsCheckBox?.updateColorWithRAD()
            }
            binding?.searchTermsCheckBox?.updateColorWithRAD()
        }
    }

    private fun setSaveSMCardCheckbox(loyalty: KmmSmLoyaltyInfo?) {
        // When the card can be saved the user chooses; when it cannot, the choice is hidden and
        // saveLoyaltyCard is set true.
        if (loyalty?.canSave == true) {
            binding?.confirmSaveCardLayout?.visibility = View.VISIBLE
        } else {
            binding?.confirmSaveCardLayout?.visibility = View.GONE
            saveLoyaltyCard = true
        }
        binding?.confirmSaveCardText?.text = MR.strings.save_sm_loyalty_card_confirmation_text.getStringRes(loyalty?.shortCardName?.string)
        // From here on the checkbox state overwrites saveLoyaltyCard on every toggle.
        binding?.confirmSaveCardCheckbox?.setOnCheckedChangeListener { _, isChecked ->
            saveLoyaltyCard = isChecked
            binding?.confirmSaveCardCheckbox?.updateColorWithRAD()
        }
        binding?.confirmSaveCardCheckbox?.updateColorWithRAD()
    }

    /**
     * Internal, so other code in the module can pass it one of the terms links; the link may be
     * null and goes as is to handleOpenUriWebLinksSafe.
     */
    internal fun onTermsClick(link: String?) {
        handleOpenUriWebLinksSafe(link)
    }

    /**
     * Internal entry point for creating a card. It runs again after the login activity returns OK
     * and after phoneAdded, so the phone check is repeated each time.
     */
    internal fun createCard() {
        if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.EMAIL.method) {
            // For email shops with no phone, the login activity is started, and onActivityResult
            // calls this method again on success.
            if (userPhone.isEmpty()) {
                verifyUserPhone()
            } else
                startFragmentAsModal(
                    SMLoyaltyCardVerifyPhoneEmailFragment.getInstance(
                        shop,
                        this,
                        RequestMethodTypeEnum.EMAIL
                    ), "SMLoyaltyCreateCardFragment"
                )
        } else {
            // For other shops with no phone, the verify fragment asks for a mobile number and
            // reports back through phoneAdded. With a phone known, the card is created directly.
            if (userPhone.isEmpty()) {
                startFragmentAsModal(
                    SMLoyaltyCardVerifyPhoneEmailFragment.getInstance(
                        shop,
                        this,
                        RequestMethodTypeEnum.MOBILE
                    ), "SMLoyaltyCreateCardFragment"
                )
            } else {
                createSMCard()
            }
        }
    }

    /**
     * Builds the request from the signed-in user's names, the chosen address and its coordinates,
     * userPhone, the email from getUserEmail and the shop. Null text fields are sent as empty
     * strings through getOrEmpty.
     */
    private fun createSMCard() {
        val user = UserSingleton.sharedInstance
        val request = ApiCreateSMCardRequest(
            user.userInfo?.lastName.getOrEmpty(),
            user.userInfo?.firstName.getOrEmpty(),
            address.street.getOrEmpty(),
            address.streetNumber.getOrEmpty(),
            address.postalCode.getOrEmpty(),
            address.street.getOrEmpty(),
            address.locality.getOrEmpty(),
            userPhone.getOrEmpty(),
            getUserEmail().getOrEmpty(),
            supermarketName,
            shop.id,
            address.latitude,
            address.longitude
        )

        // The progress bar is hidden first in the callback, whatever the result.
        showProgressBar(true)
        SMCardsRepository.createSMCard(request) { response, result, errorResponse, error ->
            showProgressBar(false)
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    val orderOptions = OrderOptionsSingleton.sharedInstance
                    // Recorded on the shared order options before the PIN screen opens.
                    orderOptions.wasCardCreated = true
                    // The repository response is passed as the card value, and the save flag is
                    // this fragment's current saveLoyaltyCard.
                    startFragmentAsModal(
                        SMLoyaltyPinFragment.getInstance(
                            response.getOrEmpty(),
                            shop.company.getOrEmpty(),
                            address,
                            shop,
                            userPhone,
                            userPhone,
                            null,
                            saveLoyaltyCard,
                            true,
                            listener
                        ),
                        "SMLoyaltyPinFragment"
                    )
                }

                Repository.RepositoryResult.Error -> {
                    // Client errors go to handleError with the error response. Server errors below
                    // pass the error instead and add a retry callback.
                    handleError(errorResponse, true, SMLoyaltyNoCardFragmentCreateSMCardClosure1x1(this))
                }

                Repository.RepositoryResult.ServerError -> {
                    handleError(
                        error,
                        true,
                        SMLoyaltyNoCardFragmentCreateSMCardClosure1x2,
                        onRetry = SMLoyaltyNoCardFragmentCreateSMCardClosure1x3(this)
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Internal entry point for looking up a card, dispatched on the shop's login method. PIN opens
     * the PIN screen with the typed value, OTP and EMAIL send a code first, and any other method
     * finishes the hosting activity.
     */
    internal fun getCard() {
        if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.PIN.method) {
            val input = binding?.input?.text?.toString().getOrEmpty()

            // With empty input nothing happens; the search button rule normally prevents this.
            if (input != "")
                startFragmentAsModal(
                    SMLoyaltyPinFragment.getInstance(
                        input,
                        shop.company.getOrEmpty(), address, shop, userPhone,
                        userPhone, null, saveLoyaltyCard, false, listener
                    ),
                    "SMLoyaltyPinFragment"
                )
        } else if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.OTP.method) {
            requestOTP()
        } else if (shop.loyaltyCardLoginMethod == LoyaltyCardLoginMethodEnum.EMAIL.method) {
            requestEmailOTP()
        } else {
            activity?.finish()
        }
    }

    /**
     * Returns the account email, or the recovery email when that is null; it can still be null,
     * which createSMCard turns into an empty string.
     */
    private fun getUserEmail(): String? {
        val user = UserSingleton.sharedInstance

        return user.userInfo?.email ?: user.userInfo?.recoverEmail
    }

    private fun verifyUserPhone() {
        // Both flags ask LoginOtpActivity for its login flow; the result comes back in
        // onActivityResult.
        val intent = Intent(activity, LoginOtpActivity::class.java)
        intent.putExtra("IS_LOGIN_FLOW", true)
        intent.putExtra("FORCE_LOGIN_FLOW", true)
        // This request code must match the check in onActivityResult.
        startActivityForResult(intent, 211)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other codes, and cancelled results, are ignored; on success the phone is read again
        // before createCard repeats its checks.
        if (requestCode == 211 && resultCode == Activity.RESULT_OK) {
            setUserPhone()
            createCard()
        }
    }

    private fun requestOTP() {
        showProgressBar(true)
        // Sends the typed card number with the supermarket name and the LOGIN reason.
        SMCardsRepository.sendOTP(
            binding?.input?.text?.toString().getOrEmpty(),
            supermarketName,
            SMOtpReasonType.LOGIN
        ) { response, result, errorResponse, error ->
            hideProgressBar()
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    // The input is read again when the response arrives. The response's
                    // verification token and mobile fill the two slots that other callers fill
                    // with userPhone.
                    startFragmentAsModal(
                        SMLoyaltyPinFragment.getInstance(
                            binding?.input?.text?.toString().getOrEmpty(),
                            shop.company.getOrEmpty(),
                            address,
                            shop,
                            response?.verificationToken.getOrEmpty(),
                            response?.mobile.getOrEmpty(),
                            null,
                            saveLoyaltyCard,
                            false,
                            listener
                        ),
                        "SMLoyaltyPinFragment"
                    )
                }

                Repository.RepositoryResult.Error -> {
                    handleError(errorResponse, true, SMLoyaltyNoCardFragmentRequestOTPClosure1x1)
                }

                Repository.RepositoryResult.ServerError -> {
                    handleError(errorResponse, true, SMLoyaltyNoCardFragmentRequestOTPClosure1x2)
                }

                else -> {}
            }
        }
    }

    private fun requestEmailOTP() {
        showProgressBar(true)
        // The typed email is trimmed before sending, and the shop's company is used as the
        // supermarket.
        SMCardsRepository.sendEmailOTP(
            binding?.input?.text?.toString()?.trim().getOrEmpty(),
            shop.company.getOrEmpty(),
            SMOtpReasonType.LOGIN
        ) { response, result, errorResponse, error ->
            hideProgressBar()
            when (result) {
                Repository.RepositoryResult.Remote -> {
                    // Opens the PIN screen with an empty card number and the email send response,
                    // in lookup mode (false), like the other lookup calls.
                    startFragmentAsModal(SMLoyaltyPinFragment.getInstance("", shop.company.getOrEmpty(), address, shop, userPhone, userPhone, response, saveLoyaltyCard, false, listener),"SMLoyaltyPinFragment")
                }

                Repository.RepositoryResult.Error -> {
                    handleError(errorResponse, true, SMLoyaltyNoCardFragmentRequestEmailOTPClosure1x1)
                }

                Repository.RepositoryResult.ServerError -> {
                    handleError(errorResponse, true, SMLoyaltyNoCardFragmentRequestEmailOTPClosure1x2)
                }

                else -> {}
            }
        }
    }

    /**
     * Only one terms layout is shown at a time. With personal-data terms, the two-terms text and
     * the second checkbox layout replace the single acceptTermsText.
     */
    private fun setCreateCardTermsVisibility() {
        if (hasPersonalDataTerms) {
            binding?.acceptTwoTermsText?.visibility = View.VISIBLE
            binding?.acceptTermsText?.visibility = View.GONE
            binding?.createCardTermsLayout?.visibility = View.VISIBLE
        } else {
            binding?.acceptTwoTermsText?.visibility = View.GONE
            binding?.acceptTermsText?.visibility = View.VISIBLE
            binding?.createCardTermsLayout?.visibility = View.GONE
        }
    }

    /**
     * Callback from the verify fragment. It stores the phone and the save choice it returns, then
     * runs createCard again, which now finds a non-empty phone.
     */
    override fun phoneAdded(phone: String, saveLoyaltyCard: Boolean) {
        userPhone = phone
        this.saveLoyaltyCard = saveLoyaltyCard
        createCard()
    }
}
