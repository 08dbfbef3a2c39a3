/*
 * Shows the onboarding screen with a transparent status bar, puts a WhatsNewFragment built from
 * the launching intent's data into the container, and logs an analytics event.
 */
package gr.dorvovik.box.boxCode.activities.onboarding

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.fragments.onboarding.WhatsNewFragment
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities

class OnboardingActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeTransparentStatusBar()

        setContentView(R.layout.activity_onboarding)

        // The layout must be set first so that fragment_container exists when this transaction
        // runs.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, WhatsNewFragment.getInstance(intent.data))
            .commit()

        FirebaseUtilities.logEvent("onboarding_presented")
    }
}
