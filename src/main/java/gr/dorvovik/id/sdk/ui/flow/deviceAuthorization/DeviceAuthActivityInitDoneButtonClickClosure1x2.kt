/*
 * Shows the enable-biometric dialog after a successful step and the wrong-PIN setup alert after a
 * failed one.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

class DeviceAuthActivityInitDoneButtonClickClosure1x2 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        deviceAuthActivity.showEnableBiometricPostDialog()
    }

    override fun onFail() {
        deviceAuthActivity.showErrorAlertForWrongPinDuringSetUp()
    }
}
