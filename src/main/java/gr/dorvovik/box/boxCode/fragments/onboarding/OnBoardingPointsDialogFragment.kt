/*
 * Shows a full-screen reward dialog that tells a user how many loyalty points a campaign gave and
 * what they are worth in euros. newInstance stores the campaign and the loyalty rules in fields,
 * and initView reads those fields to fill the texts. onStart stretches the window and clears its
 * background. onViewCreated schedules the entry animation, attaches a swipe-to-dismiss listener
 * and records that the reward was seen. onDismiss passes the close on to the registered
 * DismissDialogInterface.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseDialog
import gr.dorvovik.box.boxCode.extras.CustomBounceInterpolator
import gr.dorvovik.box.boxCode.extras.OnSwipeTouchListener
import gr.dorvovik.box.boxCode.extras.Params
import gr.dorvovik.box.boxCode.extras.RotateInDownLeftAnimator
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.helpers.addSpace
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxFragmentAppDownloadDialogBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel
import gr.valdato.kmmsharedmodule.db.models.LoyaltyCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.toCents

/**
 * The binding is nullable, so every view access below goes through safe calls and does nothing
 * when it is absent.
 */
class OnBoardingPointsDialogFragment : BaseDialog<BoxFragmentAppDownloadDialogBinding>() {
    /**
     * Gets closeDialog from onDismiss, so it hears swipe dismissals as well as any other close.
     */
    var dismissDialogInterface: DismissDialogInterface? = null

    /**
     * Stays null until initSwipeListener runs in onViewCreated, and is then set as the root's
     * touch listener.
     */
    private var mOnSwipeTouchListener: OnSwipeTouchListener? = null

    /**
     * Only newInstance replaces these models; without it, initView shows values taken from the
     * default models.
     */
    private var appDownloadCampaign: LoyaltyCampaignModel = LoyaltyCampaignModel()
    private var loyaltyInfoModel: KmmConfigurationModel.LoyaltyInfoModel = KmmConfigurationModel.LoyaltyInfoModel()


    /**
     * [initStartAnimation] Start Animation
     */
    private fun initStartAnimation() {
        val contentView = binding?.container
        contentView?.visibility = View.VISIBLE
        val contentMainAnimatorComposer = RotateInDownLeftAnimator()

        contentMainAnimatorComposer.prepare(contentView)
        // A 1300 ms run with a bounce interpolator gives the card an overshooting drop-in.
        contentMainAnimatorComposer.duration = 1300
        contentMainAnimatorComposer.interpolator = CustomBounceInterpolator()
        contentMainAnimatorComposer.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                contentView?.visibility = View.VISIBLE
                // A hardware layer lets the rotating card render from an offscreen buffer while
                // the animation runs.
                contentView?.setLayerType(
                    View.LAYER_TYPE_HARDWARE,
                    null
                )
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        contentMainAnimatorComposer.start()
    }

    private fun initSwipeListener() {
        val params = Params(binding?.container)


        // Every swipe direction dismisses. dismissAllowingStateLoss avoids the exception a plain
        // dismiss throws once the fragment state has been saved.
        mOnSwipeTouchListener = object : OnSwipeTouchListener(context, params) {
            override fun dismiss(direction: SwipeDismissDirection) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupColorsWithRAD() {
        binding?.centerImageContainer?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.singleCampaignText1?.setTextColor(neutralScheme.basicText.intColor)
        binding?.centerImageView?.setColorFilter(neutralScheme.basicAccent.intColor)

        binding?.pointsView?.setBackgroundTint(neutralScheme.basicAccent.intColor)
        binding?.pointsText?.setTextColor(neutralScheme.basicTextOnAccent.intColor)

        binding?.amountText?.setTextColor(neutralScheme.basicTextOnAccent.intColor)


        binding?.equalSymbolTextView?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.discountEurosText?.setTextColor(neutralScheme.basicTextDominant.intColor)
        binding?.description?.setTextColor(neutralScheme.basicText.intColor)
        // The close icon takes a fixed white-scheme color rather than a neutral one, so it stands
        // out against the black backing shown in light mode.
        binding?.closeIcon?.setColorFilter(whiteScheme.basicTextOnAccent.intColor)

        // orFalse turns a missing context into false, so with no context the light-mode branch
        // runs and the black close-button backing is shown.
        if (!context?.let { DarkModeUtils.isAppInDarkMode(it) }.orFalse()) {
            binding?.closeButtonBg?.let {
                ViewUtils.setVisibleOrGone(it, true)
            }
            binding?.closeButtonBg?.backgroundTintList =
                ColorStateList.valueOf(blackScheme.basicBackground.intColor)
        } else {
            binding?.closeButtonBg?.let {
                ViewUtils.setVisibleOrGone(it, false)
            }
        }

        // Draws the card with the neutral background and a subtle stroke, which shows through the
        // transparent window set in onStart.
        binding?.backgroundView?.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackground.intColor,
            neutralScheme.basicStrokeSubtle.intColor
        )
    }

    override fun initView() {
        setupColorsWithRAD()

        // The euro value is the campaign points divided by the redeem rate: 500 points at a rate
        // of 100 give 5, which is then shown via toCents and formatWithEuro. When the rate is zero
        // or below, 1 is used instead of dividing.
        val discount =
            if (loyaltyInfoModel.loyaltyPointsToRedeemRate > 0) appDownloadCampaign.marketPlacePointsAmount / loyaltyInfoModel.loyaltyPointsToRedeemRate else 1

        binding?.singleCampaignText1?.text = getStringRes(MR.strings.you_just_won)

        binding?.pointsText?.text = appDownloadCampaign.marketPlacePointsAmount.toString()


        binding?.discountEurosText?.text = discount.toCents().formatWithEuro(includeEuroSymbol = true)
            .addSpace(end = true)

        binding?.amountText?.text = getStringRes(MR.strings.points_caps_first)

        // The template gets its arguments in this order: currency symbol, redemption step in
        // euros, then the currency symbol again.
        binding?.description?.text = getStringRes(
            MR.strings.referal_description_text,
            KmmLocalizationManager.getCurrencySymbol(),
            loyaltyInfoModel.loyaltyRuleStepInEuroForRedemption.toString(),
            KmmLocalizationManager.getCurrencySymbol()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window

        // requestFeature has to run before the dialog's content is set. The !! throws if the
        // dialog has no window.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told first, and then the default dismissal handling runs.
        dismissDialogInterface?.closeDialog()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // safety check
        dialog?.let { currentDialog ->

            // Make the dialog fill the screen
            currentDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            // A transparent window background replaces the default dialog frame, so only the
            // card's own background and stroke are visible.
            currentDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // This flag lets the window paint the system bar backgrounds, which the BaseActivity
            // call below then colors.
            currentDialog.window!!.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )

            activity?.let { current ->
                (current as? BaseActivity)?.apply {
                    updateSystemBarsWithRADColors()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Begin Animation
         */
        Handler(Looper.getMainLooper()).postDelayed({ initStartAnimation() }, 200)

        // The listener is built here, before the next line attaches it; attaching first would set
        // a null listener.
        initSwipeListener()
        binding?.root?.setOnTouchListener(mOnSwipeTouchListener)

        // Written every time the view is created, so the reward counts as seen as soon as the
        // dialog appears, not when it is closed.
        SharedPreferencesUtil.saveSharedPreference(true, "hasSeenNewUserReward")
    }

    /**
     * The public var already produces a JVM setter named setDismissDialogInterface, so this
     * function gets another JVM name to avoid a clashing signature. Both set the same field.
     */
    @JvmName("updateDismissDialogInterface")
    fun setDismissDialogInterface(dismissDialogInterface: DismissDialogInterface?) {
        this.dismissDialogInterface = dismissDialogInterface
    }

    companion object {
        /**
         * Assigns both models before the dialog is shown, so initView can read them when it fills
         * the texts.
         */
        fun newInstance(campaignModel: LoyaltyCampaignModel, loyaltyInfoModel: KmmConfigurationModel.LoyaltyInfoModel): OnBoardingPointsDialogFragment {
            val onBoardingPointsDialogFragment = OnBoardingPointsDialogFragment()
            onBoardingPointsDialogFragment.appDownloadCampaign = campaignModel
            onBoardingPointsDialogFragment.loyaltyInfoModel = loyaltyInfoModel
            return onBoardingPointsDialogFragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxFragmentAppDownloadDialogBinding {
        // Inflates with the fragment's own layoutInflater and no parent, leaving both parameters
        // unused; onStart later sizes the window to fill the screen.
        return BoxFragmentAppDownloadDialogBinding.inflate(layoutInflater)
    }
}
