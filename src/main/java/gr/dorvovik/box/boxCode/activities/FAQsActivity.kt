/*
 * Shows the FAQs inside the shared base layout as a regular screen rather than a modal, with the
 * system bar colors applied.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.FAQsFragment

class FAQsActivity : BaseActivity() {

    // region Base Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        // declare Activity Statusbar
        updateSystemBarsWithRADColors()

        val faQsFragment = FAQsFragment.getInstance().also {
        	// The fragment is marked non-modal before it is committed.
        	it.isModal = false
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, faQsFragment).commit()
    }
    // endregion Base Methods
}
