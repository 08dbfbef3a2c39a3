/*
 * Consent-finish callback that resumes whichever onboarding step was waiting on cookie consent,
 * picking it by the flag set at construction.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.handleLoginButtonClick
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManagerDelegate
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel

class WhatsNewFragmentDidAcceptTermsClosure internal constructor(private val isForLogin: Boolean, private val fragment: WhatsNewFragment) : CookiesConsentManagerDelegate{
    override fun onFinish(trackingDataPolicyModel: TrackingDataPolicyModel) {
        if (isForLogin){
            // The login path shows the progress bar first, then passes the login prompt view,
            // which is null if the binding is gone.
            fragment.showProgressBar(true)
            fragment.handleLoginButtonClick(fragment.binding?.loginPrompt)
        }else{
            fragment.getLoyaltyCampaigns()
        }
    }
}
