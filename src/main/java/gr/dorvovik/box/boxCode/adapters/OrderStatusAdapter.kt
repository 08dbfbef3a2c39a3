/*
 * Shows an order's status screen as a RecyclerView list of KmmOrderStatusState.Section items, one
 * row per section. getItemViewType maps each section subtype to an integer view type.
 * onCreateViewHolder inflates the matching binding into an inner holder, or into a shared
 * ComposeViewHolder, MegabyteRewardsViewHolder, MainBafViewHolder or MainEmptyViewHolder.
 * onBindViewHolder then pairs holder and section again and calls that holder's update. Most inner
 * holders fill their views from the section and then apply neutralScheme colors, and user actions
 * leave through the nullable callbacks given to the constructor. Across binds the adapter keeps
 * the rating-section expansion flag and the progress map given to every InfoViewHolder, and list
 * updates run through ListAdapter with SectionsDiffCallback, which keys rows by their position
 * field.
 */
package gr.dorvovik.box.boxCode.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.ComposeViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainBafViewHolder
import gr.dorvovik.box.boxCode.adapters.main.viewHolders.MainEmptyViewHolder
import gr.dorvovik.box.boxCode.adapters.viewHolders.MegabyteRewardsViewHolder
import gr.dorvovik.box.boxCode.customViews.ProgressBarsView
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.boxCode.helpers.setOnUserStarSelectionListenerWithReset
import gr.dorvovik.box.boxCode.models.enums.getImage
import gr.dorvovik.box.boxCode.models.enums.TypographyWeights
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.FormattedModel
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxBafSectionBinding
import gr.dorvovik.box.databinding.BoxOrderShopHeaderLayoutBinding
import gr.dorvovik.box.databinding.BoxOrderSmloyaltyLayoutBinding
import gr.dorvovik.box.databinding.BoxOrderStatusDeclinedSectionBinding
import gr.dorvovik.box.databinding.BoxOrderStatusDeliveryInfoBinding
import gr.dorvovik.box.databinding.BoxOrderStatusNotificationSectionBinding
import gr.dorvovik.box.databinding.BoxOrderStatusRateCurrentShopSectionBinding
import gr.dorvovik.box.databinding.BoxOrderStatusShopSectionBinding
import gr.dorvovik.box.databinding.BoxOrderStatusTitleSubtitleBinding
import gr.dorvovik.box.databinding.BoxVoidViewBinding
import gr.dorvovik.box.databinding.ComposeViewHolderBinding
import gr.dorvovik.box.databinding.ListItemOrderProductsBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.order.KmmOrderStatusState

/**
 * Each callback is nullable and is passed on as it is to child views, inner adapters and the
 * listener objects built below, so a null one reaches those places unchanged. The context supplies
 * the LayoutInflater for every row in onCreateViewHolder.
 */
class OrderStatusAdapter(
    private val context: Context,
    private val listener: MegabytesRewardsAdapterDelegate?,
    internal val showSMCards: (() -> Unit)?,
    private val openAddress: ((Double, Double, String) -> Unit)?,
    internal val callTheShop: ((String) -> Unit)?,
    internal val rateOrderAction: ((KmmOrderStatusState.Section.RateOrdersSection.Order, Int) -> Unit)?,
    internal val openRewardsPage: (() -> Unit)?
) :  ListAdapter<KmmOrderStatusState.Section, RecyclerView.ViewHolder>(SectionsDiffCallback) {

    /**
     * Binds a ShopSection by passing its image and status to the shopOrder view. Unlike the other
     * inner holders, it sets no colors.
     */
    inner class ShopViewHolder(private val binding: BoxOrderStatusShopSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun update(section: KmmOrderStatusState.Section.ShopSection) {
            binding.shopOrder.update(section.image)
            binding.shopOrder.setState(section.status)
        }
    }


    inner class InfoViewHolder(private val binding: BoxOrderStatusTitleSubtitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each of the six texts goes through setTextWithVisibility, so the section values decide
         * which lines show. The progress bar is rebuilt at BIG size from numberOfProgressBars,
         * lastShimmerActivePosition and currentProgress. The adapter's shared map is passed as
         * progressHash, so every InfoSection this adapter binds sees the same map instance.
         */
        fun update(
            section: KmmOrderStatusState.Section.InfoSection,
            progressBarProgressHashMap: HashMap<Int, Float>
        ) {
            binding.regularTitle.setTextWithVisibility(section.regularTitle)
            binding.boldTitle.setTextWithVisibility(section.boldTitle)
            binding.deliveryTime.setTextWithVisibility(section.deliveryTime)
            binding.regularSubtitleSecond.setTextWithVisibility(section.regularSubtitleSecond)
            binding.regularSubtitle.setTextWithVisibility(section.regularSubtitle)
            binding.boldSubtitle.setTextWithVisibility(section.boldSubtitle)
            binding.pendingProgressBar.initView(
                numberOfProgressBars = section.numberOfProgressBars,
                lastShimmerActivePosition = section.lastShimmerActivePosition,
                size = ProgressBarsView.Size.BIG,
                currentProgress = section.currentProgress,
                progressHash = progressBarProgressHashMap
            )
            // Colors are applied after the texts on every bind. They are read from neutralScheme
            // at that moment, not once when the holder is created.
            setupColors()
        }

        /**
         * The regular title and both regular subtitles share the recessive color. The bold lines
         * use the base text color, and deliveryTime alone takes the dominant one.
         */
        private fun setupColors() {
            binding.regularTitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.deliveryTime.setTextColor(neutralScheme.basicTextDominant.intColor)
            binding.boldTitle.setTextColor(neutralScheme.basicText.intColor)
            binding.regularSubtitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.boldSubtitle.setTextColor(neutralScheme.basicText.intColor)
            binding.regularSubtitleSecond.setTextColor(neutralScheme.basicTextRecessive.intColor)
        }
    }

    inner class DeliveryInfoViewHolder(private val binding: BoxOrderStatusDeliveryInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The adapter's openAddress callback, which takes two Doubles and a String, is handed to
         * orderAddress together with the section's shipping type and address.
         */
        fun update(section: KmmOrderStatusState.Section.DeliverySection) {
            binding.orderAddress.update(
                orderShippingType = section.shippingType,
                address = section.address,
                listener = openAddress
            )

            binding.contactNameTextView.text = section.contactTitle
            binding.shopPhone.text = section.contactNumber
            binding.commentsLabelTextView.text = getStringRes(MR.strings.comment)
            // The comments block shows only when comments is non-null and non-empty. A null value
            // leaves the text as it was, but the block is gone in that case.
            binding.orderCommentsLayout.setVisibleOrGone(section.comments.isNotNullOrEmpty())
            section.comments?.let { binding.orderComments.text = it }

            // The call button follows the same rule for contactCTATitle. Its text and click
            // listener are set only when the title is non-null, and the button is gone when the
            // title is null or empty. The listener object receives the button, 600L, the adapter
            // and the section.
            binding.call.setVisibleOrGone(section.contactCTATitle.isNotNullOrEmpty())
            section.contactCTATitle?.let {
                binding.call.text = it
                binding.call.setOnClickListener(
                    OrderStatusAdapterDeliveryInfoViewHolderUpdateLambdaInlinedSetOnSingleClickListenerDefaultClosure2x1(
                        binding.call,
                        600L,
                        this@OrderStatusAdapter,
                        section
                    )
                )
            }
            setupColors()
        }

        private fun setupColors() {
            binding.contactNameTextView.setTextColor(neutralScheme.basicText.intColor)
            binding.shopPhone.setTextColor(neutralScheme.basicText.intColor)
            binding.call.setTextColor(neutralScheme.basicTextDominant.intColor)
            binding.phoneImageView.setColorFilter(neutralScheme.basicText.intColor)
            binding.commentsLabelTextView.setTextColor(neutralScheme.basicText.intColor)
            binding.orderComments.setTextColor(neutralScheme.basicText.intColor)
            binding.commentsImageView.setColorFilter(neutralScheme.basicText.intColor)
        }
    }

    inner class ShopsToRateViewHolder(private val binding: BoxOrderShopHeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every bind creates a fresh vertical SafeLinearLayoutManager and a new
         * OrderShopsToRateAdapter built with rateOrderAction. The inner list therefore starts
         * empty and is filled by updateContent at the end of this method.
         */
        fun update(
            section: KmmOrderStatusState.Section.RateOrdersSection,
        ) {
            binding.shopsRecyclerView.layoutManager =
                SafeLinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            val shopsAdapter = OrderShopsToRateAdapter(rateOrderAction)
            binding.shopsRecyclerView.adapter = shopsAdapter

            binding.headerView.text = section.title
            binding.headerSubView.text = section.subTitle

            // The inner list's size is not fixed, since updateContent switches it between the
            // collapsed and the full order list.
            binding.shopsRecyclerView.setHasFixedSize(false)
            binding.showHideMore.setVisibleOrGone(section.showButton)
            // The show/hide listener is handed the adapter, this holder, the section and the newly
            // created shopsAdapter. These are the holder whose updateContent takes that section
            // and adapter, and the adapter that owns isRatingSectionExpanded.
            binding.showHideMore.setOnClickListener(
                OrderStatusAdapterShopsToRateViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
                    binding.showHideMore,
                    600L,
                    this@OrderStatusAdapter,
                    this,
                    section,
                    shopsAdapter
                )
            )

            updateContent(section, shopsAdapter)

            setupColors()
        }

        /**
         * Picks the button title and list from the adapter-wide isRatingSectionExpanded flag. True
         * gives expandedTitle with allOrders, and false gives collapsedTitle with collapsedOrders.
         * Because the flag lives on the adapter, it survives rebinding and recycling and is shared
         * by every RateOrdersSection row.
         */
        internal fun updateContent(
            shopsToRate: KmmOrderStatusState.Section.RateOrdersSection,
            shopsAdapter: OrderShopsToRateAdapter
        ) {

            if (isRatingSectionExpanded) {
                binding.showHideMore.text = shopsToRate.expandedTitle
                shopsAdapter.submitList(shopsToRate.allOrders)
            } else {
                binding.showHideMore.text = shopsToRate.collapsedTitle
                shopsAdapter.submitList(shopsToRate.collapsedOrders)
            }
        }

        private fun setupColors() {
            binding.root.setBackgroundColor(neutralScheme.basicBackground.intColor)
            binding.headerView.setTextColor(neutralScheme.basicText.intColor)
            binding.headerSubView.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.showHideMore.setTextColor(neutralScheme.basicTextDominant.intColor)
        }
    }

    /**
     * Starts false, so a rating section first shows in its collapsed form. It is internal and
     * mutable, so code outside this class in the module can change it, and the change shows on the
     * next updateContent call.
     */
    internal var isRatingSectionExpanded = false

    inner class ProductsViewHolder(private val binding: ListItemOrderProductsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A new OrderProductsAndPricesAdapter is set on every bind and then filled with
         * section.items. The safe cast succeeds because it runs right after that assignment. The
         * deal layout shows only for a non-empty dfuTitle, and a null title is written as an empty
         * string.
         */
        fun update(
            section: KmmOrderStatusState.Section.ProductsSection
        ) {
            binding.productsRecyclerView.layoutManager =
                SafeLinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

            binding.productsTitle.text = section.title
            binding.paymentMethodTextView.text = section.paymentTitle
            binding.deal4ULayout.setVisibleOrGone(section.dfuTitle.isNotNullOrEmpty())
            binding.deal4UTitle.text = section.dfuTitle ?: ""

            binding.orderTotalPriceTextView.text = section.totalPrice
            binding.orderPaymentTypeImageView.setImageResource(section.paymentType.getImage())
            binding.productsRecyclerView.adapter = OrderProductsAndPricesAdapter()
            (binding.productsRecyclerView.adapter as? OrderProductsAndPricesAdapter)
                ?.submitList(section.items)
            // Forces the products list visible on every bind, whatever visibility the layout or an
            // earlier bind left.
            binding.productsRecyclerView.visibility = View.VISIBLE
            setupColors()
        }

        /**
         * The outer container is tinted with the subtle stroke color, while both inner layouts
         * take the background color, so the stroke color shows only where the container is not
         * covered.
         */
        private fun setupColors() {
            binding.containerView
                .setBackgroundTint(neutralScheme.basicStrokeSubtle.intColor)
            binding.containerLinear
                .setBackgroundTint(neutralScheme.basicBackground.intColor)
            binding.titleLinear
                .setBackgroundTint(neutralScheme.basicBackground.intColor)
            binding.productsTitle.setTextColor(neutralScheme.basicText.intColor)
            binding.paymentMethodTextView.setTextColor(neutralScheme.basicText.intColor)
            binding.orderPaymentTypeImageView.setColorFilter(neutralScheme.basicText.intColor)
            binding.orderTotalPriceTextView.setTextColor(neutralScheme.basicText.intColor)
            binding.deal4UTitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
        }
    }

    inner class SmLoyaltyViewHolder(private val binding: BoxOrderSmloyaltyLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * With showTopCard true, the card block is shown and filled, its link gets a listener
         * built from the link view, 600L and the adapter, and topCardImage is loaded. With it
         * false, the whole block is gone and its views keep whatever they last held.
         */
        fun update(section: KmmOrderStatusState.Section.SMLoyaltySection) {
            if (section.showTopCard) {
                binding.newCardViewContainer.visibility = View.VISIBLE

                binding.cardCreatedText.text = section.topTitle
                binding.cardLink.text = section.topCTATitle
                binding.cardLink.setOnClickListener(
                    OrderStatusAdapterSmLoyaltyViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
                        binding.cardLink,
                        600L,
                        this@OrderStatusAdapter
                    )
                )
                ImageUtilities.loadImage(section.topCardImage, binding.cardImage)
            } else {
                binding.newCardViewContainer.visibility = View.GONE
            }
            // Joins three parts in this order: bottomTitle, points and cardName. Each part is
            // paired with a span for its typography weight (Medium, Bold, Medium), so the points
            // are bold between two medium parts.
            binding.secondText.text = StringUtilsV2.getFormattedTextV2(
                section.bottomTitle to FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Medium)),
                section.points to FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Bold)),
                section.cardName to FormattedModel(StringUtilsV2.getSpecificSpan(TypographyWeights.Medium))
            )
            // The banner image loads on every bind, whether or not the top card shows.
            ImageUtilities.loadImage(section.orderLogo, binding.bannerImageView)
            setupColors()
        }

        private fun setupColors() {
            binding.cardCreatedText.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.cardLink.setTextColor(neutralScheme.basicTextDominant.intColor)
            binding.smSubtitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.secondText.setTextColor(neutralScheme.basicText.intColor)
        }
    }

    inner class RateCurrentShopViewHolder(
        private val binding: BoxOrderStatusRateCurrentShopSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The bar shows section.stars as a float, so 4 becomes 4.0. When enableListener is false,
         * the bar is set as an indicator the user cannot change, and no selection listener is
         * attached. When it is true, the bar is editable and gets a listener built from the
         * adapter and the section through setOnUserStarSelectionListenerWithReset.
         */
        fun update(section: KmmOrderStatusState.Section.RateCurrentShopSection) {
            with(binding) {
                ratingBar.rating = section.stars.toFloat()
                ratingBar.setIsIndicator(!section.enableListener)
                if (section.enableListener) {
                    ratingBar.setOnUserStarSelectionListenerWithReset(
                        OrderStatusAdapterRateCurrentShopViewHolderUpdateClosure(this@OrderStatusAdapter, section)
                    )
                }

                ratingBar

                title.text = section.title
            }
            setupColors()
        }

        private fun setupColors() {
            binding.title.setTextColor(neutralScheme.basicText.intColor)
        }
    }

    inner class NotificationViewHolder(
        private val binding: BoxOrderStatusNotificationSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Title and message are always set, and the separator shows only when showSeparator is
         * true.
         */
        fun update(section: KmmOrderStatusState.Section.NotificationSection) {
            binding.title.text = section.title
            binding.message.text = section.subtitle
            binding.notificationSeparator.setVisibleOrGone(section.showSeparator)
            setupColors()
        }

        private fun setupColors() {
            binding.title.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.message.setTextColor(neutralScheme.basicTextRecessive.intColor)
            // The circle drawable is set first and then tinted with the neutral shade on every
            // bind.
            binding.bellBackground.setBackgroundResource(R.drawable.box_circle_whats_new_bg)
            binding.bellBackground.setBackgroundTint(neutralScheme.shadesNeutralShades200.intColor)
        }
    }

    inner class DeclinedViewHolder(
        private val binding: BoxOrderStatusDeclinedSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The decline reason hides itself through setTextWithVisibility when it has nothing to
         * show, while the other three texts are always set. The call listener receives the CTA
         * view, 600L, the adapter and the section.
         */
        fun update(section: KmmOrderStatusState.Section.DeclinedSection) {
            binding.title.text = section.title
            binding.declineReason.setTextWithVisibility(section.description)
            binding.callShopTitle.text = section.titleCTA
            binding.callShopCta.text = section.callShopCTATitle
            binding.callShopCta.setOnClickListener(
                OrderStatusAdapterDeclinedViewHolderUpdateInlinedSetOnSingleClickListenerDefaultClosure(
                    binding.callShopCta,
                    600L,
                    this@OrderStatusAdapter,
                    section
                )
            )
            setupColors()
        }

        private fun setupColors() {
            binding.title.setTextColor(neutralScheme.basicText.intColor)
            binding.declineReason.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.callShopTitle.setTextColor(neutralScheme.basicTextRecessive.intColor)
            binding.callShopCta.setTextColor(neutralScheme.basicTextDominant.intColor)
        }
    }

    /**
     * The checks run in this order, and the first match wins. SpecialMbRewardsViewModel is tested
     * before MegabyteRewardsSection, so a section matching both gets type 10 and not 9. Any other
     * section gets -1, which onCreateViewHolder turns into a MainEmptyViewHolder and
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if (item is KmmOrderStatusState.Section.ShopSection) ORDER_STATUS_SHOP_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.InfoSection) ORDER_STATUS_INFO_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.DeliverySection) ORDER_STATUS_DELIVERY_INFO_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.RateOrdersSection) ORDER_STATUS_SHOPS_TO_RATE_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.ProductsSection) ORDER_STATUS_PRODUCTS_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.DeliveryOrderDetailsSection) ORDER_STATUS_DELIVERY_ORDER_DETAILS_CV_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.SMLoyaltySection) ORDER_STATUS_SM_LOYALTY_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.LoyaltySection) ORDER_STATUS_LOYALTY_CV_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.SpecialMbRewardsViewModel) ORDER_STATUS_SPECIAL_MB_REWARDS_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.MegabyteRewardsSection) ORDER_STATUS_MB_REWARDS_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.BAFSection) ORDER_STATUS_BAF_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.DeclinedSection) ORDER_STATUS_DECLINED_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.NotificationSection) ORDER_STATUS_NOTIFICATION_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.RateCurrentShopSection) ORDER_STATUS_RATE_CURRENT_SHOP_SECTION_VIEW_HOLDER
        else if (item is KmmOrderStatusState.Section.CollectedPoints) ORDER_COLLECTED_POINTS
        else ORDER_STATUS_DUMMY_VIEW_TYPE
    }

    /**
     * Every row is inflated with attachToRoot false, because RecyclerView attaches the row itself.
     * Delivery order details, loyalty and collected points all share ComposeViewHolder, and both
     * rewards types share MegabyteRewardsViewHolder on the same layout. onBindViewHolder tells
     * them apart by the section type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ORDER_STATUS_SHOP_VIEW_HOLDER -> ShopViewHolder(
                BoxOrderStatusShopSectionBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_INFO_VIEW_HOLDER -> InfoViewHolder(
                BoxOrderStatusTitleSubtitleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_DELIVERY_INFO_VIEW_HOLDER -> DeliveryInfoViewHolder(
                BoxOrderStatusDeliveryInfoBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_SHOPS_TO_RATE_VIEW_HOLDER -> ShopsToRateViewHolder(
                BoxOrderShopHeaderLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_PRODUCTS_VIEW_HOLDER -> ProductsViewHolder(
                ListItemOrderProductsBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            ORDER_STATUS_DELIVERY_ORDER_DETAILS_CV_VIEW_HOLDER -> ComposeViewHolder(
                ComposeViewHolderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_SM_LOYALTY_SECTION_VIEW_HOLDER -> SmLoyaltyViewHolder(
                BoxOrderSmloyaltyLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_LOYALTY_CV_VIEW_HOLDER -> ComposeViewHolder(
                ComposeViewHolderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_MB_REWARDS_SECTION_VIEW_HOLDER -> MegabyteRewardsViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.box_order_mb_rewards_container, parent, false)
            )

            ORDER_STATUS_SPECIAL_MB_REWARDS_SECTION_VIEW_HOLDER -> MegabyteRewardsViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.box_order_mb_rewards_container, parent, false)
            )

            ORDER_STATUS_BAF_SECTION_VIEW_HOLDER -> MainBafViewHolder(
                BoxBafSectionBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_DECLINED_SECTION_VIEW_HOLDER -> DeclinedViewHolder(
                BoxOrderStatusDeclinedSectionBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_NOTIFICATION_SECTION_VIEW_HOLDER -> NotificationViewHolder(
                BoxOrderStatusNotificationSectionBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            ORDER_STATUS_RATE_CURRENT_SHOP_SECTION_VIEW_HOLDER -> RateCurrentShopViewHolder(
                BoxOrderStatusRateCurrentShopSectionBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            ORDER_COLLECTED_POINTS -> ComposeViewHolder(
                ComposeViewHolderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            else -> MainEmptyViewHolder(
                BoxVoidViewBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

    /**
     * One map lives as long as the adapter, and the same instance goes to every InfoViewHolder
     * bind. Any entries initView keeps in it are therefore not lost when a row is rebound or
     * recycled.
     */
    private var progressBarProgressHashMap = HashMap<Int, Float>()

    /**
     * Each branch checks both the holder type and the section type, so a holder receives only the
     * section kind it was made for. An unmatched pair, such as MainEmptyViewHolder with an unknown
     * section, falls through the when and binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        when {
            holder is ShopViewHolder && item is KmmOrderStatusState.Section.ShopSection -> {
                holder.update(item)
            }

            holder is InfoViewHolder && item is KmmOrderStatusState.Section.InfoSection -> {
                holder.update(item, progressBarProgressHashMap)
            }

            holder is DeliveryInfoViewHolder && item is KmmOrderStatusState.Section.DeliverySection -> {
                holder.update(item)
            }

            holder is ShopsToRateViewHolder && item is KmmOrderStatusState.Section.RateOrdersSection -> {
                holder.update(item)
            }

            holder is ProductsViewHolder && item is KmmOrderStatusState.Section.ProductsSection -> {
                holder.update(item)
            }

            holder is SmLoyaltyViewHolder && item is KmmOrderStatusState.Section.SMLoyaltySection -> {
                holder.update(item)
            }

            // Each Compose branch passes a content lambda that builds a closure object from the
            // section and invokes it. The loyalty and delivery details sections each use their own
            // closure class.
            holder is ComposeViewHolder && item is KmmOrderStatusState.Section.LoyaltySection -> {
                holder.update(content = { OrderStatusAdapterOnBindViewHolderClosure(item)() })
            }

            holder is ComposeViewHolder && item is KmmOrderStatusState.Section.DeliveryOrderDetailsSection -> {
                holder.update(content = { OrderStatusAdapterOnBindViewHolderClosure2(item)() })
            }

            holder is NotificationViewHolder && item is KmmOrderStatusState.Section.NotificationSection -> {
                holder.update(item)
            }

            holder is RateCurrentShopViewHolder && item is KmmOrderStatusState.Section.RateCurrentShopSection -> {
                holder.update(item)
            }

            holder is DeclinedViewHolder && item is KmmOrderStatusState.Section.DeclinedSection -> {
                holder.update(item)
            }

            // This branch comes before the plain rewards branch, in the same order as
            // getItemViewType. It binds with view data built with giftMode = true, the section's
            // own msisdn and a final flag of true. The multi-asset flag is true only with more
            // than one asset: a null userAssetInfo counts as 0, so 0 or 1 assets give false and 2
            // give true.
            holder is MegabyteRewardsViewHolder && item is KmmOrderStatusState.Section.SpecialMbRewardsViewModel -> {
                val sectionItem = (item as KmmOrderStatusState.Section.MegabyteRewardsSection)
                holder.update(
                    sectionItem,
                    (item as KmmOrderStatusState.Section.SpecialMbRewardsViewModel).getInitViewData(
                        giftMode = true
                    ),
                    (item as KmmOrderStatusState.Section.SpecialMbRewardsViewModel).msisdn,
                    (UserSingleton.sharedInstance.userAssetInfo?.size ?: 0) > 1,
                    listener,
                    true
                )
            }

            // Plain rewards sections use view data built with the default arguments, the msisdn
            // selected in UserSingleton for rewards, and a final flag of false.
            holder is MegabyteRewardsViewHolder && item is KmmOrderStatusState.Section.MegabyteRewardsSection -> {
                val sectionItem = (item as KmmOrderStatusState.Section.MegabyteRewardsSection)
                val data = sectionItem.getInitViewData()
                val msisdn = UserSingleton.sharedInstance.getSelectedMsisdnForMBReward()
                holder.update(
                    sectionItem,
                    data,
                    msisdn,
                    (UserSingleton.sharedInstance.userAssetInfo?.size ?: 0) > 1,
                    listener,
                    false
                )
                // itemView is enabled unless disableItems is set. This runs on every bind, so a
                // recycled row takes the current section's value.
                holder.itemView.isEnabled = !sectionItem.disableItems
            }

            // The BAF row binds its model with null and false as the other two arguments.
            holder is MainBafViewHolder && item is KmmOrderStatusState.Section.BAFSection -> {
                holder.update(item.model, null, false)
            }
               // Collected points use the Compose holder with a 16.dp margin argument. Unlike the
               // other two Compose sections, their closure also receives the adapter.
               holder is ComposeViewHolder && item is   KmmOrderStatusState.Section.CollectedPoints -> {
                holder.update  (
                    marginBetweenTopAndBottomPadding =  16.dp,
                    content =  { OrderStatusAdapterOnBindViewHolderClosure3(item, this@OrderStatusAdapter)() }
                    )
            }
        }

    }

    /**
     * Rows count as the same item when their position fields match, not by identity. Two sections
     * with equal position are therefore treated as one row whose contents may have changed.
     */
    object SectionsDiffCallback : DiffUtil.ItemCallback<KmmOrderStatusState.Section>() {
        override fun areItemsTheSame(
            oldItem: KmmOrderStatusState.Section,
            newItem: KmmOrderStatusState.Section
        ) =
            oldItem.position == newItem.position

        /**
         * Rewards sections always report changed contents, so every diff where both sides are
         * rewards sections rebinds that row. Products sections compare through isEqual, and all
         * other pairs use ==.
         */
        override fun areContentsTheSame(
            oldItem: KmmOrderStatusState.Section,
            newItem: KmmOrderStatusState.Section
        ) = if (oldItem is KmmOrderStatusState.Section.MegabyteRewardsSection && newItem is KmmOrderStatusState.Section.MegabyteRewardsSection) {
            false
        } else if (oldItem is KmmOrderStatusState.Section.ProductsSection && newItem is KmmOrderStatusState.Section.ProductsSection) {
            oldItem.isEqual(newItem)
        } else {
            oldItem == newItem
        }
    }

    /**
     * View type ids, with -1 marking sections that have no dedicated holder. The ids must stay
     * distinct, since getItemViewType returns them and onCreateViewHolder picks the layout from
     * them.
     */
    companion object {
        private const val ORDER_STATUS_DUMMY_VIEW_TYPE = -1
        private const val ORDER_STATUS_SHOP_VIEW_HOLDER = 0
        private const val ORDER_STATUS_INFO_VIEW_HOLDER = 1
        private const val ORDER_STATUS_DELIVERY_INFO_VIEW_HOLDER = 3
        private const val ORDER_STATUS_SHOPS_TO_RATE_VIEW_HOLDER = 4
        private const val ORDER_STATUS_PRODUCTS_VIEW_HOLDER = 5
        private const val ORDER_STATUS_SM_LOYALTY_SECTION_VIEW_HOLDER = 7
        private const val ORDER_STATUS_LOYALTY_CV_VIEW_HOLDER = 8
        private const val ORDER_STATUS_MB_REWARDS_SECTION_VIEW_HOLDER = 9
        private const val ORDER_STATUS_SPECIAL_MB_REWARDS_SECTION_VIEW_HOLDER = 10
        private const val ORDER_STATUS_BAF_SECTION_VIEW_HOLDER = 11
        private const val ORDER_STATUS_DECLINED_SECTION_VIEW_HOLDER = 12
        private const val ORDER_STATUS_NOTIFICATION_SECTION_VIEW_HOLDER = 13
        private const val ORDER_STATUS_RATE_CURRENT_SHOP_SECTION_VIEW_HOLDER = 14
        private const val ORDER_STATUS_DELIVERY_ORDER_DETAILS_CV_VIEW_HOLDER = 15
        private const val ORDER_COLLECTED_POINTS = 20
    }
}
