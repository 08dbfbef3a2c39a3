/*
 * Screen that shows TermsGDPRFragment, built with no arguments, inside the shared activity_base
 * layout by replacing the contents of fragment_container.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.TermsGDPRFragment

class TermsGDPRActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

       val instance = TermsGDPRFragment.getInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, instance).commit()

    }
}
