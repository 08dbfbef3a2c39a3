/*
 * Shows a bottom sheet listing products marked unavailable. getInstance stores the title and
 * product list; showDialog builds one row view model per valid product on a background context
 * with a loader and then shows the sheet. initView sets the title, hides the call-to-action and
 * binds a vertical list whose adapter reads the same viewModels list.
 */
package gr.dorvovik.box.boxCode.fragments.shops

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.adapters.ProductPlainAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.fragments.order.DrinkSuggestionCellViewModel
import gr.dorvovik.box.boxCode.helpers.runOnBgWithLoader
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.boxCode.utils.showSafeDialog
import gr.dorvovik.box.databinding.UnavailableProductsBottomSheetBinding
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import io.realm.kotlin.ext.isValid

class UnavailableProductsBSFragment : BaseBottomSheetV2<UnavailableProductsBottomSheetBinding>() {
    private var adapter: ProductPlainAdapter? = null
    private var unavailableProducts: ArrayList<ProductModel>? = null
    private var bottomSheetTitle = ""
    /**
     * Filled by createViewModels and handed to the adapter, so the rows come from whatever this
     * list holds when the view is built.
     */
    private var viewModels = ArrayList<Any>()

    override fun initView() {
        setTitle(bottomSheetTitle)
        showHideCTA(false)
        setupView()
    }

    private suspend fun createViewModels() = wrapWithIOContext {
        unavailableProducts?.forEach {
            // Skips Realm objects that are no longer valid, such as deleted ones, since reading or
            // writing them would throw.
            if (it.isValid()) {
                // Marks the model itself unavailable, so the caller's object in
                // unavailableProducts is changed too.
                it.isAvailable = false
                val vm = DrinkSuggestionCellViewModel(it, 0)
                viewModels.add(vm)
            }
        }
    }

    private fun initRecyclerView() {
        binding?.unavailableProductsRecyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.unavailableProductsRecyclerView?.setHasFixedSize(true)

        adapter = ProductPlainAdapter(context, viewModels, null)
        binding?.unavailableProductsRecyclerView?.adapter = adapter
        binding?.unavailableProductsRecyclerView?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
    }

    private fun setupView() {
        binding?.root?.setBackgroundColor(getNeutralScheme().basicBackground.intColor)
        initRecyclerView()
    }

    fun showDialog(manager: FragmentManager?, rootView: ViewGroup?) {
        // A null manager skips both the background work and the dialog.
        manager?.let { fragmentManager ->
            rootView.runOnBgWithLoader(
                { createViewModels() },
                {
                    showSafeDialog(fragmentManager, "UnavailableProductsBottomSheetFragment")

                }
            )
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UnavailableProductsBottomSheetBinding.inflate(inflater, container, false)

    companion object {
        // State is set through fields, so callers must use this factory rather than the
        // constructor to get a titled, populated sheet.
        fun getInstance(
            unavailableProducts: ArrayList<ProductModel>,
            bottomSheetTitle: String
        ): UnavailableProductsBSFragment {
            val fragment = UnavailableProductsBSFragment()
            fragment.bottomSheetTitle = bottomSheetTitle
            fragment.unavailableProducts = unavailableProducts
            return fragment
        }
    }
}
