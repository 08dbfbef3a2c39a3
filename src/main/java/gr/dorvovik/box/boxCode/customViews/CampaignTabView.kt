/*
 * Draws one tab of a campaigns bottom sheet: a shadowed title, an icon and two optional triangles
 * on a FrameLayout, and it reports clicks by tab position to a TabChangeListener. Building the
 * view from XML reads styled attributes for the title, text size, gravity, max lines and
 * selection. setupView later supplies the TabUIModel that drives the icon, the triangles and the
 * colors. Selection flows from setSelected through setTabState to updateColors, which paints
 * nothing until uiData is set, so no colors appear before setupView has run.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.setTint
import gr.dorvovik.box.boxCode.helpers.campaign.CollectionCampaignsBottomSheetUIModel
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxBottomsheetCampaignsTabBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset

class CampaignTabView : FrameLayout {

    /**
     * Nullable, but all three constructors chain to the last one, which assigns it before any
     * other member uses it.
     */
    private var binding: BoxBottomsheetCampaignsTabBinding? = null

    interface TabChangeListener {
        fun onTabClick(tabPosition: Int)
    }

    private var isTabSelected: Boolean = false
    private var title: String? = ""
    /**
     * This initial value is replaced whenever attrs is non-null, and a missing dimension attribute
     * then gives 30 pixels rather than 36.
     */
    private var textSize = 36.0f
    private var textColor: Int = 0
    private var gravity: Int = Gravity.CENTER
    private var maxLines: Int = 1
    private var listener: TabChangeListener? = null
    /**
     * Stays null until setupView runs; updateColors returns early while it is null.
     */
    private var uiData: CollectionCampaignsBottomSheetUIModel.TabUIModel? = null
    /**
     * Chooses between the two color paths in updateColors, and it is set only by setupView.
     */
    private var hasMultipleTabs = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflate the view using ViewBinding
        binding = BoxBottomsheetCampaignsTabBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        // Set attributes if needed
        setupUIWithAttributes(attrs)
    }

    /**
     * Reads the attributes by fixed index (0 size, 1 color, 2 title, 3 max lines, 4 gravity, 5
     * selected) and then applies them. Without attrs nothing is read and initView is not called.
     */
    private fun setupUIWithAttributes(attrs: AttributeSet?) {
        // Read attributes from XML and apply them if needed
        attrs ?: return
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BottomSheetCampaignTabView,
            0, 0
        )
        try {
            title = typedArray.getString(2)
            textSize = typedArray.getDimensionPixelSize(0, 30).toFloat()
            textColor = typedArray.getColor(1, 0)
            gravity = typedArray.getInt(4, Gravity.CENTER)
            isTabSelected = typedArray.getBoolean(5, false)
            maxLines = typedArray.getInt(3, 1)
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }

        // Update your UI using the ViewBinding instance
        initView(title ?: "", textSize, gravity, isTabSelected)
    }

    private fun initView(
        campaignTitle: String,
        textSize: Float,
        gravity: Int,
        isTabSelected: Boolean
    ) {
        setTitle(campaignTitle)
        binding?.shadowTextView?.apply {
            setTextSize(textSize)
            // Qualified so the value comes from this tab's field rather than from the receiver of
            // apply.
            setMaxLines(this@CampaignTabView.maxLines)
            setGravity(gravity)
        }

        // Goes through the overridden setSelected so the stored flag follows the attribute. Colors
        // stay unpainted at this point because uiData is still null.
        this.setSelected(isTabSelected)
    }

    private fun setIcon(icon: KmmAsset?, hasMultipleTabs: Boolean) {
        // Example: with several tabs the icon becomes 32 dp square, and with a single tab it
        // becomes 40 dp; both are converted to pixels before resizing.
        val defaultSize = if (hasMultipleTabs) 32f else 40f

        binding?.campaignIconImageView?.apply {
            updateWidth(AmountUtils.convertDpToPixel(defaultSize))
            updateHeight(AmountUtils.convertDpToPixel(defaultSize))
            setup(icon)
        }
    }

    /**
     * Keeps isTabSelected in step with the View's selected state and then repaints. The else-if
     * branch is reached exactly when selected is true.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        this.isTabSelected = selected

        if (!selected) {
            setTabState(CampaignTabState.NOT_SELECTED)
        } else if (selected) {
            setTabState(CampaignTabState.SELECTED)
        }
    }

    private fun setTabState(campaignTabState: CampaignTabState) {
        updateColors(campaignTabState)
    }

    /**
     * The click handler set in setupView reads listener only when a click happens, so this may be
     * called before or after setupView.
     */
    fun setOnTabClick(listener: TabChangeListener) {
        this.listener = listener
    }

    /**
     * Order matters here: uiData and hasMultipleTabs must be stored before setTabState, because
     * updateColors returns early without uiData and branches on hasMultipleTabs. The state
     * argument only paints colors; it changes neither isTabSelected nor the View's selected flag.
     */
    fun setupView(
        tabPosition: Int,
        hasMultipleTabs: Boolean,
        uiData: CollectionCampaignsBottomSheetUIModel.TabUIModel,
        state: CampaignTabState = CampaignTabState.NOT_SELECTED
    ) {
        this.uiData = uiData

        setTitle(uiData.text)
        this.hasMultipleTabs = hasMultipleTabs
        setIcon(uiData.icon, hasMultipleTabs)
        setTriangle(uiData.triangleColor, hasMultipleTabs)
        setTabState(state)
        // Each call replaces the previous handler, so a click reports the tabPosition from the
        // latest setupView.
        binding?.frameLayout?.setOnClickListener {
            listener?.onTabClick(tabPosition)
        }
    }

    private fun setTitle(title: CharSequence) {
        this.title = title.toString()
        binding?.shadowTextView?.setTextWithShadow(title)
    }

    /**
     * With several tabs both triangles are hidden. With a single tab, whether a color exists is
     * passed to setVisibleOrGone for each triangle, and each is tinted with that color.
     */
    private fun setTriangle(color: HexColor?, hasMultipleTabs: Boolean) {
        with(ViewUtils) {
            if (hasMultipleTabs) {
                binding?.triangle1?.setVisibleOrGone(false)
                binding?.triangle2?.setVisibleOrGone(false)
            } else {
                binding?.triangle1?.apply {
                    val hasColor = color != null
                    setVisibleOrGone(hasColor)
                    setTint(color?.intColor)
                }
                binding?.triangle2?.apply {
                    val hasColor = color != null
                    setVisibleOrGone(hasColor)
                    setTint(color?.intColor)
                }
            }
        }
    }

    /**
     * A single tab ignores the state and takes each color from uiData, falling back to a
     * whiteScheme token whenever one is null. Several tabs use fixed scheme colors: an accent
     * background with on-accent text when selected, and a subtle neutral background with accent
     * text otherwise. They also share one shadow color and one icon filter.
     */
    private fun updateColors(campaignTabState: CampaignTabState) {
        // Update text and background colors based on the current state
        uiData ?: return

        if (!hasMultipleTabs) {
            binding?.apply {
                shadowTextView.apply {
                    setTextColor(uiData?.textColor?.intColor ?: whiteScheme.basicTextOnAccent.intColor)
                    setTextShadowColor(uiData?.textShadowColor?.intColor ?: whiteScheme.basicText.intColor)
                }
                frameLayout.apply {
                    setBackgroundColor(uiData?.bgColor?.intColor ?: whiteScheme.basicAccent.intColor)
                }
            }
            return
        }

        binding?.shadowTextView?.setTextShadowColor(whiteScheme.basicText.intColor)
        binding?.campaignIconImageView?.setColorFilter(neutralScheme.shadesAccentShadesAccentExtraDominant.intColor)
        when (campaignTabState) {
            CampaignTabState.SELECTED -> {
                binding?.apply {
                    frameLayout.setBackgroundColor(whiteScheme.basicAccent.intColor)
                    shadowTextView.setTextColor(whiteScheme.basicTextOnAccent.intColor)
                }
            }
            CampaignTabState.NOT_SELECTED -> {
                binding?.apply {
                    frameLayout.setBackgroundColor(neutralScheme.basicBackgroundSubtle.intColor)
                    shadowTextView.setTextColor(neutralScheme.basicAccent.intColor)
                }
            }
        }
    }

    enum class CampaignTabState {
        SELECTED, NOT_SELECTED
    }

    companion object

}
