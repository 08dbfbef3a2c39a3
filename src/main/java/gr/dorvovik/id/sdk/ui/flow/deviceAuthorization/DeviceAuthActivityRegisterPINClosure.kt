/*
 * Forwards the outcome of storing the master key to the callback, if there is one; the encrypted
 * key returned on success is dropped.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

import gr.valdato.deviceauth.callbacks.StoreMasterKeyCallback

class DeviceAuthActivityRegisterPINClosure internal constructor(private val callback: DeviceAuthActivity.AuthorizationActionCallback?) : StoreMasterKeyCallback {
    override fun onFail() {
        callback?.onFail()
    }

    override fun onSuccess(encryptedMasterKey: String) {
        callback?.onDone()
    }
}
