/*
 * Cookie consent delegate whose onFinish does nothing, so the consent result passed to it is
 * ignored.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManagerDelegate
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel

class ProfileFragmentProfileMenuItemClickedClosure3 internal constructor() : CookiesConsentManagerDelegate {
    override fun onFinish(trackingDataPolicyModel: TrackingDataPolicyModel) {}
}
