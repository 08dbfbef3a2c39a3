/*
 * Shows one promo campaign described by a KmmCampaignDialogUIModel in a dialog. getInstance stores
 * the model in the private input field, and initView later reads that field to colour the views,
 * fill the item list, set the image and texts, and show or hide each view. initUI starts a
 * rotate-in animation after a delay and attaches a swipe listener to the root, and that listener
 * dismisses the dialog. The swipe listener is kept in a field, and it has to be built before it is
 * attached.
 */
package gr.dorvovik.box.boxCode.checkout.dialogs

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseDialog
import gr.dorvovik.box.boxCode.checkout.adapters.CheckoutCampaignDialogAdapter
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.extras.CustomBounceInterpolator
import gr.dorvovik.box.boxCode.extras.OnSwipeTouchListener
import gr.dorvovik.box.boxCode.extras.Params
import gr.dorvovik.box.boxCode.extras.RotateInDownLeftAnimator
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.DarkModeUtils.isAppInDarkMode
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.databinding.BoxFragmentCheckoutCampaignBinding
import gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog.KmmCampaignDialogUIModel
import gr.valdato.kmmsharedmodule.utils.orTrue

class PromoCampaignsDialog :
    BaseDialog<BoxFragmentCheckoutCampaignBinding>() {

    companion object {
        /**
         * The model is assigned to the field after construction and is not passed as an argument.
         */
        fun getInstance(input: KmmCampaignDialogUIModel): PromoCampaignsDialog {
            val dialog = PromoCampaignsDialog()
            dialog.input = input
            return dialog
        }
    }

    private var mOnSwipeTouchListener: OnSwipeTouchListener? = null
    /**
     * Starts as an empty model, so initView can still read it when the dialog is created without
     * getInstance.
     */
    private var input: KmmCampaignDialogUIModel = KmmCampaignDialogUIModel()

    /**
     * Makes the container visible before prepare, then rotates it in over 1300 ms with a bounce
     * interpolator.
     */
    private fun initStartAnimation() {
        val container = binding?.container
        container?.setVisibility(View.VISIBLE)
        val animator = RotateInDownLeftAnimator()
        animator.prepare(container)
        animator.setDuration(1300)
        animator.interpolator = CustomBounceInterpolator()
        animator.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                container?.setVisibility(View.VISIBLE)
                // Uses a hardware layer for the container while it animates.
                container?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }

    // Swiping the dialog away dismisses it
    private fun initSwipeListener() {
        // Params wraps the container, so the swipe logic works on that view and not on the root.
        val params: Params = Params(binding?.container)

        mOnSwipeTouchListener = object : OnSwipeTouchListener(
            this.context,
            params
        ) {
            // The direction is ignored, so a swipe in any direction dismisses the dialog, and this
            // is allowed even after state has been saved.
            override fun dismiss(direction: SwipeDismissDirection) {
                this@PromoCampaignsDialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun setupColorsWithRAD() {
        // orTrue treats a missing context as dark mode. With no context, the null result becomes
        // true and the close button background is hidden. It is shown only when light mode is
        // confirmed.
        if(!context?.let { isAppInDarkMode(it) }.orTrue())
            binding?.closeButtonBg?.setVisibleOrGone(true)
        else
            binding?.closeButtonBg?.setVisibleOrGone(false)
        // The tint is black in both modes and does not depend on the check above.
        binding?.closeButtonBg?.backgroundTintList =
            ColorStateList.valueOf(blackScheme.basicBackground.intColor)
        binding?.backgroundView?.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackground.intColor,
            neutralScheme.basicStrokeSubtle.intColor
        )
        binding?.backgroundView?.setBackgroundTint(neutralScheme.basicBackground.intColor)

        binding?.closeIcon?.setColorFilter(whiteScheme.basicTextOnAccent.intColor)
        binding?.text1?.setTextColor(neutralScheme.basicText.intColor)

        binding?.singleCampaignText1?.setTextColor(neutralScheme.basicText.intColor)
        binding?.singleCampaignText2?.setTextColor(neutralScheme.basicText.intColor)
        binding?.singleCampaignText3?.setTextColor(neutralScheme.basicText.intColor)
        binding?.singleCampaignText4?.setTextColor(neutralScheme.basicText.intColor)

        binding?.breakdownRecycler?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initUI() {
        // The entrance animation waits 500 ms.
        doAfterDelay(500) {
            initStartAnimation()
        }
        // The listener must exist before the next line, or a null touch listener would be set on
        // the root.
        initSwipeListener()
        binding?.root?.setOnTouchListener(mOnSwipeTouchListener)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BoxFragmentCheckoutCampaignBinding.inflate(inflater, container, false)

    override fun initView() {
        setupColorsWithRAD()
        binding?.breakdownRecycler?.setHasFixedSize(true)
        // With no context the layout manager stays null.
        binding?.breakdownRecycler?.layoutManager =
            context?.let {
                SafeLinearLayoutManager(it)
            }
        // The adapter receives the item list of the stored model.
        binding?.breakdownRecycler?.adapter =
            CheckoutCampaignDialogAdapter(context, input.items)

        val image = input.image
        binding?.centerImage?.apply {
            // Falls back to the bundled points icon when the model has no image.
            if (image != null)
                setup(image)
            else setup(R.drawable.box_points_icon)
        }
        binding?.text1?.setTextWithVisibility(input.title)

        binding?.singleCampaignText1?.setTextWithVisibility(input.leftTextOfPoint)
        binding?.singleCampaignText2?.setTextWithVisibility(input.rightTextOfPoint)
        // The points label is shown only when points is non-null, and update is called only in
        // that case.
        binding?.singlePointsLabel?.setVisibleOrGone(input.points != null)
        input.points?.let { binding?.singlePointsLabel?.update(it) }
        binding?.singleCampaignText3?.setTextWithVisibility(input.subtitle)
        binding?.singleCampaignText4?.setTextWithVisibility(input.label)

        // The item list is hidden when the model has no items.
        binding?.breakdownRecycler?.setVisibleOrGone(input.items.isNotEmpty())
    }
}
