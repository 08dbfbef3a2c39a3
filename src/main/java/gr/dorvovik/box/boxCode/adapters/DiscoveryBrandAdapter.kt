/*
 * Binds a list of brand choices into cards, coloring each from the brand's own text and background
 * colors and showing a promo tag and campaign label when the brand has a promo campaign. Clicking
 * an active card toggles one collapsed state shared by the whole list. The first click collapses
 * the strip through DiscoveryBrandAnimationHelper and reports the brand to the listener, and the
 * next click expands it and reports null. isAnimationFinished ignores clicks while an animation
 * runs, and each card also disables itself for 600 ms after a click. selectItem stores a brand
 * name and rebinds its row, and that bind replays a click 500 ms later.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setHalfOpacity
import gr.dorvovik.box.boxCode.utils.ColorUtils.Companion.setFullOpacity
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valdato.radd.getInvertedScheme
import com.valdato.radd.getNeutralScheme

import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.customViews.LockableHorizontalScrollView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getPromoCampaignForBrand
import gr.dorvovik.box.boxCode.helpers.DiscoveryBrandChoose
import gr.dorvovik.box.boxCode.helpers.ViewExtensionsSetScaleEffectClickableClosure
import gr.dorvovik.box.boxCode.utils.ColorUtils
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.getImageUrl
import gr.dorvovik.box.databinding.BoxFilterDiscoveryItemBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import java.util.ArrayList

class DiscoveryBrandAdapter(
    private val brands: ArrayList<DiscoveryBrandChoose>,
    private val nestedScrollView: LockableHorizontalScrollView,
    private val listener: BrandChooseListener
) : RecyclerView.Adapter<DiscoveryBrandAdapter.ViewHolder>() {

    /**
     * Shared by every row rather than kept per item, so after one card collapses the strip, a
     * click on any active card expands it. It flips as soon as the animation starts, not when it
     * ends.
     */
    private var isCollapsed = false

    /**
     * Assigned in onAttachedToRecyclerView and needed by collapse, so the adapter must be attached
     * before a card is clicked, or reading this lateinit throws.
     */
    private lateinit var mRecyclerView: RecyclerView

    /**
     * Set by selectItem and read by onBindViewHolder's delayed check; cleared once the matching
     * card has been clicked.
     */
    var performOnClickForName: String? = null

    /**
     * The multiplier wins over points, so multiplier 2 with 50 points shows the multiplier text,
     * and 0 with 50 shows "+50". With neither above zero, the tag is hidden even though a campaign
     * exists.
     */
    private fun ViewHolder.setupTagViews(model: PromoCampaignModel) {
        binding.boxTag.visibility = View.VISIBLE
        when {
            model.multiplier > 0 -> {
                binding.boxTag.setUp(
                    BoxTagView.TagModel.getGroup1Tag(
                        getStringRes(MR.strings.box_tag_multiplier_short_text, model.multiplier)
                    ),
                    false
                )
            }
            model.marketPlacePointsAmount > 0 -> {
                binding.boxTag.setUp(
                    BoxTagView.TagModel.getGroup1Tag(
                        "+${model.marketPlacePointsAmount}"
                    ),
                    false
                )
            }
            else -> binding.boxTag.visibility = View.GONE
        }
    }

    override fun getItemCount() = brands.size
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Matches the first brand with exactly this name. An unknown name gives index -1, which takeIf
     * drops, so nothing is stored or rebound.
     */
    fun selectItem(brandName: String) {
        brands.indexOfFirst { it.brand.name == brandName }
            .takeIf { it >= 0 }?.let {
                performOnClickForName = brandName
                notifyItemChanged(it)
            }
    }

    /**
     * Shared across rows: it stays false from the start of a collapse or expand until that
     * animation's end callback, so clicks in between do nothing beyond the 600 ms disable.
     */
    private var isAnimationFinished = true
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val brand = brands[position].brand
        val active = brands[position].active
        holder.binding.label.text = StringUtils.cleanString(brand.name)
        ImageUtilities.loadImageWithVisibility(brand.image, holder.binding.image)
        Glide.with(holder.binding.root.context).load(brand.collapsedImage.getImageUrl(true))
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.collapsedImage)
        // An empty color string falls back to the inverted scheme's text color. A non-empty one
        // goes through Color.parseColor, which throws IllegalArgumentException on a string it
        // cannot parse. The background below follows the same rule.
        val textColor =
            if (brand.textColor.isEmpty()) getInvertedScheme().basicText.intColor else Color.parseColor(
                brand.textColor
            )
        holder.binding.label.setTextColor(textColor)
        holder.binding.arrow.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY)
        if (brand.backgroundColor.isEmpty()) {
            holder.binding.card.setCardBackgroundColor(getNeutralScheme().basicBackgroundSubtle.intColor)
        } else {
            holder.binding.card.setCardBackgroundColor(Color.parseColor(brand.backgroundColor))
        }
        // Both views are shown only when a campaign exists, and the tag may still be hidden again
        // by setupTagViews.
        holder.binding.boxTag.setVisibleOrGone(brand.getPromoCampaignForBrand() != null)
        holder.binding.brandCampaignLabel.setVisibleOrGone(brand.getPromoCampaignForBrand() != null)

        brand.getPromoCampaignForBrand()?.let { model ->
            holder.binding.brandCampaignLabel.update(model)
            holder.setupTagViews(model)
        }

        // Inactive cards get half opacity and lose their touch and click listeners, so they can
        // never toggle the strip.
        if (active) {
            holder.binding.card.setFullOpacity()
            holder.binding.root.setOnTouchListener(ViewExtensionsSetScaleEffectClickableClosure(holder.binding.root))
            holder.binding.root.setOnClickListener {
                // Ignore repeated clicks for a short while
                if (!holder.binding.root.isEnabled) return@setOnClickListener

                // The early return above means this is always true here, so the delayed post
                // re-enables the card after 600 ms.
                val wasEnabled = holder.binding.root.isEnabled
                holder.binding.root.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    holder.binding.root.isEnabled = wasEnabled
                }, 600)

                if (isAnimationFinished) {
                    isAnimationFinished = false
                    if (!isCollapsed) {
                        // The tag is closed before collapsing; the expand branch restarts its
                        // animations once the strip is open again.
                        holder.binding.boxTag.forceClose()
                        DiscoveryBrandAnimationHelper.collapse(
                            mRecyclerView,
                            holder.itemView,
                            nestedScrollView,
                            holder.binding.image,
                            holder.binding.collapsedLayout
                        ) {
                            isAnimationFinished = true
                            // position is the value captured at bind time, not read again when the
                            // animation ends.
                            listener.onBrandChoose(brand, position)
                        }
                        isCollapsed = true
                    } else {
                        DiscoveryBrandAnimationHelper.expand(
                            holder.itemView,
                            nestedScrollView,
                            holder.binding.collapsedLayout,
                            holder.binding.image
                        ) {
                            isAnimationFinished = true
                            holder.binding.boxTag.setAnimated(false)
                            holder.binding.boxTag.startAnimations()
                            // Passing null as the brand tells the listener that no brand is chosen
                            // any more.
                            listener.onBrandChoose(null, position)
                        }
                        isCollapsed = false
                    }
                }
            }
        } else {
            holder.binding.card.setHalfOpacity()
            holder.binding.root.setOnTouchListener(null)
            holder.binding.root.setOnClickListener(null)
        }

        // Replays a pending selection requested through selectItem
        doAfterDelay(500L) {
            // brand is the one captured at this bind. performClick goes through the listener set
            // above, so on an inactive card it does nothing, and during a running animation the
            // click is ignored, but the name is cleared in both cases.
            if (brand.name == performOnClickForName) {
                holder.binding.root.performClick()
                performOnClickForName = null
            }
        }
    }

    interface BrandChooseListener {
        fun onBrandChoose(brand: BrandModel?, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            BoxFilterDiscoveryItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class ViewHolder(val binding: BoxFilterDiscoveryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
