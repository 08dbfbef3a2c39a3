/*
 * Shows a product offer screen: a collapsing header with the product's images or wide image sits
 * above a child MakeYourOwnOfferFragment that holds the offer content. Only getInstance sets
 * product, shop and the child fragment, and onViewCreated finishes the activity if any of them is
 * missing. setupView then sets up images, the offer label, margins and buttons, adds the child,
 * and links header scrolling to setToolbarUI. As the header collapses, setToolbarUI fades in the
 * toolbar and title and blends the button tint. The redeem flag in OrderOptionsSingleton removes
 * the status-bar top margin and makes back close through the parent fragment manager.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdato.radd.neutralScheme
import com.google.android.material.appbar.AppBarLayout

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.ImagesPagerAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragment
import gr.dorvovik.box.boxCode.dataLayer.databases.ProductsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RatingModel
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.listeners.BoxakiFragmentListener
import gr.dorvovik.box.boxCode.singletons.OrderOptionsSingleton
import gr.dorvovik.box.boxCode.singletons.SuggestionDialogSingleton
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.FragmentMyoOfferBinding
import gr.valdato.kmmsharedmodule.db.models.CartProductModel
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

import io.realm.kotlin.ext.copyFromRealm

import kotlin.math.abs

import timber.log.Timber
import gr.dorvovik.box.boxCode.utils.ViewUtils.disableScrolling

class MYOOfferFragment : BaseBindingFragment<FragmentMyoOfferBinding>(), BoxakiFragmentListener, ProductImageFragment.GalleryListener {

    /**
     * Assigned only in getInstance; onViewCreated checks isInitialized before any use.
     */
    private lateinit var product: ProductModel
    /**
     * Set by setUpImages: true when the images list is non-empty or wideImage is non-null.
     * initAnimationControls and setToolbarUI read it, so setUpImages must run first.
     */
    private var hasProductImage = false
    private var shopOrderHelper: ShopOrderHelper? = null
    private var shop: ShopModel? = null
    private lateinit var viewPagerAdapter: ImagesPagerAdapter

    private lateinit var makeYourOwnOfferFragment: MakeYourOwnOfferFragment

    // Maps the app bar offset to the toolbar alpha, snapping to fully opaque near the end
    private fun calculateParallax(verticalOffset: Int) {
        // The caller passes abs(offset), so this branch is taken for every real offset. Offset 100
        // gives alpha 0.46, and 184 gives 0.8464, which is kept as is. At 185 the value is 0.851,
        // above 0.85, so it snaps to 1.
        val alphaValue: Float = if (verticalOffset * 0.12f >= 0f) {
            val alpha = verticalOffset * 0.46f / 100f
            if (alpha > 0.85) 1f else alpha
        } else {
            0f
        }
        setToolbarUI(alphaValue)
    }

    /**
     * With no image, the header collapses instantly without animation, scrolling is turned off in
     * both the app bar and the child, and the toolbar is drawn fully opaque. Otherwise each app
     * bar offset, which is zero or negative while collapsing, is made positive and passed to
     * calculateParallax.
     */
    private fun initAnimationControls() {
        if (!hasProductImage) {
            binding?.appBarLayout?.setExpanded(false, false)
            makeYourOwnOfferFragment.setAllowNestedScrolling(false)
            binding?.appBarLayout?.let {
                it.disableScrolling()
            }
            setToolbarUI(1f)
        } else {
            binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                calculateParallax(abs(verticalOffset))
            })
        }
    }

    private fun initBackButton() {
        binding?.backButton?.let {
            it.setOnClickListener(MYOOfferFragmentInitBackButtonInlinedSetOnSingleClickListenerDefaultClosure(it, 600L, this))
        }
    }

    private fun initShareButton() {
        binding?.shareButton?.let {
            it.setOnClickListener(MYOOfferFragmentInitShareButtonInlinedSetOnSingleClickListenerDefaultClosure(it, 600L))
        }
    }

    /**
     * A null image opens the gallery with all product images, as imageClicked does from the pager.
     * A given image opens it with just that one, as the wide-image tap does.
     */
    private fun presentGallery(image: KmmImageModel? = null) {
        val images = if (image == null) {
            ArrayList(product.images)
        } else {
            arrayListOf(image)
        }
        startFragmentAsPopUp(ImageGalleryFragment.getInstance(images), "GalleryFragment")
    }

    private fun setToolbarUI(alphaValue: Float) {

        binding?.toolbarBgView?.alpha = alphaValue
        binding?.titleLabel?.alpha = alphaValue

        // A product that has only a wide image has an empty images list, so here it counts as
        // imageless and always gets white status-bar icons in dark mode.
        var hasImage = hasProductImage
        if (hasImage) {
            if (product.images.isEmpty()) {
                hasImage = false
            }
        }
        // In dark mode the status bar stays transparent while an image shows through the mostly
        // expanded header (alpha below 0.55). Outside dark mode the status bar is not changed
        // here.
        if (DarkModeUtils.isAppInDarkMode(requireContext())) {
            if (hasImage && alphaValue < 0.55f) {
                (activity as? BaseActivity)?.makeTransparentStatusBar()
            } else {
                (activity as? BaseActivity)?.makeTransparentStatusBarWithWhiteIcons()
            }
        }

        // At alpha 0 the buttons use the white-scheme background colour, and at 1 they use the
        // neutral text colour. Their background alpha moves the other way, so alpha 0.46 gives a
        // button background alpha of 0.54.
        val tintColor = ColorUtils.getAnimatedColor(
            whiteScheme.basicBackground.intColor,
            neutralScheme.basicText.intColor,
            alphaValue
        )

        binding?.shareButton?.backGroundAlpha = 1 - alphaValue
        binding?.backButton?.backGroundAlpha = 1 - alphaValue

        binding?.shareButton?.tintColor = tintColor
        binding?.backButton?.tintColor = tintColor
    }

    /**
     * The images list takes precedence. The background image view and the toolbar are hidden, and
     * the pager shows the sorted images, with the page indicator only when there is more than one.
     * If the list is empty, the wide image is loaded into bgImageView and tapping it opens the
     * gallery. If there is neither, no view is touched and hasProductImage stays false.
     */
    private fun setUpImages() {
        hasProductImage = product.wideImage != null
        if (product.images.size > 0) {
            binding?.bgImageView?.let {
                it.visibility = View.INVISIBLE
            }
            binding?.toolbar?.let {
                it.visibility = View.INVISIBLE
            }
            viewPagerAdapter = ImagesPagerAdapter(childFragmentManager, ArrayList(product.images.sortedWith(
                MYOOfferFragmentSetUpImagesInlinedCompareByClosure()
            )), false, this)
            binding?.imagesViewPager?.adapter = viewPagerAdapter
            if (product.images.size == 1) {
                binding?.indicator?.let {
                    it.visibility = View.INVISIBLE
                }
            } else {
                binding?.indicator?.let {
                    it.visibility = View.VISIBLE
                }
                binding?.indicator?.indicator?.setViewPager(binding?.imagesViewPager)
            }
            // Set to true even when wideImage is null, because the pager images count as a header
            // image.
            hasProductImage = true
        } else if (product.wideImage != null) {
            val imageUrl = product.wideImage
            ImageUtilities.loadImage(image = imageUrl, imageView = binding?.bgImageView)
            binding?.indicator?.let {
                it.visibility = View.GONE
            }
            binding?.bgImageView?.let { view ->
                view.setOnClickListener {
                    presentGallery(product.wideImage)
                }
            }
        }
    }

    private fun setUpOfferLabel() {
        if (product.hasDiscountSticker()) {
            binding?.offerLabel?.let {
                it.visibility = View.VISIBLE
            }
            binding?.offerLabel?.let {
                it.text = product.discountSticker
            }
        } else {
            binding?.offerLabel?.let {
                it.visibility = View.GONE
            }
        }
    }

    private fun setupTopMargins() {
        // In redeem mode the top bar and toolbar get no status-bar offset, so both margins become
        // 0.
        val topMargin: Int = if (!OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem) {
            AmountUtils.getStatusBarHeight()
        } else {
            0
        }

        val lp = binding?.topBar?.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topMargin
        binding?.topBar?.let {
            it.layoutParams = lp
        }
        val lp2 = binding?.toolbar?.layoutParams as ViewGroup.MarginLayoutParams
        lp2.topMargin = topMargin

        binding?.toolbar?.let {
            it.layoutParams = lp2
        }

    }

    private fun setupView() {
        setUpImages()
        setUpOfferLabel()
        setupTopMargins()
        initBackButton()
        initShareButton()
        // The child is added after the cart view has been handed to it in onViewCreated. Before
        // this point setUpImages has already set hasProductImage, which initAnimationControls
        // reads.
        childFragmentManager.beginTransaction().add(R.id.containerView, makeYourOwnOfferFragment).commit()
        initAnimationControls()
        setupUIColorsFromRAD()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyoOfferBinding {
        return FragmentMyoOfferBinding.inflate(inflater, container, false)
    }

    /**
     * Routes the child's close request through onBackPressed, so redeem mode is handled the same
     * way as a back press.
     */
    override fun didClose() {
        onBackPressed()
    }

    override fun imageClicked() {
        presentGallery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // If the fragment was built without getInstance, for example when Android recreates it
            // with the no-argument constructor, these fields are unset and the activity is
            // finished instead. Any exception thrown during setup is logged and not rethrown.
            if (shop == null || !::product.isInitialized || !::makeYourOwnOfferFragment.isInitialized) {
                activity?.finish()
                return
            }
            binding?.boxCartView?.let {
                makeYourOwnOfferFragment.setCartView(it)
            }
            setupView()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()

        binding?.apply {
            toolbarBgView.setBackgroundColor(neutralScheme.basicBackground.intColor)
            bgImageGradient.setBackgroundTint(neutralScheme.basicBackground.intColor)
            tearingImage.setColorFilter(neutralScheme.basicBackground.intColor)
            bgImageGradient.setColorFilter(neutralScheme.basicBackground.intColor)
            titleLabel.setTextColor(neutralScheme.basicText.intColor)
            offerLabel.apply {
                setTextColor(neutralScheme.basicTextDominant.intColor)
                setBackgroundTint(neutralScheme.shadesAccentShadesAccentSubtle.intColor)
            }
        }
    }

    override fun onPause() {
        // The comparison with true also covers a null isActive, which skips the dialog.
        if (SuggestionDialogSingleton.sharedInstance.isActive == true) {
            SuggestionDialogSingleton.sharedInstance.showDialog()
        }
        super.onPause()
    }

    /**
     * setToolbarUI may have changed the status bar style, so the activity's scheme colours are
     * restored when this view goes away.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.updateSystemBarsWithRADColors()
        super.onDestroyView()
    }

    override fun onBackPressed() {
        // In redeem mode this fragment is removed through the parent manager instead of the
        // default back handling.
        if (OrderOptionsSingleton.sharedInstance.myoBoxakiRedeem) {
            closeFragment(parentFragmentManager)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun getInstance(
            product: ProductModel,
            cartProduct: CartProductModel? = null,
            shop: ShopModel,
            shopRatings: ArrayList<RatingModel>?,
            shopOrderHelper: ShopOrderHelper,
            isInCart: Boolean = false,
        ): MYOOfferFragment {
            val fragment = MYOOfferFragment()
            // Prefers the stored product with the same id, detached with copyFromRealm. If copying
            // throws, the stored object is used as is, and if nothing is stored, the passed
            // product is used. The child fragment receives this same resolved product.
            fragment.product = ProductsDatabase.getProduct(product.id)?.let { storedProduct ->
                try {
                    storedProduct.copyFromRealm()
                } catch (e: Exception) {
                    storedProduct
                }
            } ?: product
            fragment.shop = shop
            fragment.shopOrderHelper = shopOrderHelper
            fragment.makeYourOwnOfferFragment = MakeYourOwnOfferFragment.getInstance(
                product = fragment.product,
                cartProduct = cartProduct,
                shop = shop,
                shopRatings = shopRatings,
                boxakiFragmentListener = fragment,
                shopOrderHelper = shopOrderHelper,
                isInCart = isInCart
            )
            return fragment
        }
    }
}
