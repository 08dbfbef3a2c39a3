/*
 * Two ways to show a shared-module error: through a BaseActivity's error handling, or as a
 * snackbar.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.valdato.kmmsharedmodule.communication.domain.KmmErrorWrapperModel

/**
 * Shows the error through the activity's error handling: the error dialog, or the session
 * expiration handling. Without a BaseActivity context nothing is shown.
 */
fun KmmErrorWrapperModel.show(context: Context?) {
    (context as? BaseActivity)?.handleError(this)
}

/**
 * Shows the error's message in a snackbar on the given view, for errors of a refresh the user
 * started. Without a view nothing is shown.
 */
fun KmmErrorWrapperModel.showSnackbar(context: Context?, view: View?) {
    view ?: return
    // The text is errorDialog.message, shown for LENGTH_LONG; Snackbar finds its parent container
    // from the given view.
    Snackbar.make(view, errorDialog.message, Snackbar.LENGTH_LONG).show()
}
