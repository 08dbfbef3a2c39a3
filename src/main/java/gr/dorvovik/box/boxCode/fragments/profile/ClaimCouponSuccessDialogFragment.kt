/*
 * Shows a modal success dialog after a loyalty coupon is claimed, filled from that coupon's image,
 * benefit type, points and reason. Callers go through the companion showDialog, which posts to the
 * main looper, builds a fresh helper instance, copies in the coupon, checkout flag, delegate and
 * context, then calls the instance showDialog. That method creates the Dialog, inflates the
 * binding and runs setupView, which sets texts, starts a points refresh, wires both buttons to
 * dismiss and ends by applying colors. The dialog is kept in a field so those button listeners can
 * dismiss it later.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.valdato.radd.neutralScheme
import com.google.android.material.shape.CornerFamily
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.customViews.CardViewWithStroke
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.ClaimedLoyaltyCouponModel
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ClaimCouponSuccessDialogBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentCampaign
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse

class ClaimCouponSuccessDialogFragment {
    private var dialog: Dialog? = null
    /**
     * Picks the OK button label and the points call: true gives ok_text and getUserPoints with no
     * flag, false gives the return title and getUserPoints(true).
     */
    var isForCheckout: Boolean = false
    private var delegate: ClaimSuccessDialogDelegate? = null

    var context: Context? = null
    /**
     * Starts as an empty model; the companion replaces it before showDialog reads it.
     */
    var claimedCoupon: ClaimedLoyaltyCouponModel = ClaimedLoyaltyCouponModel()


    private fun setupColors(binding: ClaimCouponSuccessDialogBinding) {
        binding.rootLayout.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackground.intColor, neutralScheme.basicStrokeSubtle.intColor
        )

        // Only the two top corners are rounded to 8, so the bottom edge of the image stays square.
        binding.couponImageView.shapeAppearanceModel =
            binding.couponImageView.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, 8f)
                .setTopRightCorner(CornerFamily.ROUNDED, 8f).build()

        binding.congratsText.setTextColor(neutralScheme.basicText.intColor)
        binding.textView1.setTextColor(neutralScheme.basicText.intColor)
        binding.textView2.setTextColor(neutralScheme.basicText.intColor)
        binding.benefitReason.setTextColor(neutralScheme.basicText.intColor)

        binding.separator.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)

        binding.okButton.setTextColor(neutralScheme.basicTextDominant.intColor)

        binding.closeButtonBg.backgroundTintList =
            ColorStateList.valueOf(blackScheme.basicBackground.intColor)

        binding.closeButton.setColorFilter(whiteScheme.basicTextOnAccent.intColor)

        // With a null context the let yields null, orFalse turns it into false, and the negation
        // makes the close background visible, the same as light mode; only dark mode hides it.
        if (!(context?.let { DarkModeUtils.isAppInDarkMode(it) }).orFalse()) {
            ViewUtils.setVisibleOrGone(binding.closeButtonBg, true)
        } else {
            ViewUtils.setVisibleOrGone(binding.closeButtonBg, false)
        }


    }


    private fun setupView(binding: ClaimCouponSuccessDialogBinding) {
        binding.congratsText.text = MR.strings.congrats.getStringRes()

        binding.textView1?.text = MR.strings.claim_coupon_part1.getStringRes()
        binding.textView2?.text = MR.strings.claim_coupon_part2.getStringRes()

        ImageUtilities.loadImageWithVisibility(claimedCoupon.mobileImage, binding.couponImageView)
        // Each branch starts a points refresh with an empty callback as a side effect, then yields
        // the label text.
        binding.okButton.text = if (isForCheckout) {
            LoyaltySingleton.sharedInstance.getUserPoints {
            }
            MR.strings.ok_text.getStringRes()
        } else {
            LoyaltySingleton.sharedInstance.getUserPoints(true) {
            }
            MR.strings.return_button_title.getStringRes()
        }

        // The points block appears only for LOYALTY_POINTS; the label gets the coupon's
        // loyaltyPoints with a null second value and false.
        if (claimedCoupon.benefitType == KmmCouponModel.BenefitType.LOYALTY_POINTS) {
            binding.loyalty.visibility = View.VISIBLE
            binding.pointsMultiplierLabel.update(KmmPaymentCampaign.PointsMultiplier(claimedCoupon.loyaltyPoints, null, false))
        } else {
            binding.loyalty.visibility = View.GONE
        }

        // Only null hides the reason; an empty string still leaves the view visible with no text.
        if (claimedCoupon.benefitReason != null) {
            binding.benefitReason.text = claimedCoupon.benefitReason
            binding.benefitReason.visibility = View.VISIBLE
        } else {
            binding.benefitReason.visibility = View.GONE
        }

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        binding.okButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Runs last, after texts and visibilities are set, and decides the close background's
        // visibility.
        setupColors(binding)
    }

    interface ClaimSuccessDialogDelegate


    /**
     * Does nothing when context is null; setCancelable(true) also lets back press and outside taps
     * dismiss the dialog.
     */
    fun showDialog() {
        context?.let {
            dialog = Dialog(it, R.style.WhiteDialogTheme)
            // Must come before setContentView, because Android throws if window features are
            // requested after content is set.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCancelable(true)
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the dialog's window becomes the view's only container.
            val binding = ClaimCouponSuccessDialogBinding.inflate(inflater, null, false)
            dialog!!.setContentView(binding.root)
            setupView(binding)
            // A failing show is logged as a non-fatal event instead of propagating to the caller.
            try {
                dialog?.show()
            } catch (ex: Exception) {
                DSQApplication.LogNonFatalCustomEvent(
                    "ClaimCouponSuccessDialogFragment", ex.message, "", "")
            }


            dialog?.setOnDismissListener {

            }
        }

    }

    companion object {
        fun showDialog(
            context: Context?,
            claimedCoupon: ClaimedLoyaltyCouponModel,
            isForCheckout: Boolean,
            delegate: ClaimSuccessDialogDelegate?
        ) {
            if (context != null) {
                // Posting to the main looper lets callers invoke this from any thread; the dialog
                // is built on a later pass of the UI loop, and a null context shows nothing.
                Handler(Looper.getMainLooper()).post {
                    val dialogHelper = ClaimCouponSuccessDialogFragment()
                    dialogHelper.claimedCoupon = claimedCoupon
                    dialogHelper.isForCheckout = isForCheckout
                    dialogHelper.delegate = delegate
                    dialogHelper.context = context
                    dialogHelper.showDialog()
                }
            }
        }
    }

}
