/*
 * Shows a shop's details and its ratings as two child fragments that share one container and are
 * switched by a two-tab TabLayout. When the view is created, it takes the shop from a sticky
 * ShopSelectedEvent, adds both children once, and then wires the tab listener so that it shows one
 * child and hides the other. The ratings child reports its count back through onRateLoaded, which
 * rewrites the second tab's title. Without a shop, the screen goes back instead of building the
 * tabs.
 */
package gr.dorvovik.box.boxCode.fragments.shopInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdato.radd.getNeutralScheme
import com.google.android.material.tabs.TabLayout

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.events.ShopSelectedEvent
import gr.dorvovik.box.boxCode.utils.SpanUtils.Companion.changeTabsFont
import gr.dorvovik.box.databinding.FragmentShopInfoBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.shortenBigNumberToString

import org.greenrobot.eventbus.EventBus

class ShopInfoFragment : BaseBindingFragmentV2<FragmentShopInfoBinding>(false, true, true), ShopRatingsListener {
    companion object {
        /**
         * The flag is stored in a plain field, not in fragment arguments; it only decides which
         * tab is selected at the end of onViewCreated.
         */
        fun getInstance(mSelectRatings: Boolean): ShopInfoFragment {
            val f = ShopInfoFragment()
            f.selectRatings = mSelectRatings
            return f
        }
    }

    private var shopInfoTabFragment: ShopInfoTabFragment? = null
    private var shopRatingsFragment: ShopRatingsTabFragment? = null

    private var selectRatings: Boolean = false
    private var shopModel: ShopModel? = null

    /**
     * Tab 1 is the ratings tab. A size of 0 or less shows the dash string, and any other size
     * shows its shortened form. The font is applied again after the text changes, as it is at
     * setup.
     */
    override fun onRateLoaded(size: Int) {
        if (binding?.tabLayout?.getTabAt(1) != null) {
            binding?.tabLayout?.getTabAt(1)?.text = getStringRes(
                MR.strings.shop_info_right_page_title,
                if (size <= 0) getStringRes(MR.strings.dash) else size.shortenBigNumberToString(),
            )
            binding?.tabLayout?.let { changeTabsFont(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the instance retained, the child fields survive view recreation, so the null check
        // below keeps the children from being added twice.
        retainInstance = true

        // Removing the sticky event consumes it, so a later onViewCreated keeps the shop already
        // stored in the field.
        EventBus.getDefault().removeStickyEvent(ShopSelectedEvent::class.java)?.let {
            shopModel = it.shopModel
        }

        setupUIColorsFromRAD()
        setHeaderTitle("")
        initLayoutShadow(true, R.id.scroll_view)

        shopModel?.let {
            if (shopInfoTabFragment == null) {
                shopInfoTabFragment = ShopInfoTabFragment.getInstance(it)
                // This fragment is passed as the ShopRatingsListener, so the ratings child can
                // update the tab title through onRateLoaded.
                shopRatingsFragment = ShopRatingsTabFragment.getInstance(shopModel, this)
                childFragmentManager.beginTransaction().add(R.id.containerView, shopInfoTabFragment!!)
                    .add(R.id.containerView, shopRatingsFragment!!).show(shopInfoTabFragment!!).commit()
            }
        } ?: run {
            // The return skips the listener and tab setup when no shop is available.
            onBackPressed()
            return
        }

        // The listener is registered before any tab is added, so it is in place for the selections
        // made below.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (binding?.tabLayout?.selectedTabPosition == 0) {
                    childFragmentManager.beginTransaction().show(shopInfoTabFragment!!).hide(shopRatingsFragment!!)
                        .commit()
                } else if (binding?.tabLayout?.selectedTabPosition == 1) {
                    childFragmentManager.beginTransaction().hide(shopInfoTabFragment!!).show(shopRatingsFragment!!)
                        .commit()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding?.tabLayout?.addTab(binding?.tabLayout!!.newTab().setText(getStringRes(MR.strings.information)))
        binding?.tabLayout?.addTab(
            binding?.tabLayout!!.newTab()
                .setText(getStringRes(MR.strings.shop_info_right_page_title, getStringRes(MR.strings.dash)))
        )

        // The selection runs after both tabs exist, so getTabAt(1) is not null here.
        if (selectRatings) binding?.tabLayout?.getTabAt(1)?.select() else binding?.tabLayout?.getTabAt(0)?.select()
        binding?.tabLayout?.let { changeTabsFont(it) }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        binding?.tabLayout?.setSelectedTabIndicatorColor(getNeutralScheme().basicAccent.intColor)
        // Unselected tabs use the recessive text color, and the selected tab uses the main text
        // color.
        binding?.tabLayout?.setTabTextColors(
            getNeutralScheme().basicTextRecessive.intColor,
            getNeutralScheme().basicText.intColor
        )

        binding?.tabLayout?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopInfoBinding =
        FragmentShopInfoBinding.inflate(inflater, container, false)

}
