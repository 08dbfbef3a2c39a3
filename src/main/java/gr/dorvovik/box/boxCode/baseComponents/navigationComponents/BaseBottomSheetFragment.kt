package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.view.KeyEvent
import android.view.View

import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    var baseFragment: BaseFragment? = null
    private var isMCancelable: Boolean = true

    /**
     * Handles an error through the base fragment if one is set, otherwise through the hosting BaseActivity.
     * @param error the module specific Error Model *Required*
     * @param displayAlert Defaults to TRUE *Optional*
     * @param onOK Callback for the OK action *Optional*
     * @param onClose Callback for the close action *Optional*
     * @param onRetry Callback for the retry action *Optional*
     * @param cancelable Defaults to TRUE *Optional*
     */
    fun handleError(
        error: ErrorWrapperModel,
        displayAlert: Boolean = true,
        onOK: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        // The base fragment takes priority; the hosting activity is used only when no base
        // fragment is set, and nothing happens if the activity is not a BaseActivity.
        baseFragment?.let{
            it.handleError(error, displayAlert, onOK, onClose, onRetry, cancelable)
        } ?: run {
            (activity as? BaseActivity)?.handleError(error, displayAlert, onOK, onClose, onRetry, cancelable)
        }
    }


    /**
     * Delegates to the base fragment's initLayoutShadow, if a base fragment is set
     */
    protected fun initLayoutShadow(scrollView: NestedScrollView, shadowView: View){
       baseFragment?.initLayoutShadow(scrollView,shadowView)
    }

    /**
     * Consumes the back key release while the sheet is not cancelable
     */
    override fun onResume() {
        super.onResume()
        // Returning true consumes the back key release, so the dialog is not dismissed while
        // isMCancelable is false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)) {
                isMCancelable.not()
            } else {
                false
            }
        }
    }

    /**Toggles BottomSheet Cancelable behavior. It is cancelable by default.*/
    override fun setCancelable(cancelable: Boolean) {
        // The flag is stored before touching views so the back key listener follows it even if the
        // dialog does not exist yet.
        isMCancelable = cancelable
        super.setCancelable(cancelable)
        // Views are looked up in the dialog's decor view, so this has no effect on them before the
        // dialog is created.
        val touchOutside = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        val bottomSheet =
            dialog?.window?.decorView?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (cancelable) {
            // Tapping outside cancels only while the dialog is showing, avoiding a cancel on a
            // dialog already dismissed.
            touchOutside?.setOnClickListener {
                if (dialog?.isShowing == true) dialog?.cancel()

            }

            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).isHideable = true
            }

        } else {
            // Removing the outside listener stops taps outside from cancelling the sheet.
            touchOutside?.setOnClickListener(null)
            if (bottomSheet != null) {
                // With isHideable false the sheet cannot be swiped down to hide.
                BottomSheetBehavior.from(bottomSheet).isHideable = false
            }
        }
    }


}
