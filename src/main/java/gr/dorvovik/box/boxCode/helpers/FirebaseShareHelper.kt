/*
 * Builds short App Linking URLs (Huawei AppGallery Connect) for shops, products, shop reviews,
 * contests, referral codes, rewards and promos, and shares them as plain text through the system
 * share sheet. Each public share method first builds a web deep link, which is the link's target.
 * Most also build an app-scheme variant for the Android and iOS link info. Each then composes a
 * message from model fields, string resources or server text held on Singleton, and hands
 * everything to shortenLinkAndShare. That method requests the short link asynchronously, shows a
 * progress bar on a BaseFragment while it waits, and on success starts an ACTION_SEND intent from
 * the fragment's BaseActivity before running the completion callback.
 */
package gr.dorvovik.box.boxCode.helpers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.huawei.agconnect.applinking.AppLinking
import com.huawei.agconnect.applinking.AppLinking.AndroidLinkInfo
import com.huawei.agconnect.applinking.AppLinking.IOSLinkInfo
import com.huawei.agconnect.applinking.AppLinking.SocialCardInfo
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseFragment
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.address
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.viewModels.LandingPageViewModel
import gr.valdato.kmmsharedmodule.MR.strings
import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import timber.log.Timber

class FirebaseShareHelper {

    companion object {
        /**
         * Callers reach the helper through this mutable instance; reset swaps in a new one, and
         * since the class keeps no instance fields, the replacement behaves identically.
         */
        var sharedInstance = FirebaseShareHelper()

        private const val hmsDomainLink = "https://applinks.delivery-app.example"
        private const val firebaseDomainLink = "https://links.delivery-app.example"
        /**
         * Custom-scheme prefix used for the in-app deep links of shop and contest shares. For
         * example, it parses to scheme "foodbox", authority "app" and a path built from the enum
         * values.
         */
        private const val deeplinkPrefix = "foodbox://app"
        private const val boxDomainLink = "https://www.delivery-app.example"
        /**
         * Base for referral and coupon links, which live under the "/app" path of the web domain.
         */
        private const val boxAppDomainLink = "$boxDomainLink/app"
        private const val boxLogoURL = "https://cdn.delivery-app.example/logo/Logo.png"


        fun reset() {
            sharedInstance = FirebaseShareHelper()
        }
    }

    /**
     * BundleID feeds the iOS link info, and PackageName is the target of the URI read grant made
     * after shortening.
     */
    enum class Params(var value: String) {
        BundleID("gr.dorvovik.box"),
        FallbackURL("https://www.delivery-app.example/"),
        MinimumAppVersion("0.1.0"),
        AppStoreID("YOUR_APP_STORE_ID"),
        PackageName("gr.dorvovik.box")
    }


    fun shareDynamicLink(

            shop: ShopModel,
            product: ProductModel? = null,
            viewController: Fragment?,
            completionBlock: () -> (Unit)
    ) {
        val firebasePlanDomainLink: Uri? = createInputUrl(boxDomainLink, shop, product)
        val dynamicLinkDomainURIPrefixWithoutUrl: Uri? = createInputUrl(deeplinkPrefix, shop, product)
        val androidParameters = getAndroidParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        val iOSParameters = getiOSParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        if (firebasePlanDomainLink == null) {
            return
        }
        var image = shop.logoImage
        if (product != null) {
            image = product.image ?: image
        }

        // Supermarkets use the "products" wording and other shops use the "menu" wording; a null
        // shop name becomes an empty string argument.
        var message = if (shop.isSuperMarket)
            getStringRes(strings.try_products, shop.name ?: "")
        else
            getStringRes(strings.try_menu, shop.name ?: "")

        // When a product is given, the product-specific string replaces the shop-only message
        // entirely rather than being appended to it.
        if (product != null) {
            message = if (shop.isSuperMarket)
                getStringRes(strings.try_product_from_shop, product.name ?: "", shop.name ?: "")
            else
                getStringRes(strings.try_menu_from_shop, product.name ?: "", shop.name ?: "")

        }
        val socialCardInfo = getSocialParameters(image, getStringRes(strings.share_text_title), "")
        // The shop address goes on its own line after the message, so the shared text reads
        // "message\naddress\nshortUrl".
        shortenLinkAndShare(firebasePlanDomainLink, message + "\n" + shop.address, androidParameters, iOSParameters, socialCardInfo, viewController, completionBlock = completionBlock)
    }

    /**
     * Shares a contest by its slug under the Contests path. The social card uses the contest title
     * and its share image.
     */
    fun shareContestDynamicLink(contestModel: KmmContestModel, viewController: Fragment?, completionBlock: () -> (Unit)){
        // Create an Dynamic Link from a long Deep Link
        val firebasePlanDomainLink: Uri? = createContestInputUrl(boxDomainLink, contestModel.slug)
        val dynamicLinkDomainURIPrefixWithoutUrl: Uri? = createContestInputUrl(deeplinkPrefix, contestModel.slug)
        val androidParameters = getAndroidParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        val iOSParameters = getiOSParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        if (firebasePlanDomainLink == null) {
            return
        }

        val title = contestModel.title
        // Wraps the contest's share-image URL in a KmmImageModel so the model-based social card
        // overload is selected.
        val image = KmmImageModel().apply { exactUrl = contestModel.shareImage }
        val socialCardInfo = getSocialParameters(image, title, "")
        shortenLinkAndShare(firebasePlanDomainLink, title + "\n",
                androidParameters, iOSParameters, socialCardInfo, viewController, completionBlock = completionBlock)
    }

    /**
     * Shares a shop together with the user's review comment. This path does not take a product, so
     * no ProductID parameter is added.
     */
    fun shareDynamicLink(shop: ShopModel, comment: String, viewController: Fragment?, completionBlock: () -> (Unit)){
        // Create an Dynamic Link from a long Deep Link
        val firebasePlanDomainLink: Uri? = createInputUrl(boxDomainLink, shop, null)
        val dynamicLinkDomainURIPrefixWithoutUrl: Uri? = createInputUrl(deeplinkPrefix, shop, null)
        val androidParameters = getAndroidParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        val iOSParameters = getiOSParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        if (firebasePlanDomainLink == null) {
            return
        }

        var image = shop.logoImage
        // The comment becomes the social card description, while the card title repeats the
        // try_shop text.
        val socialCardInfo = getSocialParameters(image, getStringRes(strings.try_shop, shop.name), comment)

        // Message blocks are joined by blank lines, and each empty block is skipped. With comment
        // "Great" and server text "Use COUPON_CODE", the result is "try_shop
        // text\n\naddress\n\n\"Great\"\n\nUse ABC" when the user's bring-a-friend code is "ABC".
        var message = getStringRes(strings.try_shop, shop.name)
        message += "\n\n" + shop.address
        val rating = if (StringUtils.isNotNullOrEmpty(comment)) String.format("\"%s\"", comment) else ""
        val couponCode = UserSingleton.sharedInstance.bringAFriend.couponCode
        var rateHighDescription = ""
        if (Singleton.sharedInstance.dynamicLinkTextContentRateDescription.isNotEmpty() ) {
            // Only the literal token COUPON_CODE is replaced, and every occurrence of it is
            // replaced.
            rateHighDescription = Singleton.sharedInstance.dynamicLinkTextContentRateDescription.replace("COUPON_CODE", couponCode)
        }
        if (StringUtils.isNotNullOrEmpty(rating)) {
            message += "\n\n" + rating
        }
        if (StringUtils.isNotNullOrEmpty(rateHighDescription)) {
            message += "\n\n" + rateHighDescription
        }

        shortenLinkAndShare(firebasePlanDomainLink, message + "", androidParameters, iOSParameters, socialCardInfo, viewController, completionBlock = completionBlock)
    }


    fun shareDynamicLink(code: String, viewController: Fragment?, isForNewVersion: Boolean = false, completionBlock: () -> (Unit)){
        // Create an Dynamic Link from a long Deep Link
        val firebasePlanDomainLink: Uri? = createInputUrl(code)
        val dynamicLinkDomainURIPrefixWithoutUrl: Uri? = createInputUrl(code)
        val androidParameters = getAndroidParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        val iOSParameters = getiOSParameters(dynamicLinkDomainURIPrefixWithoutUrl.toString())
        if (firebasePlanDomainLink == null) {
            return
        }
        // getNewTitle itself falls back to box_together, so both branches end at that string
        // whenever no server title is set.
        val title = if (isForNewVersion) getNewTitle() else getStringRes(strings.box_together)
        val socialCardInfo = getSocialParameters(boxLogoURL, title, "")
        shortenLinkAndShare(firebasePlanDomainLink, getNewDescription(code), androidParameters, iOSParameters, socialCardInfo, viewController, completionBlock = completionBlock)
    }

    /**
     * Shares earned rewards through a coupon link whose code is a path segment, for example
     * ".../app/{Coupons}/ABC". This method has no completion parameter and passes a fixed callback
     * instead.
     */
    fun shareDynamicLinkFromRewards(euros: String, megabytes: String?, code: String, fragment: Fragment?) {
        val firebasePlanDomainLink: Uri? = createInputUrl(code, true)
        if (firebasePlanDomainLink == null) {
            return
        }
        val androidParameters = getAndroidParameters(firebasePlanDomainLink.toString())
        val iOSParameters = getiOSParameters(firebasePlanDomainLink.toString())
        // The GB template is used only when megabytes is non-empty, and then just the first
        // "_EURO_" and first "_GB_" are replaced. With euros "5" and megabytes "2", "Get _EURO_€ +
        // _GB_GB" becomes "Get 5€ + 2GB". Missing server text yields an empty string, so the
        // message starts with the blank-line separator.
        val rewardsMessage = if (!megabytes.isNullOrEmpty()) {
            val description = Singleton.sharedInstance.dynamicLinkTextContent?.rewardsDescriptionWithGB?.getString()
            (description ?: "").replaceFirst("_EURO_", euros).replaceFirst("_GB_", megabytes)
        } else {
            val description = Singleton.sharedInstance.dynamicLinkTextContent?.rewardsDescription?.getString()
            (description ?: "").replace("_EURO_", euros)
        }
        // The filled rewards text serves both as the message head and as the social card title.
        shortenLinkAndShare(firebasePlanDomainLink, rewardsMessage + "\n\n" + getNewDescription(code),
                androidParameters, iOSParameters, getSocialParameters(boxLogoURL, rewardsMessage, ""),
                fragment, completionBlock = FirebaseShareHelperShareDynamicLinkFromRewardsClosure)
    }

    /**
     * Shares a landing-page promo. Its id becomes the Promo query value, with null sent as an
     * empty value, and the social card has a title only.
     */
    fun sharePromoDynamicLink(promo: LandingPageViewModel, viewController: Fragment?, completionBlock: () -> (Unit)){
        // Create an Dynamic Link from a long Deep Link
        val firebasePlanDomainLink: Uri? = createPromoInputUrlWithSlug(promo.id ?: "")
        val androidParameters = getAndroidParameters(firebasePlanDomainLink.toString())
        val iOSParameters = getiOSParameters(firebasePlanDomainLink.toString())
        if (firebasePlanDomainLink == null) {
            return
        }

        val title = promo.title ?: ""

        // A bare null would be ambiguous between the two getSocialParameters overloads; the cast
        // selects the KmmImageModel one.
        val socialCardInfo = getSocialParameters(null as KmmImageModel?, title, "")
        shortenLinkAndShare(firebasePlanDomainLink, title + "\n",
                androidParameters, iOSParameters, socialCardInfo, viewController, completionBlock = completionBlock)
    }


    private fun createInputUrl(prefix: String, shop: ShopModel, product: ProductModel? = null): Uri? {
        // Shop links are only possible when the shop has a vanity url
        val vanityUrl = shop.vanityUrl
        if (vanityUrl.isNullOrEmpty()) {
            return null
        }
        // The string is parsed and then copied into a Uri.Builder so that query parameters can be
        // appended with proper encoding; the path is taken in decoded form and re-encoded by the
        // builder.
        val uri: Uri = Uri.parse(prefix + "/" + DeepLinkManager.DeepLinkPathEnum.Shops.value + "/" + vanityUrl)
        val builder = Uri.Builder()
        builder.scheme(uri.scheme)
                .authority(uri.authority)
                .path(uri.path)

        // The chain and product id parameters are added only when they are non-empty, so a plain
        // shop link carries no query string.
        val chain = shop.chain
        if (!chain.isNullOrEmpty()) {
            builder.appendQueryParameter(DeepLinkManager.DeepLinkQueryParametersEnum.Chain.value, chain)
        }
        val productId = product?.id
        if (!productId.isNullOrEmpty()) {
            builder.appendQueryParameter(DeepLinkManager.DeepLinkQueryParametersEnum.ProductID.value, productId)
        }
        return builder.build()
    }

    private fun createContestInputUrl(prefix: String, slug: String?): Uri {
        val uri: Uri = Uri.parse(prefix + "/" + DeepLinkManager.DeepLinkPathEnum.Contests.value + "/" + slug)
        val builder = Uri.Builder()
        builder.scheme(uri.scheme)
                .authority(uri.authority)
                .path(uri.path)
        return builder.build()
    }

    /**
     * With isForNewVersion the code is appended as a path segment of the Coupons path. Otherwise
     * it is sent as the CouponCode query parameter of the Referral path, and both values are
     * encoded by the builder.
     */
    private fun createInputUrl(queryParamValue: String, isForNewVersion: Boolean = false): Uri {
        // Create an Dynamic Link from a long Deep Link
        val uri: Uri = if (isForNewVersion) {
            val firebasePlanDomainLink = "$boxAppDomainLink/${DeepLinkManager.DeepLinkPathEnum.Coupons.value}"
            Uri.parse(firebasePlanDomainLink)
        } else {
            val firebasePlanDomainLink = "$boxAppDomainLink/${DeepLinkManager.DeepLinkPathEnum.Referral.value}"
            Uri.parse(firebasePlanDomainLink)
        }

        val builder = Uri.Builder()
        builder.scheme(uri.scheme)
                .authority(uri.authority)
                .path(uri.path)

        if (isForNewVersion) {
            builder.appendPath(queryParamValue)
        } else {
            builder.appendQueryParameter(DeepLinkManager.DeepLinkQueryParametersEnum.CouponCode.value, queryParamValue)
        }
        return builder.build()
    }

    private fun getNewTitle(): String {
        return if (Singleton.sharedInstance.dynamicLinkTextContentTitle.isEmpty()) {
            getStringRes(strings.box_together)

        } else { Singleton.sharedInstance.dynamicLinkTextContentTitle }

    }

    /**
     * A server-provided description has COUPON_CODE replaced by the code. Otherwise the string
     * resource is filled with the code and the locale's currency symbol passed twice.
     */
    private fun getNewDescription(couponCode: String): String {
        return if (Singleton.sharedInstance.dynamicLinkTextContentDescription.isEmpty()) {
            getStringRes(strings.bring_a_friend_link_description_new, couponCode, KmmLocalizationManager.getCurrencySymbol(), KmmLocalizationManager.getCurrencySymbol())
        } else {
            Singleton.sharedInstance.dynamicLinkTextContentDescription.replace("COUPON_CODE", couponCode)
        }
    }

    /**
     * A positive point count selects the text that mentions points; zero or negative points fall
     * back to the plain "use this code" text.
     */
    private fun getOldDescription(couponCode: String, points: Int): String {
        return if (points > 0) {
            getStringRes(strings.bring_a_friend_link_description_2, couponCode, points)
        } else {
            getStringRes(strings.download_box_use_code, couponCode)
        }
    }

    private fun getSocialParameters(image: KmmImageModel?, title: String, description: String): SocialCardInfo {
        val socialBuilder = SocialCardInfo.Builder()
        socialBuilder.setTitle(title)
        socialBuilder.setDescription(description)
        return socialBuilder.build()
    }

    /**
     * The image URL is round-tripped through Uri.parse before being set, and it is set only when
     * it is non-null.
     */
    private fun getSocialParameters(imageUrl: String?, title: String, description: String): SocialCardInfo {
        val socialBuilder = SocialCardInfo.newBuilder()
        socialBuilder.setTitle(title)
        socialBuilder.setDescription(description)
        if (imageUrl != null) {
            socialBuilder.setImageUrl(Uri.parse(imageUrl).toString())
        }
        return socialBuilder.build()
    }

    private fun getiOSParameters(dynamicLinkDomainURIPrefixWithoutUrl: String): IOSLinkInfo {
        val iOS = IOSLinkInfo.newBuilder()
                .setBundleId(Params.BundleID.value)
                .setIOSDeepLink(dynamicLinkDomainURIPrefixWithoutUrl)
                .build()
        return iOS
    }

    private fun createPromoInputUrlWithSlug(slug: String): Uri? {
        // Create an Dynamic Link from a long Deep Link
        val firebasePlanDomainLink: String = boxDomainLink + "/" + DeepLinkManager.DeepLinkPathEnum.Promos.value

        val uri: Uri = Uri.parse(firebasePlanDomainLink)
        val builder = Uri.Builder()
        builder.scheme(uri.scheme)
                .authority(uri.authority)
                .path(uri.path)
                .appendQueryParameter(DeepLinkManager.DeepLinkQueryParametersEnum.Promo.value, slug)
        return builder.build()
    }

    private fun getAndroidParameters(dynamicLinkDomainURIPrefixWithoutUrl: String): AndroidLinkInfo {
        val android = AndroidLinkInfo.newBuilder()
                .setAndroidDeepLink(dynamicLinkDomainURIPrefixWithoutUrl)
                .build()
        return android
    }


    /**
     * Only BaseFragment can show the bar; a null fragment or any other fragment type gets no
     * visual feedback.
     */
    private fun showProgressBar(show: Boolean, viewController: Fragment?) {
        if (viewController != null && viewController is BaseFragment) {
            viewController.showProgressBar(show)
        }
    }

    private fun shortenLinkAndShare(firebasePlanDomainLink: Uri, message: String,
                                    androidParameters: AndroidLinkInfo,
                                    iOSParameters: IOSLinkInfo,
                                    socialCardInfo: SocialCardInfo,
                                    viewController: Fragment?,
                                    completionBlock: (() -> Unit)) {

        // The progress bar is shown before any link is built, and the completion listener hides it
        // for both success and failure results.
        showProgressBar(true, viewController)
        val builder: AppLinking.Builder = AppLinking.newBuilder().setUriPrefix(hmsDomainLink).setDeepLink(firebasePlanDomainLink)
                .setAndroidLinkInfo(androidParameters)
                .setIOSLinkInfo(iOSParameters)
                .setSocialCardInfo(socialCardInfo)
        // A long link is built first as a check; the network request for the short link is made
        // only when that long link has a URI.
        val longLink: Uri? = builder.buildAppLinking().uri
        if (longLink != null) {
            val shortAppLinking = builder.buildShortAppLinking()
            // buildShortAppLinking returns a task, and this listener runs once it finishes, which
            // is after shortenLinkAndShare has already returned.
            shortAppLinking.addOnCompleteListener { shortAppLinkingResult ->
                showProgressBar(false, viewController)
                if (shortAppLinkingResult.isSuccessful) {
                    val shortUrl = shortAppLinkingResult.result!!.shortUrl
                    // Sharing goes through the hosting activity, and only when it is a
                    // BaseActivity; otherwise the grant and startActivity calls are skipped
                    // through the safe calls.
                    val shortLink = viewController?.activity as? BaseActivity

                    shortLink?.grantUriPermission(Params.PackageName.value, shortUrl, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    try {
                        val finalMessage: String = shortUrl.toString().let { if (message.isNotEmpty()){ "$message\n$shortUrl" } else { it } }
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, finalMessage)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        shortLink?.startActivity(intent)
                        // completionBlock runs only after startActivity returns without an
                        // exception; any exception is logged and the callback is skipped.
                        completionBlock()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else {
                    // A failed shortening is only logged; neither an error UI nor the completion
                    // callback is triggered.
                    Timber.d("Error on creating link")
                }
            }
        } else if (viewController != null && viewController is BaseFragment) {
            // Reached when the long link has no URI, and only a BaseFragment is asked to handle
            // the error.
            viewController.handleError(null, false, FirebaseShareHelperShortenLinkAndShareClosure2, null, null, false)
        }
    }
}
