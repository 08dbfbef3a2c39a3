package gr.dorvovik.box.boxCode.fragments.shops

import android.content.res.ColorStateList
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.fragments.OrdersFragment
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.MYOBottomSheet
import gr.dorvovik.box.boxCode.fragments.order.MYOOfferFragment
import gr.dorvovik.box.boxCode.fragments.order.MYOProductFragment
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.ShopAnimationHelper
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.listeners.PreviousOrderListener
import gr.dorvovik.box.boxCode.tokens.blackScheme
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.repositories.KmmResult
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import java.lang.ref.WeakReference
import java.util.ArrayList
import timber.log.Timber

class ShopViewFragment : BaseBindingFragment<BoxFragmentShopViewBinding>(),
    ShopMenuHelper.ShopMenuHelperDelegate, ProductAllergiesListener, CartReviewFragmentDelegate,
    CategoriesBottomSheet.CategoriesDialogListener, ProductCategoriesActivityCallback,
    ShopViewAnimationHelperCallback, ShopSearchFragment.ShopSearchFragmentCallback,
    ShopMenuSuggestionsAdapter.SuggestionCallback, ProgressBarInterFace,
    ShopTimeSlotHandler.OnShopTimeSlotHandlerListener, OrderTypeView.OrderTypeListener,
    ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {

  private lateinit var shop:ShopModel

  private lateinit var shopMenuHelper:ShopMenuHelper
  private lateinit var shopOrderHelper: ShopOrderHelper
  private lateinit var shopAnimationHelper: ShopAnimationHelper

  override fun openMakeYourOwn(product: ProductModel) {
    // A product carrying store offer details opens the offer flow; every other product opens the
    // plain product flow. Both get the same shop, ratings and order helper.
    if (product.storeOfferDetails != null) {
      startFragmentAsPopUp(MYOOfferFragment.getInstance(product, shop = shop, shopRatings = getShopRatings(), shopOrderHelper = shopOrderHelper), "myoOfferFragment")
    } else {
      startFragmentAsPopUp(MYOProductFragment.getInstance(product, shop = shop, shopRatings = getShopRatings(), shopOrderHelper = shopOrderHelper), "myoProductFragment")
    }
  }
  override fun openMakeYourOwnModal(product: ProductModel, cartProducts: ArrayList<CartProductModel>) {
    // The sheet is shown only while the fragment is attached, because childFragmentManager cannot
    // be used on a fragment that is not added.
    if (!isDetached && isAdded) {
      MYOBottomSheet().apply {
        showDialog(fm = childFragmentManager,
          product = product,
          shopProductBuyLimit = shop.productBuyLimitSafe,
          shopOrderHelper = shopOrderHelper,
          callback = ShopViewFragmentOpenMakeYourOwnModalClosure(this, this@ShopViewFragment))
      }
    }
  }

  override fun openShopInfo() {
    // This reuses the click handler of the info container, so opening shop info from code behaves
    // exactly like the user tapping it.
    binding?.infoContainer?.callOnClick()
  }
  override fun openUnavailableProductsBS(
    unavailableProducts: ArrayList<ProductModel>,
    bottomSheetTitle: String
  ) {
    val unavailableBS = UnavailableProductsBSFragment.getInstance(unavailableProducts, bottomSheetTitle)
    // The sheet is shown with the activity's fragment manager, not the child one. A null activity
    // or binding is passed through unchanged.
    unavailableBS.showDialog(activity?.supportFragmentManager, binding?.root)
  }
  override fun presentOrderHistoryViewController() {
    startFragmentAsPopUp(OrdersFragment.getInstance(shop, object:PreviousOrderListener{}), "ordersFragment")
  }

  override fun rootCategoryChanged(isSuperCategory: Boolean) {
    changeToolBarSize(isSuperCategory)
  }

  override fun rootCategoryClicked(index: Int) {
    // Taps that arrive before the animation helper is set up are dropped without any effect.
    if (::shopAnimationHelper.isInitialized) {
      try {
        // Fewer than two sections means the two-slot scan below would index out of range, so a tap
        // is ignored.
        if (shopMenuHelper.productData.size<2) return
        // Offset the index by the "boxakia" and "previous_orders" sections found among the first two
        var newIndex = 0
        for (i in 0..1) {
          if (shopMenuHelper.productData[i].category._id == "boxakia") {
            newIndex++
          } else if (shopMenuHelper.productData[i].category._id == "previous_orders") {
            newIndex++
          }
          // This call sits inside the loop, so it runs once per scanned slot, twice per tap, with
          // the offset counted so far: if both leading sections match, it fires at index+1 and
          // then at index+2. An index past the end throws and is only logged.
          shopAnimationHelper.productCategoryClicked(shopMenuHelper.productData[index+newIndex].category, index = index+newIndex)
        }
      } catch (e:Exception) {
        Timber.e(e)
      }
    }
  }

  override fun setProgressBarVisibility(value: Boolean) {
    showProgressBar(value)
  }

  override fun setupUIColorsFromRAD() {
    // Most surfaces take the neutral scheme, while the back and search buttons use the black
    // scheme for both their background tint and icon colour.
    binding?.run {
      root.setBackgroundColor(neutralScheme.basicBackground.intColor)
      view3.setBackgroundColor(neutralScheme.basicBackground.intColor)
      bgImageViewMock.setBackgroundColor(neutralScheme.basicBackground.intColor)
      shopTopBarBackground.setBackgroundColor(neutralScheme.basicBackground.intColor)
      titleLabel.setTextColor(neutralScheme.basicText.intColor)
      backButtonBg.backgroundTintList = ColorStateList.valueOf(blackScheme.basicBackground.intColor)
      backButtonIcon.setColorFilter(blackScheme.basicText.intColor)
      searchButtonBg.backgroundTintList = ColorStateList.valueOf(blackScheme.basicBackground.intColor)
      searchButtonIcon.setColorFilter(blackScheme.basicText.intColor)
      categories.setBackgroundColor(neutralScheme.basicBackground.intColor)
      categoriesButton.setColorFilter(neutralScheme.basicAccent.intColor)
      productCategoryRecyclerView.setBackgroundColor(neutralScheme.basicBackground.intColor)
      shopName.setTextColor(neutralScheme.basicText.intColor)
      shopSubtile.setTextColor(neutralScheme.basicTextRecessive.intColor)
      shopInfoIcon.setColorFilter(neutralScheme.basicText.intColor)
      tearing.setColorFilter(neutralScheme.basicBackground.intColor)
      containerView.setBackgroundColor(neutralScheme.basicBackground.intColor)
      mainLayout.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }
  }

  /**
   * A null category stands for "all offers".
   */
  override fun showAllOffers() = onShopCategoryClicked(null)
  override fun showMaxItemsAlert() {
    displayAlert(null, getStringRes(MR.strings.max_quantity_reached), ShopViewFragmentShowMaxItemsAlertClosure, null, null, true, false, null)
  }
  override fun showPreviousOrder(friendlyId:String) {
    // The progress bar is turned on here but this method never turns it off; the UI-thread
    // callbacks receive the result. A result that is neither Success nor Error posts nothing.
    showProgressBar(true)
    runOnIOThread {
      // The lookup runs on the IO thread, and its outcome is passed back through runOnUIThread
      // because views may only be touched on the main thread.
      val result = getOrdersRepository().getByFriendlyId(friendlyId)
      if (result is KmmResult.Success) {
        runOnUIThread(ShopViewFragmentShowPreviousOrderClosure1x1(this@ShopViewFragment, result))
      } else if (result is KmmResult.Error) {
        runOnUIThread(ShopViewFragmentShowPreviousOrderClosure1x2(this@ShopViewFragment, result, friendlyId))
      }
    }
  }
  override fun showProductLimitReachedDialog() {
    // A null activity, or one that is not a BaseActivity, is still wrapped and passed on as an
    // empty reference.
    shopOrderHelper.showProductBuyLimitReached(WeakReference(activity as? BaseActivity))
  }
  override fun showVolumeLimitReachedDialog() {
    shopOrderHelper.showVolumeLimitReachedDialog(WeakReference(activity as? BaseActivity))
  }

}
