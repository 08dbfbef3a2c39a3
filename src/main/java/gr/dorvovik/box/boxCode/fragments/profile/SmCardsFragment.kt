package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdato.radd.neutralScheme
import com.google.zxing.BarcodeFormat

import gr.dorvovik.box.boxCode.adapters.SmCardsAdapter
import gr.dorvovik.box.boxCode.adapters.SmCardsAdapterInterface
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.encoding
import gr.dorvovik.box.boxCode.dataLayer.repositories.Repository
import gr.dorvovik.box.boxCode.dataLayer.repositories.SMCardsRepository
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.FragmentSmCardsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmSMLoyaltyCard
import gr.valdato.kmmsharedmodule.db.models.BarCodeEncodingModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrInvisible

/**
 * Lists the user's supermarket loyalty cards and receives the adapter's tap and delete callbacks
 * through SmCardsAdapterInterface, so both callbacks identify a card only by its smCardId string.
 */
class SmCardsFragment : BaseBindingFragmentV2<FragmentSmCardsBinding>(),
    SmCardsAdapterInterface {

    /**
     * Created only when there is at least one card, so it stays null while the empty state is
     * shown and every call through it is then skipped.
     */
    private var adapter: SmCardsAdapter? = null
    /**
     * Replaced in onViewCreated by the list held in UserSingleton, and the same list object is
     * handed to the adapter, so the emptiness check after a delete reads whatever the removal
     * calls left in it.
     */
    private var smCards: ArrayList<KmmSMLoyaltyCard> = arrayListOf()

    private fun initUI() {
        binding?.descriptionText?.text = getStringRes(MR.strings.profile_sm_cards_description)

        // Picks exactly one of two layouts: the card list when cards exist, otherwise the empty
        // state, with no adapter attached.
        if (smCards.size > 0) {
            showEmptyState(false)

            adapter = SmCardsAdapter(smCards, this@SmCardsFragment)
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext())
        } else {
            showEmptyState(true)
        }
    }

    private fun showEmptyState(value: Boolean) {
        binding?.smCardsEmptyTitle?.text = getStringRes(MR.strings.sm_card_title)
        binding?.smCardsEmptyDescription?.text = getStringRes(MR.strings.sm_card_empty_msg)
        // The list and description are hidden together whenever the empty view is shown, and the
        // reverse.
        with(ViewUtils) {
            binding?.recyclerView?.setVisibleOrInvisible(!value)
            binding?.descriptionText?.setVisibleOrInvisible(!value)
            binding?.emptyStateView?.setVisibleOrInvisible(value)
        }
    }

    override fun onClickCard(smCardId: String) {
        // A null result is not handled here; it simply makes the configuration lookup below find
        // no entry.
        val smCard = smCards.firstOrNull { it.smCardId == smCardId }
        // Matches the configuration entry whose integrator equals the card's supermarket; with no
        // card or no match, loyaltyInfo is null.
        val loyaltyInfo = Singleton.sharedInstance.configuration?.smLoyaltyInfo
            ?.firstOrNull { it.integrator?.equals(smCard?.supermarket) == true }?.barcodeGenerator
        // The encoding extension turns the configured generator value into a ZXing format; when no
        // entry matched, the model gets an empty barcode instead.
        val encoding: BarcodeFormat? = BarCodeEncodingModel().apply {
            barcode = loyaltyInfo ?: ""
        }.encoding
        // A tap opens the barcode popup only when a format was resolved; otherwise the tap does
        // nothing.
        if (encoding != null) {
            startFragmentAsPopUp(
                BarCodeFragment.getInstance(
                    cardId = smCardId,
                    encoding = encoding
                ), "BarCodeFragment"
            )
        }
    }

    override fun onDeleteCard(smCardId: String) {
        val smCard = smCards.firstOrNull { it.smCardId == smCardId }
        val config = Singleton.sharedInstance.configuration
        // Same integrator-to-supermarket match as in onClickCard, with orFalse turning a null
        // comparison into no match.
        val smInfo = config?.smLoyaltyInfo
            ?.firstOrNull { it.integrator?.equals(smCard?.supermarket).orFalse() }
        val smName = smInfo?.smName
        val supermarket = smCard?.supermarket
        val supermarketName = smInfo?.shortCardName?.string
        // The dialog appears only when the display names and the card's supermarket are all
        // non-empty; this check also lets supermarket pass to deleteCard as a non-null String.
        if (!supermarketName.isNullOrEmpty() && !smName.isNullOrEmpty() && !supermarket.isNullOrEmpty()) {
            displayAlert(
                title = getStringRes(MR.strings.remove_item, supermarketName),
                message = getStringRes(MR.strings.delete_sm_card_dialog_message, smName),
                okButtonString = getStringRes(MR.strings.remove),
                closeButtonString = getStringRes(MR.strings.cancel),
                onClose = {},
                onOK = {
                    val cardId = smCard?.smCardId
                    if (!cardId.isNullOrEmpty()) {
                        deleteCard(cardId, supermarket)
                    }
                }
            )
        }
    }

    /**
     * Every branch of the callback hides the progress bar, so the spinner never stays up whatever
     * result arrives.
     */
    private fun deleteCard(cardId: String, supermarket: String) {
        // Logged on each attempt, so every retry from the error dialog logs the event again.
        FirebaseUtilities.logEvent("delete_sm_card")
        showProgressBar(true)
        SMCardsRepository.deleteSMCard(
            cardId,
            supermarket
        ) { result: Repository.RepositoryResult, errorModel: ErrorWrapperModel?, serverErrorModel: ErrorWrapperModel? ->
            if (result == Repository.RepositoryResult.Remote) {
                showProgressBar(false)
                // Local state changes only after a Remote result, removing the card both from the
                // user's stored cards and from the adapter.
                UserSingleton.sharedInstance.removeSmLoyaltyCardWithId(cardId = cardId)
                adapter?.removeCard(cardId)

                // Nothing in this fragment removes from smCards directly, so this only becomes
                // true if one of the removal calls above emptied this same list.
                if (smCards.isEmpty()) {
                    showEmptyState(true)
                }
            } else if (result == Repository.RepositoryResult.Error) {
                showProgressBar(false)
                // Error and ServerError differ only in which error model is shown; both retry with
                // the same id and supermarket.
                handleError(
                    errorModel,
                    false,
                    {},
                    onRetry = { deleteCard(cardId, supermarket) }
                )
            } else if (result == Repository.RepositoryResult.ServerError) {
                showProgressBar(false)
                handleError(
                    serverErrorModel,
                    false,
                    {},
                    onRetry = { deleteCard(cardId, supermarket) }
                )
            } else {
                showProgressBar(false)
            }
        }
    }

    /**
     * The cards must be loaded before initUI, which decides between the list and the empty state
     * from smCards.size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smCards = UserSingleton.sharedInstance.loyaltyCards
        setHeaderTitle(headerTitle = getStringRes(MR.strings.supermarket_cards))
        setupUIColorsFromRAD()
        initUI()
    }

    /**
     * Takes all colours from the neutral scheme; the empty-state image is tinted with the same
     * recessive text colour as the labels.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.descriptionText?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.smCardsEmptyTitle?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.smCardsEmptyDescription?.setTextColor(neutralScheme.basicTextRecessive.intColor)
        binding?.smCardsEmptyImage?.setColorFilter(neutralScheme.basicTextRecessive.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentSmCardsBinding {
        return FragmentSmCardsBinding.inflate(inflater, container, false)
    }

    companion object {
        fun getInstance(): SmCardsFragment {
            return SmCardsFragment()
        }
    }

}
