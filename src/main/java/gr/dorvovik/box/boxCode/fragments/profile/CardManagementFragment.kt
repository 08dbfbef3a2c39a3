/*
 * Shows the user's saved payment cards plus an optional Edenred entry, with pull to refresh and
 * swipe to delete behind a confirmation. On view creation, initUI builds the list and the swipe
 * handler, then the card request and the Edenred status request start without waiting on each
 * other. Each request stores its result in a field (creditCards or hasEdenred), and setupData
 * rebuilds the whole list from both fields. A swipe goes through onCardDelete to an alert and then
 * to deleteCard, which chooses the card service or an Edenred logout by payment type and removes
 * the row from the adapter on success.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.adapters.CreditCardAdapterListener
import gr.dorvovik.box.boxCode.adapters.PaymentCardAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.NetworkResult
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.customViews.CartItemTouch
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.models.BoxCreditCard
import gr.dorvovik.box.boxCode.models.BoxPaymentType
import gr.dorvovik.box.boxCode.models.EdenredPaymentType
import gr.dorvovik.box.boxCode.models.enums.EdenredAccountStatusEnum
import gr.dorvovik.box.databinding.FragmentCardManagementBinding
import gr.dorvovik.id.sdk.core.ServiceProvider
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback
import gr.dorvovik.id.sdk.core.exception.RequestFailedException
import gr.dorvovik.id.sdk.core.models.GenericResponse
import gr.dorvovik.id.sdk.core.models.NativePaymentCards
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.util.ArrayList

class CardManagementFragment : BaseBindingFragmentV2<FragmentCardManagementBinding>(),
    CreditCardAdapterListener {

    companion object {
        fun getInstance() = CardManagementFragment()
    }

    /**
     * Last result of getUserCards, null until it succeeds; its isOneClick flag is sent along with
     * each card deletion.
     */
    private var creditCards: NativePaymentCards? = null
    private var adapter: PaymentCardAdapter? = null
    /**
     * Written by getEdenredStatus on a background thread; when true, setupData adds one Edenred
     * row after the saved cards.
     */
    private var hasEdenred = false

    /**
     * Shows a progress bar that every callback hides. Only a CreditCard entry with a non-null
     * creditCard uses the card service; any other entry takes the logout branch. On error, the
     * retry action rebuilds the list from the cached fields and the display action repeats this
     * delete.
     */
    internal fun deleteCard(card: BoxCreditCard) {
        showProgressBar(true)
        if (card.boxPaymentType == BoxPaymentType.CreditCard && card.creditCard != null) {
            // isOneClick defaults to false when no card list has been loaded yet.
            ServiceProvider.getInstance(context).userCardService().deleteUserCard(card.creditCard, creditCards?.isOneClick
                ?: false, object : RequestCallback<GenericResponse> {
                override fun onError(error: RequestFailedException?) {
                    hideProgressBar()
                    handleError(ErrorWrapperModel(error), retryAction = {
                        setupData()
                    }, onDisplayAction = { deleteCard(card) })
                }

                override fun onSuccess(response: GenericResponse?) {
                    hideProgressBar()
                    adapter?.removeCard(card)
                }
            })
        } else {
            // Any other payment type is the Edenred account, removed by logging out of Edenred
            Webservices.edenredLogout(object : BaseCallback<BaseResponse, Throwable>() {
                override fun onFailure(error: Throwable?) {
                    super.onFailure(error)
                    hideProgressBar()
                    // After a failed logout, the status is read again so hasEdenred matches the
                    // account's current state.
                    getEdenredStatus()
                }

                override fun onResponse(response: BaseResponse?) {
                    super.onResponse(response)
                    hideProgressBar()
                    val error = response?.error
                    // A missing response counts as a failure just like one that carries an error;
                    // in that case ErrorWrapperModel receives a null error.
                    if (response == null || error != null) {
                        handleError(ErrorWrapperModel(error), retryAction = {
                            setupData()
                        }, onDisplayAction = { deleteCard(card) })
                        return
                    }
                    adapter?.removeCard(card)
                }
            })
        }
    }

    private fun enableSwipe() {
        // context!! throws if the fragment is not attached, so this runs only from initUI after
        // the view exists. CartItemTouch passes each swiped card and its position to onCardDelete.
        val callback = CartItemTouch(context!!, ::onCardDelete)
        val helper = ItemTouchHelper(callback)
        binding?.recyclerView?.let { helper.attachToRecyclerView(it) }
    }

    internal fun getEdenredStatus() {
        showProgressBar(true)
        // The status call runs on an IO thread, and UI work is posted back through runOnUIThread.
        runOnIOThread {
            when (val res = Webservices.getEdenredStatus()) {
                is NetworkResult.Success -> {
                    // Any status other than Active hides the Edenred row on the next rebuild.
                    hasEdenred = res.data.userStatus == EdenredAccountStatusEnum.Active
                    runOnUIThread(CardManagementFragmentGetEdenredStatusClosure1x1(this@CardManagementFragment))
                }
                is NetworkResult.Error -> {
                    runOnUIThread(CardManagementFragmentGetEdenredStatusClosure1x2(this@CardManagementFragment, res))
                }
            }
        }
    }

    internal fun getUserCards() {
        showProgressBar(true)
        // Also used as the pull-to-refresh handler set in initUI.
        ServiceProvider.getInstance(context).userCardService()
            .getUserCards(object : RequestCallback<NativePaymentCards?> {
                override fun onError(error: RequestFailedException) {
                    hideProgressBar()
                    handleError(ErrorWrapperModel(error),
                        retryAction = CardManagementFragmentGetUserCardsOnErrorClosure1x1(this@CardManagementFragment),
                        onDisplayAction = CardManagementFragmentGetUserCardsOnErrorClosure1x2(this@CardManagementFragment))
                }

                override fun onSuccess(cards: NativePaymentCards?) {
                    hideProgressBar()
                    // A null result is stored as it is, so setupData then lists no saved cards.
                    creditCards = cards
                    setupData()
                }
            })
    }

    private fun initUI() {
        setupUIColorsFromRAD()
        setHeaderTitle(MR.strings.payment_cards.getStringRes())
        binding?.emptyStateTitle?.setText(MR.strings.card_management_title.getStringRes())
        binding?.emptyStateDescription?.setText(MR.strings.card_management_empty_msg.getStringRes())

        // The adapter must exist before enableSwipe runs and before any request returns, because
        // both use it.
        adapter = PaymentCardAdapter(context!!, this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.adapter = adapter
        binding?.swipeLayout?.setOnRefreshListener { getUserCards() }

        enableSwipe()
    }

    /**
     * A null card is ignored. The position is the swiped row's adapter position; notifyItemChanged
     * redraws that row in place when the user dismisses or cancels the alert.
     */
    internal fun onCardDelete(card: BoxCreditCard?, position: Int) {
        card ?: return

        // Dismissing or cancelling the alert restores the swiped row
        displayAlert(MR.strings.delete_card.getStringRes(),
            MR.strings.confirm_delete_card.getStringRes(),
            { deleteCard(card) },
            { adapter?.notifyItemChanged(position) },
            positiveButtonLabel = MR.strings.delete.getStringRes(),
            negativeButtonLabel = MR.strings.cancel.getStringRes(),
            negativeButtonAction = {
                adapter?.notifyItemChanged(position)
            })
    }

    /**
     * Builds the list from scratch each time, so calling it twice gives the same rows. For
     * example, two saved cards with hasEdenred true give three rows with Edenred last; no cards
     * and hasEdenred false show the empty state instead.
     */
    @Synchronized
    internal fun setupData() {
        val list = ArrayList<BoxCreditCard>()
        creditCards?.cards?.forEach {
            // A null entry in the card list throws here.
            list.add(BoxCreditCard(it!!))
        }
        if (hasEdenred) {
            list.add(BoxCreditCard(EdenredPaymentType()))
        }
        if (list.isEmpty()) {
            onEmptyList()
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.emptyStateView?.visibility = View.INVISIBLE
        }

        adapter?.updateItems(list)
        // Stops the refresh spinner whether or not the list turned out empty.
        binding?.swipeLayout?.isRefreshing = false
    }

    override fun onEmptyList() {
        // INVISIBLE rather than GONE, so the list keeps its layout space while the empty state is
        // shown.
        binding?.recyclerView?.visibility = View.INVISIBLE
        binding?.emptyStateView?.visibility = View.VISIBLE
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCardManagementBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Both requests show the progress bar and may finish in either order, because setupData
        // reads both fields on every rebuild.
        getUserCards()
        getEdenredStatus()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        // The refresh spinner cycles between the accent and destructive colors.
        binding?.swipeLayout?.setColorSchemeColors(getNeutralScheme().basicAccent.intColor,
            getNeutralScheme().functionalDestructiveStandard.intColor)
        // The empty state's description, title and image all share the recessive text color.
        binding?.emptyStateDescription?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
        binding?.emptyStateTitle?.setTextColor(getNeutralScheme().basicTextRecessive.intColor)
        binding?.emptyStateImage?.setColorFilter(getNeutralScheme().basicTextRecessive.intColor)
    }
}
