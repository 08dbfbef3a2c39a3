/*
 * Shows a supermarket loyalty card that was found or newly created for a shop. The header, texts
 * and card image come from the first loyalty configuration whose integrator equals the shop's
 * company, and the points and number come from the card model. getInstance stores the card, shop,
 * listener and new-card flag in plain fields, which onViewCreated later reads. The back button,
 * the continue button and onDestroy each call cardRedeemed(true), so leaving by the back button
 * can notify the listener twice.
 */
package gr.dorvovik.box.boxCode.fragments.loyalty

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.LoyaltyListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.FragmentDisplayFoundSmCardBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class SMShowFoundCardFragment :
    BaseBindingFragmentV2<FragmentDisplayFoundSmCardBinding>(false, true, true) {
    private var cardModel: KmmSMLoyaltyCard? = null
    private var shop: ShopModel? = null
    /**
     * Chooses the new_card_ready text over found_card for the main message.
     */
    private var isNewCard: Boolean = false

    /**
     * When this is null, every exit from the screen happens without a callback.
     */
    var listener: LoyaltyListener? = null

    companion object {
        /**
         * Sets the state directly on the new instance instead of through an arguments bundle, so
         * it must be called before the fragment's view is created.
         */
        fun getInstance(
            card: KmmSMLoyaltyCard?,
            shop: ShopModel,
            listener: LoyaltyListener?,
            isNewCard: Boolean
        ): SMShowFoundCardFragment {
            val instance = SMShowFoundCardFragment()
            instance.listener = listener
            instance.cardModel = card
            instance.shop = shop
            instance.isNewCard = isNewCard
            return instance
        }
    }

    /**
     * Reports the card as redeemed on every destruction, whichever way the user left the screen.
     */
    override fun onDestroy() {
        listener?.cardRedeemed(true)
        super.onDestroy()
    }

    override fun onNavigationLeftButtonClicked() {
        super.onNavigationLeftButtonClicked()
        listener?.cardRedeemed(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no entry matches, this is null, so both card names and the placeholder image passed
        // below are null.
        val loyaltyConfiguration = Singleton.sharedInstance.configuration?.smLoyaltyInfo?.firstOrNull { it.integrator == shop?.company }

        setupUIColorsFromRAD()

        setHeaderTitle(getStringRes(MR.strings.your_card, loyaltyConfiguration?.longCardName?.getString()))

        binding?.foundCardText?.text = if (isNewCard) {
            getStringRes(MR.strings.new_card_ready, loyaltyConfiguration?.longCardName?.getString())
        } else {
            getStringRes(MR.strings.found_card, loyaltyConfiguration?.longCardName?.getString())
        }
        binding?.pointText1?.text = getStringRes(MR.strings.collect_points_from_sm, shop?.name)
        binding?.pointText2?.text = getStringRes(
            MR.strings.redeem_points_from_sm,
            loyaltyConfiguration?.shortCardName?.getString(),
            shop?.name
        )

        // With a null card, toString() on the null points gives the text "null".
        binding?.pointsText?.text = getStringRes(MR.strings.sm_card_points, cardModel?.points.toString())
        binding?.cardNumber?.text = getStringRes(MR.strings.sm_card_no, cardModel?.smCardId)

        ImageUtilities.loadImage(loyaltyConfiguration?.bigCardPlaceholder?.getImage(), binding?.cardImage)

        binding?.continueButton?.setOnClickListener {
            // Taps that arrive while the button is disabled are dropped here.
            if (!it.isEnabled) {
                return@setOnClickListener
            }
            // Disable the button briefly to ignore repeated taps
            val enabled = it.isEnabled
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ it.isEnabled = enabled }, 600L)
            listener?.cardRedeemed(true)
        }
    }

    /**
     * Runs from onViewCreated, after the base class has applied its own colours.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.foundCardText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointText1?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointCheck1?.setColorFilter(neutralScheme.functionalSuccessStandard.intColor)

        binding?.pointText2?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.pointCheck2?.setColorFilter(neutralScheme.functionalSuccessStandard.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDisplayFoundSmCardBinding {
        // Passes false for attaching, because the fragment host adds the returned view itself.
        return FragmentDisplayFoundSmCardBinding.inflate(inflater, container, false)
    }

}
