/*
 * Shows a gift card's details: the header gets the reward name, the code and instructions go into
 * text views, and the card image is loaded. The gift card is read once in onViewCreated, so it has
 * to be set, as newInstance does, before the view is created. The card image becomes tappable only
 * when the reward's encoding maps to a value. A tap opens a barcode pop-up for the code and
 * disables the image for 600 ms, so a quick double tap cannot open two pop-ups.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.GiftCardModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getEncoding
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.databinding.FragmentGiftCardDetailsBinding

class GiftCardDetailsFragment :
    BaseBindingFragment<FragmentGiftCardDetailsBinding>() {

    /**
     * When null, the title falls back to an empty string and the image gets no click listener.
     */
    var giftCard: GiftCardModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.navigationHeaderView?.let {
            setDefaultNavigationHeaderActions(it)
        }
        binding?.navigationHeaderView?.title = giftCard?.rewardModel?.name ?: ""
        binding?.codeText?.text = "Κωδικός: ${giftCard?.code}"
        binding?.termsText?.text = giftCard?.rewardModel?.giftcardInstructions

        ImageUtilities.loadImage(giftCard?.rewardModel?.giftCardImage, binding?.cardImage)
        giftCard?.rewardModel?.encoding?.getEncoding()?.also { encoding ->
            binding?.cardImage?.let { cardImage ->
                cardImage.setOnClickListener {
                    if (!cardImage.isEnabled) {
                        return@setOnClickListener
                    }
                    // Block further clicks until the timeout restores the previous state
                    val isEnabled = cardImage.isEnabled
                    cardImage.isEnabled = false
                    Handler().postDelayed({
                        cardImage.isEnabled = isEnabled
                    }, 600L)
                    startFragmentAsPopUp(BarCodeFragment.getInstance(giftCard?.code!!, encoding), "BarCodeFragment")
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGiftCardDetailsBinding.inflate(inflater, container, false)

    companion object {
        fun newInstance(giftCard: GiftCardModel): GiftCardDetailsFragment {
            return GiftCardDetailsFragment().also {
                it.giftCard = giftCard
            }
        }
    }

}
