/*
 * Shows the gift-cards screen in its own activity. It inflates the shared base layout, marks a
 * GiftCardsFragment as modal and puts it in the fragment container, replacing whatever was there.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.fragments.profile.GiftCardsFragment

class GiftCardsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        val fragment: BaseFragment = GiftCardsFragment.instance
        fragment.isModal = true
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()

    }
}
