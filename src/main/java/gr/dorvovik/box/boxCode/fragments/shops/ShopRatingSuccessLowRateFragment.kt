/*
 * Shows a thank-you screen after a shop rating, with the points earned and the user's star rating
 * shown read-only when present, and a back button that reports to a listener. getInstance stores
 * the four values in fields before the fragment is shown. onCreateView inflates the binding, then
 * onViewCreated runs initUI, which sets texts, shows or hides sections from those fields and
 * applies colors last.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.utils.setupColorsWithRAD
import gr.dorvovik.box.databinding.FragmentShopRatingSuccessLowRateBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ShopRatingSuccessLowRateFragment : BaseFragment() {
    /**
     * Set in onCreateView; every view access goes through it with safe calls, so nothing happens
     * if it is still null.
     */
    private var binding: FragmentShopRatingSuccessLowRateBinding? = null

    private var listener: ShopRatingSuccessLowRateListener? = null

    private var points : Int = 0
    private var userRating : Int = 0


    private var shouldEarnPoints = false

    private fun initUI() {
        binding?.submitRatingSuccess?.let { submitRatingSuccess ->
            submitRatingSuccess.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap that arrives while the button is disabled from an earlier tap is
                    // ignored.
                    if (!submitRatingSuccess.isEnabled) {
                        return
                    }
                    // Always true here, since the guard above returned otherwise, so the delayed
                    // task turns the button back on.
                    val oldEnabled = submitRatingSuccess.isEnabled
                    submitRatingSuccess.isEnabled = false

                    // Re-enable the button after a short delay to block repeated taps
                    Handler(Looper.getMainLooper()).postDelayed({
                        submitRatingSuccess.isEnabled = oldEnabled
                    }, 600)

                    // Does nothing when getInstance was given a null listener.
                    listener?.onBackClicked()
                }
            })
        }

        binding?.ratingPromptSuccessThanks?.text = MR.strings.thanks_for_tip.getStringRes()
        binding?.ratingPromptSuccessTitle1?.text = MR.strings.you_just_won.getStringRes()
        binding?.ratingPromptSuccessTitle2?.text = MR.strings.points_exclamation.getStringRes()
        binding?.submitRatingSuccess?.text = MR.strings.back.getStringRes()


        // Both conditions are needed: for example, shouldEarnPoints true with points 0 hides the
        // points title.
        if (shouldEarnPoints && points > 0) {
            // Consumed points are zero, so the points view gets only the points just collected,
            // e.g. 15 collected and 0 consumed.
            var loyaltyModel = UserLoyaltyModel()
            loyaltyModel.collectedPoints = points
            loyaltyModel.consumedPoints = 0
            binding?.pointsSuccess?.updateLoyaltyPoints(loyaltyModel)

        } else {
            binding?.ratingTitleSuccessPoints?.visibility = View.GONE
        }




        // A rating of 0 or less hides the bar. Otherwise it becomes an indicator the user cannot
        // change, so a rating of 2 shows two fixed stars.
        if (userRating > 0) {
            binding?.lowRateRatingBar?.setIsIndicator(true)
            binding?.lowRateRatingBar?.rating = userRating.toFloat()
        } else {
            binding?.lowRateRatingBar?.visibility = View.GONE
        }
        // Runs after the texts and visibility are set.
        setupColors()
    }

    private fun setupColors() {
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.lowRateRatingBar?.setupColorsWithRAD()
        binding?.ratingPromptSuccessThanks?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.ratingPromptSuccessTitle1?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.ratingPromptSuccessTitle2?.setTextColor(getNeutralScheme().basicText.intColor)
        binding?.pointsSuccess?.updateColorsWithRAD()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShopRatingSuccessLowRateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }


    companion object {
        /**
         * Values are set on the fields of a new instance, not passed through an arguments bundle.
         */
        fun getInstance(
            shouldEarnPoints: Boolean,
            listener: ShopRatingSuccessLowRateListener?,
            points: Int,
            userRating: Int

        ): ShopRatingSuccessLowRateFragment {
            return ShopRatingSuccessLowRateFragment().apply {
                this.shouldEarnPoints = shouldEarnPoints
                this.listener = listener
                this.points = points
                this.userRating = userRating
            }
        }
    }
}
