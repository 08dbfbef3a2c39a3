/*
 * Shows modal dialogs built from layout resources and view IDs that the caller supplies, holding
 * the Activity only through a weak reference. Each public function follows the same steps. It
 * inflates the layout and fills in the title and message. It labels the buttons through the
 * recursive text helper and wires clicks either to a listener or to DowntimeLib's forceUpdate. It
 * then sets up the dialog with no title bar, a transparent background and a cancelable flag, and
 * shows it. No state is shared between calls, because every call creates its own Dialog and views.
 */
package gr.valdato.sdk.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import gr.valdato.sdk.DowntimeLib
import gr.valdato.sdk.R
import gr.valdato.sdk.callbacks.DowntimeModalListener
import gr.valdato.sdk.callbacks.GenericModalListener
import gr.valdato.sdk.data.CustomNoOptionsLayout
import gr.valdato.sdk.data.CustomOneOptionLayout
import gr.valdato.sdk.data.CustomTwoOptionsLayout
import gr.valdato.sdk.helpers.SharedPreferences
import java.lang.ref.WeakReference

/**
 * Offers its behaviour only through companion functions, so callers use it without an instance.
 */
class CustomDialogUtils {
    companion object {

        // Sets the text on the first Button or TextView found in the view hierarchy.
        private fun assignTextOnChild(buttonContainer: View?, buttonText: String?): Boolean {
            // Searches depth first and tries children before the container itself. For a
            // RelativeLayout holding an ImageView and then a TextView, the ImageView returns
            // false, the TextView receives the text, and the search stops with true.
            if (buttonContainer is ViewGroup) {
                buttonContainer.children.forEach { child ->
                    if (assignTextOnChild(child, buttonText)) return true
                }
            }
            // Button extends TextView, so both branches set the same text property. Any other
            // non-group view, or a group with no text child, falls through to false.
            when (buttonContainer) {
                is Button -> {
                    buttonContainer.text = buttonText
                    return true
                }
                is TextView -> {
                    buttonContainer.text = buttonText
                    return true
                }
            }

            return false
        }


        /**
         * Shows a non-cancelable update prompt whose single button triggers the forced update. The
         * layout must be non-null and must contain the title, message, button and button-text IDs,
         * because the non-null assertions below throw otherwise.
         */
        fun displayCustomAlertForceOption(
            activity: WeakReference<Activity>,
            title: String?,
            message: String?,
            customOneOptionLayout: CustomOneOptionLayout?,
            listener: DowntimeModalListener

        ) {
            // A Dialog is built only while the Activity is still referenced. If it has been
            // collected, dialog is null and every later dialog call does nothing.
            val dialog = activity.get()?.let { Dialog(it) }

            // The return inside the elvis leaves the whole function, not just the lambda. If the
            // Activity is collected between building the dialog and inflating, nothing is shown.
            val dialogView: View? = customOneOptionLayout?.dialogLayout?.let { dialogLayout ->
                ((activity.get() ?: return)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    dialogLayout,
                    null
                )
            }

            dialogView?.findViewById<TextView>(customOneOptionLayout!!.titleID)!!.text =
                title
            val messageView = dialogView?.findViewById<TextView>(customOneOptionLayout!!.messageID)

            messageView!!.text = message
            val buttonContainer = dialogView!!.findViewById<RelativeLayout>(
                customOneOptionLayout!!.buttonID
            )

            val buttonTextView =
                dialogView.findViewById<TextView>(
                    customOneOptionLayout.buttonTextID
                )


            // The label is always the update string resource, and it becomes null if the Activity
            // has already been collected.
            buttonTextView!!.text = activity.get()?.resources?.getString(R.string.update)

            // The click does not dismiss the dialog here. It passes the same weak reference to
            // forceUpdate and then notifies onCloseView.
            buttonContainer!!.setOnClickListener {
                DowntimeLib.getInstance().forceUpdate(activity)
                listener.onCloseView()
            }

            // requestWindowFeature has to run before setContentView, since Android rejects window
            // feature requests once content has been added.
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(dialogView)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog?.show()
        }

        /**
         * Shows a dialog with only a title and message. Nothing in this function dismisses it, and
         * because it is not cancelable, back presses and outside touches are ignored.
         */
        fun displayCustomAlertNoOptions(
            activity: WeakReference<Activity>,
            title: String?,
            message: String?,
            customNoOptionsLayout: CustomNoOptionsLayout?
        ) {
            val dialog =  activity.get()?.let { Dialog(it) }

            val dialogView: View? = customNoOptionsLayout?.dialogLayout?.let { dialogLayout ->
                ((activity.get() ?: return)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    dialogLayout,
                    null
                )
            }
            // The layout must be non-null and contain both IDs, or the assertions here and on the
            // message view throw before any dialog is shown.
            dialogView?.findViewById<TextView>(customNoOptionsLayout!!.titleID)!!.text =
                title

            val messageView = dialogView?.findViewById<TextView>(customNoOptionsLayout!!.messageID)


            messageView!!.text = message


            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(dialogView)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog?.show()
        }


        /**
         * Here the message text is set through a safe call, so a missing message ID is tolerated.
         * A missing title or button ID still throws.
         */
        fun displayCustomAlertOneOption(
            activity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            cancelable: Boolean,
            dismissScreen: Boolean,
            customOneOptionLayout: CustomOneOptionLayout?,
            listener:DowntimeModalListener

        ) {
            val dialog = activity?.get()?.let { Dialog(it) }

            val dialogView: View? = customOneOptionLayout?.dialogLayout?.let { dialogLayout ->
                ((activity?.get() ?: return)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    dialogLayout,
                    null
                )
            }

            dialogView?.findViewById<TextView>(customOneOptionLayout!!.titleID)!!.text =
                title
            val messageView = dialogView?.findViewById<TextView>(customOneOptionLayout!!.messageID)

            messageView?.text = message

            val buttonView = dialogView!!.findViewById<View>(customOneOptionLayout!!.buttonID)

            // The OK label lands on the first text view found, so buttonID may name a container as
            // well as a Button.
            assignTextOnChild(buttonView, activity?.get()?.getString(R.string.ok))

            // Both branches dismiss first. dismissScreen only selects whether the listener hears
            // onCloseView or onContinue.
            buttonView!!.setOnClickListener {
                if (dismissScreen) {
                    dialog?.dismiss()
                    listener.onCloseView()
                } else {
                    dialog?.dismiss()
                    listener.onContinue()
                }
            }


            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Cancelability comes from the caller here, so when it is true a back press closes the
            // dialog without either listener callback.
            dialog?.setCancelable(cancelable)
            dialog?.setContentView(dialogView)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog?.show()
        }

        /**
         * Shows a two-button prompt whose clicks only report to the GenericModalListener. Neither
         * click dismisses the dialog in this function.
         */
        fun generalTwoOptionCustomAlert(
            weakActivity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            customTwoOptionsLayout: CustomTwoOptionsLayout?,
            listener:GenericModalListener,
            positiveButtonText: String?,
            neutralButtonText: String?
        ) {
            // A null reference ends the call at once, while a collected Activity gives a null
            // dialog as in the other functions.
            val activity = weakActivity ?: return

            val dialog = activity.get()?.let { Dialog(it) }

            val dialogView: View? = customTwoOptionsLayout?.dialogLayout?.let { dialogLayout ->
                ((activity.get() ?: return)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    dialogLayout,
                    null
                )
            }

            dialogView?.findViewById<TextView>(customTwoOptionsLayout!!.titleID)!!.text =
                title
            val messageView = dialogView?.findViewById<TextView>(customTwoOptionsLayout!!.messageID)

            messageView!!.text = message

            // Null texts fall back to the update and later string resources, so passing null for
            // both gives those two labels.
            val positiveText = positiveButtonText ?: activity.get()?.getString(R.string.update)
            val neutralText = neutralButtonText ?: activity.get()?.getString(R.string.later)

            // firstButtonID is treated as the neutral button and secondButtonID as the positive
            // one, matching the callbacks wired below.
            val buttonNegative: View? =
                dialogView!!.findViewById(customTwoOptionsLayout!!.firstButtonID)

            assignTextOnChild(buttonNegative, neutralText)


            val buttonPositive: View? =
                dialogView.findViewById(customTwoOptionsLayout.secondButtonID)

            assignTextOnChild(buttonPositive, positiveText)



            buttonNegative!!.setOnClickListener {

                listener.onNeutralClick()
            }

            buttonPositive!!.setOnClickListener {

                listener.onPositiveClick()
            }


            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(dialogView)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog?.show()
        }

        /**
         * Shows an update prompt with a positive path that forces the update and a neutral path
         * that closes or continues. promptVersion defaults to null and matters only on the neutral
         * button.
         */
        fun displayCustomAlertTwoOptions(
            weakActivity: WeakReference<Activity>?,
            title: String?,
            message: String?,
            cancelable: Boolean,
            dismissScreen: Boolean,
            customTwoOptionsLayout: CustomTwoOptionsLayout?,
            listener:DowntimeModalListener,
            promptVersion: String? = null,
            positiveButtonText: String?,
            neutralButtonText: String?
        ) {
            // A null reference returns without showing anything, while a collected Activity leaves
            // dialog null so the later dialog calls do nothing.
            val activity = weakActivity ?: return

            val dialog = activity.get()?.let { Dialog(it) }

            val dialogView: View? = customTwoOptionsLayout?.dialogLayout?.let { dialogLayout ->
                ((activity.get() ?: return)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    dialogLayout,
                    null
                )
            }

            dialogView?.findViewById<TextView>(customTwoOptionsLayout!!.titleID)!!.text =
                title
            val messageView = dialogView?.findViewById<TextView>(customTwoOptionsLayout!!.messageID)

            messageView!!.text = message

            val positiveText = positiveButtonText ?: activity.get()?.getString(R.string.update)
            val neutralText = neutralButtonText ?: activity.get()?.getString(R.string.later)

            val buttonNegative: View? =
                dialogView!!.findViewById(customTwoOptionsLayout!!.firstButtonID)

            assignTextOnChild(buttonNegative, neutralText)


            val buttonPositive: View? =
                dialogView.findViewById(customTwoOptionsLayout.secondButtonID)

            assignTextOnChild(buttonPositive, positiveText)



            buttonNegative!!.setOnClickListener {
                // A null or empty promptVersion skips saving. Otherwise the version is stored,
                // with hasSeenForceUpdate passed as both of the next two arguments and the weak
                // reference as the last.
                if (promptVersion.isNullOrEmpty().not()) {
                    SharedPreferences().saveSharedPreference(
                        promptVersion!!,
                        SharedPreferences().hasSeenForceUpdate,
                        SharedPreferences().hasSeenForceUpdate,
                        activity
                    )
                }

                // The preference is written before the dialog is dismissed. Either way the dialog
                // closes, and dismissScreen only picks onCloseView or onContinue.
                if (dismissScreen) {
                    dialog?.dismiss()
                    listener.onCloseView()
                } else {
                    dialog?.dismiss()
                    listener.onContinue()
                }
            }

            // Mirrors the force-update dialog's button: it starts forceUpdate and reports
            // onCloseView without dismissing here.
            buttonPositive!!.setOnClickListener {

                DowntimeLib.getInstance().forceUpdate(activity)
                listener.onCloseView()
            }


            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // With cancelable true, a back press closes the dialog without saving the prompt
            // version or calling the listener.
            dialog?.setCancelable(cancelable)
            dialog?.setContentView(dialogView)

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog?.show()
        }

    }
}
