/*
 * Fills a RecyclerView with campaign banner rows, one per item in the list passed in. Each row
 * shows the item's image, points and label, with text and separator colours taken from the neutral
 * colour scheme. Each item's showSeparator flag decides whether its separator appears. The list is
 * held as given, and no method here updates it or notifies the adapter of changes.
 */
package gr.dorvovik.box.boxCode.checkout.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.getNeutralScheme
import gr.dorvovik.box.boxCode.customViews.GeneralVisualAssetView
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.ListItemCheckoutCampaignBannerBinding
import gr.valdato.kmmsharedmodule.logic.checkout.campaignDialog.KmmCampaignDialogUIModel

class CheckoutCampaignDialogAdapter(private var context: Context?, private var currentList: ArrayList<KmmCampaignDialogUIModel.CampaignItem>): RecyclerView.Adapter<CheckoutCampaignDialogAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return currentList.size
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list leaves the row unbound instead of throwing.
        val item = currentList.getOrNull(position) ?: return
        holder.update(item)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attaching lets the RecyclerView add the row itself.
        val binding = ListItemCheckoutCampaignBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }
    inner class ViewHolder(private val binding: ListItemCheckoutCampaignBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun update(item: KmmCampaignDialogUIModel.CampaignItem) {
            val image: GeneralVisualAssetView = binding.image
            image.setup(item.image)
            binding.campaignPointsLabel.update(item.points)
            // Both font sizes are fixed at 12 for every row, whatever the item contains.
            binding.campaignPointsLabel.updateFonts(12f,12f)
            binding.text.setTextColor(getNeutralScheme().basicText.getIntColor())
            binding.text.setText(item.label)
            binding.separator.setBackgroundColor(getNeutralScheme().basicStrokeSubtle.getIntColor())
            // The hidden separator is gone, not invisible, so it takes up no space in the row.
            ViewUtils.setVisibleOrGone(binding.separator, item.showSeparator)
        }
    }
}
