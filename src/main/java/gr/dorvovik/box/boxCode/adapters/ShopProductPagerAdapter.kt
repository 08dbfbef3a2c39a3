/*
 * Serves ViewPager2 pages from the caller-filled fragments list, one page per entry, so each
 * requested position must already have its fragment added.
 */
package gr.dorvovik.box.boxCode.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import gr.dorvovik.box.boxCode.fragments.shops.ShopSpecificCategoryProductsFragment

class ShopProductPagerAdapter(manager: Fragment): FragmentStateAdapter(manager) {

    val fragments: ArrayList<ShopSpecificCategoryProductsFragment> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
