/*
 * A container activity that shows ContactUsFragment inside the shared base layout, with the system
 * bar colors applied first.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.ContactUsFragment

class ContactUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        updateSystemBarsWithRADColors()

        // The transaction is committed asynchronously, so the fragment attaches after onCreate
        // returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ContactUsFragment.getInstance()).commit()

    }
}
