/*
 * Shows the replacement methods from a KmmProductReplacementUIModel as a checkable list in a
 * bottom sheet and passes the chosen method back through a callback. getInstance sets the callback
 * and input as plain fields. initView then fills the list with input.items as they are and starts
 * the selection from previousSelectedMethod. Each tap rebuilds the list from the untouched
 * input.items so that only the tapped method is checked, and the CTA sends the current selection
 * and closes the sheet.
 */
package gr.dorvovik.box.boxCode.fragments.bottomSheetDialogFragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.adapters.ProductReplacementAdapter
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.utils.MarginItemDecoration
import gr.dorvovik.box.boxCode.utils.toPx
import gr.dorvovik.box.databinding.BoxReplacementMethodBottomsheetFragmentBinding
import gr.valdato.kmmsharedmodule.logic.checkout.productReplacement.KmmProductReplacementUIModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmProductReplacementMethodEnum

class ReplacementMethodBottomSheetFragment :
    BaseBottomSheetV2<BoxReplacementMethodBottomsheetFragmentBinding>() {

    /**
     * Holds the method the CTA will send, which is either the previous selection or the last one
     * tapped.
     */
    private var selectedItem: KmmProductReplacementMethodEnum? = null
    private var adapter: ProductReplacementAdapter? = null
    /**
     * Holds the callback that receives the chosen method. It is null when getInstance was given
     * null, and then the CTA only dismisses.
     */
    private var saveReplacementMethod: ((methodId: KmmProductReplacementMethodEnum?) -> Unit)? = null
    private var input: KmmProductReplacementUIModel = KmmProductReplacementUIModel()

    override fun initView() {
        setupUIColorsFromRAD()

        adapter = ProductReplacementAdapter(
            context,
            onClickListener = { methodId ->
                //update the selected item
                updateSelectedItem(methodId)
            }
        ).apply {
            // The first list is input.items unchanged, so its check marks come from the input and
            // not from selectedItem.
            submitList(input.items)
        }
        selectedItem = input.previousSelectedMethod

        context?.let {
            binding?.recyclerView?.layoutManager =
                SafeLinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
        binding?.recyclerView?.apply {
            adapter = this@ReplacementMethodBottomSheetFragment.adapter
            // With a change duration of zero, the check mark moves at once when copied items
            // replace the old ones.
            itemAnimator?.changeDuration = 0
            // Puts an 8 dp margin, converted to pixels, between the rows.
            addItemDecoration(MarginItemDecoration(8.toPx()))
            setHasFixedSize(true)
        }

        updateCTASize(true)
        setTitle(input.headerTitle)
        setCTATitle(input.ctaTitle)
        binding?.description?.text = input.description
    }

    override fun onCTAClick() {
        // If nothing was ever selected, the callback is not invoked, but the sheet is still
        // dismissed.
        selectedItem?.let { saveReplacementMethod?.invoke(it) }
        dismiss()
    }

    //real time update UI When user click event has happened
    private fun updateSelectedItem(methodId: KmmProductReplacementMethodEnum) {
        selectedItem = methodId
        // The copies are built from input.items each time, and input.items is never modified. For
        // example, tapping method B when A was checked gives A unchecked and B checked.
        input.items.map { it.copy(isChecked = selectedItem == it.method) }.also {
            adapter?.submitList(it)
        }
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.description?.setTextColor(neutralScheme.basicText.intColor)
        binding?.recyclerView?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BoxReplacementMethodBottomsheetFragmentBinding =
        BoxReplacementMethodBottomsheetFragmentBinding.inflate(inflater, container, false)

    companion object {
        fun getInstance(
            saveReplacementMethod: ((methodId: KmmProductReplacementMethodEnum?) -> Unit)?,
            input: KmmProductReplacementUIModel
        ): ReplacementMethodBottomSheetFragment {
            // The callback and input are set as fields after construction, not through fragment
            // arguments.
            val sheet = ReplacementMethodBottomSheetFragment()
            sheet.apply {
                this.saveReplacementMethod = saveReplacementMethod
                this.input = input
            }
            return sheet
        }
    }

}
