/*
 * Callback that receives the tracking policy once consent handling finishes.
 */
package gr.dorvovik.box.boxCode.cookiesConsent

import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel

interface CookiesConsentManagerDelegate {
    fun onFinish(trackingDataPolicyModel: TrackingDataPolicyModel)
}
