/*
 * Lets the user review tracker categories in a list. It holds one TrackingDataPolicyModel, read
 * from CookiesConsentManager when the fragment is constructed. The same object is given to the
 * adapter and later passed to saveTrackingDataChanges by the save button. Tapping a category opens
 * TRSetCategoryTrackerFragment with this fragment as its TRManageCategoryDelegate. That fragment's
 * updateCategory callback redraws the whole list. Accept and reject apply true or false to all
 * tracking, as on the main consent screen.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.boxCode.cookiesConsent.adapters.TRManageTrackersAdapter
import gr.dorvovik.box.boxCode.cookiesConsent.adapters.TRManageTrackersAdapterDelegate
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackerCategory
import gr.dorvovik.box.boxCode.cookiesConsent.models.TrackingDataPolicyModel
import gr.dorvovik.box.databinding.TrFragmentManageTrackersBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference

/**
 * TRManageTrackersFragment is the Cookies Consent Fragment used to manage all tracker categories
 *
 * This fragment is responsible for managing/selecting all required trackers
 */
class TRManageTrackersFragment : BaseBindingFragmentV2<TrFragmentManageTrackersBinding>(), TRManageTrackersAdapterDelegate,
    TRManageCategoryDelegate {

    /** PARAMS **/

    private var openedFromSettings = false
    /**
     * Stays null until initUI runs, so updateCategory does nothing before the view is set up.
     */
    private var adapter: TRManageTrackersAdapter? = null
    /**
     * Read once, when the fragment is constructed. Later changes to CookiesConsentManager's
     * trackingPolicy reference are not picked up here.
     */
    private var trackingDataPolicyModel: TrackingDataPolicyModel = CookiesConsentManager.sharedInstance.trackingPolicy

    companion object {
        /**
         * With the default false, the fragment is modal. Passing true makes it non-modal and
         * records that it was opened from settings.
         */
        fun getInstance(openedFromSettings: Boolean = false): TRManageTrackersFragment {
            val fragment = TRManageTrackersFragment()
            fragment.openedFromSettings = openedFromSettings
            fragment.isModal = !openedFromSettings
            return fragment
        }
    }

    /** HELPER FUNCTIONS **/

    /**
     * Function responsible to initialise all UI elements
     */
    private fun initUI() {
        // requireContext throws if the fragment is not attached. Passing this lets the adapter
        // call back into onCategoryClick.
        adapter = TRManageTrackersAdapter(requireContext(), trackingDataPolicyModel, this)
        binding?.apply {
            recyclerView.adapter = adapter
            // LinearLayoutManager defaults to a vertical list.
            recyclerView.layoutManager = LinearLayoutManager(context)

            acceptButton.text = getStringRes(MR.strings.tr_accept)
            acceptButton.setOnClickListener { CookiesConsentManager.sharedInstance.setupAllTrackingData(true, WeakReference(activity!!)) }

            rejectButton.text = getStringRes(MR.strings.tr_reject)
            rejectButton.setOnClickListener { CookiesConsentManager.sharedInstance.setupAllTrackingData(false, WeakReference(activity!!)) }

            saveChangesButton.text = getStringRes(MR.strings.tr_save_changes)
            // Hands the same model instance given to the adapter to saveTrackingDataChanges, in
            // whatever state it is in at click time.
            saveChangesButton.setOnClickListener { CookiesConsentManager.sharedInstance.saveTrackingDataChanges(trackingDataPolicyModel, WeakReference(activity!!)) }
        }
    }

    /**
     * Opens the tracker settings of the selected category as a pop-up
     */
    override fun onCategoryClick(category: TrackerCategory) {
        // Passing this as the delegate lets the pop-up call updateCategory on this fragment when a
        // category changes.
        startFragmentAsPopUp(TRSetCategoryTrackerFragment.getInstance(category, this), "TRSetCategoryTrackerFragment")
    }

    /** BaseBindingFragment Functions **/

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order: colours first, then the header title, then initUI creates the adapter and button
        // texts.
        setupUIColorsFromRAD()
        setHeaderTitle(getStringRes(MR.strings.tr_main_view_title))
        initUI()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        // Runs after super, so this root background takes effect over anything the base class set
        // on the root.
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    /** TRManageCategoryDelegate Functions **/

    override fun updateCategory(category: TrackerCategory) {
        // The category argument is not used. The entire list is rebound from the adapter's data
        // rather than a single row.
        adapter?.notifyDataSetChanged()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = TrFragmentManageTrackersBinding.inflate(inflater, container, false)
}
