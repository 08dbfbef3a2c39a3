/*
 * Captures the manager and all eight arguments of LoginManager.initiateSession, so the call can be
 * repeated later as a lambda that takes no arguments.
 */
package gr.dorvovik.box.boxCode.helpers.login

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.valdato.kmmsharedmodule.communication.repositories.UserRepository
import java.lang.ref.WeakReference

// Starts the session again with the same arguments.
internal class LoginManagerInitiateSessionOnFailureClosure1x1(
    private val manager: LoginManager,
    private val ticket: String,
    private val assets: ArrayList<String>,
    private val activityRef: WeakReference<BaseActivity>?,
    private val isForSessionExpiration: Boolean,
    private val onSuccessfulLogin: (() -> Unit)?,
    private val userRepository: UserRepository,
    private val isFromOnBoarding: Boolean,
    private val isFromSplash: Boolean
) : () -> Unit {

    /**
     * The activity is held only through a WeakReference, so keeping this closure does not keep the
     * activity alive, and the reference may be empty when this runs.
     */
    override fun invoke() {
        manager.initiateSession(ticket, assets, activityRef, isForSessionExpiration, onSuccessfulLogin, userRepository, isFromOnBoarding, isFromSplash)
    }
}
