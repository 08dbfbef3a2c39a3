/*
 * Shows the main cookies-consent screen. After the view is created, initUI fills the header, texts
 * and buttons from shared string resources, and setupColors then paints them from neutralScheme.
 * Accept calls CookiesConsentManager.setupAllTrackingData with true. Reject and the header's left
 * button call it with false. Each call passes a WeakReference to the hosting activity. More info
 * opens TRManageTrackersFragment as a pop-up.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.databinding.TrFragmentMainViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference

/**
 * TRMainViewFragment is the main Cookies Consent Fragment
 *
 * This fragment is responsible for displaying all cookies consent information
 */
class TRMainViewFragment : BaseBindingFragment<TrFragmentMainViewBinding>() {

    /**
     * Create the fragment through getInstance so isModal is set to true; the plain constructor
     * leaves it at whatever the base class sets.
     */
    companion object {
        fun getInstance(): TRMainViewFragment {
            val fragment = TRMainViewFragment()
            fragment.isModal = true
            return fragment
        }
    }

    /**
     * Function responsible to initialise all UI elements
     */
    private fun initUI() {
        adjustTransferToolbar()

        // Every UI step goes through binding?, so nothing is set up or coloured if binding is
        // null.
        binding?.apply {

            navigationHeaderView.title = getStringRes(MR.strings.tr_main_view_title)
            navigationHeaderView.apply {
                // The default header actions are installed first; the leftButton listener below
                // replaces any click listener they put on that button. If leftButton is null,
                // nothing is overridden.
                setDefaultNavigationHeaderActions(this)
                // Closing the header rejects all tracking
                leftButton?.setOnClickListener { CookiesConsentManager.sharedInstance.setupAllTrackingData(false, WeakReference(activity!!)) }
            }

            // Setup all the Box Texts
            termsTextView.text = getStringRes(MR.strings.tr_terms_text)
            moreInfoButton.text = getStringRes(MR.strings.tr_more_info)
            moreInfoButton.setOnClickListener { openManageTrackers() }

            acceptButton.text = getStringRes(MR.strings.tr_accept)
            // activity!! is evaluated at click time and throws if the fragment is no longer
            // attached to an activity.
            acceptButton.setOnClickListener { CookiesConsentManager.sharedInstance.setupAllTrackingData(true, WeakReference(activity!!)) }

            rejectButton.text = getStringRes(MR.strings.tr_reject)
            rejectButton.setOnClickListener { CookiesConsentManager.sharedInstance.setupAllTrackingData(false, WeakReference(activity!!)) }
        }

        // Colours are applied after the texts and listeners, in a separate binding?.apply pass.
        setupColors()
    }

    /**
     * Function used to open the Manage Trackers fragment.
     */
    private fun openManageTrackers() {
        // The tag passed here is the target class's simple name.
        startFragmentAsPopUp(TRManageTrackersFragment.getInstance(), "TRManageTrackersFragment")
    }

    /**
     * Function used to setup all UI colors
     */
    private fun setupColors() {
        binding?.apply {
            root.setBackgroundColor(neutralScheme.basicBackground.intColor)
            navigationHeaderView.updateWithRADColors()

            trScrollView.setBackgroundColor(neutralScheme.basicBackground.intColor)

            // Texts
            termsTextView.setTextColor(neutralScheme.basicText.intColor)

            // Separator
            separatorTr.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)

            // Buttons Container
            controlsContainer.setBackgroundColor(neutralScheme.basicBackground.intColor)

            // Buttons
            rejectButton.refreshRADColors()
            acceptButton.refreshRADColors()
            moreInfoButton.setTextColor(neutralScheme.basicTextDominant.intColor)
        }
    }

    /** BaseBindingFragment Functions **/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs only after super.onViewCreated has returned.
        initUI()
    }

    /**
     * attachToParent is false because the fragment framework attaches the returned root view
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = TrFragmentMainViewBinding.inflate(inflater, container, false)
}
