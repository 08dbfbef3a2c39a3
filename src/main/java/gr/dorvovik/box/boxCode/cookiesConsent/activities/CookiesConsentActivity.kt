/*
 * Hosts the cookie consent flow in one fragment container and picks, at creation, either the main
 * consent view or the tracker management list. A back press on the lone main view is turned into a
 * decision sent to the shared consent manager. The screen expects
 * CookiesConsentManager.sharedInstance to already have a delegate when it starts.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.activities

import android.app.Activity
import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.cookiesConsent.CookiesConsentManager
import gr.dorvovik.box.boxCode.cookiesConsent.fragments.TRMainViewFragment
import gr.dorvovik.box.boxCode.cookiesConsent.fragments.TRManageTrackersFragment
import java.lang.ref.WeakReference

class CookiesConsentActivity :BaseActivity() {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the only fragment is the main consent view, back records all tracking as declined
        // (false) through the manager and does not pop; any other state falls through to the
        // inherited back handling.
        if (supportFragmentManager.fragments.size == 1) {
            val controller = supportFragmentManager.fragments.firstNotNullOfOrNull { it as? TRMainViewFragment }
            if (controller != null) {
                CookiesConsentManager.sharedInstance.setupAllTrackingData(false, WeakReference<Activity>(this))
                return
            }
        }
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tr_cookies_consent_activity)
        updateSystemBarsWithRADColors()

        // Without a delegate there is nothing to report to, so the screen backs out at once; no
        // fragment has been added yet, so this reaches the inherited handler.
        if (CookiesConsentManager.sharedInstance.delegate == null) {
            onBackPressed()
        }
        else {
            val openFromSettings = intent.getBooleanExtra("OPEN_FROM_SETTINGS", false)
            if (openFromSettings) {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, TRManageTrackersFragment.getInstance(openFromSettings))
                    .commit()
            } else {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, TRMainViewFragment.getInstance())
                    .commit()

            }
        }
    }

    companion object
}
