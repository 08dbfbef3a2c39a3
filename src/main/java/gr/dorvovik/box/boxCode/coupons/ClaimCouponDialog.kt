/*
 * Shows the success dialog after a coupon is claimed. getInstance stores a KmmClaimCouponUIModel
 * on a new instance, and getViewBinding inflates the layout. initView first applies the neutral
 * scheme colors, then fills the image, title, points area, description and button text from the
 * stored model. Both the close button and the OK button only dismiss the dialog.
 */
package gr.dorvovik.box.boxCode.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseDialog
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImageWithVisibility
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.databinding.ClaimCouponSuccessDialogBinding
import gr.valdato.kmmsharedmodule.logic.checkout.coupons.claim.KmmClaimCouponUIModel

class ClaimCouponDialog: BaseDialog<ClaimCouponSuccessDialogBinding>() {

    /**
     * Defaults to an empty model, so an instance not built through getInstance shows that model's
     * default values.
     */
    private var input = KmmClaimCouponUIModel()

    private fun updateColorsWithRAD() {
        binding?.rootLayout?.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackground.intColor,neutralScheme.basicStrokeSubtle.intColor
        )
        binding?.containerConstraintLayout?.setBackgroundTint(neutralScheme.basicBackground.intColor)
        // The close icon is tinted with the background color, the same color used for the root
        // card and the container.
        binding?.closeButton?.setColorFilter(neutralScheme.basicBackground.intColor)
        binding?.congratsText?.setTextColor(neutralScheme.basicText.intColor)
        binding?.textView1?.setTextColor(neutralScheme.basicText.intColor)
        binding?.textView2?.setTextColor(neutralScheme.basicText.intColor)
        binding?.benefitReason?.setTextColor(neutralScheme.basicText.intColor)
        binding?.separator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        binding?.okButton?.setTextColor(neutralScheme.basicTextDominant.intColor)
    }

    override fun initView() {
        this.updateColorsWithRAD()

        binding?.couponImageView?.loadImageWithVisibility(input.image)
        binding?.congratsText?.setText(input.title)

        // The whole loyalty block is shown or removed from layout by
        // pointContainerShouldBeVisible. Each of the two points lines is also passed through
        // setTextWithVisibility with its own text.
        binding?.loyalty?.let { ViewUtils.setVisibleOrGone(it, input.pointContainerShouldBeVisible) }
        binding?.textView1?.setTextWithVisibility(input.pointsFirstText)
        binding?.textView2?.setTextWithVisibility(input.pointsSecondText)
        binding?.pointsMultiplierLabel?.update(input.points)

        binding?.benefitReason?.setText(input.description)
        binding?.okButton?.setText(input.ctaTitle)

        binding?.closeButton?.setOnClickListener {
            dialog?.dismiss()
        }

        binding?.okButton?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ClaimCouponSuccessDialogBinding {
        return ClaimCouponSuccessDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Use this factory rather than the constructor, since input is private and is only
         * assigned here.
         */
        fun getInstance(input: KmmClaimCouponUIModel): ClaimCouponDialog {
            return ClaimCouponDialog().apply {
                this.input = input
            }
        }
    }
}
