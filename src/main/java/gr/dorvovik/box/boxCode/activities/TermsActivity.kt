/*
 * Screen that shows TermsFragment inside the shared activity_base layout.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.TermsFragment

class TermsActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // A missing OPEN_FROM_SETTINGS extra counts as false, and the fragment then gets false and
        // its inverse true, so its two flags always differ.
        val openFromSettings = intent.getBooleanExtra("OPEN_FROM_SETTINGS", false)

       val instance = TermsFragment.getInstance(openFromSettings, !openFromSettings)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, instance).commit()

    }
}
