/*
 * Resumes login on success and, on failure, shows the wrong-PIN alert meant for login rather than
 * the setup one.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

class DeviceAuthActivityInitDoneButtonClickClosure1x5 internal constructor(private val deviceAuthActivity: DeviceAuthActivity) : DeviceAuthActivity.AuthorizationActionCallback {

    override fun onDone() {
        deviceAuthActivity.continueLoginProcess()
    }

    override fun onFail() {
        deviceAuthActivity.showErrorAlertForWrongPinInLogin()
    }
}
