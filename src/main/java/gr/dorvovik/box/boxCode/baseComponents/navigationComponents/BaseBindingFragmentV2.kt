/*
 * Builds a fragment view in two layers: a container binding holding a navigation header, a status
 * bar spacer and a progress view, with the subclass's own binding root placed into its content
 * slot. onCreateView inflates the container, stores the subclass binding through the inherited
 * protected setter and returns the container root. onViewCreated then sets up the spacer, the
 * header visibility and the header listener from the constructor flags. Every helper reaches its
 * views through bindingContainer with safe calls, so it does nothing before onCreateView or after
 * onDestroyView.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrInvisible
import gr.dorvovik.box.boxCode.viewModels.TabViewModel
import gr.dorvovik.box.databinding.BaseBindingFragmentV2Binding

import java.util.ArrayList

/**
 * Binding fragment that wraps the content binding in a container layout holding
 * a NavigationHeaderView, a status bar spacer and a progress view.
 * The content root is added to containerContent.
 *
 * For the binding and EventBus behaviour, check BaseBindingFragment.
 */
abstract class BaseBindingFragmentV2<VB : ViewBinding>(
    private val subscribeToEvents: Boolean = false,
    private val showNavigation: Boolean = true,
    private val adjustTransferToolbar: Boolean = true,
) : BaseBindingFragment<VB>(subscribeToEvents) {

    /**
     * Kept apart from the inherited binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var bindingContainer: BaseBindingFragmentV2Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingContainer = BaseBindingFragmentV2Binding.inflate(inflater, container, false)
        // The parent onCreateView is not called, so the content binding is created here and stored
        // through the protected setter, where the parent's binding property can read it.
        binding = getViewBinding(inflater, container)

        // Emptying the slot first means containerContent only ever holds this fragment's content
        // root.
        bindingContainer?.containerContent?.removeAllViews()
        bindingContainer?.containerContent?.addView(binding?.root)

        return bindingContainer?.root
    }

    override fun onDestroyView() {
        // The parent clears the content binding, and this clears the container, so neither keeps
        // the destroyed view hierarchy alive.
        super.onDestroyView()
        bindingContainer = null
    }

    open fun onNavigationLeftButtonClicked() {
        // By default the left header button behaves like back.
        onBackPressed()
    }

    open fun onNavigationRightButtonClicked() {
        //for override
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent call applies the system bar colours before the header is configured.
        super.onViewCreated(view, savedInstanceState)
        if (adjustTransferToolbar) {
            adjustTransferToolbar()
        } else {
            // without toolbar adjustment the status bar spacer is hidden
            bindingContainer?.viewStatusBarSpace?.visibility = View.GONE
        }

        showHideHeader(showNavigation)

        // The listener is only attached when the header is shown, so with showNavigation false the
        // open click and tab hooks are never called from the header.
        if (showNavigation) {
            bindingContainer?.navigationHeaderView?.setNavigationToolbarListener(object :
                NavigationHeaderView.NavigationToolbarListener {
                override fun onLeftButtonClicked() {
                    onNavigationLeftButtonClicked()
                }

                override fun onRightButtonClicked() {
                    onNavigationRightButtonClicked()
                }

                override fun onTabSelected(tab: TabViewModel) {
                    doOnTabSelected(tab)
                }

            })
        }
    }

    /**
     * Replaces the parent's empty hook, painting the nav bar layout with the neutral scheme's
     * basic background and recolouring the header.
     */
    override fun setupUIColorsFromRAD() {
        bindingContainer?.baseFragmentNavBarLayout?.setBackgroundColor(
            getNeutralScheme().basicBackground.intColor
        )
        bindingContainer?.navigationHeaderView?.updateWithRADColors()
    }

    protected fun setHeaderTitle(headerTitle: String) {
        bindingContainer?.navigationHeaderView?.title = headerTitle
    }

    protected fun setLeftButtonColor(color: Int) {
        bindingContainer?.navigationHeaderView?.leftButton?.setColorFilter(color)
    }

    protected fun setLeftNavigationButtonVisibility(flag: Boolean) {
        // Uses invisible rather than gone, so the hidden button still keeps its space in the
        // header; the header itself is hidden with gone.
        bindingContainer?.navigationHeaderView?.leftButton?.setVisibleOrInvisible(flag)
    }

    protected fun setNavigationHeaderTitleColor(colorRes: Int) {
        bindingContainer?.navigationHeaderView?.setTitleColor(colorRes)
    }

    protected fun setNavigationTabs(tabs: ArrayList<TabViewModel>) {
        bindingContainer?.navigationHeaderView?.setTabs(tabs)
    }

    protected fun setRightNavigationButtonIcon(iconResource: Int, iconColor: Int?) {
        bindingContainer?.navigationHeaderView?.rightButton?.setImageResource(iconResource)
        // A null iconColor falls back to the neutral scheme's basic text colour.
        bindingContainer?.navigationHeaderView?.rightButton?.setColorFilter(
            iconColor ?: getNeutralScheme().basicText.intColor
        )
    }

    protected fun setRightNavigationButtonVisibility(flag: Boolean) {
        bindingContainer?.navigationHeaderView?.rightButton?.setVisibleOrInvisible(flag)
    }

    private fun showHideHeader(value: Boolean) {
        bindingContainer?.navigationHeaderView?.setVisibleOrGone(value)
    }

    /**
     * The progress view is switched between visible and gone.
     */
    override fun showProgressBar(value: Boolean) {
        bindingContainer?.progressView?.setVisibleOrGone(value)
    }

    protected fun updateBaseNavBarBackgroundColor(color: Int) {
        // Both the header and the surrounding nav bar layout get the same colour, so no
        // differently coloured band shows between them.
        bindingContainer?.navigationHeaderView?.updateBackgroundColor(color)
        bindingContainer?.baseFragmentNavBarLayout?.setBackgroundColor(color)
    }

    protected fun updateStatusBarSpaceColor() {
        bindingContainer?.viewStatusBarSpace?.setBackgroundColor(
            getNeutralScheme().basicBackground.intColor
        )
    }
}
