/*
 * Fills a banner card from a KmmSingleBannerSectionModel and wires its taps: update() sets the
 * text, image and colours, then attaches the click handlers. Tapping the call-to-action container
 * sends a select-promotion analytics event. It then passes the model's action to DeepLinkManager
 * and posts DeeplinkLoadedEvent on EventBus when the action is a deep link. Tapping the close
 * container runs the caller's lambda. The card is stretched to match its parent and, once
 * measured, capped at 512dp. The companion functions build the same analytics model, keyed by
 * whether the view is on the main view, and differ only in which ECommerceLogger event they send.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.events.DeeplinkLoadedEvent
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger
import gr.dorvovik.box.boxCode.helpers.ECommerceLogger.AnalyticsBafModel
import gr.dorvovik.box.boxCode.helpers.afterMeasuredOnPreDraw
import gr.dorvovik.box.boxCode.helpers.parseColor
import gr.dorvovik.box.boxCode.helpers.setOnSingleClickListener
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.singletons.DeepLinkManager
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.ImageUtilities
import gr.dorvovik.box.boxCode.utils.PixelUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.databinding.BoxBafViewBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmSingleBannerSectionModel
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BoxBafView : FrameLayout {

    /**
     * Public and nullable; every access uses safe calls, so if it is set to null every later call
     * in this view silently does nothing.
     */
    var binding: BoxBafViewBinding? = null

    /**
     * Instantiates a new Box banner view.
     *
     * @param context  the context
     */
    constructor(context: Context) : this(context, null)

    /**
     * Instantiates a new Box banner view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Instantiates a new Box banner view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflated without attaching and then added explicitly, so the layout's root becomes the
        // only child of this FrameLayout.
        binding = BoxBafViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * Icon and text colours come from the fixed whiteScheme; only the card background follows the
     * model.
     */
    private fun setColors(model: KmmSingleBannerSectionModel) {

        binding?.bafClose?.setColorFilter(whiteScheme.basicAccent.intColor)
        binding?.bafTitle?.setTextColor(whiteScheme.basicText.intColor)
        binding?.bafDescription?.setTextColor(whiteScheme.basicText.intColor)
        binding?.root?.setCardBackgroundColor(
            model.backgroundColor.parseColor()
        )
    }

    private fun setContent(model: KmmSingleBannerSectionModel) {
        binding?.bafTitle?.setTextWithVisibility(model.title?.getString())
        binding?.bafDescription?.setTextWithVisibility(model.description?.getString())
        ImageUtilities.loadImage(model.image?.image, binding?.bafImage)
    }

    /**
     * Update.
     *
     * @param model           the model
     * @param onCloseListener the close click lambda
     * @param isFromMainView  whether the view is shown on the main view
     */
    fun update(model: KmmSingleBannerSectionModel,
               onCloseListener: (() -> Unit)?,
               isFromMainView: Boolean
    ) {

        setContent(model)
        setColors(model)

        binding?.bafCtaContainer?.setOnSingleClickListener {

            // The analytics event is sent before the action is parsed, so it is recorded even when
            // the action turns out not to be a deep link.
            sendBafViewPromotionEvent(isFromMainView)
            DeepLinkManager.sharedInstance.parseDeepLink(model.action) { isDeepLink ->
                if (isDeepLink) {
                    Timber.d("Posting DeeplinkLoadedEvent")
                    EventBus.getDefault().post(DeeplinkLoadedEvent())
                }
            }
        }

        binding?.bafCloseContainer?.setOnSingleClickListener {
            // A null listener makes the close tap do nothing.
            onCloseListener?.invoke()
        }

        //Adjust Width
        binding?.root?.updateWidth(ViewGroup.LayoutParams.MATCH_PARENT)

        // The width is read only after measuring, because before layout it is still 0. If 512dp
        // converts to 1024px and the root measures 1200px, the width becomes 1024px; a 900px root
        // keeps its match-parent width.
        binding?.root?.afterMeasuredOnPreDraw {
            // A null binding gives 0 here, so no cap is applied.
            val viewWidth = binding?.root?.width ?: 0
            val maxWidth = PixelUtils.convertDptoPx(512f)
            if (viewWidth > maxWidth) {
                binding?.root?.updateWidth(maxWidth)
            }
        }

        //Close Button Visibility
        binding?.bafCloseContainer?.let { it.setVisibleOrGone(isFromMainView) }
    }


    companion object {

        /**
         * Track Promotion Event
         */
        fun sendBafViewPromotionEvent(isFromMainView: Boolean){
            // Any exception from building or sending the event is logged and reported as
            // non-fatal, so an analytics failure cannot break the click handler.
            try {
                // isFromMainView selects the "homepage" location, otherwise "checkout"; the other
                // two fields are identical in both branches.
                val model = if(isFromMainView){
                    AnalyticsBafModel(
                        "homepage",
                        "Bring a Friend",
                        "Bring a Friend"
                    )
                }else{
                    AnalyticsBafModel(
                        "checkout",
                        "Bring a Friend",
                        "Bring a Friend"
                    )
                }

                ECommerceLogger.sendAnalyticsBafModelSelectPromotionEvent(model)
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }
        }

        /**
         * Track Promotion Event
         */
        fun sendViewPromotionEvent(isFromMainView: Boolean){
            try {
                val model = if(isFromMainView){
                    AnalyticsBafModel(
                        "homepage",
                        "Bring a Friend",
                        "Bring a Friend"
                    )
                }else{
                    AnalyticsBafModel(
                        "checkout",
                        "Bring a Friend",
                        "Bring a Friend"
                    )
                }

                // Same model choice as sendBafViewPromotionEvent; only the logger call differs,
                // reporting a view rather than a selection.
                ECommerceLogger.sendAnalyticsBafModelViewPromotionEvent(model)
            } catch (e: Exception) {
                Timber.e(e)
                DSQApplication.LogNonFatalIssue("doWithLogger", e)
            }
        }
    }

}
