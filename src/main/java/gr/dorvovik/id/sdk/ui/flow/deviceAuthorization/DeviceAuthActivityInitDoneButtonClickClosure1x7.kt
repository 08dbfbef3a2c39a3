/*
 * On success, deactivates the registered authorization and then shows the fingerprint-deactivation
 * success screen; failure shows the wrong-PIN setup alert.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import gr.dorvovik.id.sdk.R

class DeviceAuthActivityInitDoneButtonClickClosure1x7 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        // Called first, so deactivation is already issued when the success screen opens.
        deviceAuthActivity.deactivateRegisteredAuthorizationAfterDeactivation()
        deviceAuthActivity.goToSuccessScreen(deviceAuthActivity.resources.getString(R.string.device_auth_deactivate_fingerprint_success_title),
                deviceAuthActivity.resources.getString(R.string.device_auth_deactivate_fingerprint_success_message))
    }

    override fun onFail() {
        deviceAuthActivity.showErrorAlertForWrongPinDuringSetUp()
    }
}
