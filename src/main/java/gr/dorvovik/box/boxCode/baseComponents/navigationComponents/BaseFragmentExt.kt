package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.customViews.BoxLoginButton
import gr.dorvovik.box.boxCode.helpers.login.LoginManager
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference

/**
 * Handles the **"login prompt"** button click:
 * - If the user is already logged in, the button acts as a **logout prompt**.
 * - If the user is not logged in and the caller implements [LoginManager.LoginListener],
 *   it forwards the call to `loginUser`, allowing the login workflow to be executed.
 *
 * @param loginPrompt Optional reference to the [BoxLoginButton] so its state can be updated
 * after logout.
 *
 * If the caller does **not** implement [LoginManager.LoginListener], the click is ignored
 * and no login workflow is triggered.
 */
fun BaseFragment.handleLoginButtonClick(loginPrompt: BoxLoginButton?) {
    // When logged in, the button asks to confirm logout instead of logging in.
    if (UserSingleton.getSharedInstance().userHasLoggedId()) {
        // User is logged in - trigger logout
        val weakReference: WeakReference<BaseActivity> =
            WeakReference(activity as? BaseActivity)

        displayAlert(
            title = getStringRes(MR.strings.logout_from_box),
            message = getStringRes(MR.strings.confirm_logout),
            onOK = {
                LoginManager.getSharedInstance()
                    .logout(null, weakReference) { loginPrompt?.updateDorvovikIdSection() }
            },
            onClose = { },
            okButtonString = getStringRes(MR.strings.logout_text),
            closeButtonString = getStringRes(MR.strings.cancel),
        )
    } else if (this is LoginManager.LoginListener) {
        // Callers that do not implement LoginListener get no action on a logged-out click.
        loginUser(this)
    }
}
