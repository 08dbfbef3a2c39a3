/*
 * Feeds a pager from the public fragments list, which callers fill with WhatsNewFragmentPage
 * instances; the count and the items are read straight from that list.
 */
package gr.dorvovik.box.boxCode.fragments.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WhatsNewPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm,behavior){

    val fragments = ArrayList<WhatsNewFragmentPage>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
