package gr.dorvovik.box.boxCode.adapters.main

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isValid
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.position
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import gr.valdato.kmmsharedmodule.utils.orFalse

// OTA shops, recent orders and popular shops are validated against the section rules; other shop sections only need data.
fun SectionModel.isShopSectionValid(shopSection: MyBoxSection.ShopsSection): Boolean =
    if (shopSection.value.type != KmmMyBoxSectionType.OTA_SHOP_SECTION &&
        shopSection.value.type != KmmMyBoxSectionType.RECENT_ORDERS &&
        shopSection.value.type != KmmMyBoxSectionType.POPULAR_SHOPS
    ) {
        // Any non-empty list is enough here; no size rule from the section applies.
        shopSection.value.data.isNotEmpty()
    } else {
        // For these three types the item count must satisfy the section's own isValid rule, so an
        // empty list may still pass or fail depending on it.
        isValid(shopSection.value.data.size)
    }

fun KmmPromoBannerModel.mapToBanner(): PromoBanner =
    PromoBanner(title, image, slug, mobileAction, triggersActionAutomatically)

fun SectionModel.toSimple(): SimpleSection {
    // Only used to decide whether the info icon shows; the raw info is what gets stored.
    val infoText = SpanUtils.getSpannableStringFromAttributedText(info)
    // Recent orders needs both a Shops section type and the filter flag; a missing filter counts
    // as false.
    return SimpleSection(
        id = _id,
        title = title,
        slug = slug,
        type = typeEnum,
        buttonTitle = buttonTitle,
        position = position,
        shopViewType = shopViewType,
        showInfoIcon = !infoText.isNullOrEmpty(),
        isRecentOrdersSection = type == KmmSectionType.Shops.value &&
            generalFilterModel?.displayRecentOrderShops.orFalse()
    ).apply { info = this@toSimple.info }
}
