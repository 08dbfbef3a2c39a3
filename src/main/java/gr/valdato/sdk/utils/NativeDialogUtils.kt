/*
 * Builds and shows AlertDialogs from a weakly held Activity for several modal cases. These are a
 * plain message, a one-button acknowledgement, an update prompt with Update and Later, a forced
 * update, and a generic two-button dialog. Every call on the builder is a safe call, so if the
 * reference is null or already cleared the method does nothing. Button colours and casing from
 * DowntimeLibStyle are applied only after show(), once the dialog's buttons exist. Clicks are
 * reported through DowntimeModalListener or GenericModalListener.
 */
package gr.valdato.sdk.utils

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import gr.valdato.sdk.DowntimeLib
import gr.valdato.sdk.R
import gr.valdato.sdk.callbacks.DowntimeModalListener
import gr.valdato.sdk.callbacks.GenericModalListener
import gr.valdato.sdk.data.DowntimeLibStyle
import gr.valdato.sdk.helpers.SharedPreferences
import java.lang.ref.WeakReference

class NativeDialogUtils {

    companion object {

        //ALERT_DIALOG_NO_OPTION
        fun displayAlertNoOption(
            activity: WeakReference<Activity>,
            title: String?,
            message: String?
        ) {
            // With no buttons and setCancelable(false), this dialog offers the user no way to
            // close it.
            val builder = activity.get()?.let { AlertDialog.Builder(it) }
            builder?.setTitle(title)
            builder?.setMessage(message)?.setCancelable(false)
            val dialog: Dialog? = builder?.create()
            dialog?.show()
        }

        //ALERT_DIALOG_ONE_OPTION
        fun displayAlertOneOption(
            activity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            cancelable: Boolean,
            dismissScreen: Boolean,
            listener: DowntimeModalListener,
            style: DowntimeLibStyle
        ) {
            val builder =
                activity?.get()?.let { AlertDialog.Builder(it) }
            builder?.setTitle(title)
            builder?.setMessage(message)?.setCancelable(cancelable)
                ?.setPositiveButton(
                    R.string.ok
                ) { di, _ ->
                    if (dismissScreen) {
                        di?.dismiss()
                        listener.onCloseView()
                    } else {
                        di?.dismiss()
                        listener.onContinue()
                    }
                }
            val dialog: Dialog? = builder?.create()
            dialog?.show()

            // The cast is null-safe, so a failed cast or missing dialog simply skips the
            // colouring.
            val okButton: TextView? = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton?.setTextColor(style.positiveButtonColor)
        }

        //ALERT_DIALOG_TWO_OPTIONS
        fun displayAlertTwoOptions(
            activity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            cancelable: Boolean,
            dismissScreen: Boolean,
            listener: DowntimeModalListener,
            promptVersion: String? = null,
            style: DowntimeLibStyle
        ) {

            val builder =
                activity?.get()?.let { AlertDialog.Builder(it) }
            builder?.setTitle(title)
            builder?.setMessage(message)?.setCancelable(cancelable)
                ?.setPositiveButton(
                    R.string.update
                ) { _, _ ->
                    DowntimeLib.getInstance().forceUpdate(activity)
                    listener.onCloseView()

                }?.setNeutralButton(R.string.later) { di, _ ->
                    if (!promptVersion.isNullOrEmpty()) {
                        SharedPreferences().saveSharedPreference(
                            promptVersion,
                            SharedPreferences().hasSeenForceUpdate,
                            fileName = SharedPreferences().hasSeenForceUpdate,
                            weakReference = activity
                        )
                    }
                    if (dismissScreen) {
                        di?.dismiss()
                        listener.onCloseView()
                    } else {
                        di?.dismiss()
                        listener.onContinue()
                    }
                }
            val dialog: Dialog? = builder?.create()
            dialog?.show()

            val positiveButton: TextView? = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            // Despite its name, this holds the neutral (Later) button, which gets the neutral
            // colour.
            val negativeButton: TextView? = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_NEUTRAL)
            positiveButton?.setTextColor(style.positiveButtonColor)
            negativeButton?.setTextColor(style.neutralButtonColor)

             // Turning off all-caps keeps the button labels in the casing of their string
             // resources.
             positiveButton?.isAllCaps = false
             negativeButton?.isAllCaps = false

        }

        //DIRECT FORCE UPDATE ALERT
        fun displayForceOption(
            activity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            listener: DowntimeModalListener,
            style: DowntimeLibStyle,
        ) {

            val builder = activity?.get()?.let { AlertDialog.Builder(it) }
            builder?.setTitle(title)
            // Not cancelable and offering only Update, so the user's only way out is the update
            // path followed by onCloseView.
            builder?.setMessage(message)?.setCancelable(false)?.setPositiveButton(
                R.string.update
            ) { _, _ ->
                DowntimeLib.getInstance().forceUpdate(activity)
                listener.onCloseView()
            }

            val dialog: Dialog? = builder?.create()
            dialog?.show()

            val updateButton: TextView? = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            updateButton?.setTextColor(style.positiveButtonColor)

            // This fetches the same positive button as updateButton, so colour and casing end up
            // on one view.
            val positiveButton: TextView? = (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.isAllCaps = false
        }

         // GENERIC TWO OPTIONS DIALOG -- USES CALLBACK, WHEN TOUCHED WORKS ACCORDINGLY
        fun generalTwoOptionsDialog(
            activity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            listener: GenericModalListener,
            positiveButtonText: String? = null,
            neutralButtonText: String? = null,
            style: DowntimeLibStyle
        ) {

            val builder = activity?.get()?.let { AlertDialog.Builder(it) }

            builder?.setTitle(title)

            // A caller-supplied label wins. Otherwise the label falls back to the update or later
            // string resource. If the activity is gone these stay null, but the builder is null
            // then too.
            val positiveButton =
                positiveButtonText ?: activity?.get()?.getString(R.string.update)
            val neutralButton =
                neutralButtonText ?: activity?.get()?.getString(R.string.later)

            // Not cancelable, so the listener always learns the outcome through one of the two
            // click callbacks.
            builder?.setMessage(message)?.setCancelable(false)
                ?.setPositiveButton(
                    positiveButton
                ) { _, _ ->

                    listener.onPositiveClick()
                }?.setNeutralButton(neutralButton) { _, _ ->
                    listener.onNeutralClick()
                }
            val dialog: Dialog? = builder?.create()
            dialog?.show()

            val positiveAlertButton: TextView? =
                (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeAlertButton: TextView? =
                (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_NEUTRAL)

            positiveAlertButton?.setTextColor(style.positiveButtonColor)
            negativeAlertButton?.setTextColor(style.neutralButtonColor)

            positiveAlertButton?.isAllCaps = false
            negativeAlertButton?.isAllCaps = false

        }

    }
}
