/*
 * Shows the personal-data menu, driven by a KMM view model that is resolved through Koin. Each new
 * state sets the header title and rebuilds a Compose list of menu items. Taps on items go to the
 * view model, and the events the fragment receives open the matching screen: personalization
 * terms, profile deletion, privacy info or tracker consent.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.LoginOtpActivity
import gr.dorvovik.box.boxCode.activities.TermsGDPRActivity
import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.components.ProfileListItem
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManagerDelegate
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.databinding.SettingsFragmentBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataEvent
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataState
import gr.valdato.kmmsharedmodule.logic.personalData.KmmPersonalDataViewModel
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject

class PersonalDataFragment : BaseViewModelFragment<KmmPersonalDataViewModel, KmmPersonalDataState, KmmPersonalDataEvent, SettingsFragmentBinding>(false, true, true) {

    companion object {
        /**
         * Each call creates a new fragment with no arguments.
         */
        fun getInstance(): PersonalDataFragment {
            return PersonalDataFragment()
        }
    }

    /**
     * The view model is resolved lazily from Koin the first time it is accessed.
     */
    override val viewModel: KmmPersonalDataViewModel by inject()

    /**
     * The entire Compose content is replaced on every state. If the binding is null, for example
     * once the view is gone, nothing is drawn.
     */
    private fun updateUI(state: KmmPersonalDataState) {
        binding?.menuItemListView?.setContent {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Each menu item becomes one lazy row, kept in list order. An empty list gives an
                // empty column.
                state.menuItemsList.forEach { item ->
                    item {
                        ProfileListItem(
                            valueText = item.label,
                            null,
                            notificationText = item.notificationText,
                            showArrow = item.showArrow,
                            showDivider = item.showSeparator
                        ) {
                            // The click is only handed to the view model. Navigation from this
                            // screen happens in onTriggerEvent.
                            viewModel.onMenuItemClick(item)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours are applied once the view exists, after the base class has finished its own
        // setup.
        setupUIColorsFromRAD()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.root?.setBackgroundColor(
            neutralScheme.basicBackground.intColor
        )

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsFragmentBinding {
        return SettingsFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The when covers the four event types, and each one starts a different screen.
     */
    override fun onTriggerEvent(event: KmmPersonalDataEvent) {
        when(event) {
            is KmmPersonalDataEvent.OpenPersonalizationTerms -> {
                startActivity(Intent(context, TermsGDPRActivity::class.java))
            }
            is KmmPersonalDataEvent.OpenDeleteProfile -> {
                val intent = Intent(context, LoginOtpActivity::class.java)
                // These two extras tell LoginOtpActivity to run outside the login flow and to
                // treat the request as coming from personal data.
                intent.putExtra("IS_LOGIN_FLOW", false)
                intent.putExtra("IS_FROM_PERSONAL_DATA_FLOW", true)
                startActivity(intent)
            }
            is KmmPersonalDataEvent.OpenPrivacyInfo -> {
                startActivity(
                    WebViewActivity.getInstance(
                        context = requireContext(),
                        title = MR.strings.personal_data_info_title.getStringRes(),
                        url = Singleton.sharedInstance.privacyDocuments
                    )
                )
            }
            is KmmPersonalDataEvent.OpenTrackers -> {
                // The consent screen receives the host activity only through a WeakReference, so
                // it does not keep the activity alive.
                CookiesConsentManager.sharedInstance.startCookieConsentActivity(
                    WeakReference(activity as Context), object: CookiesConsentManagerDelegate{
                        override fun onFinish(trackingDataPolicyModel: TrackingDataPolicyModel) {
                        }
                    }
                )
            }
        }
    }

    override fun onUpdateState(state: KmmPersonalDataState) {
        // The title is set before the list is rebuilt, and both happen again for every state
        // update.
        setHeaderTitle(state.fragmentTitle)
        updateUI(state)
    }
}
