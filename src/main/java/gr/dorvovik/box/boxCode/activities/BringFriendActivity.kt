/*
 * Shows the bring-a-friend screen by placing a BringFriendFragmentNew into the shared base layout,
 * after applying the system bar colors.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.BringFriendFragmentNew

class BringFriendActivity : BaseActivity() {

    // region Base Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        updateSystemBarsWithRADColors()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart rather than onCreate. Each time the activity returns to the
        // foreground, a new fragment instance replaces the one in the container.
        val bringFriendFragment = BringFriendFragmentNew.getInstance()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, bringFriendFragment).commit()
    }
    // endregion Base Methods

}
