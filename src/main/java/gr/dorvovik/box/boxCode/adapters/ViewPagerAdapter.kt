/*
 * Serves a fixed list of titled fragments to a ViewPager2, and the same position indexes the list
 * for the fragment, its title and the item count.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment

class ViewPagerAdapter(
    private val fragments: List<Item>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    fun getFragmentAt(position: Int): BaseFragment {
        return fragments[position].fragment
    }

    override fun getItemCount(): Int = fragments.size

    fun getTitle(position: Int): String? = fragments[position].title

    /**
     * Returns the stored instance rather than building a new one, so createFragment and
     * getFragmentAt hand out the same object for a position.
     */
    override fun createFragment(position: Int): BaseFragment = fragments[position].fragment

    /**
     * Pairs an optional title with its fragment.
     */
    data class Item(val title: String?, val fragment: BaseFragment)
}
