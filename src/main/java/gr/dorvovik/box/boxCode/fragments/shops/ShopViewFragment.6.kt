package gr.dorvovik.box.boxCode.fragments.shops

import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.ProductCategoriesActivityCallback
import gr.dorvovik.box.boxCode.adapters.ShopMenuCategoriesAdapter
import gr.dorvovik.box.boxCode.adapters.ShopMenuSuggestionsAdapter
import gr.dorvovik.box.boxCode.adapters.ShopProductsAdapter
import gr.dorvovik.box.boxCode.adapters.sections.ProductAllergiesListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.components.MessageData
import gr.dorvovik.box.boxCode.customViews.OrderTypeView
import gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.NotificationAlert
import gr.dorvovik.box.boxCode.fragments.cart.CartReviewFragmentDelegate
import gr.dorvovik.box.boxCode.fragments.order.ProgressBarInterFace
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.ShopTimeSlotHandler
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.BoxFragmentShopViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopCategoryModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class ShopViewFragment : BaseBindingFragment<BoxFragmentShopViewBinding>(),
    ShopMenuHelper.ShopMenuHelperDelegate, ProductAllergiesListener, CartReviewFragmentDelegate,
    CategoriesBottomSheet.CategoriesDialogListener, ProductCategoriesActivityCallback,
    ShopViewAnimationHelperCallback, ShopSearchFragment.ShopSearchFragmentCallback,
    ShopMenuSuggestionsAdapter.SuggestionCallback, ProgressBarInterFace,
    ShopTimeSlotHandler.OnShopTimeSlotHandlerListener, OrderTypeView.OrderTypeListener,
    ShopMenuCategoriesAdapter.ShopMenuCategoriesListener {

    internal lateinit var adapter: ShopProductsAdapter
    internal lateinit var shop: ShopModel
    internal lateinit var shopMenuHelper: ShopMenuHelper
    internal lateinit var shopOrderHelper: ShopOrderHelper

    private var isLoadingComplete: Boolean = false

    internal var searchFragment: ShopSearchFragment? = null
    private var daasAlertMessage: String? = null

    private var notificationAlert: NotificationAlert? = null
    private var productsAlerts = mutableListOf<MessageData>()

    private fun showDaaSViewIfNeeded() {
        binding?.daasDelivery?.text = context!!.getText(R.string.daas_delivery_by_box)
        binding?.daasDelivery?.setTextColor(neutralScheme.basicAccent.intColor)
        // The container is hidden for shops that are not DaaS, while the text and colour are
        // always set. context!! throws if the fragment is detached.
        binding?.daasDeliveryByBoxContainer?.setVisibleOrGone(shop.isDaas)
    }

    private fun showNotAvailableAddressDialog() {
        val note: String = getStringRes(MR.strings.store_does_not_serve_address)
        val title: String = getStringRes(MR.strings.order_from_other_stores)
        val callback1: () -> Unit = { changeAddress() }
        val callback2: () -> Unit = {
            DeepLinkManager.sharedInstance.parseDeepLink(
                "foodbox://app/shops",
                ShopViewFragmentShowNotAvailableAddressDialogClosure2x1(this)
            )
        }
        // The first callback changes the address and the second opens the shops deep link. They
        // follow the order of the change-address and view-other-stores button labels.
        displayAlert(
            note,
            title,
            callback1,
            callback2,
            null,
            false,
            false,
            null,
            getStringRes(MR.strings.change_address),
            getStringRes(MR.strings.view_other_stores),
            null,
            false
        )
    }

    internal fun showNotifications() {
        val messages = mutableListOf<MessageData>()
        // A general notification alert takes priority. The DaaS message is queued only when no
        // notification alert is set, so the two never appear together.
        notificationAlert?.let {
            messages.add(
                MessageData(
                    title = it.title,
                    body = it.message ?: "",
                    isWarning = false,
                    onDismiss = { notificationAlert = null },
                )
            )
        }?: kotlin.run {
            daasAlertMessage?.let {
                messages.add(
                    MessageData(
                        title = null,
                        body = daasAlertMessage ?: "",
                        onDismiss = { daasAlertMessage = null },
                    )
                )
            }
        }

        // Product alerts are always added after the single header alert, whichever one was chosen.
        messages.addAll(productsAlerts)

        // With no messages, the compose view is left as it is, so content set by an earlier call
        // is not cleared here.
        if (messages.isNotEmpty()) {
            binding?.composeView?.setContent(ShopViewFragmentShowNotificationsClosure4(messages))
        }
    }


    private fun updateContainerVisible() {
        binding?.mainLayout?.setVisibleOrGone(isLoadingComplete)
    }
    private fun updateImageHeight(isHideMode: Boolean) {
        // Hide mode uses the large height and otherwise the small one. Both views get the same
        // value so they stay aligned.
        val height = if (isHideMode)
            context!!.resources.getDimension(R.dimen.shop_view_image_height_large) else context!!.resources.getDimension(R.dimen.shop_view_image_height_small)
        binding?.bgImageViewMock?.updateHeight(height.toInt())
        binding?.frameLayout6?.updateHeight(height.toInt())
    }

    internal fun updateView(
        products: ArrayList<ProductModel>,
        categories: ArrayList<ShopCategoryModel>,
        calledFromCartChange: Boolean
    ) {
        // A cart change only redraws the rows and the cart container. The product data is rebuilt
        // on the IO thread only for non-cart updates.
        if (calledFromCartChange) {
            adapter.notifyDataSetChanged()
            shopOrderHelper.updateCartAndTableView(
                null,
                binding?.cartContainer,
                adapter = null
            )
            hideLoadingViewIfNeeded(products)
        } else {
            runOnIOThread { scope ->
                val previousOrders = shopMenuHelper.previousOrders
                shopMenuHelper.updateProductData(
                    shopOrderHelper.getProductArray(), categories, previousOrders
                )
                // The adapter and views are touched only after switching back to the UI thread.
                runOnUIThread(scope, ShopViewFragmentUpdateViewClosure1x1(this, products))
            }
        }
        // The search results refresh right away, before the background rebuild in the other branch
        // has finished.
        searchFragment?.refresh()
    }

    private fun updateViewWithProducts(calledFromCartChange: Boolean = false) {
        if (ShopModelHelper.isMenuDisplayByCategory(shop)) {
            // Only refresh once the loading shimmer is present and not running
            if (binding?.emptyState?.isShimmerStarted != false) return
            shopOrderHelper.updateCartAndTableView(
                null,
                binding?.cartContainer
            ) {
                adapter.notifyDataSetChanged()
                searchFragment?.refresh()
                handleDeepLinkActionsIfNeeded()
            }
        } else if(calledFromCartChange){
            // The cart-change path of updateView ignores the categories and passes the products
            // only to hideLoadingViewIfNeeded. It does not reload product data, which is why empty
            // lists are passed here.
            updateView(ArrayList(), ArrayList(), true)
        } else {
            // Reading the product array and categories happens off the main thread. The result is
            // then handed to the UI thread.
            runOnIOThread { scope ->
                val products = shopOrderHelper.getProductArray()
                val categories = shopOrderHelper.categoriesArray
                runOnUIThread(
                    scope,
                    ShopViewFragmentUpdateViewWithProductsClosure2x1(this, products, categories)
                )
            }
        }
    }
}
