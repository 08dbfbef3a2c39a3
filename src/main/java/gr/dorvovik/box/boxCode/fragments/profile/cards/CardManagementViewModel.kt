/*
 * Backs a saved-payment-card screen: it loads the user's cards through the SDK user card service,
 * turns them into display rows with masked numbers, and lets the user delete one after a
 * confirmation dialog. init must run first, since it creates the state that later updateState
 * calls copy, and it starts the first fetch through executeTask. Each successful fetch stores the
 * raw response in creditCards. onDeleteCard later searches that response by full card number and
 * uses it to rebuild the list after a deletion without another request. Swipe-to-refresh repeats
 * the fetch with callbacks built from this view model.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.GenericResponse
import gr.dorvovik.id.sdk.core.models.NativePaymentCards
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.KmmShowDialogModel
import gr.valdato.kmmsharedmodule.base.getAppContext
import gr.valdato.kmmsharedmodule.base.getBackgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.communication.domain.KmmCard
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.getMaskedPan
import gr.valdato.kmmsharedmodule.utils.orFalse

import kotlin.coroutines.CoroutineContext

/**
 * State changes go through initState and updateState, and updateState hands each lambda the
 * previous state as a nullable value, so every copy below is guarded with a safe call.
 */
class CardManagementViewModel(
    prefs: Prefs? = null,
    coroutineContext: CoroutineContext = getBackgroundDispatcher()
) : KmmBaseViewModel<CardManagementViewModel.Prefs, CardManagementState, CardManagementEvent>() {
    /**
     * Defaults to the background dispatcher from the shared module, and stays replaceable because
     * it is a var.
     */
    override var coroutineContext: CoroutineContext = coroutineContext
    /**
     * Always returns null, whatever value was passed to the constructor.
     */
    override val prefs: Prefs?
        get() = null

    class Prefs : BaseViewModelPrefs

    /**
     * Holds the last successful getUserCards response and is null until one arrives; a failed
     * fetch leaves the previous value in place. onDeleteCard reads it for lookup and rebuilding,
     * so a deletion can only target a card from the latest response.
     */
    var creditCards: NativePaymentCards? = null
    override fun init() {
        // Starts with the progress bar shown; both callbacks below clear it, so the spinner stops
        // whether the fetch succeeds or fails.
        initState(
                CardManagementState(
                        showProgressBar = true
                )
        )

        executeTask {
            getCards(
                    onFailure = {
                        updateState {
                            // On failure the list becomes empty rather than staying unset, so the
                            // screen shows no cards instead of an endless loading state.
                            it?.copy(showProgressBar = false, cards = listOf())
                        }
                    },
                    onCompletion = { cards ->
                        updateState {
                            it?.copy(showProgressBar = false, cards = cards)
                        }
                    }
            )

        }
    }

    /**
     * Returns before the request finishes; the result arrives later through exactly one of the two
     * lambdas, chosen by which SDK callback fires.
     */
    private fun getCards(
            onCompletion: (List<CardManagementState.Card>) -> Unit,
            onFailure: () -> Unit
    ) {
        ServiceProvider.getInstance(getAppContext()).userCardService().getUserCards(object :
                RequestCallback<NativePaymentCards> {
            override fun onSuccess(cards: NativePaymentCards?) {
                // Stored before mapping, so onDeleteCard searches the same list that ends up on
                // screen.
                creditCards = cards
                // Each row keeps the full number in actualPan as the key for deletion, while pan
                // holds the masked number formatted into the card_pan string. A null response or
                // null card list yields an empty list, which still goes through onCompletion as a
                // success.
                var data = cards?.cards?.map {
                    CardManagementState.Card(
                            brand = KmmCard.getBrandEnum(it.brand),
                            pan = getStringRes(
                                    MR.strings.card_pan,
                                    it.pan.getMaskedPan()
                            ),
                            actualPan = it.pan,
                            // the expiration text is only kept for expired cards
                            expirationText =
                            getStringRes(MR.strings.card_expiration, it.expirationDate)
                                    .takeIf { _ -> it.isExpired }
                    )
                } ?: emptyList()

                onCompletion(data)
            }

            // The error detail is dropped; callers only learn that the fetch failed.
            override fun onError(error: RequestFailedException) {
                onFailure()
            }
        })
    }

    /**
     * Looks up the raw card by its full number; if creditCards is null or no card matches, no
     * dialog is shown and nothing happens.
     */
    fun onDeleteCard(actualPan: String) {
        creditCards?.cards?.find { it.pan == actualPan }?.let {

            // Nothing is deleted until the dialog's primary action runs; cancelling does nothing.
            showDialog(
                            title = getStringRes(MR.strings.delete_card),
                            message = getStringRes(MR.strings.confirm_delete_card),
                            primaryActionText = getStringRes(MR.strings.delete),
                            actionText = getStringRes(MR.strings.cancel),
                            action = {
                                executeTask { _ ->
                                    updateState {
                                        // Turns the spinner back on for the delete request; both
                                        // delete callbacks turn it off again.
                                        it?.copy(showProgressBar = true)
                                    }
                                    // Here it is the raw card found above, because the executeTask
                                    // lambda names its own parameter with an underscore. The
                                    // one-click flag comes from the whole response and is made
                                    // non-null by orFalse.
                                    ServiceProvider.getInstance(getAppContext()).userCardService()
                                            .deleteUserCard(
                                                    it,
                                                    creditCards?.isOneClick.orFalse(),
                                                    object :
                                                            RequestCallback<GenericResponse> {
                                                        override fun onSuccess(response: GenericResponse?) {
                                                            updateState { state ->
                                                                state?.copy(
                                                                        showProgressBar = false,
                                                                        cards = creditCards?.cards?.mapNotNull {
                                                                            // The deleted card is dropped locally from
                                                                            // creditCards instead of refetching, so the list
                                                                            // shows the remaining cards without another request;
                                                                            // creditCards itself still holds the deleted card
                                                                            // until the next fetch, so cards already gone from
                                                                            // the shown list are skipped as well.
                                                                            if (it.pan == actualPan || state?.cards?.none { card -> card.actualPan == it.pan } == true) {
                                                                                return@mapNotNull null
                                                                            }
                                                                            CardManagementState.Card(
                                                                                    brand = KmmCard.getBrandEnum(
                                                                                            it.brand
                                                                                    ),
                                                                                    pan = getStringRes(
                                                                                            MR.strings.card_pan,
                                                                                            it.pan.getMaskedPan()
                                                                                    ),
                                                                                    actualPan = it.pan,
                                                                                    expirationText =
                                                                                    getStringRes(
                                                                                            MR.strings.card_expiration,
                                                                                            it.expirationDate
                                                                                    ).takeIf { _ -> it.isExpired }
                                                                            )
                                                                        } ?: emptyList()
                                                                )
                                                            }

                                                        }

                                                        // On failure the shown list stays as it was, and
                                                        // only the spinner is cleared.
                                                        override fun onError(error: RequestFailedException?) {
                                                            updateState {
                                                                it?.copy(showProgressBar = false)
                                                            }
                                                        }

                                                    })
                                }
                            },
                            onCancel = {}

            )
        }
    }

    /**
     * The first state update and both fetch callbacks are separate closure objects, and the two
     * callbacks are built with this view model.
     */
    fun onSwipeToRefresh() {
        updateState(CardManagementViewModelOnSwipeToRefreshClosure)
        executeTask {
            getCards(
                    onFailure = CardManagementViewModelOnSwipeToRefreshClosure2x2(this@CardManagementViewModel),
                    onCompletion = CardManagementViewModelOnSwipeToRefreshClosure2x1(this@CardManagementViewModel)
            )

        }
    }
}
