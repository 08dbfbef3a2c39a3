/*
 * Shows a bottom-sheet consent prompt with yes, no and learn-more buttons and forwards each tap to
 * an optional listener. initView hides the call-to-action, sets the title from a string resource
 * and wires the three buttons. Each button disables itself for 600 ms after a tap to absorb
 * repeated taps. Yes and no notify the listener and then dismiss the sheet; learn more leaves it
 * open. Every dismissal first notifies the optional dismiss interface, then lets the base class
 * finish.
 */
package gr.dorvovik.box.boxCode.fragments.gdpr

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.listeners.GDPRConsentListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.databinding.GdprBottomsheetFragmentBinding

class GdprConsentFragment : BaseBottomSheetV2<GdprBottomsheetFragmentBinding>() {

    /**
     * Nullable and never assigned here; onDismiss calls it only when it is non-null.
     */
    private var dismissDialogInterface: DismissDialogInterface? = null
    /**
     * Optional receiver of the button callbacks; when it is null, taps still disable the button,
     * and yes or no still dismiss.
     */
    var listener: GDPRConsentListener? = null

    override fun initView() {
        showHideCTA(flag = false)
        val text = requireContext().getString(R.string.gdpr_title_text)
        setTitle(text)

        //positive button
        binding?.yesButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Ignores taps that arrive while an earlier tap's 600 ms lockout is still running.
                if (!it.isEnabled) {
                    return
                }
                // Always true after the guard, so the delayed runnable re-enables the button.
                val wasEnabled = it.isEnabled
                it.isEnabled = false
                // Posted to the main looper, so the button is re-enabled on the UI thread 600 ms
                // later.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        it.isEnabled = wasEnabled
                    }
                }, 600L)
                // The listener hears the choice before dismiss() triggers onDismiss and
                // closeDialog.
                listener?.didGDPRYesClicked()
                dismiss()
            }
        })

        //negative button
        binding?.noButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (!it.isEnabled) {
                    return
                }
                val wasEnabled = it.isEnabled
                it.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        it.isEnabled = wasEnabled
                    }
                }, 600L)
                listener?.didGDPRNoClicked()
                dismiss()
            }
        })

        //learn more button
        binding?.learnMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                if (!it.isEnabled) {
                    return
                }
                val wasEnabled = it.isEnabled
                it.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        it.isEnabled = wasEnabled
                    }
                }, 600L)
                // No dismiss here, so the sheet stays visible while the listener handles learn
                // more.
                listener?.didGDPRLearnMoreClicked()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for yes, no and exit alike, since all of them go through dismiss().
        this.dismissDialogInterface?.closeDialog()
        super.onDismiss(dialog)
    }

    /**
     * Exit closes the sheet without calling the listener, so neither yes nor no is reported.
     */
    override fun onExitClick() {
        dismiss()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GdprBottomsheetFragmentBinding {
        return GdprBottomsheetFragmentBinding.inflate(inflater, container, false)
    }

    companion object {}
}
