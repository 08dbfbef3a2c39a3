/*
 * Shows a bottom sheet where the user types a coupon code and hands the cleaned code to a
 * delegate. The input's change callback keeps the CTA enabled only while the text is at least
 * minimumCouponCodeLength long. Both the keyboard Done action and the CTA send the text with
 * spaces and line changes removed and then trimmed. Call showDialog rather than show, because it
 * is the only place the delegate is stored. When the sheet is dismissed it posts a sticky checkout
 * event if postEventOnDismiss is still set, and close() clears that flag before dismissing.
 */
package gr.dorvovik.box.boxCode.checkout

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.events.CheckoutBottomSheetEvent
import gr.dorvovik.box.boxCode.helpers.removeSpacesAndLineChanges
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.SetCheckoutCouponBottomSheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.stringRes
import org.greenrobot.eventbus.EventBus

/**
 * Bottom dialog where the user can type a coupon code and apply it.
 */
class SetCheckoutCouponDialogFragment  : BaseBottomSheetV2<SetCheckoutCouponBottomSheetBinding>() {
    companion object {
        /**
         * Sets the flag on the new instance before it is shown, so onDismiss reads the caller's
         * choice.
         */
        fun getInstance(postEventOnDismiss: Boolean = false): SetCheckoutCouponDialogFragment {
            return SetCheckoutCouponDialogFragment().apply {
                this.postEventOnDismiss = postEventOnDismiss
            }
        }
    }
    interface SetCheckoutCouponDialogFragmentDelegate {
        /**
         * Coupon typed by the user
         */
        fun onApplyButtonClicked(couponTyped: String)
        fun onDialogDismissed()
    }

    /**
     * Send event as to continue checkout flow
     */
    private var postEventOnDismiss = false

    /**
     * Stays null unless showDialog sets it, and while it is null, apply and exit clicks are
     * silently ignored.
     */
    private var delegate: SetCheckoutCouponDialogFragmentDelegate? = null
    /**
     * Coupon code must be at least this length
     */
    private val minimumCouponCodeLength = 1
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SetCheckoutCouponBottomSheetBinding {
        return SetCheckoutCouponBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
    }

    /**
     * The CTA starts disabled and is turned on only by the input's change callback once enough
     * text is typed.
     */
    private fun setupApplyButton() {
        binding?.inputCode?.requestFocus()
        setCTATitle(MR.strings.apply.stringRes)
        setCTAEnabled(false)
    }

    private fun setupInputCode() {
        binding?.inputCode?.setOnValueChangeCallback {
            // Null text counts as length 0, so with a minimum of 1 an empty or cleared field keeps
            // the CTA disabled and a single character enables it.
            val isInputCodeEnabledAndEnabledCTA  = (it?.length ?: 0) >= minimumCouponCodeLength
            setCTAEnabled(isInputCodeEnabledAndEnabledCTA)
        }
        binding?.inputCode?.onDoneClicked { // invoked when done is clicked
            // The Done key skips the disabled CTA, so the length is checked here again to keep
            // empty input from reaching the delegate.
            if (StringUtils.isNotNullOrEmpty(it) && (it?:"").length >= minimumCouponCodeLength) {
                delegate?.onApplyButtonClicked((it?:"").removeSpacesAndLineChanges().trim())
            }
        }
        binding?.inputCode?.setHintText(MR.strings.enter_code_here.stringRes, false)
    }

    fun close() {
        // Clearing the flag first means a close from code dismisses the sheet without posting the
        // checkout event in onDismiss.
        postEventOnDismiss = false
        closeKeyboard()
        // Allowing state loss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun initView() {
        binding?.inputCode?.requestFocus()
        binding?.referralInfoTextView?.text = MR.strings.type_coupon_code.stringRes
        setupInputCode()
        setTitle(MR.strings.enter_new_coupon.stringRes)
        showHideCTA(true)
        setupApplyButton()
    }

    override fun onCTAClick() {
        // There is no length check here, so this relies on the CTA being disabled while the input
        // is too short.
        delegate?.onApplyButtonClicked((binding?.inputCode?.getText()?:"").removeSpacesAndLineChanges().trim()) // fetch entered coupon
    }



    override fun onCancel(dialog: DialogInterface) {
        closeKeyboard()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeKeyboard()
        // Because the event is sticky, a subscriber that registers after this dismissal still
        // receives it.
        if (postEventOnDismiss) {
            EventBus.getDefault().postSticky(CheckoutBottomSheetEvent(CheckoutBottomSheetEvent.Type.SHOW, true))
        }
        super.onDismiss(dialog)
    }

    override fun onExitClick() {
        // The exit click is only forwarded to the delegate, which decides what happens next.
        delegate?.onDialogDismissed()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.referralInfoTextView?.setTextColor(getNeutralScheme().basicTextRecessive.getIntColor())
        binding?.inputCode?.updateUnderlineColor(getNeutralScheme().basicStrokeSubtle.getIntColor())
    }

    fun showDialog(manager: FragmentManager?, delegate: SetCheckoutCouponDialogFragmentDelegate) {
        // With a null manager it returns before storing the delegate, and nothing is shown.
        if (manager == null) return
        this.delegate = delegate
        show(manager, "SetCheckoutCouponDialogFragment")
    }
}
