/*
 * Wraps a vertical RecyclerView and a shadow view in a FrameLayout, and shows the shadow once the
 * list has been scrolled down past a few pixels. The constructor inflates the layout and moves
 * padding and clipToPadding from XML onto the inner list. It then installs a
 * SafeLinearLayoutManager and attaches the scroll listener. The listener keeps a running scroll
 * total in distance and drives showShadow, which every visibility path goes through, so
 * hasStickShadow can override it. Setting showShadow switches that listener on or off at runtime.
 */
package gr.dorvovik.box.boxCode.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.ViewRecyclerViewWithShadowBinding
import gr.valdato.kmmsharedmodule.utils.toNegative

class VerticalRecycleViewWithShadow : FrameLayout {

    /**
     * Reads come from the inner RecyclerView, so the getter returns null until binding exists;
     * writes are also forwarded to the inner list.
     */
    var adapter: RecyclerView.Adapter<*>? = null
        get() = binding?.customRecyclerView?.adapter
        set(value) {
            field = value
            binding?.customRecyclerView?.adapter = value
        }
    /**
     * Read each time the layout manager's callback fires, so it can be assigned after
     * construction.
     */
    var onItemsAppearListener: (() -> Unit)? = null

    /**
     * Setting this attaches or detaches the scroll listener and hides the shadow in both cases;
     * the initial true does not run the setter, which is why the constructor calls initListener
     * itself.
     */
    var showShadow: Boolean = true
    set(value) {
        field = value
        if (value) {
            initListener()
        }else {
            removeListener()
        }
    }
    /**
     * While true, showShadow returns early, so scrolling never hides the shadow; setting it to
     * false hides the shadow at once.
     */
    var hasStickShadow: Boolean = false
    set(value) {
        field = value
        binding?.customViewShadow?.setVisibleOrGone(value)
    }

    private var binding: ViewRecyclerViewWithShadowBinding? = null

    /**
     * Running sum of vertical scroll deltas, clamped so it never drops below 0.
     */
    private var distance: Int = 0

    val layoutManager: SafeLinearLayoutManager?
        get() = binding?.customRecyclerView?.layoutManager as? SafeLinearLayoutManager

    val recyclerView: RecyclerView?
        get() = binding?.customRecyclerView


    constructor(context: Context) : this(context, null)

    private fun initListener(){
        showShadow(false)
        binding?.customRecyclerView?.addOnScrollListener(listener)
    }

    private fun removeListener(){
        showShadow(false)
        binding?.customRecyclerView?.removeOnScrollListener(listener)
    }

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // When the list can still scroll forward (1) but not in the 1.toNegative() direction,
            // it sits at its top, so any leftover distance is cleared and the shadow hidden.
            if (recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(1.toNegative())) {
                distance = 0
                showShadow(false)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Example: dy 4 then dy 3 gives 7, so the shadow shows; a following dy of -10 gives
            // -3, which is clamped to 0 and hides the shadow.
            distance += dy
            if (distance < 0)
                distance = 0

            showShadow(distance > 5)
        }
    }

    private fun showShadow(show: Boolean) {
        if (hasStickShadow)
            return
        binding?.customViewShadow?.setVisibleOrGone(show)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("Recycle", "CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated without attaching, then added as this view's only child.
        binding = ViewRecyclerViewWithShadowBinding.inflate(LayoutInflater.from(context), this@VerticalRecycleViewWithShadow, false)
        addView(binding?.root)

        // Each attribute is read alone from a one-entry array, so index 0 is always that
        // attribute; missing values fall back to 0 or false.
        val attrsStart =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.paddingStart))
        val paddingStart = attrsStart.getDimensionPixelSize(0, 0)
        attrsStart.recycle()

        val attrsTop =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.paddingTop))
        val paddingTop = attrsTop.getDimensionPixelSize(0, 0)
        attrsTop.recycle()

        val attrsEnd =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.paddingEnd))
        val paddingEnd = attrsEnd.getDimensionPixelSize(0, 0)
        attrsEnd.recycle()

        val attrsBottom =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.paddingBottom))
        val paddingBottom = attrsBottom.getDimensionPixelSize(0, 0)
        attrsBottom.recycle()

        val attrsClipToPadding =
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.clipToPadding))
        val clipToPadding = attrsClipToPadding.getBoolean(0, false)
        attrsClipToPadding.recycle()

        // Start and end values are applied as relative padding, following the layout direction.
        binding?.customRecyclerView?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        binding?.customRecyclerView?.setClipToPadding(clipToPadding)

        // The lambda forwards to onItemsAppearListener, looked up at call time.
        binding?.customRecyclerView?.layoutManager = SafeLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            onItemsAppearListener?.invoke()
        }
        // listener is already initialized here because property initializers run before this
        // constructor body. The root's parent is this view, so clearing its padding afterwards
        // keeps the XML padding inside the list only.
        initListener()

        (binding?.root?.parent as? View)?.setPadding(0,0,0,0)

    }

}
