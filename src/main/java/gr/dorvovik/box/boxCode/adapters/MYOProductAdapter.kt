/*
 * Turns a list of row models into the sections of a sectioned adapter, and rebuilds the whole set
 * whenever the rows or the offer's chosen products change. Each row becomes one section named by
 * its index; which section it gets depends on whether it holds a selection, multi-choice or
 * single-choice, or an offer group. The one delegate is cast for each section, so a delegate of
 * the other type reaches those sections as null. Sections are built in init, so the adapter has
 * its rows as soon as it exists.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import gr.dorvovik.box.boxCode.adapters.sections.MYOOfferSingleSelectSection
import gr.dorvovik.box.boxCode.adapters.sections.MYOProductMultySelectSection
import gr.dorvovik.box.boxCode.adapters.sections.MYOProductSingleSelectSection
import gr.dorvovik.box.boxCode.adapters.sections.MakeYourOwOfferViewDelegate
import gr.dorvovik.box.boxCode.adapters.sections.MakeYourOwnViewDelegate
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.TempProductModel
import gr.dorvovik.box.boxCode.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import gr.dorvovik.box.boxCode.viewModels.MYOSectionViewModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel

/**
 * The choices of a make-your-own product or offer, one section per row model: a selection of a
 * product (single or multiple choice) or a group of an offer. The sections report taps to the
 * delegate, a MakeYourOwnViewDelegate for a product's selections and a MakeYourOwOfferViewDelegate
 * for an offer's groups.
 */
class MYOProductAdapter(
    private val context: Context?,
    private var dataList: ArrayList<MYOSectionViewModel>,
    private val storeOffer: ProductModel,
    private val offer: ProductModel?,
    private val productPrice: Int = storeOffer.price.toInt(),
    private var tempProductModels: ArrayList<TempProductModel>? = null,
    private val delegate: Any? = null,
) : SectionedRecyclerViewAdapter() {

    /**
     * Building here means the constructor's rows and chosen products appear without any update
     * call.
     */
    init {
        buildSections()
    }

    /** Replaces the rows with list and rebuilds the sections. */
    fun updateData(list: ArrayList<MYOSectionViewModel>) {
        dataList = list
        buildSections()
        notifyDataSetChanged()
    }

    /** Shows the current state of the rows again (choices made, groups opened or closed). */
    fun updateData() {
        // Refreshes the existing selection sections in place without rebuilding them; offer-group
        // sections are not asked to update and are only redrawn by the notify.
        getSections().forEach { section ->
            when (section) {
                is MYOProductSingleSelectSection -> section.updateData()
                is MYOProductMultySelectSection -> section.updateData()
            }
        }
        notifyDataSetChanged()
    }

    /** The offer's groups with the products now chosen for them, one per group. */
    fun updateDataForOffer(tempProductModels: ArrayList<TempProductModel>) {
        // The stored products are also used by later rebuilds, including those started by
        // updateData(list).
        this.tempProductModels = tempProductModels
        buildSections()
        notifyDataSetChanged()
    }

    private fun buildSections() {
        // All sections are dropped first, so a shorter row list leaves no stale sections behind.
        // Each new section is linked back to this adapter before it is added.
        removeAllSections()
        // groupIndex counts only group rows, so chosen products match groups whatever selection
        // rows lie between them. Example: rows [selection, group, selection, group] give the two
        // group sections products 0 and 1.
        var groupIndex = 0
        dataList.forEachIndexed { index, row ->
            val selection = row.selectionModel
            val group = row.storeOfferGroupModel
            // The row's position as a string, so names are unique within one build and stay the
            // same across rebuilds of the same rows.
            val sectionName = "$index"
            when {
                // A selection wins over a group when a row has both, and multiple selection is
                // checked before single.
                selection != null && selection.isMultipleSelection ->
                    addSection(sectionName, MYOProductMultySelectSection(
                        context, sectionName, selection, storeOffer, offer, productPrice, delegate as? MakeYourOwnViewDelegate
                    ).also { it.setAdapter(this) })

                selection != null ->
                    addSection(sectionName, MYOProductSingleSelectSection(
                        context, sectionName, selection, storeOffer, offer, productPrice, delegate as? MakeYourOwnViewDelegate
                    ).also { it.setAdapter(this) })

                // getOrNull gives null when fewer chosen products than groups are known, for
                // example before updateDataForOffer is first called.
                group != null -> {
                    addSection(sectionName, MYOOfferSingleSelectSection(
                        context, sectionName, group, storeOffer, offer, productPrice,
                        tempProductModels?.getOrNull(groupIndex), delegate as? MakeYourOwOfferViewDelegate
                    ).also { it.adapter = this })
                    groupIndex++
                }
                // A comments footer has no row of its own here.
                else -> Unit
            }
        }
    }
}
