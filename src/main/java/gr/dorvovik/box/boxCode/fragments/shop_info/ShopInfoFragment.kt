/*
 * Shows a shop in two tabs, information and ratings, each hosted as a child fragment in the same
 * container and switched by show and hide. The shop arrives as a sticky ShopSelectedEvent, which
 * is taken off the EventBus when the view is created; if none has been set, the screen navigates
 * back. The ratings child calls back through ShopRatingsListener, and the fragment then rewrites
 * the second tab's title with the loaded rate. getInstance decides whether the ratings tab is
 * selected first.
 */
package gr.dorvovik.box.boxCode.fragments.shop_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdato.radd.getNeutralScheme
import com.google.android.material.tabs.TabLayout

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.events.ShopSelectedEvent
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.databinding.FragmentShopInfoBinding
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.shortenBigNumberToString

import org.greenrobot.eventbus.EventBus

class ShopInfoFragment : BaseBindingFragmentV2<FragmentShopInfoBinding>(false, true, true) , ShopRatingsListener{

    /**
     * Set only from the sticky event; if no event is present, the value from an earlier
     * onViewCreated is kept.
     */
    private var shopModel : ShopModel? = null
    private var shopInfoTabFragment : ShopInfoTabFragment? = null
    private var shopRatingsFragment : ShopRatingsTabFragment? = null
    private var selectRatings: Boolean = false

    companion object{
        /**
         * The flag goes into a field rather than the arguments bundle, so it only lasts as long as
         * this instance.
         */
        fun getInstance(mSelectRatings : Boolean) : ShopInfoFragment{
            var shopInfoFragment = ShopInfoFragment()
            shopInfoFragment.selectRatings = mSelectRatings
            return shopInfoFragment
        }
    }

    override fun onRateLoaded(rate: Int) {
        if(binding?.tabLayout != null && binding?.tabLayout?.getTabAt(1) != null){
            // Zero or a negative rate shows the dash string, the same placeholder the tab starts
            // with; any positive rate is shortened for display.
            val value = if(rate <= 0)
                getStringRes(strings.dash) else shortenBigNumberToString(rate)
            binding?.tabLayout?.getTabAt(1)?.text = getStringRes(
                strings.shop_info_right_page_title, value
            )
            binding?.tabLayout?.let {
                // The tab font is applied again after the title text changes, as it is after the
                // tabs are first added.
                SpanUtils.changeTabsFont(it)
            }
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.tabLayout?.setSelectedTabIndicatorColor(getNeutralScheme().basicAccent.intColor)
        binding?.tabLayout?.setTabTextColors(getNeutralScheme().basicTextRecessive.intColor,getNeutralScheme().basicText.intColor)
        binding?.tabLayout?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopInfoBinding {
        return FragmentShopInfoBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps this instance and its fields, including the child fragment references, across
        // configuration changes.
        retainInstance = true
        // Receive arguments
        EventBus.getDefault()
            .removeStickyEvent(ShopSelectedEvent::class.java)?.let {
            shopModel = it.shopModel
        }

        setupUIColorsFromRAD()

        setHeaderTitle("")

        initLayoutShadow(needsShadow = true,scrollView =  R.id.scroll_view)

        // Check params
        if (shopModel == null) {
            // Returns before any tabs or child fragments are built, since both children need the
            // shop.
            onBackPressed()
            return
        }

        // Setup Tab layout
        if (shopInfoTabFragment == null) {
        // shopModel is non-null here because of the check above.
        shopInfoTabFragment = ShopInfoTabFragment.getInstance(shopModel!!)
        shopRatingsFragment = ShopRatingsTabFragment.getInstance(shopModel, this)

        // Setup Tab Fragments
        childFragmentManager.beginTransaction()
            .add(R.id.containerView, shopInfoTabFragment!!)
            .add(R.id.containerView, shopRatingsFragment!!)
            .show(shopInfoTabFragment!!)
            .commit()
        }

        // Registered before the tabs are added because TabLayout auto-selects the first added tab.
        // That selection fires this listener, which shows the information child and hides the
        // ratings child.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Branches on the layout's selected position rather than on the tab argument;
                // positions other than 0 and 1 change nothing.
                if (binding?.tabLayout?.selectedTabPosition == 0) {

                    // Information
                    childFragmentManager.beginTransaction()
                        .show(shopInfoTabFragment!!)
                        .hide(shopRatingsFragment!!)
                        .commit()
                } else if (binding?.tabLayout?.selectedTabPosition == 1) {

                    // Ratings
                    childFragmentManager.beginTransaction()
                        .hide(shopInfoTabFragment!!)
                        .show(shopRatingsFragment!!)
                        .commit()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding?.tabLayout?.addTab(binding?.tabLayout!!.newTab().setText(getStringRes(strings.information)))
        // The ratings title starts with the dash placeholder until onRateLoaded supplies a rate.
        binding?.tabLayout?.addTab(
            binding?.tabLayout!!.newTab().setText(
                getStringRes(
                    strings.shop_info_right_page_title,
                    getStringRes(strings.dash)
                )
            )
        )

        if (selectRatings) {
            // Selecting tab 1 fires onTabSelected and hides the information child. Tab 0 is
            // already selected by the first addTab, so selecting it again only counts as a
            // reselection, and the listener ignores that.
            binding?.tabLayout?.getTabAt(1)?.select()
        } else {
            binding?.tabLayout?.getTabAt(0)?.select()
        }
        binding?.tabLayout?.let {
            SpanUtils.changeTabsFont(it)
        }
    }
}
