/*
 * Shows the update-biometric dialog after success and the wrong-PIN setup alert after failure.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

class DeviceAuthActivityInitDoneButtonClickClosure1x4 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        deviceAuthActivity.showUpdateBiometricPostDialog()
    }

    override fun onFail() {
        deviceAuthActivity.showErrorAlertForWrongPinDuringSetUp()
    }
}
