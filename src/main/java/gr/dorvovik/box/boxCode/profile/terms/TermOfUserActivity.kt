/*
 * Hosts the terms-of-use screen. When it is created, it sets the base layout and fills the shared
 * terms-of-use prefs with the seven document values held by the app singleton. It then puts the
 * terms fragment into the layout's container.
 */
package gr.dorvovik.box.boxCode.profile.terms

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.profile.termsOfUse.KmmTermsOfUseViewModel

class TermOfUserActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // Configure Terms of Use ViewModelPrefs with the documents from Singleton
        ViewModelPrefs.termsOfUser = KmmTermsOfUseViewModel.Prefs(
            Singleton.sharedInstance.termsDocuments,
            Singleton.sharedInstance.policyAgainstMisuse,
            Singleton.sharedInstance.postalServicesProvision,
            Singleton.sharedInstance.obligationsTowardsCharter,
            Singleton.sharedInstance.complaintHandlingPolicy,
            Singleton.sharedInstance.transparencyReport,
            Singleton.sharedInstance.accessibilityStatement
        )

        // The prefs are assigned before this transaction, so they are in place before the fragment
        // is created. The transaction runs on every onCreate, including recreation, and replaces
        // any fragment already in the container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, TermsFragment.getInstance())
            .commit()
    }

}
