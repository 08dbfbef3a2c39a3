package gr.dorvovik.box.boxCode.adapters.main.view_holders

import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.Gravity

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.adapters.MyBoxShopDetailedHorizontalAdapter
import gr.dorvovik.box.boxCode.adapters.MyBoxShopHorizontalAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.customViews.timer.SectionTimer
import gr.dorvovik.box.boxCode.events.UpdateSectionsEvent
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.EcommerceHelper
import gr.dorvovik.box.boxCode.helpers.GravitySnapHelper
import gr.dorvovik.box.boxCode.helpers.doAsyncWithLogger
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.utils.SpanUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.BoxHorizontalShopSectionBinding
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.ShopViewTypeEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Binds a horizontal shop strip, picking the detailed or compact cell layout per section, and
 * reacts to a section timer ending.
 */
class MainHorizontalShopViewHolder(
    private val binding: BoxHorizontalShopSectionBinding,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val detaileddViewPool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(binding.root), SectionTimer.TimerCallback {

    private var gravitySnapHelper: GravitySnapHelper? = null
    private var hasScrolled = false

    /**
     * Runs off the caller's thread so a tap on the info icon is not held up by building and
     * sending the event.
     */
    private fun sendFirebaseEventForInfoButton(section: SectionModel) {
        doAsyncWithLogger {
            val push = Bundle()
            push.putString("creative_name", section.slug)
            push.putString("creative_slot", "homepage")
            push.putString("promotion_id", section.slug)
            push.putString("promotion_name", section.title)
            FirebaseUtilities.logEventWithParams(
                "click_info",
                push,
            )
        }
    }

    /**
     * Builds one promotion impression per shop, in list order, and sends them as a single batch.
     */
    private fun sendViewImpressions(data: ArrayList<ShopCellViewModel>, section: SectionModel) {
        // Catches only failures raised while scheduling; errors inside the IO block are left to
        // runOnIOThreadWithLogger.
        try {
            runOnIOThreadWithLogger {
                // positions reported to analytics start at 1
                var i = 0
                val analyticsData = ArrayList<ECommerceLogger.AnalyticsShopModel>()
                data.forEach {
                    // Incremented before use, so the first shop gets position 1, the second 2, and
                    // so on.
                    i = i.inc()
                    val (category, categoryString) = it.getMainAndSecondCategory()
                    analyticsData.add(
                        ECommerceLogger.AnalyticsShopModel(
                            ECommerceLogger.AnalyticsShopViewModel(it, category, categoryString),
                            "homepage",
                            null,
                            i,
                            EcommerceHelper.getCreativeName(section)
                        )
                    )
                }

                ECommerceLogger.sendPromotionImpressions(analyticsData, "homepage")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * A sticky post is kept by the bus, so a subscriber that registers later still receives the
     * request to refresh sections.
     */
    override fun onTimerFinished() {
        EventBus.getDefault().postSticky(UpdateSectionsEvent())
    }

    fun update(
        section: SectionModel,
        data: ArrayList<ShopCellViewModel>,
        listener: MyBoxHeaderAdapterListener?,
        type: KmmMyBoxSectionType,
        sectionTitle: String,
        shouldShowCTA: Boolean,
    ) {
        val context = binding.root.context
        val recyclerView = binding.recyclerView
        val layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
            initialPrefetchItemCount = 2
        }
        recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        gravitySnapHelper = GravitySnapHelper(Gravity.START)
        gravitySnapHelper?.attachToRecyclerView(binding.recyclerView)
        // Set before the shop type is known and set again in both branches below, so the pool that
        // finally applies is chosen by shopViewType.
        binding.recyclerView.setRecycledViewPool(viewPool)
        // Clearing keeps rebinds from stacking listeners that capture an older section for the
        // source value.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)
                // hasScrolled is never reset, so a recycled holder logs no scroll for a later
                // section.
                if (!hasScrolled) {
                    hasScrolled = true
                    FirebaseUtilities.logEvent(
                        eventName = "generic_scroll_store",
                        Pair<String, Any>(
                            "source",
                            FirebaseUtilities.AccentureSource.getSource(section)
                        )
                    )
                }
            }
        })
        when (ShopViewTypeEnum.getSectionShopViewTypeEnum(section.shopViewType)) {
            ShopViewTypeEnum.DETAILED -> {
                // Detailed cells go in their own pool so they are never recycled as compact cells,
                // or the other way round.
                binding.recyclerView.setRecycledViewPool(detaileddViewPool)
                binding.recyclerView.adapter =
                    MyBoxShopDetailedHorizontalAdapter(data, listener, type, section, shouldShowCTA)
            }

            else -> {
                binding.recyclerView.setRecycledViewPool(viewPool)
                binding.recyclerView.adapter =
                    MyBoxShopHorizontalAdapter(context, data, listener, type, section, shouldShowCTA)
            }
        }

        binding.root.setBackgroundColor(neutralScheme.basicBackground.intColor)

        binding.headerLabel.setTextColor(neutralScheme.basicText.intColor)
        binding.headerLabel.isVisible = true
        binding.headerLabel.text = section.title


        // The info text may come back null or empty, and then the icon is hidden.
        val info = SpanUtils.getSpannableStringFromAttributedText(section.info)

        // Checked before the click listener is set, so a hidden icon keeps whatever listener an
        // earlier bind gave it.
        if (info.isNullOrEmpty()) {
            ViewUtils.setVisibleOrGone(binding.infoIcon, false)
        } else {
            ViewUtils.setVisibleOrGone(binding.infoIcon, true)
            binding.infoIcon.setColorFilter(neutralScheme.basicText.intColor)
            val foregroundColorSpan = ForegroundColorSpan(neutralScheme.basicText.intColor)
            // Spans the whole text, 0 to length, so every character takes the current theme text
            // color.
            info.setSpan(foregroundColorSpan, 0, info.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.infoIcon.setOnClickListener {
                sendFirebaseEventForInfoButton(section)
                listener?.showInfoBottomSheet(info, sectionTitle)
            }

        }

        // Impressions are sent on every bind with data, so scrolling a strip back into view
        // reports it again.
        if (data.isNotEmpty())sendViewImpressions(data, section)
    }

}
