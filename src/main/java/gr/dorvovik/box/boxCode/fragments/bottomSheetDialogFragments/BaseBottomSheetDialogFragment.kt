/*
 * Base class for bottom sheet dialogs that open fully expanded, fill the window over a transparent
 * background and cannot be dismissed once shown. The theme is applied in onCreate, before the
 * dialog exists. The show listener in onCreateDialog expands the sheet and then calls the
 * overridden setCancelable(false). That override finds the sheet's views through the dialog's
 * decor view and sets the sheet behaviour to match the cancelable flag, so it only affects the
 * sheet after the dialog has been created.
 */
package gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gr.dorvovik.box.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, so the custom theme is
        // applied here in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view is only reachable once the dialog is shown, so expansion and the
        // non-cancelable setup wait for the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetView =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetView ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheetView).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // This runs on every show, so a sheet made cancelable earlier becomes non-cancelable
            // again here.
            setCancelable(false)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null when no dialog has been created, so both window calls are skipped in
        // that case.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Calls made before the dialog's views exist only reach super, because touchOutside and
     * bottomSheet are both null then.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        val currentDialog = dialog

        val touchOutside =
            currentDialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)

        val bottomSheet =
            currentDialog?.window?.decorView?.findViewById<View>(R.id.design_bottom_sheet)

        if (cancelable) {
            // Touches on the dimmed area outside the sheet cancel the dialog only while it is
            // still showing.
            touchOutside?.setOnClickListener {
                if (currentDialog?.isShowing == true) {
                    currentDialog.cancel()
                }
            }
            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).isHideable = true
            }
        } else {
            bottomSheet?.let {
                BottomSheetBehavior.from(bottomSheet).apply {
                    isHideable = false
                    // skipCollapsed together with a non-hideable state keeps the sheet at
                    // STATE_EXPANDED, so it cannot be dragged down to collapsed or hidden.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
