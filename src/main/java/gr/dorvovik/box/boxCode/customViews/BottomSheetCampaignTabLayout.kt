/*
 * Builds a row of equally weighted campaign tabs inside this view's inflated LinearLayout and
 * keeps exactly one of them selected as the user taps. The selection position and the outer
 * listener live in the companion object, so every instance shares them. A caller gets the
 * container from getLinearLayoutForTabs, passes it with the tab models to setupCampaignTabLayout,
 * and registers setOnTabClickListener to learn which position was chosen.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import gr.dorvovik.box.boxCode.customViews.CampaignTabView.CampaignTabState.NOT_SELECTED
import gr.dorvovik.box.boxCode.customViews.CampaignTabView.CampaignTabState.SELECTED
import gr.dorvovik.box.boxCode.helpers.campaign.CollectionCampaignsBottomSheetUIModel
import gr.dorvovik.box.databinding.BottomsheetCampaignTablayoutBinding

class BottomSheetCampaignTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Index of the currently selected child in the container; it is reset to 0 on each setup
         * because the first tab starts selected.
         */
        var lastClickedTabPos = 0
        /**
         * Read at click time rather than captured during setup, so it can be registered before or
         * after setupCampaignTabLayout.
         */
        var listener: CampaignTabView.TabChangeListener? = null

        fun setOnTabClickListener(listener: CampaignTabView.TabChangeListener?) {
            BottomSheetCampaignTabLayout.listener = listener
        }

        /**
         * initializes the tabs in a linear layout from the view model
         *
         * - check if we have tabs,
         * - add to the linear layout necessary tabs according to its model
         * - on the firstly created tab, we are making it selected
         * - listens the click on each tab to manage
         */
        fun setupCampaignTabLayout(campaigns: List<CollectionCampaignsBottomSheetUIModel.TabUIModel>, container: LinearLayout?) {
            if (campaigns.isEmpty() || container == null) return
            lastClickedTabPos = 0
            container.removeAllViews()
            // The weight sum equals the tab count and each tab gets weight 1 with zero width, so
            // three tabs each take one third of the row.
            container.weightSum = campaigns.size.toFloat()
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            params.gravity = Gravity.CENTER
            campaigns.forEachIndexed { pos, campaignUIModel ->
                val campaignTabView = CampaignTabView(container.context)
                campaignTabView.layoutParams = params
                container.addView(campaignTabView)
                // The second argument to setupView is true only when there is more than one tab.
                val tabState = if (pos == 0) SELECTED else NOT_SELECTED
                campaignTabView.setupView(pos, (campaigns.size > 1), campaignUIModel, tabState)
                campaignTabView.setOnTabClick(object : CampaignTabView.TabChangeListener {
                    override fun onTabClick(tabPosition: Int) {
                        // Tapping the already selected tab, or a position beyond the current
                        // children, does nothing. For example, with three tabs and tab 0 selected,
                        // tapping tab 2 selects child 2, deselects child 0, notifies the listener
                        // with 2, and then stores 2.
                        if ((lastClickedTabPos != tabPosition) && (tabPosition < container.childCount)) {
                            (container.getChildAt(tabPosition) as? CampaignTabView)?.isSelected = true
                            (container.getChildAt(lastClickedTabPos) as? CampaignTabView)?.isSelected = false
                            listener?.onTabClick(tabPosition)
                            // This is updated after the deselect above so that the previous child
                            // can still be found by its old index.
                            lastClickedTabPos = tabPosition
                        }
                    }
                })
            }
        }

    }

    private var binding: BottomsheetCampaignTablayoutBinding? = null

    fun getLinearLayoutForTabs(): LinearLayout? {
        return binding?.tabsLinearLayout
    }

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the binding
        // root becomes this FrameLayout's only child.
        binding = BottomsheetCampaignTablayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

}
