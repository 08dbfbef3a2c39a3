/*
 * Hosts the card management screen with its view model injected by Koin. Each new state sets the
 * header title and the progress bar. It then replaces the compose view's content with a closure
 * built from that state and this fragment, so the whole composable tree is set again on every
 * state update.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

import android.view.LayoutInflater
import android.view.ViewGroup

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.databinding.FragmentCardManagementBinding

import org.koin.android.ext.android.inject

class CardManagementFragment : BaseViewModelFragment<CardManagementViewModel, CardManagementState, CardManagementEvent, FragmentCardManagementBinding>() {

    companion object {

        fun getInstance() = CardManagementFragment()
    }

    /**
     * Public so that the list content can call onDeleteCard through its fragment reference.
     */
    public override val viewModel: CardManagementViewModel by inject()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCardManagementBinding = FragmentCardManagementBinding.inflate(inflater, container, false)

    override fun onUpdateState(state: CardManagementState) {
        setHeaderTitle(state.title)
        showProgressBar(state.showProgressBar)
        binding?.composeView?.setContent({ CardManagementFragmentOnUpdateStateClosure(state, this)() })
    }

    override fun onTriggerEvent(event: CardManagementEvent) {
    }
}
