/*
 * Shows SmCardsFragment in the base layout with the system bars updated. The fragment's isModal
 * flag is cleared before the commit, as it is for the no-card fragment in SmLoyaltyCardActivity.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.SmCardsFragment

class SmCardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)
        updateSystemBarsWithRADColors()

        val fragment = SmCardsFragment.getInstance()
        fragment.isModal = false
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

}
