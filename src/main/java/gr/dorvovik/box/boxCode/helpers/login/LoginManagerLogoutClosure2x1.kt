/*
 * Logs the user out of MoEngage only while the weakly held activity still exists, then runs
 * onFinish in either case.
 */
package gr.dorvovik.box.boxCode.helpers.login

import com.moengage.core.MoECoreHelper
import gr.dorvovik.box.boxCode.activities.BaseActivity
import java.lang.ref.WeakReference

internal class LoginManagerLogoutClosure2x1(private val activityRef: WeakReference<BaseActivity>?, private val onFinish: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        activityRef?.get()?.let { MoECoreHelper.logoutUser(it) }
        onFinish?.invoke()
    }
}
