/*
 * Shows collection campaigns in a bottom sheet as tabs, each tab listing its shops in a vertical
 * list with a subtitle, a daily time-range timer and an overall expiration countdown. It is meant
 * to be built through getInstance, which sets uiModel and listener before the sheet is shown.
 * initView then dismisses if uiModel is missing, and otherwise builds the title, CTA, tabs,
 * subtitle, timer and list for selectedPosition. Next it starts the countdown, sends impressions
 * and marks every campaign as seen off the main thread. selectedPosition is shared state: tab
 * clicks change it, and analytics, CTA and shop clicks read it through getSelectedCampaign.
 */
package gr.dorvovik.box.boxCode.fragments.promos

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.adapters.campaigns.CampaignsAdapter
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxHeaderAdapterListener
import gr.dorvovik.box.boxCode.adapters.listeners.MyBoxShopAdapterListener
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.customViews.BottomSheetCampaignTabLayout
import gr.dorvovik.box.boxCode.customViews.CampaignTabView
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getActiveTimeRange
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasExpired
import gr.dorvovik.box.boxCode.fragments.shops.DismissDialogInterface
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.Companion.EcommerceLocationEnum
import gr.dorvovik.box.boxCode.helpers.ShopPresenter
import gr.dorvovik.box.boxCode.helpers.campaign.CollectionCampaignsBottomSheetUIModel
import gr.dorvovik.box.boxCode.helpers.campaign.CollectionCampaignsHelper
import gr.dorvovik.box.boxCode.helpers.runOnIOThreadWithLogger
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.FirebaseUtilities
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.dorvovik.box.databinding.PromoCampaignBottomsheetBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.enums.KmmMyBoxSectionType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.Date

class CollectionCampaignsBottomSheet :
    BaseBottomSheetV2<PromoCampaignBottomsheetBinding>(),
    MyBoxShopAdapterListener,
    DialogInterface {
    /**
     * Created at most once by setupCouponExpirationTextLiveUpdate and cancelled in onDismiss.
     */
    private var timer: CountDownTimer? = null
    /**
     * Index into uiModel.campaigns; starting at 0 shows the first campaign until a tab is clicked.
     */
    private var selectedPosition: Int = 0
    private var listener: MyBoxHeaderAdapterListener? = null

    /**
     * Assigned by getInstance; initView dismisses the sheet when it is still null.
     */
    internal var uiModel: CollectionCampaignsBottomSheetUIModel? = null

    /**
     * Filled on an IO thread by sendImpressions with one entry per shop per campaign, and searched
     * by shopId on clicks; find returns the first match, so a shop listed in several campaigns
     * resolves to the entry added earliest.
     */
    private val analyticsShopModels = ArrayList<ECommerceLogger.AnalyticsShopModel>()

    private fun findMinutesDifference(): Int {
        // Minutes from now until the uiModel expiration date, or 0 when there is no uiModel or no
        // date.
        return (uiModel?.expirationDate?.let { DateUtils.getMinutesDifferenceBetweenDates(Date(), it, false) }) ?: 0
    }

    internal fun getSelectedCampaign(): CollectionCampaignsBottomSheetUIModel.Campaign? {
        // Null when campaigns is null or selectedPosition is out of range, so callers fall back to
        // empty shop lists.
        return uiModel?.campaigns?.getOrNull(selectedPosition)
    }

    /**
     * Replaces both layout manager and adapter on every call, so each tab switch builds a fresh
     * adapter for that campaign's shops.
     */
    private fun initRecycler(shops: List<ShopCellViewModel>) {
        binding?.campaignsRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding?.campaignsRecyclerView?.adapter =
            CampaignsAdapter(
                context,
                shops,
                this,
            )
    }

    private fun initTabs() {
        val tabs = uiModel?.tabs ?: emptyList()
        BottomSheetCampaignTabLayout.setupCampaignTabLayout(
            tabs,
            binding?.campaignsTabLayout?.getLinearLayoutForTabs(),
        )

        BottomSheetCampaignTabLayout.setOnTabClickListener(
            object : CampaignTabView.TabChangeListener {
                // selectedPosition is set first so the IO closure, the list rebuild and the
                // subtitle update all read the newly clicked campaign; the closure runs
                // asynchronously and may finish after the list is rebuilt.
                override fun onTabClick(tabPosition: Int) {
                    selectedPosition = tabPosition
                    runOnIOThreadWithLogger {
                        CollectionCampaignsBottomSheetInitTabsOnTabClickClosure1x1(
                            this@CollectionCampaignsBottomSheet,
                        ).invoke(this)
                    }
                    initRecycler(getSelectedCampaign()?.shops ?: emptyList())
                    updateCampaignSubtitleAndTimer(getSelectedCampaign())
                }
            },
        )
    }

    override fun cancel() {
        dismissAllowingStateLoss()
    }

    override fun initView() {
        // With no uiModel the sheet dismisses itself and returns before touching any view.
        uiModel ?: dismiss().also { return }

        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        // Resets scrolling so the sheet always opens at the top.
        binding?.promoCampaignNestedScrollView?.scrollTo(0, 0)
        setTitle(uiModel?.title ?: "")
        setUpMoreShopsButton()
        initTabs()
        updateCampaignSubtitleAndTimer(getSelectedCampaign())
        val shops = getSelectedCampaign()?.shops ?: emptyList()
        initRecycler(shops)
        setupCouponExpirationTextLiveUpdate()

        // Impressions are queued before the seen-campaign update; both run off the main thread.
        sendImpressions()

        runOnIOThreadWithLogger {
            // Records the names of all campaigns in the sheet, not only the selected one.
            CollectionCampaignsHelper.updateSeenCampaigns(uiModel?.campaigns?.map { it.campaignModel.name } ?: emptyList())
        }
    }

    private fun sendCloseEvent() {
        runOnIOThreadWithLogger {
            val eCommerceItem = Bundle().apply {
                putString(
                    FirebaseUtilities.ParameterNames.creative_name,
                    getSelectedCampaign()?.campaignModel?.name,
                )
                putString(FirebaseUtilities.ParameterNames.creative_slot, "campaign_bottomsheet")
                putString(
                    FirebaseUtilities.ParameterNames.promotion_name,
                    getSelectedCampaign()?.campaignModel?.getText(KmmTextKeysEnum.ShortTag) ?: "",
                )
            }
            FirebaseUtilities.logEventWithParams(
                "close_modal",
                eCommerceItem,
            )
        }
    }

    private fun sendEventOnShopClicked(
        shop: ShopCellViewModel,
        position: Int,
    ) {
        runOnIOThreadWithLogger {
            // Null when the shop is absent from the list or sendImpressions has not filled it yet;
            // the category fields are then sent as null.
            val shopModel = analyticsShopModels.find { it.shopId == shop.shopId }

            val eCommerceItem = Bundle().apply {
                // Each text value is cut to its first 80 characters.
                putString(FirebaseUtilities.ParameterNames.itemId, shop.id.take(80))
                putString(FirebaseUtilities.ParameterNames.itemName, shop.shopTitle.take(80))
                putString(
                    FirebaseUtilities.ParameterNames.affiliation,
                    shop.longTags.getOrNull(0)?.text?.take(80),
                )
                // The second long tag, when present, goes under a separate affiliation2 key.
                putString("affiliation2", shop.longTags.getOrNull(1)?.text?.take(80))
                putInt(FirebaseUtilities.ParameterNames.index, position)
                putString(FirebaseUtilities.ParameterNames.item_category, shopModel?.mainCategory)
                putString(FirebaseUtilities.ParameterNames.item_category2, shopModel?.secondaryCategory)
                putString(FirebaseUtilities.ParameterNames.item_category3, shop.chain)
                putString(
                    FirebaseUtilities.ParameterNames.item_list_name,
                    "campaign bottomsheet",
                )
            }

            val eCommerceSelectPromotion = Bundle().apply {
                putString(FirebaseUtilities.ParameterNames.creative_name, "shop")
                putString(FirebaseUtilities.ParameterNames.creative_slot, "campaign_bottomsheet")
                putString(
                    FirebaseUtilities.ParameterNames.promotion_name,
                    getSelectedCampaign()?.campaignModel?.getText(KmmTextKeysEnum.ShortTag) ?: "",
                )
                // The single shop item bundle is nested inside the promotion event as its items
                // list.
                putParcelableArrayList(FirebaseUtilities.ParameterNames.items, arrayListOf(eCommerceItem))
            }

            FirebaseUtilities.logEventWithParams(
                "select_promotion",
                eCommerceSelectPromotion,
            )
        }
    }

    private fun sendImpressions() {
        runOnIOThreadWithLogger {
            // Without a uiModel nothing is sent.
            val campaigns = uiModel ?: return@runOnIOThreadWithLogger
            // With no campaigns, impressions are sent for whatever analyticsShopModels already
            // holds.
            val allCampaigns = campaigns.campaigns ?: run {
                ECommerceLogger.sendPromotionImpressions(analyticsShopModels, "CollectionCampaignsBottomSheet")
                return@runOnIOThreadWithLogger
            }

            allCampaigns.forEach { campaign ->
                analyticsShopModels.addAll(
                    campaign.shops.mapIndexed { index, shopCellViewModel ->
                        val campaignName = getSelectedCampaign()?.campaignModel?.name ?: ""
                        val mainAndSecondCategory = shopCellViewModel.getMainAndSecondCategory()
                        ECommerceLogger.AnalyticsShopModel(
                            ECommerceLogger.AnalyticsShopViewModel(
                                shopCellViewModel,
                                mainAndSecondCategory.first,
                                mainAndSecondCategory.second,
                            ),
                            "CollectionCampaignsBottomSheet",
                            getSelectedCampaign()?.campaignModel,
                            index + 1,
                            "pop_up_modal_$campaignName",
                        )
                    },
                )
            }
            ECommerceLogger.sendPromotionImpressions(analyticsShopModels, "CollectionCampaignsBottomSheet")
        }

        // A single campaign gets a view event named after its short tag plus " bottomsheet", also
        // carrying the campaign name, and the method stops there.
        if (uiModel?.campaigns?.size == 1) {
            val name = "${getSelectedCampaign()?.campaignModel?.getText(KmmTextKeysEnum.ShortTag)} bottomsheet"
            ECommerceLogger.sendAnalyticsCampaignModelViewEvent(
                ECommerceLogger.AnalyticsCampaignModel(
                    name,
                    name,
                    getSelectedCampaign()?.campaignModel?.name,
                ),
            )
            return
        }

        // With several campaigns, the short tags are joined with dashes; for tags A and B the loop
        // builds "A-B-", and substringBeforeLast trims it to "A-B", giving "A-B bottomsheet". With
        // no campaigns the result is " bottomsheet".
        var campaignName = ""
        uiModel?.campaigns?.forEach { campaign ->

            val title =
                campaign.campaignModel.getText(KmmTextKeysEnum.ShortTag)
            campaignName += "$title-"
        }

        campaignName = "${campaignName.substringBeforeLast("-")} bottomsheet"
        ECommerceLogger.sendAnalyticsCampaignModelViewEvent(
            ECommerceLogger.AnalyticsCampaignModel(
                campaignName,
                campaignName,
            ),
        )
    }

    private fun setUpMoreShopsButton() {
        showHideCTA(true)
        updateCTASize(true)
        setCTATitle(getStringRes(MR.strings.see_all_stores))
        // Sizes the bottom spacer to the padding reserved for the CTA so the list is not hidden
        // behind it.
        binding?.camapignEmptyViewBottom?.updateHeight(resources.getDimension(R.dimen.base_bottom_sheet_bottom_padding_with_cta).toInt())
    }

    internal fun setupCampaignSubtitleText(selectedCampaign: CollectionCampaignsBottomSheetUIModel.Campaign?) {
        // Replaces the Compose content on every call, so each tab switch redraws the subtitle for
        // the new campaign.
        binding?.composeView?.setContent(
            content = { CollectionCampaignsBottomSheetSetupCampaignSubtitleTextClosure(selectedCampaign)() },
        )
    }

    private fun setupCouponExpirationTextLiveUpdate() {
        // No countdown without an expiration date, and none once it has passed (difference of zero
        // or less).
        if (uiModel?.expirationDate != null) {
            val diffInMinutes = findMinutesDifference()
            if (diffInMinutes <= 0) {
                return
            }
            // Converts minutes to milliseconds; for example, 90 minutes gives 5,400,000 ms, which
            // at 30-second ticks is 180 ticks.
            val duration = diffInMinutes * 60000L
            // Ticks every 30 seconds
            val countDownInterval = 30000L

            // The null check keeps a second call from starting a parallel timer.
            if (timer == null) {
                timer = CollectionCampaignsBottomSheetSetupCouponExpirationTextLiveUpdateClosure(
                    duration,
                    countDownInterval,
                    this@CollectionCampaignsBottomSheet,
                )
                timer?.start()
            }
        }
    }

    /**
     *  If activeTimeRange is null, the timer shows as expired when hasAtLeastOneTimeRange is true
     *  and is hidden otherwise.
     */
    private fun setupTimer(
        campaignId: String,
        activeTimeRange: DailyTimeRangeModel?,
        hasAtLeastOneTimeRange: Boolean,
    ) {
        // A campaign with no active range is shown as expired only if it has time ranges at all;
        // otherwise the timer view is removed.
        if (activeTimeRange == null) {
            if (!hasAtLeastOneTimeRange) {
                binding?.campaignTimer?.setVisibility(View.GONE)
            } else {
                binding?.campaignTimer?.setVisibility(View.VISIBLE)
                binding?.campaignTimer?.showTimerExpired()
            }
            return
        }
        // The timer counts toward the range's end hour and minute, with seconds fixed at 0.
        binding?.campaignTimer?.setVisibility(View.VISIBLE)
        binding?.campaignTimer?.initTimer(
            campaignId,
            activeTimeRange.endHour,
            activeTimeRange.endMinute,
            0,
        )
    }

    /**
     * Called from initView and from each tab click, so subtitle and timer always follow the
     * selected campaign.
     */
    private fun updateCampaignSubtitleAndTimer(selectedCampaignViewModel: CollectionCampaignsBottomSheetUIModel.Campaign?) {
        setupCampaignSubtitleText(selectedCampaignViewModel)
        setupTimer(
            campaignId = selectedCampaignViewModel?.campaignModel?._id.toString(),
            activeTimeRange = selectedCampaignViewModel?.campaignModel?.getActiveTimeRange(),
            hasAtLeastOneTimeRange = selectedCampaignViewModel?.campaignModel?.enabledOnTimeRanges?.isNotEmpty().orFalse(),
        )
    }

    /**
     * Does nothing when no campaign is selected.
     */
    override fun onCTAClick() {
        getSelectedCampaign()?.campaignModel?.let { promoCampaignModel ->
            val title =
                promoCampaignModel.getText(KmmTextKeysEnum.ShortTag)
            ECommerceLogger.sendAnalyticsCampaignShowAllShopsClickEvent(
                ECommerceLogger.AnalyticsCampaignModel(
                    "campaign_bottomsheet",
                    "button_des_katastimata",
                    title,
                ),
            )
            // An expired campaign with no active time range opens the food discovery deep link
            // instead of the filtered shop list.
            if (promoCampaignModel.hasExpired() && promoCampaignModel.getActiveTimeRange() == null) {
                DeepLinkManager.sharedInstance.parseDeepLink(
                    "foodbox://app/discover/food",
                    CollectionCampaignsBottomSheetOnCTAClickClosure,
                )
            } else {
                // The sheet dismisses even when no listener was given.
                listener?.showAllFilteredShops(promoCampaignModel.filter!!)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PromoCampaignBottomsheetBinding = PromoCampaignBottomsheetBinding.inflate(inflater, container, false)

    /**
     * Reached when the dialog is cancelled, such as by back press or an outside tap, so those
     * exits also log a close event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendCloseEvent()
    }

    /**
     * Notifies the dismiss callback, unregisters from EventBus and stops the countdown before the
     * base class finishes dismissing, so no tick outlives the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissDialogInterface?.closeDialog()
        EventBus.getDefault().unregister(this)
        timer?.cancel()
        super.onDismiss(dialog)
    }

    var dismissDialogInterface: DismissDialogInterface? = null

    /**
     * The explicit JVM name keeps this method from clashing with the property's generated setter.
     */
    @JvmName("updateDismissDialogInterface")
    fun setDismissDialogInterface(dismissDialogInterface: DismissDialogInterface?) {
        this.dismissDialogInterface = dismissDialogInterface
    }

    /**
     * dismiss() does not go through onCancel, so the close event is sent here directly.
     */
    override fun onExitClick() {
        sendCloseEvent()
        dismiss()
    }

    override fun shopClicked(
        shop: ShopCellViewModel,
        type: KmmMyBoxSectionType?,
        position: Int?,
        title: String?,
        sectionSlug: String,
    ) {
        // The shared analytics entry gets this sheet's location before being handed to the shop
        // presenter.
        val shopModel = analyticsShopModels.find { it.shopId == shop.shopId }
        shopModel?.locationId =
            EcommerceLocationEnum.COLLECTION_CAMPAIGN_BOTTOMSHEET.nameText
        // A missing position is logged as 0.
        sendEventOnShopClicked(shop, position ?: 0)

        ShopPresenter.presentShop(
            shopViewModel = shop,
            activity = WeakReference(activity as? BaseActivity),
            shopAnalyticsModel = shopModel,
        )

        // The sheet closes right after the shop is presented.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Declared nullable but always returns a new instance with uiModel and listener set.
         */
        fun getInstance(
            uiModel: CollectionCampaignsBottomSheetUIModel,
            listener: MyBoxHeaderAdapterListener?,
        ): CollectionCampaignsBottomSheet? {
            val fragment = CollectionCampaignsBottomSheet()
            fragment.uiModel = uiModel
            fragment.listener = listener
            return fragment
        }
    }
}
