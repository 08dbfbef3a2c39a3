package gr.dorvovik.box.boxCode.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.isActive
import timber.log.Timber

/**
 * Uses show() instead of commitAllowingStateLoss().
 *
 * @param manager Fragment Manager
 * @param tag Tag name
 */
fun DialogFragment.showSafeDialog(manager: FragmentManager?, tag: String) {
    // Nothing is shown when the manager is null or not active, or when a fragment with the same
    // tag already exists. This prevents duplicate dialogs. Any exception from show() is logged
    // instead of being rethrown.
    try {
        if (manager != null) {
            if (manager.isActive()) {
                if (manager.findFragmentByTag(tag) == null) {
                    show(manager, tag)
                } else {
                    Timber.tag("showSafeDialog").e("$tag fragment is already added")
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        DSQApplication.LogNonFatalIssue("doWithLogger", e)
    }
}

/**
 * @param onSuccess Will be invoked if new Fragment is shown (fragment does not already exist), then onSuccess not null
 * Uses show() instead of commitAllowingStateLoss().
 *
 * @param manager Fragment manager
 * @param tag Tag name
 */
fun DialogFragment.showSafeDialogWithCallback(
    manager: FragmentManager?,
    tag: String,
    onSuccess: (() -> Unit)?
) {
    try {
        if (manager != null) {
            if (manager.isActive()) {
                if (manager.findFragmentByTag(tag) == null) {
                    // onSuccess runs right after show() queues the transaction, not after the
                    // dialog has actually appeared. It doesn't run if show() throws or the dialog
                    // is skipped.
                    show(manager, tag)
                    onSuccess?.invoke()
                } else {
                    Timber.tag("showSafeDialog").e("$tag fragment is already added")
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        DSQApplication.LogNonFatalIssue("doWithLogger", e)
    }
}
