/*
 * Hosts card management: it inflates the shared base layout, applies the system bar colors and
 * places a CardManagementFragment in the container during creation.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.cards.CardManagementFragment

class CardManagementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the transaction so that fragment_container exists when the replace
        // is committed.
        setContentView(R.layout.activity_base)

        updateSystemBarsWithRADColors()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, CardManagementFragment.getInstance())
            .commit()
    }
}
