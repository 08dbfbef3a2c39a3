/*
 * Supplies the tabs of the rewards screen to a ViewPager2. The companion builds the tab list up
 * front, and the adapter then serves fragments from that same list by position.
 */
package gr.dorvovik.box.boxCode.adapters.rewards

import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.customViews.RewardsInterface
import gr.dorvovik.box.boxCode.fragments.rewards.AvailableCouponsFragment
import gr.dorvovik.box.boxCode.fragments.rewards.MbRewardsFragment
import gr.dorvovik.box.boxCode.fragments.rewards.PointsRewardsFragment
import gr.dorvovik.box.boxCode.fragments.rewards.RewardsFragment
import gr.dorvovik.box.boxCode.models.enums.RewardsFragmentsEnum
import gr.valdato.kmmsharedmodule.db.models.RewardModel

class RewardsPagerAdapter(private val fragment: RewardsFragment, private val fragmentsList: ArrayList<Triple<String, Drawable, Fragment>>) : FragmentStateAdapter(fragment) {

    companion object{
    /**
     * Returns two lists kept in the same order, so index i of the tag list names tab i of the
     * triple list. The points and coupons tabs are always present. The GB tab is added only when
     * both flags are true. For example, eligible but without GB bundles gives ["euro_tab",
     * "coupon_tab"] and two triples.
     */
    fun getFragmentsList(isEligibleForMbRewards:Boolean,hasGbBundles:Boolean,rewards: ArrayList<RewardModel>,couponCodeFromDeepLink:String? ,delegate:RewardsInterface): Pair<ArrayList<String>,ArrayList<Triple<String, Drawable, Fragment>>> {

        val tabsTitles = arrayListOf<Triple<String, Drawable, Fragment>>()
        val tabsBundles = arrayListOf<String>()

        // A null points title or a null image for any tab throws here. The coupons and GB titles
        // fall back through orEmpty instead.
        tabsTitles.add(Triple(RewardsFragmentsEnum.getTitle(RewardsFragmentsEnum.PointsFragment)!!, RewardsFragmentsEnum.getImage(DSQApplication.getContext(), RewardsFragmentsEnum.PointsFragment)!!, PointsRewardsFragment.newInstance(delegate)))
        tabsBundles.add("euro_tab")
        tabsTitles.add(Triple(RewardsFragmentsEnum.getTitle(RewardsFragmentsEnum.CouponsFragment).orEmpty(), RewardsFragmentsEnum.getImage(DSQApplication.getContext(), RewardsFragmentsEnum.CouponsFragment)!!, AvailableCouponsFragment.newInstance(couponCodeFromDeepLink)))
        tabsBundles.add("coupon_tab")
        if(isEligibleForMbRewards && hasGbBundles){
            tabsTitles.add(Triple(RewardsFragmentsEnum.getTitle(RewardsFragmentsEnum.GBFragment).orEmpty(), RewardsFragmentsEnum.getImage(DSQApplication.getContext(), RewardsFragmentsEnum.GBFragment)!!, MbRewardsFragment.newInstance(rewards)))
            tabsBundles.add("gb_tab")
        }


        return Pair(tabsBundles, tabsTitles)

    }
}

    override fun createFragment(position: Int): Fragment {
    // Returns the fragment instance already built in the list instead of making a new one.
    return fragmentsList[position].third
}

    override fun getItemCount(): Int {
    return fragmentsList.size
}
}
