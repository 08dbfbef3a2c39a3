/*
 * Builds a drawer that stays hidden until the first view is added to it. Each later view is
 * preceded by a 12 dp spacer. After each addition the container is shown expanded with the arrow
 * at 180 degrees. Tapping the root then toggles the container between expanded and collapsed,
 * animating the container and the arrow over 300 ms and adjusting the scroll view's height around
 * the animation. Colors are applied only when `setupColors` is called.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.helpers.collapse
import gr.dorvovik.box.boxCode.helpers.expand
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.doAfterDelay
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxDrawerLayoutBinding

class BoxDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: BoxDrawerLayoutBinding? = null

    init {
        binding = BoxDrawerLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        binding?.root?.let {
            // The whole drawer stays gone until `addViewToDrawer` shows it.
            it.setVisibleOrGone(false)
        }
    }

    private fun addEmptyViewToDrawerContainerIfNeeded() {
        val drawerContainer = binding?.drawerContainer ?: return
        // A spacer is added only when the container already has children, so the first view gets
        // none. For example, adding three views leaves five children: view, spacer, view, spacer,
        // view.
        if(drawerContainer.childCount > 0) {
            val emptyView = View(context)
            emptyView.background = null
            emptyView.layoutParams = FrameLayout.LayoutParams(
                AmountUtils.convertDpToPixel(12f),
                AmountUtils.convertDpToPixel(12f)
            )
            binding?.drawerContainer?.addView(emptyView)
        }
    }

    private fun handleClick() {
        val bindingValue = binding ?: return
        val drawerContainerLocal = bindingValue.drawerContainer ?: return
        // GONE means collapsed, so this branch expands. The scroll view gets a fixed height of 400
        // before the container grows.
        if(drawerContainerLocal.visibility == View.GONE) {
            bindingValue.drawerScrollView?.updateHeight(400)
            bindingValue.drawerContainer?.expand(300L)
            bindingValue.arrow?.animate()?.rotation(180f)?.setDuration(300L)?.start()
        } else {
            bindingValue.drawerContainer?.collapse(300L)
            bindingValue.arrow?.animate()?.rotation(0f)?.setDuration(300L)?.start()
            // WRAP_CONTENT is restored only after the 300 ms collapse has run, so the scroll view
            // does not shrink ahead of the animation. `binding` is read again inside the delayed
            // block.
            doAfterDelay(300L) {
                binding?.drawerScrollView?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun reset() {
        binding?.drawerContainer?.let {
            it.setVisibleOrGone(true)
        }
        binding?.drawerContainer?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // 180 degrees matches the arrow rotation the expand path animates to, so the arrow agrees
        // with the visible container.
        binding?.arrow?.rotation = 180f
    }

    fun addViewToDrawer(view: View) {
        binding?.root?.let {
            it.setVisibleOrGone(true)
        }
        addEmptyViewToDrawerContainerIfNeeded()
        view.background = null
        binding?.drawerContainer?.addView(view)
        // Setting the listener on every add replaces the earlier one, so one click runs
        // `handleClick` only once.
        binding?.root?.setOnClickListener {
            handleClick()
        }
        // Every addition leaves the drawer expanded, even if the user had collapsed it.
        reset()
    }

    fun clearDrawer() {
        // This also removes the spacers, so the next added view again gets no spacer. The root
        // stays visible and keeps its click listener.
        binding?.drawerContainer?.removeAllViews()
    }

    fun setCollapsed() {
        // A duration of zero collapses the container and turns the arrow to 0 degrees at once,
        // without visible animation.
        binding?.drawerContainer?.collapse(0L)
        binding?.arrow?.animate()?.rotation(0f)?.setDuration(0L)?.start()
    }

    /**
     * Init does not call this, so the drawer keeps its layout colors until a caller invokes it.
     */
    fun setupColors() {
        binding?.rootCardView?.setCardBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.container?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.drawerTitle?.setTextColor(neutralScheme.basicText.intColor)
        binding?.arrow?.setColorFilter(neutralScheme.basicText.intColor)
        binding?.drawerContainer?.setBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        // The outline shadow color setters exist only from API 28 (P), so older devices keep their
        // default shadows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding?.rootCardView?.outlineAmbientShadowColor = neutralScheme.basicBackground.intColor
            binding?.rootCardView?.outlineSpotShadowColor = neutralScheme.basicBackground.intColor
        }
    }

    fun updateTitleOfDrawer(title: String) {
        binding?.drawerTitle?.text = title
    }

    companion object
}
