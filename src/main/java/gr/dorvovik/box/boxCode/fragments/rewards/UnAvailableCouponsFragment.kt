/*
 * Shows the unavailable-coupons screen from the shared view model. onUpdateState passes each
 * state's title and loader flag to the base fragment and rebuilds the Compose content from that
 * state. onTriggerEvent turns a Close event into back navigation.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.databinding.FragmentUnavailableCouponsBinding
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsEvent
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsState
import gr.valdato.kmmsharedmodule.logic.coupons.unavailable.KmmUnavailableCouponsViewModel
import kotlin.LazyThreadSafetyMode

class UnAvailableCouponsFragment : BaseViewModelFragment<
        KmmUnavailableCouponsViewModel,
        KmmUnavailableCouponsState,
        KmmUnavailableCouponsEvent,
        FragmentUnavailableCouponsBinding>() {

    companion object {
        /**
         * Takes no arguments and sets none, so every instance starts alike and gets all its data
         * from the view model.
         */
        fun newInstance(): UnAvailableCouponsFragment {
            return UnAvailableCouponsFragment()
        }
    }

    // Resolved lazily from the dependency container on first access
    public override val viewModel: KmmUnavailableCouponsViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        UnAvailableCouponsFragmentSpecialInlinedInjectDefaultClosure(this, null, null)
    )

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUnavailableCouponsBinding {
        // Passing false leaves the root unattached, because the fragment framework attaches the
        // returned view to container itself.
        return FragmentUnavailableCouponsBinding.inflate(inflater, container, false)
    }

    override fun onTriggerEvent(event: KmmUnavailableCouponsEvent) {
        // Only Close is handled, and every other event falls into the empty branch.
        when (event) {
            is KmmUnavailableCouponsEvent.Close -> onBackPressed()
            else -> {}
        }
    }

    override fun onUpdateState(state: KmmUnavailableCouponsState) {
        setHeaderTitle(state.title)
        showProgressBar(state.showLoader)

        // The content is replaced on every state with a closure built from that state and this
        // fragment. If binding is null, only the title and progress bar change.
        binding?.composeView?.setContent({ UnAvailableCouponsFragmentOnUpdateStateClosure(state, this)() })
    }
}
