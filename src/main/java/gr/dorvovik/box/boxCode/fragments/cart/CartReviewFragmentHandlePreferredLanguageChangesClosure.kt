/*
 * Restarts the app through the activity it holds whenever it is invoked, and it keeps no other
 * state.
 */
package gr.dorvovik.box.boxCode.fragments.cart

import androidx.fragment.app.FragmentActivity
import gr.dorvovik.box.boxCode.utils.restartApp

internal class CartReviewFragmentHandlePreferredLanguageChangesClosure(
    private val fragmentActivity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        restartApp(fragmentActivity)
    }
}
