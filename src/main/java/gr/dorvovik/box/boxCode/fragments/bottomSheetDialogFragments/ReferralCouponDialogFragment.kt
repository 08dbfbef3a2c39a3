/*
 * Shows a bottom sheet where the user enters a referral code and reports the result to a delegate.
 * initView sets the title, shows a disabled CTA and sets the bottom padding. It then calls
 * setupView, which runs the coupon lookup, the modal text and the listener setup, and finally sets
 * the input to an empty string. Whether the CTA is enabled decides which delegate callback fires
 * on exit and on dismissal.
 */
package gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.customViews.InputCodeView
import gr.dorvovik.box.boxCode.dataLayer.databases.UnusedCouponsDatabase
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ReferralResultResponse
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.databinding.ReferralCouponBottomSheetBinding
import gr.valdato.kmmsharedmodule.utils.emptyString
import gr.valdato.kmmsharedmodule.utils.enums.KmmCouponTypeEnum

import timber.log.Timber

class ReferralCouponDialogFragment: BaseBottomSheetV2<ReferralCouponBottomSheetBinding>() {
    var delegate: ReferralCouponDialogFragmentDelegate? = null

    private var referralResponse: ReferralResultResponse? = null

    /**
     * Last value the input listener saw. The next value is compared with it to tell typing from
     * deleting, and onCTAClick submits it.
     */
    private var previousValue = ""

    companion object {
        fun getInstance(delegate: ReferralCouponDialogFragmentDelegate?): ReferralCouponDialogFragment {
            return ReferralCouponDialogFragment().also { it.delegate = delegate }
        }
    }

    interface ReferralCouponDialogFragmentDelegate {

        fun onCTAPressed(code: String)

        fun onContiniouButtonPressed()

        fun onDialogDismissed()

    }

    /**
     * Hides the keyboard before dismissing, and dismissAllowingStateLoss lets this run even after
     * the host state has been saved.
     */
    private fun closeBottomSheet() {
        closeKeyboard()
        dismissAllowingStateLoss()
    }

    private fun informUI() {
        // Skips the update once the fragment is detached, and a missing configuration or text
        // model passes null to the text view.
        if (!this.isDetached) {
            val bafFlowTextModel = Singleton.sharedInstance.configuration?.bafTextModel
            val modalText = bafFlowTextModel?.modalText_2
            binding?.referralInfoTextView?.text = modalText
        }
    }

    private fun initReferralCode() {

        // Takes the first stored coupon whose type is REFERRAL, and with none the method returns
        // without touching the input.
        val referralCoupon = UnusedCouponsDatabase.getAllCoupons()
            .firstOrNull { it.type == KmmCouponTypeEnum.REFERRAL.value } ?: return


        binding?.inputCode?.setInputCode(referralCoupon.id.getOrEmpty())
    }

    private fun setupInputCode() {
        binding?.inputCode?.setInputCodeListener(object: InputCodeView.InputCodeListener {
            override fun onValueChanged(value: String) {

                if(value.length == 0) { resetReferralTip() }

                // The CTA is enabled only when the value has at least five characters and is
                // longer than the previous one. Typing the fifth character enables it, while
                // deleting from six characters to five disables it and clears referralResponse.
                if (value.length >= 5 && previousValue.length < value.length) {
                    setCTAEnabled(true)
                } else {
                    setCTAEnabled(false)
                    referralResponse = null
                }
                previousValue = value
            }

            // The keyboard done action submits any code of five or more characters at once,
            // whatever the CTA state.
            override fun onDoneClicked(value: String) {
                if (StringUtils.isNotNullOrEmpty(value) && value.length >= 5) {
                    delegate?.onCTAPressed(value)
                    dismissAllowingStateLoss()
                }
            }
        })
        binding?.inputCode?.showOrHideTheTip(false)
    }

    private fun setupView() {
        initReferralCode()
        informUI()
        setupInputCode()
        binding?.inputCode?.setInputCode(emptyString())
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ReferralCouponBottomSheetBinding {
        return ReferralCouponBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        FirebaseUtilities.logEvent("open_referral_bottom_sheet")

        setTitle(getString(R.string.referral_referral1))
        showHideCTA(true)
        setCTAEnabled(false)
        setCTATitle(getString(R.string.baf_referral_coupon_submit_button_label))

        binding?.root?.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta)
                    .toInt()
            )
        }

        setupView()
    }

    /**
     * A null activity makes activity!! throw, and this is caught and logged like any other
     * exception.
     */
    override fun closeKeyboard() {
        try {
            binding?.inputCode?.getEditTextView()?.let {
                val imm: InputMethodManager =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * With the CTA enabled, exit reports onContiniouButtonPressed; otherwise it reports
     * onDialogDismissed.
     */
    override fun onExitClick() {
        if(isCTAEnabled()) {
            delegate?.onContiniouButtonPressed()
        } else {
            delegate?.onDialogDismissed()
        }
        closeBottomSheet()
    }

    override fun onCTAClick() {
        delegate?.onCTAPressed(previousValue)
        closeBottomSheet()
    }

    /**
     * Dismissal by any route reports onDialogDismissed only while the CTA is disabled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isCTAEnabled()) {
            delegate?.onDialogDismissed()
        }
        super.onDismiss(dialog)
    }

    private fun resetReferralTip() {
        binding?.inputCode?.showOrHideTheTip(false)
    }
}
