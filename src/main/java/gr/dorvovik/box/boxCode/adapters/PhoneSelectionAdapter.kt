/*
 * Shows a single-choice list of phone numbers, with one radio row per KmmAssetsInfo. setData
 * replaces the rows and works out selectedPosition from a given msisdn, reporting matches to
 * listener. onBindViewHolder draws each row from data and selectedPosition and installs a click
 * handler that moves selectedPosition and reports the tapped number. Each change to
 * selectedPosition is followed by notifyDataSetChanged, so the radio buttons are redrawn.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.viewHolders.PhoneSelectionViewHolder
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.updateColorWithRAD
import gr.valdato.kmmsharedmodule.communication.domain.KmmAssetsInfo
import gr.valdato.kmmsharedmodule.communication.domain.KmmConfigurationModel

class PhoneSelectionAdapter(private val context: Context) :
    RecyclerView.Adapter<PhoneSelectionViewHolder>() {

    /**
     * Index into data of the checked row; -1 matches no row, so no radio is checked.
     */
    var selectedPosition: Int = -1
    var listener: PhoneSelectionAdapterListener? = null

    private var data: MutableList<KmmAssetsInfo> = mutableListOf()

    override fun getItemCount(): Int {
        return this.data.count()
    }

    /**
     * Example with msisdns [A, B, A] and selected A: the first loop sets selectedPosition to 0,
     * then 2, and calls didSelectPhone twice. The second pass then finds two matches and moves
     * selectedPosition back to 0.
     */
    fun setData(data: List<KmmAssetsInfo>, selected:String?) {
        this.data.clear()
        this.data.addAll(data)
        if (selected!=null){
           data.forEachIndexed { index, kmmAssetsInfo ->
              if (kmmAssetsInfo?.msisdn == selected) {
                  selectedPosition = index
                  listener?.didSelectPhone(selected)
              }
           }
        }
        // if multiple assets exist with the same number, select the first one
        var assetPerNumber: MutableList<KmmAssetsInfo> = mutableListOf()
        data.forEach() {
            if(StringUtils.areEqual(it?.msisdn,selected)) assetPerNumber.add(it)
        }
        if (assetPerNumber.size>1) {
            selectedPosition = data.indexOf(assetPerNumber[0])
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhoneSelectionViewHolder, position: Int) {
        val info = data[position]
        holder.radioTitle.text = info.msisdn
        holder.radioTitle.setTextColor(neutralScheme.basicText.intColor)
        holder.radioButton.isChecked = selectedPosition == position
        holder.radioButton.updateColorWithRAD()


        val rewardImage = holder.rewardImage
        // Hidden first because a recycled row may still show an earlier row's image; it is shown
        // again only when the row's segment has a best-reward indicator image.
        rewardImage?.visibility = View.GONE

        val headerDataForProfile: KmmConfigurationModel.RewardsMBSkinsModel? = Singleton.sharedInstance.getMbHeaderSkinData(info.segment)
        val rewardIndicatorImage = headerDataForProfile?.bestRewardIndicator?.image?.toKmmImage()
        rewardIndicatorImage?.let {
            rewardImage?.visibility = View.VISIBLE
            ImageUtilities.loadImage(it, rewardImage)
        }

        val touchAreaView = holder.touchAreaView
        touchAreaView.setOnClickListener {

            if (!touchAreaView.isEnabled) {
                return@setOnClickListener
            }

            // Always true here, since a disabled row returned above, so the delayed task
            // re-enables the row after 600 ms and repeat taps in between are ignored.
            val isClickable: Boolean = touchAreaView.isEnabled

            touchAreaView.isEnabled = false

            Handler(Looper.getMainLooper()).postDelayed({
                touchAreaView.isEnabled = isClickable
            }, 600)

            // position is the one captured at bind time; the full redraw below unchecks the old
            // row and checks this one.
            this.selectedPosition = position

            this.listener?.didSelectPhone(info.msisdn ?: "")

            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneSelectionViewHolder {
        return PhoneSelectionViewHolder(
            LayoutInflater.from(this.context)
                .inflate(R.layout.list_item_phone_selection, parent, false)
        )
    }
}
