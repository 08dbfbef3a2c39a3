/*
 * Shows a dialog styled by R.style.TVDialogTheme. It inflates R.layout.sdk_tv_alert_dialog, fills
 * in the message and button labels, and forwards button clicks to an optional
 * DialogOnClickListener before dismissing. The two showTVDialog overloads differ only in whether
 * the negative button is shown and wired. Both return silently on a null context. Both catch any
 * exception during setup and print its stack trace, so the caller sees no failure and simply gets
 * no dialog.
 */
package gr.dorvovik.id.sdk.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import gr.dorvovik.id.sdk.R

class SDKTVAlertDialogHelper {

    companion object {
        fun showTVDialog(context: Context?, message: String, buttonTitle: String, listener: DialogOnClickListener?) {
            if (context == null) return

            try {
                val dialog = Dialog(context, R.style.TVDialogTheme)

                // requestWindowFeature must run before setContentView, so it comes first; a
                // failure here is ignored and setup goes on.
                try {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    // Ignored
                }

                val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                // Inflating with a null parent drops the root's layout params; a null result ends
                // the call without a dialog.
                val alertDialogView = (systemService as LayoutInflater).inflate(R.layout.sdk_tv_alert_dialog, null) ?: return

                // A missing view throws here and is caught by the outer catch.
                val dialogMessageTextView = alertDialogView.findViewById<TextView>(R.id.textView_dialog_message)!!
                val positiveButton = alertDialogView.findViewById<Button>(R.id.positive_dialog_button)!!
                val negativeButton = alertDialogView.findViewById<Button>(R.id.negative_dialog_button)!!
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                negativeButton.visibility = View.GONE

                dialogMessageTextView.text = message
                positiveButton.text = buttonTitle

                // Initial focus goes to the positive button, so key navigation starts there and a
                // select press confirms.
                positiveButton.requestFocus()

                // Positive Button Click listener
                positiveButton.setOnClickListener {
                    // The listener runs before dismiss, while the dialog is still showing.
                    listener?.onPositiveButtonClicked()
                    dialog.dismiss()
                }

                dialog.setContentView(alertDialogView)

                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                // A back press or an outside touch cancels and dismisses the dialog without
                // calling the listener.
                dialog.setOnCancelListener { dialogInterface ->
                    dialogInterface.dismiss()
                }

                // Color 0 is fully transparent, so only the inflated layout's own background is
                // drawn.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Two-button variant: the negative button is made VISIBLE, and its click goes to
         * onNegativeButtonClicked before the dialog is dismissed.
         */
        fun showTVDialog(context: Context?, message: String, positiveButtonTitle: String, negativeButtonTitle: String, listener: DialogOnClickListener?) {
            if (context == null) return

            try {
                val dialog = Dialog(context, R.style.TVDialogTheme)

                try {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                } catch (e: Exception) {
                    // Ignored
                }

                val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                val alertDialogView = (systemService as LayoutInflater).inflate(R.layout.sdk_tv_alert_dialog, null) ?: return

                val dialogMessageTextView = alertDialogView.findViewById<TextView>(R.id.textView_dialog_message)!!
                val positiveButton = alertDialogView.findViewById<Button>(R.id.positive_dialog_button)!!
                val negativeButton = alertDialogView.findViewById<Button>(R.id.negative_dialog_button)!!
                negativeButton.visibility = View.VISIBLE

                dialogMessageTextView.text = message
                positiveButton.text = positiveButtonTitle
                negativeButton.text = negativeButtonTitle

                positiveButton.requestFocus()

                // Positive Button Click listener
                positiveButton.setOnClickListener {
                    listener?.onPositiveButtonClicked()
                    dialog.dismiss()
                }

                // Negative Button Click listener
                negativeButton.setOnClickListener {
                    listener?.onNegativeButtonClicked()
                    dialog.dismiss()
                }

                dialog.setContentView(alertDialogView)

                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.setOnCancelListener { dialogInterface ->
                    dialogInterface.dismiss()
                }

                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))

                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
