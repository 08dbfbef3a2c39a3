/*
 * A read-only bottom sheet that shows a title and a list of price explanation blocks from the
 * model passed to getInstance, with the CTA hidden. On setup it clears its container and adds one
 * DetailedPriceInfoView per block, in list order.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.customViews.DetailedPriceInfoView
import gr.dorvovik.box.databinding.DetailedPricesBottomsheetFragmentBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmPriceCalculationInfo
import gr.valdato.kmmsharedmodule.logic.checkout.KmmDetailedPricesUIModel

class DetailedPricesBottomSheet : BaseBottomSheetV2<DetailedPricesBottomsheetFragmentBinding>() {
    /**
     * Starts as an empty default model, which is what the sheet shows if getInstance did not
     * supply one.
     */
    private var input: KmmDetailedPricesUIModel = KmmDetailedPricesUIModel()

    private fun initPriceInfoBlocksUI(
        pricesInfoBlocks: List<KmmPriceCalculationInfo>,
        container: LinearLayout?
    ) {
        // Clearing first keeps a repeated initView from stacking duplicate blocks.
        container?.removeAllViews()
        pricesInfoBlocks.forEach { info ->
            val view = container?.let { DetailedPriceInfoView(it.context) }
            container?.addView(view)
            view?.setupView(info.title, info.description)
        }
    }

    override fun initView() {
        showHideCTA(false)
        setTitle(input.titleText)
        initPriceInfoBlocksUI(input.priceCalculationInfoBlocks, binding?.detailedPricesBlocksContainer)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DetailedPricesBottomsheetFragmentBinding {
        return DetailedPricesBottomsheetFragmentBinding.inflate(inflater, container, false)
    }

    companion object {
        fun getInstance(input: KmmDetailedPricesUIModel) = DetailedPricesBottomSheet().also {
            it.input = input
        }
    }
}
