/*
 * Builds a three-page ViewPager and a TabLayout and keeps them in step both ways. Swiping triggers
 * onPageSelected, which selects the matching tab. Tapping a tab triggers onTabSelected, which
 * moves the pager to the page stored in the tab's tag. The toolbar title and close button are
 * looked up with null-safe calls.
 */
package gr.dorvovik.id.sdk.ui.flow.security

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.ui.base.BaseActivity
import gr.dorvovik.id.sdk.ui.component.SimplePagerAdapter

/**
 * Security settings of the signed-in user in three tabs: the signed-in devices, the phones with
 * remembered logins, and downloading or deleting the account's data. A result of -2 (set by the
 * deletion screens) tells the caller to log out.
 */
class SecurityActivity : BaseActivity(), ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_security)
        // If the layout has no toolbar title or close view, these lines do nothing instead of
        // throwing.
        findViewById<TextView?>(R.id.toolbar_title)?.setText(R.string.title_activity_security)
        findViewById<View?>(R.id.close)?.setOnClickListener { finish() }

        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.selections_layout)

        // Page order must match the tab tags 0, 1 and 2 added below.
        val fragments = ArrayList<Fragment>()
        fragments.add(SecurityCIDFragment.newInstance())
        fragments.add(SecurityMsisdnFragment.newInstance())
        fragments.add(SecurityDownloadOrDeleteFragment.newInstance())
        viewPager?.adapter = SimplePagerAdapter(supportFragmentManager, fragments)
        // This listener must be registered so that swipes reach onPageSelected and the tab row
        // follows the pager.
        viewPager?.addOnPageChangeListener(this)

        tabLayout?.let {
            it.addTab(it.newTab().setText(R.string.security_tab_devices).setTag(0))
            it.addTab(it.newTab().setText(R.string.security_tab_phones).setTag(1))
            it.addTab(it.newTab().setText(R.string.security_tab_data).setTag(2))
            it.addOnTabSelectedListener(this)
        }
    }

    override fun onPageSelected(position: Int) {
        // Selecting an already selected tab does not call back, so the two listeners do not loop.
        tabLayout?.getTabAt(position)?.select()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The position comes from the tag set in onCreate, not from the tab's index. Every tab
        // here has an Int tag, so the data tab carries 2 and shows page 2.
        val position = tab.tag as Int
        // The assignment is skipped when the pager is already on that page, which is the case when
        // onPageSelected selected the tab.
        if (viewPager?.currentItem != position) {
            viewPager?.currentItem = position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
