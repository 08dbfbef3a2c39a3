/*
 * Shows the notifications list using its own layout rather than the shared base one, then applies
 * the system bar colors.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.NotificationsListFragment

class NotificationsListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This layout must contain fragment_container, because the transaction below targets it.
        setContentView(R.layout.box_activity_notifications_list)

        updateSystemBarsWithRADColors()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, NotificationsListFragment.getInstance())
            .commit()
    }

}
