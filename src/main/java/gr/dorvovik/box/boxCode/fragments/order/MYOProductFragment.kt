/*
 * Shows a single product screen that combines an image header with two child fragments switched by
 * tabs: MakeYourOwnProductFragment for choices and ProductRatingsFragment for reviews. getInstance
 * builds the fragment and both children before any view exists. onViewCreated then wires images,
 * margins, tabs and the collapsing app bar in a fixed order. The app bar offset drives
 * setToolbarUI, which fades the toolbar in and recolours the buttons and status bar. The child
 * fragments call back into this one through the implemented listener interfaces to update the cart
 * bar, the progress view and the ratings tab title.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdato.radd.getNeutralScheme
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.ImagesPagerAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getDisplayChoicesString
import gr.dorvovik.box.boxCode.helpers.ProductModelHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.listeners.BoxakiFragmentListener
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.boxCode.tokens.getWhiteScheme
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils.isAppInDarkMode
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.NumberConst
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils.disableScrolling
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.FragmentMyoProductBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.shortenBigNumberToString
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum
import io.realm.kotlin.ext.copyFromRealm
import timber.log.Timber
import kotlin.math.abs

/**
 * Acts as the listener for both child fragments and the image gallery, so their callbacks land
 * here and update views owned by this fragment.
 */
class MYOProductFragment: BaseBindingFragment<FragmentMyoProductBinding>(), ProductRatingsListener , BoxakiFragmentListener, ProductImageFragment.GalleryListener, CartViewInterface, ProgressBarInterFace  {

    private lateinit var shop: ShopModel
    private var shopRatings: ArrayList<RatingModel>? = null
    private lateinit var product: ProductModel
    private var offer: ProductModel? = null
    private var isInCart: Boolean = false
    lateinit var makeYourOwnFragment: MakeYourOwnProductFragment
    private lateinit var ratingsFragment: ProductRatingsFragment
    private var shopOrderHelper: ShopOrderHelper? = null
    /**
     * Starts true and is recomputed in setUpImages; initAnimationControls reads it to decide
     * whether the header can collapse at all.
     */
    private var hasProductImage = true
    /**
     * Shown in the second tab title; replaced by onProductRatingsLoaded once ratings arrive.
     */
    private var numberOfComments = 0

    companion object {

        /**
         * State is written straight into the new instance's fields instead of a Bundle, so it
         * exists only for this instance and not for one the system recreates.
         */
        fun getInstance(
            product: ProductModel,
            cartProduct: CartProductModel? = null,
            offer: ProductModel? = null,
            sizeIds: ArrayList<Int> = arrayListOf(),
            delegate: MakeYourOwnProductViewControllerDelegate? = null,
            groupIndex: Int? = 0,
            shop: ShopModel,
            shopRatings: ArrayList<RatingModel>?,
            shopOrderHelper: ShopOrderHelper,
            isInCart: Boolean = false,
        ): MYOProductFragment {
            val myoProductFragment = MYOProductFragment()
            // Prefer a detached copy of the stored product when one exists
            var productModel = product
            // When Realm has a stored copy of the product, it replaces the passed-in model.
            // copyFromRealm detaches it from Realm; if that throws, the managed object is used as
            // is.
            ProductsDatabase.getProduct(product.id)?.let { dbProduct ->
                productModel = try {
                    dbProduct.copyFromRealm()
                } catch (e: Exception) {
                    dbProduct
                }
            }
            myoProductFragment.product = productModel
            myoProductFragment.shopRatings = shopRatings
            myoProductFragment.shop = shop
            myoProductFragment.offer = offer
            myoProductFragment.shopOrderHelper = shopOrderHelper
            // The child receives this fragment three times, once for each listener role it needs.
            myoProductFragment.makeYourOwnFragment = MakeYourOwnProductFragment.getInstance(
                productModel, cartProduct, offer, shopOrderHelper, sizeIds,
                delegate, myoProductFragment, groupIndex, myoProductFragment, shop,
                myoProductFragment,
                isInCart
            )
            myoProductFragment.ratingsFragment = ProductRatingsFragment.getInstance(
                shop.id, shop.collectionType, product.id ?: "", shopRatings
            )
            // With null shopRatings a NumberConst value is used instead of a size; getRatingNum
            // shows a dash for any count of zero or less.
            myoProductFragment.numberOfComments =  shopRatings?.size ?: NumberConst.toNegative(1)
            myoProductFragment.setInCart(isInCart)
            return myoProductFragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMyoProductBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The lateinit fields are set only by getInstance, so a fragment recreated through the
            // no-argument constructor lacks them; the activity is closed instead of crashing on
            // first access.
            if (!::shop.isInitialized || !::product.isInitialized || !::makeYourOwnFragment.isInitialized || !::ratingsFragment.isInitialized) {
                activity?.finish()
                return
            }
            setupUIColorsFromRAD()
            setupView()
            updateView()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * setUpImages must run before initAnimationControls because it sets hasProductImage.
     */
    private fun setupView() {
        setUpImages()
        setUpOfferLabel()
        setupTopMargins()
        initBackButton()
        initShareButton()
        // Both children share one container and stay attached; the tabs only show one and hide the
        // other.
        childFragmentManager.beginTransaction().add(R.id.containerView, makeYourOwnFragment)
            .add(R.id.containerView, ratingsFragment).commit()
        initTabLayout()
        initAnimationControls()
        ratingsFragment.listener = this@MYOProductFragment
    }

    private fun updateView() {
        // Selecting tab 0 explicitly makes the choices fragment the visible one after setup.
        binding?.myoProductTabLayout?.getTabAt(0)!!.select()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.apply {
            root.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            toolbarBgView.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            bgImageGradient.setColorFilter(getNeutralScheme().basicBackground.intColor)
            tearingImage.setColorFilter(getNeutralScheme().basicBackground.intColor)
            titleLabel.setTextColor(getNeutralScheme().basicText.intColor)
            productOfferLabel.setTextColor(getNeutralScheme().basicTextDominant.intColor)
            productOfferLabel.setBackgroundTint(getNeutralScheme().shadesAccentShadesAccentSubtle.intColor)
            myoProductTabLayout.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
            myoProductTabLayout.setSelectedTabIndicatorColor(getNeutralScheme().basicAccent.intColor)
            myoProductTabLayout.setTabTextColors(getNeutralScheme().basicText.intColor, getNeutralScheme().basicText.intColor)
        }
    }

    private fun setUpImages() {
        // Only a provisional value: it is forced to true below when gallery images exist, and
        // otherwise stays tied to wideImage.
        hasProductImage = product.wideImage != null
        // With images, the pager replaces the static background and toolbar, and the images are
        // sorted by the supplied comparator closure first.
        if (product.images.size > 0) {
            binding?.bgImageView?.visibility = View.INVISIBLE
            binding?.toolbar?.visibility = View.INVISIBLE
            binding?.imagesViewPager?.apply {
                adapter = ImagesPagerAdapter(childFragmentManager,
                    ArrayList(product.images.sortedWith(MYOProductFragmentSetUpImagesInlinedCompareByClosure())), false, this@MYOProductFragment)
            }

            // A page indicator is pointless for one image, so it is only bound to the pager when
            // there are two or more.
            if (product.images.size == 1) {
                binding?.indicator?.visibility = View.INVISIBLE
            } else {
                binding?.indicator?.visibility = View.VISIBLE
                binding?.indicator?.indicator?.setViewPager(binding?.imagesViewPager)
            }
            hasProductImage = true

        } else if (product.wideImage != null)  {
            // Without gallery images, the wide image is shown statically and a tap opens the
            // gallery with just that image.
            ImageUtilities.loadImage(product.wideImage, binding?.bgImageView)
            binding?.indicator?.visibility = View.GONE
            binding?.bgImageView?.setOnClickListener {
                presentGallery(product.wideImage)
            }
        }
    }

    private fun setUpOfferLabel() {
        if (product.discountSticker.isNullOrEmpty()) {
            binding?.productOfferLabel?.visibility = View.GONE
        } else {
            binding?.productOfferLabel?.visibility = View.VISIBLE
            binding?.productOfferLabel?.text = product.discountSticker
        }
    }

    private fun setupTopMargins() {
        // In the myoBoxakiRedeem flow the bars sit at the very top; otherwise they are pushed
        // below the status bar.
        val topMarginHeight = if (OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem) 0 else AmountUtils.getStatusBarHeight()
        val params = (binding?.topBar?.layoutParams) as ViewGroup.MarginLayoutParams
        params.topMargin = topMarginHeight
        binding?.topBar?.layoutParams = params
        val params2 = (binding?.toolbar?.layoutParams) as ViewGroup.MarginLayoutParams
        params2.topMargin = topMarginHeight
        binding?.toolbar?.layoutParams = params2
    }

    private fun initBackButton() = binding?.backButton?.apply {
        this.setOnClickListener(MYOProductFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(this, 600L, this@MYOProductFragment))
    }

    private fun initShareButton() {}

    private fun initTabLayout() {
        // The listener is added before the tabs, so the first addTab, which selects its tab,
        // already triggers displayMakeYourOwn.
        binding?.myoProductTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (binding?.myoProductTabLayout?.selectedTabPosition == 0) {
                    displayMakeYourOwn()
                } else {
                    displayRatings()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding?.myoProductTabLayout?.apply {
            // Index 0 is always the choices tab; only its title depends on the shop's business
            // vertical.
            if (shop.businessVerticalEnum == KmmBusinessTypeEnum.GROCERIES) {
                addTab(newTab().setText(getStringRes(MR.strings.information)))
            } else {
                addTab(newTab().setText(getStringRes(MR.strings.customize)))
            }
            // Index 1 is the ratings tab, whose title carries the rating count.
            addTab(newTab().setText(getStringRes(MR.strings.shop_info_right_page_title, getRatingNum(numberOfComments))))

            SpanUtils.changeTabsFont(this)
        }
    }

    /**
     * Rewrites only the tab 1 title and reapplies the tab font, since setting the text resets the
     * styled span.
     */
    override fun onProductRatingsLoaded(size: Int) {
        numberOfComments = size
        binding?.myoProductTabLayout?.let {
            it.getTabAt(1)?.text = getStringRes(MR.strings.shop_info_right_page_title, getRatingNum(size))

            SpanUtils.changeTabsFont(it)
        }
    }


    /**
     * For example, 0 or less gives the dash string, while larger counts go through
     * shortenBigNumberToString.
     */
    private fun getRatingNum(numOfComments: Int): String {
        return if (numOfComments <= 0) getStringRes(MR.strings.dash)
        else numOfComments.shortenBigNumberToString()
    }

    private fun initAnimationControls() {
        // With neither gallery images nor a wide image, the header is collapsed without animation,
        // scrolling is locked in the app bar and both children, and the toolbar is shown fully
        // opaque.
        if (!hasProductImage) {

            if (product.images.size == 0) {
                binding?.appBarLayout?.setExpanded(false, false)
                makeYourOwnFragment.setAllowNestedScrolling(false)
                ratingsFragment.allowNestedScrolling = false
                binding?.appBarLayout?.disableScrolling()
                setToolbarUI(1f)
                return
            }
        }

        // The offset is negative while collapsing, so its absolute value is the collapsed distance
        // in pixels.
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, dy ->
            calculateParallax(abs(dy))
        })
    }

    override fun imageClicked() {
        this.presentGallery()
    }

    override fun didClose() {
        onBackPressed()
    }

    /**
     * A null image opens every product image; a given image opens a gallery containing only it.
     */
    private fun presentGallery(image: KmmImageModel? = null) {
        ImageGalleryFragment.getInstance(
            if (image == null) ArrayList(product.images)
            else arrayListOf(image)
        ).let {
            startFragmentAsPopUp(it, "GalleryFragment")
        }
    }

    override fun setProgressBarVisibility(value: Boolean) {
        binding?.progressView?.setVisibleOrGone(value)
    }

    /**
     * The cart button is enabled only when requiresMakeYourOwn is false and no selection is
     * disabled. The shown total is price times quantity, e.g. 350 and 2 give 700.
     */
    override fun quantityChanged(product: ProductModel, quantity: Int, price: Int, hasDisabledSelections: Boolean, isInStoreOffer: Boolean) {
        binding?.boxCartView?.setButtonEnabled(
            !ProductModelHelper.run { product.requiresMakeYourOwn() } && !hasDisabledSelections)
        binding?.boxCartView?.displayTopString(product.getDisplayChoicesString())
        // With an offer that is not a fixed-price offer, the in-store flag is forced off; with no
        // offer, or a fixed-price one, the passed value is kept.
        var inStoreOfferFlag = isInStoreOffer
        if (offer != null) {
            if(offer?.isFixedPriceOffer() == false) {
                inStoreOfferFlag = false
            } else {
                inStoreOfferFlag = isInStoreOffer
            }
        }
        binding?.boxCartView?.update(price * quantity, quantity, isInStoreOffer = inStoreOfferFlag)
    }

    fun setInCart(value: Boolean) {
        isInCart = value
    }

    override fun updateButtonStatus(enabled: Boolean) {
        binding?.boxCartView?.setButtonEnabled(enabled)
    }

    /**
     * Offer mode takes precedence over isInCart when choosing the button title.
     */
    override fun setupBoxCartView() {
        when {
            offer != null -> { binding?.boxCartView?.setButtonTitle(getStringRes(MR.strings.add_another)) }
            isInCart -> { binding?.boxCartView?.setButtonTitle(getStringRes(MR.strings.save)) }
            else -> { binding?.boxCartView?.setButtonTitle(getStringRes(MR.strings.add_another)) }
        }
        binding?.boxCartView?.apply {
            setOnClickListener(MYOProductFragmentSetupBoxCartViewInlinedSetOnSingleClickListenerDefaultClosure(this, 600L, this@MYOProductFragment))
        }
    }

    /**
     * setToolbarUI changes the activity's status bar, so the app colours are restored when this
     * view goes away.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.updateSystemBarsWithRADColors()
        super.onDestroyView()
    }

    /**
     * Maps the collapsed distance to an opacity of 0.46 per 100 pixels. For example, 100 gives
     * 0.46, 184 gives about 0.846, and 185 gives about 0.851, which jumps straight to 1.
     */
    private fun calculateParallax(dy: Int) {
        var newScale = 0f
        val imageScale = 0.12f
        val multiplier = (dy.toFloat() * imageScale)
        if (multiplier >= 0) {
            newScale = (dy.toFloat() * 0.46f / 100f)
            if (newScale >  0.85f)
                newScale = 1f
        }
        setToolbarUI(newScale)
    }

    /**
     * value runs from 0 (header image fully visible) to 1 (toolbar fully shown). The button
     * backgrounds fade out as the toolbar fades in.
     */
    private fun setToolbarUI(value: Float) {
        binding?.toolbarBgView?.alpha = value
        binding?.titleLabel?.alpha = value
        // Only a gallery pager counts here, not a lone wide image.
        val needTransparent = hasProductImage && product.images.isNotEmpty()
        // In dark mode, the status bar stays plainly transparent while an image header is mostly
        // visible (below 0.55), and switches to white icons past that point. Outside dark mode the
        // status bar is left untouched.
        when {
            isAppInDarkMode(requireContext()) &&
                    (needTransparent && value < 0.55f) -> (activity as? BaseActivity)?.makeTransparentStatusBar()
            isAppInDarkMode(requireContext()) -> (activity as? BaseActivity)?.makeTransparentStatusBarWithWhiteIcons()
        }
        // Interpolates the button tint from the white scheme background at 0 to the neutral text
        // colour at 1.
        val animatedColor = ColorUtils.getAnimatedColor(getWhiteScheme().basicBackground.intColor, getNeutralScheme().basicText.intColor, value)
        binding?.shareButton?.backGroundAlpha = 1 - value
        binding?.backButton?.backGroundAlpha = 1 - value
        binding?.shareButton?.tintColor = animatedColor
        binding?.backButton?.tintColor = animatedColor
    }

    /**
     * Hide and show keep both children's state, so switching tabs does not reload either fragment.
     */
    private fun displayMakeYourOwn() {
        childFragmentManager.beginTransaction()
            .show(makeYourOwnFragment)
            .hide(ratingsFragment).commit()
    }

    private fun displayRatings() {
        childFragmentManager.beginTransaction()
            .hide(makeYourOwnFragment)
            .show(ratingsFragment)
            .commit()
    }

    /**
     * Leaving the screen while a suggestion dialog is active brings that dialog up, except when
     * the product is opened as an offer.
     */
    override fun onPause() {
        if (SuggestionDialogSingleton.sharedInstance.isActive == true && offer == null) {
            SuggestionDialogSingleton.sharedInstance.showDialog()
        }
        super.onPause()
    }

    /**
     * In the myoBoxakiRedeem flow this fragment is closed through the parent manager instead of
     * the default back handling.
     */
    override fun onBackPressed() {
        if (OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem) {
            closeFragment(parentFragmentManager)
        } else super.onBackPressed()
    }
}
