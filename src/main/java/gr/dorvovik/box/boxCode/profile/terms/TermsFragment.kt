/*
 * Shows a terms-of-use screen as a Compose list hosted inside a view-binding layout, driven by a
 * shared view model. Each state update sets the screen title and rebuilds the list from the
 * state's items. Every row reports its click to the view model. An open-web-view event launches
 * the in-app web view activity with the event's title and URL.
 */
package gr.dorvovik.box.boxCode.profile.terms

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.activities.WebViewActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelFragment
import gr.dorvovik.box.boxCode.components.ProfileListItem
import gr.dorvovik.box.databinding.BaseComposeLayoutBinding
import gr.valdato.kmmsharedmodule.logic.profile.termsOfUse.KmmTermsOfUseEvent
import gr.valdato.kmmsharedmodule.logic.profile.termsOfUse.KmmTermsOfUseState
import gr.valdato.kmmsharedmodule.logic.profile.termsOfUse.KmmTermsOfUseViewModel

import org.koin.android.ext.android.getKoinScope

class TermsFragment : BaseViewModelFragment<KmmTermsOfUseViewModel, KmmTermsOfUseState, KmmTermsOfUseEvent, BaseComposeLayoutBinding>() {

    companion object {

        fun getInstance(): TermsFragment {
            return TermsFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BaseComposeLayoutBinding {
        // Inflated without attaching to the container, since a fragment's view is attached by the
        // fragment framework after it is returned.
        return BaseComposeLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Resolved from the fragment's Koin scope on first access only. The synchronized lazy ensures
     * concurrent first reads all get the same instance.
     */
    override val viewModel: KmmTermsOfUseViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<KmmTermsOfUseViewModel>()
    }

    override fun onTriggerEvent(event: KmmTermsOfUseEvent) {
        when (event) {
            is KmmTermsOfUseEvent.OpenWebView -> {
                // The page opens inside the app's web view, not an external browser.
                startActivity(
                    WebViewActivity.getInstance(
                        requireContext(),
                        title = event.title,
                        url = event.url,
                    )
                )
            }
        }
    }

    override fun onUpdateState(state: KmmTermsOfUseState) {
        setTitle(state.title)
        // Skipped when the binding is null. Otherwise each state update replaces the whole
        // composed content rather than patching it.
        binding?.composeView?.setContent {
            LazyColumn(
                modifier = Modifier
                    .background(neutralScheme.basicBackground.color)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    top = 24.dp
                )
            ) {
                // One lazy item per entry, kept in state order. An empty list leaves only the 24dp
                // top padding.
                for (item in state.items) {
                    item {
                        // Every row is rounded at the bottom and gets null for its second
                        // argument. A click hands the item back to the view model.
                        ProfileListItem(
                            item.label,
                            null,
                            roundsBottom = true,
                            click = {
                                viewModel.onItemClicked(item)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // Gives the root view the same color as the list so any area the list does not cover
        // matches it.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }
}
