/*
 * Shows the GDPR consent screen and lets the user change their stored choice. The selection lives
 * in `agree`, seeded from the stored consent in UserSingleton. Every change re-runs updateUI,
 * which sets the two consent items to match `agree` and enables Save only while `agree` differs
 * from the stored value. Save sends the choice through UserRepository.changeGdpr. On a remote
 * success the screen closes and a sticky UserGDPRChangedEvent is posted; error results go to
 * handleError. "Learn more" opens WebViewActivity with the marketing terms documents.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.ConsentItemView
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.UserRepository
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetUserResponse
import gr.dorvovik.box.boxCode.events.UserGDPRChangedEvent
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.FragmentTermsGdprBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import org.greenrobot.eventbus.EventBus

class TermsGDPRFragment : BaseBindingFragmentV2<FragmentTermsGdprBinding>() {

    companion object {
        /**
         * Sets isModal to false on every instance created here.
         */
        fun getInstance(): TermsGDPRFragment {
            return TermsGDPRFragment().apply {
                isModal = false
            }
        }
    }

    /**
     * User selection:
     * - true-> agreed on GDPR
     * - false-> disagreed on GDPR
     * - null -> not selected
     **/
    var agree: Boolean? = null

    /**
     * Missing configuration parts fall back to empty strings. Info block texts are joined with
     * blank lines, so blocks "A" and "B" become "A\n\nB". The second segment adds a leading
     * "\n\n", which puts a blank line between the medium-weight description and the regular-weight
     * blocks.
     */
    private fun setTextForGdprDescriptionTextView() {
        val descriptionText = Singleton.sharedInstance.configuration?.gdprConsent?.descriptionText?.string ?: ""
        val infoBlocks = Singleton.sharedInstance.configuration?.gdprConsent?.infoBlocks?.map { it.text?.string }?.joinToString("\n\n") ?: ""

        val pairs = StringUtilsV2.getFormattedTextV2(
            Pair(
                descriptionText,
                FormattedModel(
                    weightSpan = StringUtilsV2.getSpecificSpan(TypographyWeights.Medium),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                )
            ),
            Pair(
                "\n\n$infoBlocks",
                FormattedModel(
                    weightSpan = StringUtilsV2.getSpecificSpan(TypographyWeights.Regular),
                    colorSpan = ForegroundColorSpan(neutralScheme.basicTextRecessive.intColor)
                )
            )
        )

        binding?.gdprDescriptionTextView?.let {
            ViewUtils.setVisibleOrGone(it, pairs.isNotEmpty())
        }
        binding?.gdprDescriptionTextView?.text = pairs
    }

    /**
     * Each of the three states of `agree` sets both items explicitly, and null clears both, so at
     * most one item is ever shown as checked.
     */
    private fun updateRadioButtons() {
        when (agree) {
            true -> {
                binding?.profileAgree?.setIsChecked(true)
                binding?.profileDontAgree?.setIsChecked(false)
            }
            false -> {
                binding?.profileAgree?.setIsChecked(false)
                binding?.profileDontAgree?.setIsChecked(true)
            }
            null -> {
                binding?.profileAgree?.setIsChecked(false)
                binding?.profileDontAgree?.setIsChecked(false)
            }
        }
    }

    /**
     * Compares nullable Booleans, so a stored null and a selection of null leave Save disabled. A
     * stored null with a selection of false enables it, and a stored true with a selection of true
     * disables it.
     */
    private fun updateSaveButton() {
        val selectedVersionOfGDPR = UserSingleton.sharedInstance.userGDPR?.gdprConsent
        binding?.save?.isEnabled = agree != selectedVersionOfGDPR
    }

    /**
     * Runs on every selection change, so the header title is set again each time along with the
     * items and the Save button.
     */
    private fun updateUI() {
        setHeaderTitle(getStringRes(resId = MR.strings.personal_data_gdpr_consent_title))
        updateRadioButtons()
        updateSaveButton()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.gdprDescriptionTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTermsGdprBinding {
        return FragmentTermsGdprBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before updateUI so the first render shows the stored choice and Save starts
        // disabled.
        agree = UserSingleton.sharedInstance.userGDPR?.gdprConsent
        updateUI()
        setupUIColorsFromRAD()

        setTextForGdprDescriptionTextView()

        binding?.profileAgree?.setTitle(getStringRes(resId = MR.strings.terms_gdpr_agree_profile_text))
        binding?.profileAgree?.setConsentItemListener(object : ConsentItemView.ConsentItemListener {
            // Checking "agree" sets true and unchecking it sets false, so after any tap `agree` is
            // never null again.
            override fun onSelectionChanged(checked: Boolean) {
                agree = checked
                updateUI()
            }
        })
        binding?.profileDontAgree?.setTitle(getStringRes(resId = MR.strings.terms_gdpr_dont_agree_profile_text))
        binding?.profileDontAgree?.setConsentItemListener(object : ConsentItemView.ConsentItemListener {
            override fun onSelectionChanged(checked: Boolean) {
                // Inverted: checking "don't agree" sets false, while unchecking it sets true and
                // selects "agree".
                agree = !checked
                updateUI()
            }
        })
        binding?.learnMore?.setTextUnderlined(getStringRes(resId = MR.strings.button_see_in_detail))
        binding?.learnMore?.setOnClickListener {
            // Taps during the 600 ms lock return here because the view is disabled. The posted
            // runnable later restores the enabled state captured before the lock.
            if (!it.isEnabled) return@setOnClickListener
            val original = it.isEnabled
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ it.isEnabled = original }, 600)

            startActivity(
                WebViewActivity.getInstance(
                    requireContext(),
                    getStringRes(resId = MR.strings.personal_data_gdpr_consent_title),
                    Singleton.sharedInstance.marketingTermsDocuments,
                    true
                )
            )
        }
        binding?.save?.setText(getStringRes(resId = MR.strings.button_save))
        binding?.save?.setOnClickListener {
            // Same 600 ms tap lock as "Learn more". Save's enabled state is also driven by
            // updateSaveButton, and the runnable restores the value captured at tap time.
            if (!it.isEnabled) return@setOnClickListener
            val original = it.isEnabled
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ it.isEnabled = original }, 600)

            // Reacts only to Remote, Error and ServerError; any other result, including null, is
            // ignored. On Remote the screen is popped first. The event is then posted sticky, so
            // subscribers that register later still receive it.
            val task = { response: GetUserResponse?, result: Repository.RepositoryResult?, error: ErrorWrapperModel?, serverError: ErrorWrapperModel? ->
                when (result) {
                    Repository.RepositoryResult.Remote -> {
                        onBackPressed()
                        EventBus.getDefault().postSticky(UserGDPRChangedEvent())
                    }
                    Repository.RepositoryResult.Error -> handleError(error, true, {})
                    Repository.RepositoryResult.ServerError -> handleError(serverError, true, {})
                    else -> Unit
                }
            }
            // An unselected choice (null) is sent as false.
            UserRepository.changeGdpr(agree ?: false, task, this)
        }
    }
}
