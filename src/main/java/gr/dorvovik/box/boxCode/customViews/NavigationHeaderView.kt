/*
 * Builds a two-row header in code: a fixed-height bar with a left button, a centred one-line title
 * and a right button, and under it a horizontal row of tab items that stays gone until tabs are
 * given. All child views are created, placed and coloured once in init, so they exist before any
 * setter runs. Button and tab taps reach only the listener set through
 * setNavigationToolbarListener, and do nothing while none is set. setTabs rebuilds the row from a
 * list it keeps, and selectTab depends on that list and the row's children being in the same
 * order.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.viewModels.TabViewModel

/**
 * The screens' top bar: a back (or, for modal screens, close-down) button on the left, a centred
 * title, an optional right button and an optional row of tabs under them. Taps go to the
 * NavigationToolbarListener.
 */
class NavigationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface NavigationToolbarListener {
        fun onLeftButtonClicked()
        fun onRightButtonClicked()
        fun onTabSelected(tab: TabViewModel)
    }

    /**
     * Nullable, so taps before a listener is set, or after it is cleared with null, are dropped.
     */
    private var listener: NavigationToolbarListener? = null
    private val tabsContainer: LinearLayout
    /**
     * Kept so selectTab can find each model's child view by its index.
     */
    private var tabs: List<TabViewModel> = emptyList()

    val leftButton: ImageView
    val rightButton: ImageView
    val toolbarTitle: TextView

    /**
     * The backing field keeps the last value, and the setter copies it to the TextView, so reading
     * title never reads the view.
     */
    var title: String = ""
        set(value) {
            field = value
            toolbarTitle.text = value
        }

    init {
        orientation = VERTICAL
        // Converts 56 dp to pixels with the screen density. At density 2.0 this gives 112 px, and
        // the buttons are squares of the same size.
        val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()
        val buttonSize = barHeight
        val bar = FrameLayout(context)
        leftButton = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setImageResource(R.drawable.box_back_arrow)
            setOnClickListener { listener?.onLeftButtonClicked() }
        }
        rightButton = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { listener?.onRightButtonClicked() }
        }
        toolbarTitle = TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        bar.addView(leftButton, FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.START or Gravity.CENTER_VERTICAL))
        // Start and end margins equal to a button's width keep the centred text clear of both
        // buttons, and the END ellipsis cuts long titles before they reach them.
        bar.addView(
            toolbarTitle,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                .apply { marginStart = buttonSize; marginEnd = buttonSize }
        )
        bar.addView(rightButton, FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, barHeight))
        tabsContainer = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // Stays hidden until setTabs gets a non-empty list.
            visibility = GONE
        }
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Must run after the buttons and title are assigned, because it tints them; any later call
        // also overrides colours set through the setters below.
        updateWithRADColors()
    }

    fun setNavigationToolbarListener(listener: NavigationToolbarListener?) {
        this.listener = listener
    }

    fun setTitleColor(color: Int) {
        toolbarTitle.setTextColor(color)
    }

    fun updateBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    fun changeRightImageTint(color: Int) {
        rightButton.setColorFilter(color)
    }

    /**
     * Modal screens slide up from the bottom, so their left button closes them downwards.
     */
    fun setupModalView(isModal: Boolean) {
        leftButton.setImageResource(if (isModal) R.drawable.box_arrow_down else R.drawable.box_back_arrow)
    }

    /**
     * Shows one tab per model, the selected one marked; a tap selects that tab and reports it.
     */
    fun setTabs(tabs: ArrayList<TabViewModel>) {
        // The same list is shared with the caller, and selectTab writes each model's selected flag
        // into it.
        this.tabs = tabs
        tabsContainer.removeAllViews()
        tabsContainer.visibility = if (tabs.isEmpty()) GONE else VISIBLE
        tabs.forEachIndexed { index, tab ->
            val item = TabItemView(context)
            // The first tab is LEFT, the last is RIGHT and the others are MIDDLE. Because 0 is
            // checked first, a single tab is LEFT, and three tabs become LEFT, MIDDLE, RIGHT.
            item.mode = when (index) {
                0 -> TabItemView.MODE.LEFT
                tabs.size - 1 -> TabItemView.MODE.RIGHT
                else -> TabItemView.MODE.MIDDLE
            }
            item.setTitle(tab.title)
            // A null selected counts as not selected.
            item.isSelected = tab.selected == true
            item.setOnClickListener { selectTab(tab) }
            // A width of 0 with weight 1 shares the row's width equally among the tabs.
            tabsContainer.addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun selectTab(selectedTab: TabViewModel) {
        // Identity comparison marks only the tapped model instance and clears every other one.
        // Child index i is the view setTabs added for model i, and ?. skips a missing child.
        tabs.forEachIndexed { index, tab ->
            tab.selected = tab === selectedTab
            tabsContainer.getChildAt(index)?.isSelected = tab.selected == true
        }
        // The listener hears about the tap only after the models and views already show the new
        // selection.
        listener?.onTabSelected(selectedTab)
    }

    /**
     * Resets the background, the title colour and both button tints to the neutral scheme, undoing
     * earlier setTitleColor, updateBackgroundColor or changeRightImageTint calls.
     */
    fun updateWithRADColors() {
        setBackgroundColor(neutralScheme.basicBackground.intColor)
        toolbarTitle.setTextColor(neutralScheme.basicText.intColor)
        leftButton.setColorFilter(neutralScheme.basicText.intColor)
        rightButton.setColorFilter(neutralScheme.basicText.intColor)
    }
}
