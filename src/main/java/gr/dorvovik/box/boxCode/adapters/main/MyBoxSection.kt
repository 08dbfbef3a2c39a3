/*
 * Models the main view as a sealed set of rows, each pairing a SimpleSection with the content it
 * shows, and maps backend section and promo models into those rows. Callers build rows, then pass
 * them to filterAndSort, which drops rows whose list is empty and orders the rest by section
 * position. isShopSectionValid picks one of two checks for a shop row depending on its type.
 * toSimple derives the row header, including whether the info icon and the recent-orders flag
 * apply.
 */
package gr.dorvovik.box.boxCode.adapters.main

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isValid
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.position
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.adapters.MyBoxPendingOrdersAdapter
import gr.dorvovik.box.boxCode.adapters.main.data.ContestSectionUIModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmPromoBannerModel
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import gr.valdato.kmmsharedmodule.utils.enums.KmmSectionType
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 * One row of the main view: its section (id, title, type, position) and what it shows. Rows are
 * compared by value, so a changed value rebinds its row.
 */
sealed class MyBoxSection {
    /**
     * Every row exposes its header here. Most subclasses forward a simpleSection property, while
     * PendingOrdersSection takes it directly as a constructor property, so its copy parameter is
     * named section.
     */
    abstract val section: SimpleSection

    data class SearchCTASection(val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
    }

    data class AllShopsCTASection(val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
    }

    /**
     * The value getters alias constructor properties, so equality and copy run on promos and
     * simpleSection, not on value.
     */
    data class PromosSection(val promos: List<PromoBanner>, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: List<PromoBanner> get() = promos
    }

    data class ContestsSection(val contests: ContestSectionUIModel, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: ContestSectionUIModel get() = contests
    }

    data class QuickFiltersSection(val filters: List<QuickFilterItem>, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: List<QuickFilterItem> get() = filters
    }

    data class CouponsSection(val coupons: List<CouponUIItem>, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: List<CouponUIItem> get() = coupons
    }

    data class ShopsSection(val horizontalShops: HorizontalShops, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: HorizontalShops get() = horizontalShops
    }

    data class SingleBannerSection(val singleBanner: KmmSingleBannerSectionModel, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: KmmSingleBannerSectionModel get() = singleBanner
    }

    data class PendingOrdersSection(
        val pendingOrders: List<MyBoxPendingOrdersAdapter.PendingOrder>,
        override val section: SimpleSection
    ) : MyBoxSection() {
        val value: List<MyBoxPendingOrdersAdapter.PendingOrder> get() = pendingOrders
    }

    data class PopularBrandsSection(val popularBrandItem: List<PopularBrandItem>, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: List<PopularBrandItem> get() = popularBrandItem
    }

    data class Navigator(val navigationItems: List<NavigationItem>, val simpleSection: SimpleSection) : MyBoxSection() {
        override val section: SimpleSection get() = simpleSection
        val value: List<NavigationItem> get() = navigationItems
    }

    /** A row with a list shows only when the list has items. */
    private fun hasContent(): Boolean = when (this) {
        is PromosSection -> promos.isNotEmpty()
        is ContestsSection -> contests.contests.isNotEmpty()
        is QuickFiltersSection -> filters.isNotEmpty()
        is CouponsSection -> coupons.isNotEmpty()
        is ShopsSection -> horizontalShops.data.isNotEmpty()
        is PendingOrdersSection -> pendingOrders.isNotEmpty()
        is PopularBrandsSection -> popularBrandItem.isNotEmpty()
        is Navigator -> navigationItems.isNotEmpty()
        is SearchCTASection, is AllShopsCTASection, is SingleBannerSection -> true
    }

    /**
     * filterAndSort filters before sorting, and sortedBy is stable: positions 3, 1, 3 come out as
     * 1, 3, 3, with the two rows at 3 kept in input order. An empty input gives an empty list.
     */
    companion object {
        /** The rows that have something to show, in their sections' order. */
        fun filterAndSort(sections: List<MyBoxSection>): List<MyBoxSection> =
            sections.filter { it.hasContent() }.sortedBy { it.section.position }
    }
}

// OTA shops, recent orders and popular shops are validated against the section rules; other shop sections only need data.
fun SectionModel.isShopSectionValid(shopSection: MyBoxSection.ShopsSection): Boolean =
    if (shopSection.value.type != KmmMyBoxSectionType.OTA_SHOP_SECTION &&
        shopSection.value.type != KmmMyBoxSectionType.RECENT_ORDERS &&
        shopSection.value.type != KmmMyBoxSectionType.POPULAR_SHOPS
    ) {
        // Any other shop type passes with at least one item, so an empty list gives false.
        shopSection.value.data.isNotEmpty()
    } else {
        // For these three types the item count goes to the section model's isValid, so the outcome
        // rests on that rule rather than on emptiness alone.
        isValid(shopSection.value.data.size)
    }

/**
 * Fields pass by position in PromoBanner's constructor order, and a null slug becomes an empty
 * string.
 */
fun KmmPromoBannerModel.mapToBanner(): PromoBanner =
    PromoBanner(title, image, slug.orEmpty(), mobileAction, triggersActionAutomatically)

fun SectionModel.toSimple(): SimpleSection {
    // The info text is converted only to decide visibility; a null or empty result hides the info
    // icon.
    val infoText = SpanUtils.getSpannableStringFromAttributedText(info)
    // isRecentOrdersSection needs the raw type to equal the Shops value and the filter flag to be
    // true; a missing filter model counts as false. Info is set after construction because it
    // lives outside the constructor.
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
