/*
 * Shows a bottom sheet of shop categories grouped into sections, each pairing a root category with
 * its subcategories. getInstance fills the helpers, listener and an optional category list, and
 * show() then builds the sections on a background thread behind a loader before showing the sheet
 * on the UI thread. initView hands the prepared sections, the listener and the sheet itself to the
 * recycler adapter, or dismisses the sheet when there is nothing to list. Sections come from the
 * passed category list when it is non-empty, otherwise from the menu helper's super categories,
 * falling back to its product categories.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.ShopCategoriesDialogAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.helpers.ShopMenuHelper
import gr.dorvovik.box.boxCode.helpers.ShopOrderHelper
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.utils.showSafeDialog
import gr.dorvovik.box.boxCode.viewModels.ProductSectionViewModel
import gr.dorvovik.box.boxCode.viewModels.SuperCategoryViewModel
import gr.dorvovik.box.databinding.FragmentCategoriesBottomSheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class CategoriesBottomSheet : BaseBottomSheetV2<FragmentCategoriesBottomSheetBinding>(),
    DismissDialogInterface {
    private var listener: CategoriesDialogListener? = null
    private var shopMenuHelper: ShopMenuHelper? = null
    private var shopOrderHelper: ShopOrderHelper? = null
    /**
     * Filled only by show()'s background block and never cleared, so it must be complete before
     * initView reads it.
     */
    private var sections: ArrayList<CategoriesSectionModel> = arrayListOf()
    private var categories: ArrayList<ProductSectionViewModel> = arrayListOf()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCategoriesBottomSheetBinding {
        return FragmentCategoriesBottomSheetBinding.inflate(inflater, container, false)
    }

    companion object {
        fun getInstance(
            shopOrderHelper: ShopOrderHelper,
            shopMenuHelper: ShopMenuHelper,
            listener: CategoriesDialogListener,
            categories: ArrayList<ProductSectionViewModel>? = null
        ): CategoriesBottomSheet {
            return CategoriesBottomSheet().also {
                it.shopOrderHelper = shopOrderHelper
                it.shopMenuHelper = shopMenuHelper
                it.listener = listener
                it.categories.clear()
                // The caller's list is copied, so later changes to it do not reach this sheet; a
                // null list becomes empty, which makes show() take the prepareSections path.
                it.categories.addAll(categories?.let { ArrayList(it) } ?: arrayListOf())
            }
        }
    }

    /**
     * Each super category becomes a section, except those with the two excluded ids; its data is
     * looked up in categoriesMap by its id and stays empty when no entry exists.
     */
    private fun prepareSections() {
        val superCategories =
            shopMenuHelper
                ?.superCategoryData
                ?.let { ArrayList(it) }
                ?: arrayListOf()
        superCategories
            .filter {
                it.superCategory?._id != "boxakia" && it.superCategory?._id != "previous_orders"
            }.forEach { order ->
                CategoriesSectionModel().also { section ->
                    section.context = this@CategoriesBottomSheet.context
                    section.root = order
                    shopMenuHelper
                        ?.categoriesMap
                        ?.get(section.root?.superCategory?._id)
                        ?.let { section.data = it }
                    sections.add(section)
                }
            }
        // Fall back to the product categories when there are no super categories
        if (superCategories.size == 0) {
            (
                shopMenuHelper?.productData
                    ?.let { ArrayList(it) }
                    ?: arrayListOf()
            )
                .filter {
                    it.category?._id != "boxakia" && it.category?._id != "previous_orders"
                }.forEach { order ->
                    CategoriesSectionModel().also { section ->
                        section.context = this@CategoriesBottomSheet.context
                        // Fallback roots carry only a name, with no id, and their data stays
                        // empty.
                        section.root =
                            SuperCategoryViewModel(
                                name = order.category.name,
                                isSelected = false,
                            )
                        sections.add(section)
                    }
                }
        }
    }

    /**
     * Each passed category becomes a root that copies its selection, id and name, with its
     * subcategories as the section data.
     */
    private fun prepareSectionsCategory() {
        for (category in categories) {
            CategoriesSectionModel().also { section ->
                section.context = context
                section.root =
                    SuperCategoryViewModel(
                        isSelected = category.category.isSelected,
                        id = category.category._id,
                        name = category.category.name,
                    )
                section.data = category.category.subCategories
                sections.add(section)
            }
        }
    }

    override fun closeDialog() {
        this.dismiss()
    }

    override fun initView() {
        showHideCTA(false)
        setTitle(getStringRes(MR.strings.select_category))
        // Empty sections, for example when the helper has no data, close the sheet right after it
        // opens.
        if (context != null && sections.isNotEmpty()) {
            binding
                ?.categoriesRecycler
                ?.setBackgroundColor(
                    neutralScheme.basicBackground.intColor,
                )
            binding?.categoriesRecycler?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The sheet is passed as the DismissDialogInterface so the adapter can close it
            // through closeDialog.
            binding?.categoriesRecycler?.adapter =
                ShopCategoriesDialogAdapter(
                    requireContext(),
                    sections,
                    listener,
                    this,
                )
        } else {
            this.dismiss()
        }
    }

    override fun onExitClick() {
        dismiss()
    }

    fun show(
        rootView: ViewGroup?,
        manager: FragmentManager?,
    ) {
        // Sections are prepared even when manager is null, but the sheet is shown only when a
        // manager is given.
        rootView.runOnBgWithLoader(
            backGroundBlock = {
                if (categories.isEmpty()) {
                    prepareSections()
                } else {
                    prepareSectionsCategory()
                }
            },
            uiBlock = {
                if (manager != null) {

                    showSafeDialog(manager, "CategoriesNavigationFragment")
                }
            },
        )
    }

    class CategoriesSectionModel {
        var context: Context? = null
        var root: SuperCategoryViewModel? = null
        var data: ArrayList<ProductSectionViewModel> = arrayListOf()
        /**
         * Sections start collapsed.
         */
        var isExpanded = false
    }

    interface CategoriesDialogListener {
        fun rootCategoryClicked(position: Int)

        fun categoryClicked(
            category: ProductSectionViewModel,
            rootPosition: Int,
        )
    }
}
