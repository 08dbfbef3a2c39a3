/*
 * Shows terms pages as child fragments stacked in one container and switches between them with
 * show/hide transactions. onViewCreated applies colors and the header, then branches on
 * openFromSettings. The onboarding path uses the local TabLayout with two pages and an accept
 * button that stores acceptance and finishes the activity with RESULT_OK. The settings path hides
 * that TabLayout, passes three TabViewModel entries to setNavigationTabs and reacts in
 * doOnTabSelected. getInstance must set the flags before the view is created, because
 * onViewCreated reads them.
 */
package gr.dorvovik.box.boxCode.fragments.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.neutralScheme
import com.google.android.material.tabs.TabLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.viewModels.TabViewModel
import gr.dorvovik.box.databinding.FragmentTermsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class TermsFragment : BaseBindingFragmentV2<FragmentTermsBinding>() {

    /**
     * False selects the onboarding path with the accept button, and true selects the three-page
     * settings path.
     */
    private var openFromSettings = false

    private lateinit var termsUsageFragment: TermsUsageFragment

    private lateinit var termsMarketingFragment: TermsPrivacyNoticeFragment

    /**
     * Assigned only in initUIForSettings, while doOnTabSelected touches it for every id, so that
     * override relies on the settings path having run.
     */
    private lateinit var termsGDPRFragment: TermsGDPRFragment

    companion object {
        /**
         * Both flags are written as fields right after construction, before the fragment is
         * attached.
         */
        fun getInstance(openFromSettings: Boolean, isModal: Boolean): TermsFragment {
            val fragment = TermsFragment()
            fragment.openFromSettings = openFromSettings
            fragment.isModal = isModal
            return fragment
        }
    }

    private fun initUI() {
        termsUsageFragment = TermsUsageFragment()
        termsMarketingFragment = TermsPrivacyNoticeFragment()

        // Both pages go into the same container in one transaction, with the second one hidden.
        // Later tab switches then only toggle visibility and never re-create a page.
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, termsUsageFragment)
        transaction.add(R.id.fragmentContainer, termsMarketingFragment)
        transaction.show(termsUsageFragment)
        transaction.hide(termsMarketingFragment)
        transaction.commit()

        // Registered before any tab is added, so the initial selection made below also goes
        // through onTabSelected.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reads the layout's selected position instead of the tab argument. Position 0
                // shows the usage page and 1 shows the privacy notice page, while any other
                // position changes nothing.
                if (binding?.tabLayout?.selectedTabPosition == 0) {
                    childFragmentManager.beginTransaction()
                        .show(termsUsageFragment)
                        .hide(termsMarketingFragment)
                        .commit()
                } else if (binding?.tabLayout?.selectedTabPosition == 1) {
                    childFragmentManager.beginTransaction()
                        .hide(termsUsageFragment)
                        .show(termsMarketingFragment)
                        .commit()
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })

        binding?.tabLayout?.let { tabLayout ->
            tabLayout.addTab(tabLayout.newTab().setText(MR.strings.terms_tab_first.getStringRes()))
            tabLayout.addTab(tabLayout.newTab().setText(MR.strings.data_protection_alt.getStringRes()))
            tabLayout.getTabAt(0)?.select()
            SpanUtils.changeTabsFont(tabLayout)
            tabLayout.visibility = View.VISIBLE
        }

        binding?.acceptButtonContainer?.visibility = View.VISIBLE
        binding?.acceptButton?.text = MR.strings.tr_accept.getStringRes()

        binding?.acceptButton?.setOnClickListener {
            // Skips a tap that arrives while the activity is already finishing, so the preference
            // write and setResult are not repeated.
            if (activity?.isFinishing == true) {
                return@setOnClickListener
            }

            // Acceptance is stored under the key "termsOfUseAccepted", and RESULT_OK reports it to
            // the activity that started this one.
            SharedPreferencesUtil.saveSharedPreference(true, "termsOfUseAccepted")
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    private fun initUIForSettings() {
        // In this mode the base class's navigation tabs, fed by setNavigationTabs, take the place
        // of the local TabLayout.
        binding?.tabLayout?.visibility = View.GONE
        // The ids 0, 1 and 2 given here are the values doOnTabSelected matches on.
        val myList: ArrayList<TabViewModel> = ArrayList()
        myList.add(
            TabViewModel(
                0,
                MR.strings.terms_tab_first.getStringRes(),
                true
            )
        )

        myList.add(
            TabViewModel(
                1,
                MR.strings.data_protection_alt.getStringRes(),
                false
            )
        )

        myList.add(
            TabViewModel(
                2,
                MR.strings.terms_tab_third.getStringRes(),
                false
            )
        )

        termsUsageFragment = TermsUsageFragment()
        termsMarketingFragment = TermsPrivacyNoticeFragment()
        termsGDPRFragment = TermsGDPRFragment()

        // All three fragments are assigned before this call, so any tab callback it triggers finds
        // them initialized.
        setNavigationTabs(myList)

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragmentContainer, termsUsageFragment)
        transaction.add(R.id.fragmentContainer, termsMarketingFragment)
        transaction.add(R.id.fragmentContainer, termsGDPRFragment)
        transaction.show(termsUsageFragment)
        transaction.hide(termsMarketingFragment)
        transaction.hide(termsGDPRFragment)
        transaction.commit()

        // Opening from settings offers no accept step.
        binding?.acceptButtonContainer?.visibility = View.GONE
    }

    override fun doOnTabSelected(tab: TabViewModel?) {
        super.doOnTabSelected(tab)
        val transaction = childFragmentManager.beginTransaction()
        // Each id shows its own page and hides the other two. A null or unknown id commits an
        // empty transaction, so visibility stays as it was.
        if(tab?.id == 0){
            transaction.show(termsUsageFragment)
            transaction.hide(termsMarketingFragment)
            transaction.hide(termsGDPRFragment)
        }
        if(tab?.id == 1){
            transaction.hide(termsUsageFragment)
            transaction.show(termsMarketingFragment)
            transaction.hide(termsGDPRFragment)
        }
        if(tab?.id == 2){
            transaction.hide(termsUsageFragment)
            transaction.hide(termsMarketingFragment)
            transaction.show(termsGDPRFragment)
        }
        transaction.commit()
    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTermsBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentTermsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colors are applied before either init path runs.
        setupUIColorsFromRAD()
        setHeaderTitle(MR.strings.terms_and_personalization.getStringRes())
        if(openFromSettings){
            initUIForSettings()
        }else{
            initUI()
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.tabLayout?.setSelectedTabIndicatorColor(neutralScheme.basicAccent.intColor)
        // The first argument colors unselected tabs and the second colors the selected tab.
        binding?.tabLayout?.setTabTextColors(
            neutralScheme.basicTextRecessive.intColor,
            neutralScheme.basicText.intColor
        )

        binding?.tabLayout?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.buttonsBackground?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.buttonsBackgroundSeparator?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
    }
}
