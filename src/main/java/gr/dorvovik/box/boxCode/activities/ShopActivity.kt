/*
 * Shows one shop. onCreate takes the ShopInputModel posted as a sticky EventBus event, finds the
 * shop in ShopsDatabase by the cell's id and passes it, with the input's other fields, to
 * openShop, which puts a ShopViewFragment in the container. Back presses do nothing while
 * OrderOptionsSingleton's disableBack flag is set. onDestroy resets the preselected coupon every
 * time but drops the sticky input only when the activity is finishing.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.fragments.shops.ShopViewFragment
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxActivityShopViewBinding
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import org.greenrobot.eventbus.EventBus

class ShopActivity : BaseBindingActivity<BoxActivityShopViewBinding>() {

    override fun getViewBinding(): BoxActivityShopViewBinding {
        return BoxActivityShopViewBinding.inflate(layoutInflater)
    }

    private var shopInputModel: ShopInputModel? = null
    /**
     * Pops every entry on the back stack, using a count read once before the loop. openShop
     * commits without addToBackStack, so the shop fragment itself stays.
     */
    fun backToShop(){
        val count = supportFragmentManager.backStackEntryCount

        for (i in 0 until count) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * While disableBack is set, the press does nothing. When exactly one entry is stacked and
     * myoBoxakiRedeem is set, that entry is popped directly instead of going through the default
     * handling.
     */
    override fun onBackPressed() {
        if (!OrderOptionsSingleton.sharedInstance.disableBack) {
            if (supportFragmentManager.backStackEntryCount == 1 &&
                    OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem)
                supportFragmentManager.popBackStack()
            else
                super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragments are not restored: the shop fragment keeps its shop only in fields, so
        // after recreation it is built again below from the sticky input.
        super.onCreate(null)
        showProgressBar(false)
        makeTransparentStatusBar()
        // The sticky event is kept until this activity finishes, so a recreated activity can
        // read this input again.
        shopInputModel = EventBus.getDefault().getStickyEvent(ShopInputModel::class.java)
        val shopToShow = ShopsDatabase.getShopById(shopInputModel?.shopCellViewModel?.id ?: "")
        // With no input or no matching shop there is nothing to show, so the screen goes back,
        // still subject to the disableBack check.
        if (shopToShow != null) {

            openShop(shopToShow, analyticsShopModel = shopInputModel?.shopAnalyticsModel)

        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        OrderOptionsSingleton.sharedInstance.resetPreselectedCoupon()
        if (isFinishing) shopInputModel?.let { EventBus.getDefault().removeStickyEvent(it) }
        super.onDestroy()
    }

    /**
     * Without any input, hasValidAddress falls back to true, isFromSearch to false and the screen
     * to MENU. The analytics model comes from the argument, not from the input.
     */
    fun openShop(shopModel: ShopModel, oldFragment: BaseFragment? = null, analyticsShopModel: ECommerceLogger.AnalyticsShopModel? = null){


        val fragment = ShopViewFragment.getInstance(shopModel,
                shopInputModel?.previousFriendlyId,
                shopInputModel?.categoryId,
                shopInputModel?.productId,
                shopInputModel?.offerId,
                analyticsShopModel,
                shopInputModel?.hasValidAddress.orTrue(),
                shopInputModel?.segment,
                shopInputModel?.isFromSearch.orFalse(),
                shopInputModel?.msisdn,
                shopInputModel?.synergies,
                shopInputModel?.couponCodes,
                shopInputModel?.viewScreen ?: ShopInputModel.Screen.MENU
        )
        // A given oldFragment is removed in the same transaction before the new fragment replaces
        // the container.
        if (oldFragment != null)
            supportFragmentManager.beginTransaction().remove(oldFragment).replace(R.id.fragment_container, fragment).commit()
        else
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()

    }

    var isAddressValid = true

    override fun showProgressBar(value: Boolean) {
        // binding is null-checked; false hides the bar as gone rather than invisible.
        binding?.genericProgressBar?.let { ViewUtils.setVisibleOrGone(it, value) }
    }
}
