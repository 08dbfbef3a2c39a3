/*
 * Hosts ContestsWonFragment in the base layout's fragment_container. It marks the fragment
 * non-modal before the replace transaction and asks it to refresh on every resume.
 */
package gr.dorvovik.box.boxCode.activities.contests

import android.os.Bundle

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.fragments.profile.ContestsWonFragment

class ContestsWonActivity : BaseActivity() {

    private var contestsWonFragment: ContestsWonFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        updateSystemBarsWithRADColors()

        contestsWonFragment =  ContestsWonFragment.instance
        contestsWonFragment?.let {
            it.isModal = false
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, contestsWonFragment!!)
            .commit()
    }

    override fun onResume() {
        // This also runs right after onCreate, so the refresh happens on the first display too.
        contestsWonFragment?.refresh()
        super.onResume()
    }
}
