/*
 * Fragment shown after a high shop rating. It displays a thank-you text and, when applicable, the
 * points earned and the read-only stars the user gave. getInstance stores its inputs in plain
 * fields. onCreateView inflates the binding, and onViewCreated then fills texts, visibility and
 * colours from those fields. The "later" button forwards taps to the listener, after a short guard
 * against repeated taps.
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
import gr.dorvovik.box.databinding.FragmentShopRatingSuccessHighRateBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.UserLoyaltyModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ShopRatingSuccessHighRateFragment : BaseFragment() {

    /**
     * The binding is null until onCreateView runs. All UI code reaches it through safe calls, so
     * nothing is touched while it is absent.
     */
    private var binding: FragmentShopRatingSuccessHighRateBinding? = null
    var listener: ShopRatingSuccessHighRateListener? = null
    /**
     * This field and the two below keep their defaults (false, 0, 0) unless set through
     * getInstance. Those defaults hide the points title and the rating bar.
     */
    private var shouldEarnPoints: Boolean = false
    private var points: Int = 0
    private var userRating: Int = 0

    companion object {
        fun getInstance(shouldEarnPoints: Boolean, listener: ShopRatingSuccessHighRateListener?, points: Int, userRating: Int): ShopRatingSuccessHighRateFragment {
            return ShopRatingSuccessHighRateFragment().also {
                it.shouldEarnPoints = shouldEarnPoints
                it.listener = listener
                it.points = points
                it.userRating = userRating
            }
        }
    }

    private fun initUI() {
        binding?.later?.let { later ->
            later.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!later.isEnabled) return
                    // Because of the check above, this value is always true here, so the delayed
                    // restore re-enables the button.
                    val isEnabled = later.isEnabled
                    later.isEnabled = false
                    // Re-enable the button after a short delay to block repeated taps
                    Handler(Looper.getMainLooper()).postDelayed({
                        later.isEnabled = isEnabled
                    }, 600)
                    // The listener is called at once, while the button is still disabled. With a
                    // null listener, a tap only disables the button for 600 ms.
                    listener?.onLaterClicked()
                }
            })
        }

        binding?.apply {
            ratingPromptSuccessHighRateThanks.text = getStringRes(MR.strings.thanks_for_tip)
            ratingPromptSuccessHighRateTitle1.text = getStringRes(MR.strings.you_just_won)
            ratingPromptSuccessHighRateTitle2.text = getStringRes(MR.strings.points_exclamation)
            ratingShareText.text = getStringRes(MR.strings.share_with_friends)
            later.setText(getStringRes(MR.strings.later))

            // Example: with shouldEarnPoints true and 50 points, the points view shows 50
            // collected and 0 consumed. With 0 points, or with shouldEarnPoints false, only the
            // points title is hidden.
            if (shouldEarnPoints && points > 0) {
                val collectedData = UserLoyaltyModel()
                collectedData.collectedPoints = points
                collectedData.consumedPoints = 0
                pointsSuccessHighRate.updateLoyaltyPoints(collectedData)
            } else {
                ratingTitleSuccessHighRatePoints.visibility = View.GONE
            }

            // Example: a userRating of 4 shows four stars, and setIsIndicator makes the bar
            // read-only. A rating of 0 or less hides the bar.
            if (userRating > 0) {
                highRateRatingBar.setIsIndicator(true)
                highRateRatingBar.setRating(userRating.toFloat())
            } else {
                highRateRatingBar.visibility = View.GONE
            }

            // Colours are applied after the texts and visibility have been set.
            setupColors()
        }

    }

    private fun setupColors() {
        binding?.apply {
            root.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            highRateRatingBar.setupColorsWithRAD()
            ratingPromptSuccessHighRateThanks.setTextColor(getNeutralScheme().basicText.intColor)
            ratingPromptSuccessHighRateTitle1.setTextColor(getNeutralScheme().basicText.intColor)
            ratingPromptSuccessHighRateTitle2.setTextColor(getNeutralScheme().basicText.intColor)
            ratingShareText.setTextColor(getNeutralScheme().basicText.intColor)

            pointsSuccessHighRate.updateColorsWithRAD()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment's container adds the returned root view
        // itself.
        binding = FragmentShopRatingSuccessHighRateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs only here, once the binding has been inflated.
        initUI()
    }
}
