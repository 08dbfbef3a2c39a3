/*
 * Forwards a sign-out request's error or success unchanged to an optional listener; when the
 * listener is null, both outcomes are dropped.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException

class LoginManagerLogoutClosure(private val listener: RequestCallback<Void>?) : RequestCallback<Void> {

    override fun onError(error: RequestFailedException?) {
        listener?.onError(error)
    }

    override fun onSuccess(result: Void?) {
        listener?.onSuccess(result)
    }
}
