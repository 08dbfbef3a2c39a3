/*
 * Builds the cart review list as sections of a SectionedRecyclerViewAdapter: an optional
 * drink-campaign header, one section per cart product, and a price footer at the end. updateData
 * stores new products, shop, campaign lists and price breakdown. createSections then clears every
 * section and rebuilds them in that order, notifying the RecyclerView before and after. Each
 * product's section type depends on whether the shop is a supermarket and whether the product's
 * first entry is an offer. updateFooter refreshes only the footer.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import gr.dorvovik.box.boxCode.adapters.listeners.CartAdapterListener
import gr.dorvovik.box.boxCode.adapters.sections.CartReviewFooterSection
import gr.dorvovik.box.boxCode.adapters.sections.CartReviewHeaderSection
import gr.dorvovik.box.boxCode.adapters.sections.OfferCartReviewSection
import gr.dorvovik.box.boxCode.adapters.sections.ProductCartReviewSection
import gr.dorvovik.box.boxCode.adapters.sections.SMProductCartReviewSection
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.DrinkCampaignViewModel
import gr.dorvovik.box.boxCode.helpers.PriceBreakDown
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.Section
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import gr.dorvovik.box.boxCode.viewModels.CartReviewSectionModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel

class CartReviewAdapter(
    private var context: Context?,
    private var productData: ArrayList<CartReviewSectionModel>,
    private var listener: CartAdapterListener,
    private var data: PriceBreakDown,
    private var shop: ShopModel,
    private var campaignData: ArrayList<ArrayList<DrinkCampaignViewModel>>? = null,
    private var isProductCommentsAllowed: Boolean
) :
    SectionedRecyclerViewAdapter() {

    private var sections = arrayListOf<Section>()
    /**
     * Passed to every header section that is built and never cleared here, so its contents persist
     * across rebuilds.
     */
    private var hasBeenAnimated = HashSet<String>()
    private var animate = true

    private fun createSections() {
        sections.clear()
        removeAllSections()
        notifyDataSetChanged()

        campaignData?.let {
            if (it.isNotEmpty()) {
                // context!! throws if the adapter was built with a null context while campaign
                // data is present.
                val drinkSection = CartReviewHeaderSection(
                    "header", context!!, it, listener, animate, hasBeenAnimated


                )

                // Only the first header ever built gets animate set to true; every later rebuild
                // passes false.
                animate = false
                drinkSection.setAdapter(this)
                addSection("header", drinkSection)
                sections.add(drinkSection)
            }
        }
        productData.forEach { model ->
            if (model.productId.isNullOrEmpty()) return@forEach

            // Products with a null or empty productId were skipped above. Supermarket shops always
            // get SM sections; otherwise the product's first entry decides.
            val section = if (shop.isSuperMarket) {
                SMProductCartReviewSection(
                    context,
                    model.productId ?: "",
                    model,
                    listener

                )
            } else {
                // Index 0 needs cartProductViewModels to be non-empty, or this throws.
                if (model.cartProductViewModels[0].isOffer) {
                    OfferCartReviewSection(
                        context,
                        model.productId ?: "",
                        model,
                        listener
                    )
                } else {
                    ProductCartReviewSection(
                        context,
                        model.productId ?: "",
                        model,
                        listener,
                        isProductCommentsAllowed

                    )
                }
            }

            // SMProductCartReviewSection exposes adapter as a property while the other two use
            // setAdapter, so the link back to this adapter is set per type.
            when (section) {
                is SMProductCartReviewSection -> section.adapter = this
                is OfferCartReviewSection -> section.setAdapter(this)
                is ProductCartReviewSection -> section.setAdapter(this)
            }
            addSection(model.productId, section)
            sections.add(section)
        }
        // The footer is always added last, even when there are no products, and updateFooter
        // depends on that.
        val footerSection = CartReviewFooterSection(
            "footer",
            data
        )
        footerSection.setAdapter(this)
        addSection("footer", footerSection)
        sections.add(footerSection)
        notifyDataSetChanged()
    }

    fun updateData(
        newData: ArrayList<CartReviewSectionModel>,
        shop: ShopModel,
        campaignData: ArrayList<ArrayList<DrinkCampaignViewModel>>?,
        data: PriceBreakDown
    ) {
        this.data = data
        this.shop = shop
        this.campaignData = campaignData
        this.productData = newData
        // Each call rebuilds every section from scratch rather than diffing against the old ones.
        createSections()
    }

    fun updateFooter(
        data: PriceBreakDown
    ) {
        // The footer is found as the last section; with three sections that is index 2. Its
        // updateData redraws its own row, or the whole list when the footer is shown or hidden.
        sections.getOrNull(sectionCount - 1)?.let {
            if (it is CartReviewFooterSection) {
                it.updateData(data)
            }
        }
    }
}
