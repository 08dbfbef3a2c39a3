/*
 * Shows the user's gift cards and lets them cancel a card or open its details. Each time the view
 * is created, getCards fetches the cards and keeps only those with a reward. It sorts them into
 * giftCards, then initUI either builds a new adapter over that list or shows the empty state. A
 * confirmed cancel calls the cancel service. On success it refreshes loyalty points, posts a
 * profile update event and reloads the list. Tapping a card without a code shows a pending alert
 * instead of the details screen.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.GiftCardsAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.baseComponents.services.BaseCallback
import gr.dorvovik.box.boxCode.baseComponents.services.Webservices
import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ErrorWrapperModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.GiftCardModel
import gr.dorvovik.box.boxCode.dataLayer.requestModels.CancelGiftCardRequest
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.GetGiftCardsResponse
import gr.dorvovik.box.boxCode.events.ProfileUpdatedEvent
import gr.dorvovik.box.boxCode.singletons.LoyaltySingleton
import gr.dorvovik.box.databinding.FragmentGiftCardsBinding

import org.greenrobot.eventbus.EventBus

class GiftCardsFragment: BaseBindingFragment<FragmentGiftCardsBinding>(),
    GiftCardsAdapter.GiftCardsAdapterInterface {

    /**
     * Rebuilt on every initUI that has cards, so it always wraps the list from the latest load.
     */
    private var adapter: GiftCardsAdapter? = null

    /**
     * Replaced with a new list on each successful load rather than changed in place.
     */
    private var giftCards : ArrayList<GiftCardModel> = ArrayList()
    companion object{
        // Each access builds a new fragment; nothing is cached.
        val instance: GiftCardsFragment
            get() {
                return GiftCardsFragment()
            }
    }


    private fun initUI(){
        // With no cards, the list and description are hidden but any adapter from an earlier load
        // stays attached.
        if(giftCards.size > 0){
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.descriptionText?.visibility = View.VISIBLE
            binding?.emptyStateView?.visibility = View.INVISIBLE

            adapter = GiftCardsAdapter(requireContext(), giftCards, this)
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext())
        }else{
            binding?.recyclerView?.visibility = View.INVISIBLE
            binding?.descriptionText?.visibility = View.INVISIBLE
            binding?.emptyStateView?.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGiftCardsBinding {
        return FragmentGiftCardsBinding.inflate(inflater, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.navigationHeaderView?.let {
            setDefaultNavigationHeaderActions(it)
        }
        // Cards are fetched again whenever the view is recreated, not kept from the last time.
        getCards()
    }

    override fun cancelClicked(card: GiftCardModel){
        val title = getString(R.string.cancel_gift_card_alert_title)
        val msg = getString(R.string.cancel_gift_card_alert_msg)
        val ok = getString(R.string.cancel_gift_card_alert_ok)
        val close = getString(R.string.cancel_gift_card_alert_close)

        displayAlert(title, msg, {

            // Runs only from the OK action; the close action below does nothing.
            Webservices.cancelGiftCard(CancelGiftCardRequest(card._id),object : BaseCallback<BaseResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    handleError(ErrorWrapperModel(error))
                }

                override fun onResponse(response: BaseResponse?) {
                    // An error wins over success. A response with no error and isSuccessful not
                    // true leaves the screen unchanged.
                    if (response?.error != null) {
                        handleError(ErrorWrapperModel(response.error))
                    } else if (response?.isSuccessful == true) {

                        // The points refresh and the list reload run side by side. The profile
                        // event is posted only once points return.
                        LoyaltySingleton.sharedInstance.getUserPoints(true) {
                            EventBus.getDefault().post(ProfileUpdatedEvent())
                        }

                        getCards()
                    }
                }
            })

        }, {

        }, okButtonString = ok,
            closeButtonString = close)
    }

    override fun cardClicked(card: GiftCardModel) {

        // A null or empty code counts as pending. The alert message is formatted with the card's
        // timeLeftString.
        if(card.code.isNullOrEmpty()){
            val title = getString(R.string.pending_gift_card_alert_title)
            val msg = getString(R.string.pending_gift_card_alert_msg, card.timeLeftString)
            displayAlert(title, msg, {
            },
                okButtonString = "OK")
        }else{
            startFragmentAsModal(GiftCardDetailsFragment.newInstance(card), "GiftCardDetailsFragment")
        }

    }


    fun getCards() {
            showProgressBar(true)
            Webservices.getUserGiftCards(object : BaseCallback<GetGiftCardsResponse, Throwable>() {
                override fun onFailure(error: Throwable) {
                    handleError(ErrorWrapperModel(error))
                    showProgressBar(false)
                }

                override fun onResponse(response: GetGiftCardsResponse?) {
                    // The progress bar is hidden before branching, so every response hides it,
                    // including one with neither an error nor cards.
                    showProgressBar(false)
                    if (response?.error != null) {
                        handleError(ErrorWrapperModel(response.error))
                    } else if (response?.giftCards != null) {
                        // Only cards with a reward are shown, newest availability first
                        val rewards = ArrayList(response.giftCards.filter { it.rewardModel != null })

                        // For example, cards with availableFrom 3, 9 and 5 end up ordered 9, 5, 3.
                        giftCards = ArrayList(rewards.sortedByDescending { it.availableFrom })
                        // The callback can arrive after the fragment is detached. In that case
                        // requireContext in initUI would throw, so the UI is only built while the
                        // fragment is added.
                        if (isAdded) initUI()
                    }
                }
            })
    }
}
