/*
 * Shows a bank card verification screen whose content and colors come from a shared Kotlin
 * Multiplatform view model injected with Koin. The base activity gets that view model through the
 * viewModel getter. Each state that arrives through onUpdateState recolors and refills the views
 * and rebinds the buttons. Events arrive through onTriggerEvent, which opens a confirmation bottom
 * sheet that is given the activity's finish as its callback.
 */
package gr.dorvovik.box.boxCode.checkout.cardVerification

import android.os.Build
import android.os.Bundle
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelActivity
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.helpers.parseColor
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.databinding.ActivityBankPointsCardVerificationBinding
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationFlow
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationState
import gr.valdato.kmmsharedmodule.logic.checkout.cardVerification.KmmCardVerificationViewModel
import org.koin.android.ext.android.inject

class BankCardVerificationActivity :
    BaseViewModelActivity<KmmCardVerificationViewModel, KmmCardVerificationState, KmmCardVerificationFlow, ActivityBankPointsCardVerificationBinding>() {

    /**
     * Supplied to the base class through viewModel.
     */
    private val koinViewModel : KmmCardVerificationViewModel by inject()

    /**
     * Applies fixed colors from the neutral scheme; onUpdateState calls it first on every state,
     * before the state's own colors.
     */
    private fun setupColorsWithRAD() {
        binding?.bottomContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.description?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.laterButton?.setTextColor(neutralScheme.basicAccent.intColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the API level is strictly above UPSIDE_DOWN_CAKE, so devices on that
        // level or older skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            adjustTransferToolbar()
        }

    }

    override fun getViewBinding(): ActivityBankPointsCardVerificationBinding {
        return ActivityBankPointsCardVerificationBinding.inflate(layoutInflater)
    }

    override val viewModel: KmmCardVerificationViewModel
        get() = koinViewModel

    override fun onTriggerEvent(event: KmmCardVerificationFlow) {
        when (event) {
            is KmmCardVerificationFlow.ShowConfirmationBottomSheet -> {
                // Passing ::finish lets the sheet close this activity whenever it invokes the
                // callback.
                CardConfirmationBottomSheetFragment.getInstance(::finish).showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * This runs for every state, so each state sets all the views again. Each setOnClickListener
     * call replaces the listener from the previous state instead of adding another.
     */
    override fun onUpdateState(state: KmmCardVerificationState) {

        setupColorsWithRAD()

        // header
        binding?.navigationHeaderView?.updateBackgroundColor(state.backgroundColor.parseColor())
        binding?.navigationHeaderView?.leftButton?.setColorFilter(neutralScheme.basicBackground.intColor)
        // The same parsed background color goes on the header, the root, the status bar spacer and
        // the window status bar, so they all match.
        binding?.root?.setBackgroundColor(state.backgroundColor.parseColor())
        binding?.viewStatusBarSpace?.setBackgroundColor(state.backgroundColor.parseColor())
        window?.statusBarColor = state.backgroundColor.parseColor()

        //view group
        binding?.navigationHeaderView?.leftButton?.setColorFilter(state.contentColor.parseColor())
        binding?.title?.setTextColor(state.contentColor.parseColor())
        binding?.title?.text = state.title
        binding?.description?.text = state.description
        binding?.logo?.loadImage(state.image)

        binding?.laterButton?.text = state.ctaLaterTitle
        binding?.confirmButton?.text = state.ctaVerifyTitle

        binding?.navigationHeaderView?.leftButton?.setOnSingleClickListener {
            onBackPressed()
        }

        binding?.laterButton?.setOnClickListener {
            onBackPressed()
        }

        // Confirm only calls the view model; the sheet itself is opened in onTriggerEvent.
        binding?.confirmButton?.setOnClickListener {
            viewModel.showConfirmationBottomSheet()
        }
    }
}
