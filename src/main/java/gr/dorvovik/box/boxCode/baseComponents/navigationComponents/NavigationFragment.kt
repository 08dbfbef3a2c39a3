/*
 * Shared base for tab fragments. It holds the tab's main list so scrollToTop can return it to the
 * start, and it can subscribe to the RADD theme once the view exists. Subclasses assign
 * mainRecyclerView while building their view and override onRADChanges to restyle themselves.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.valdato.radd.RADDThemeLiveDataHolder
import com.valdato.radd.tokens.RADDTheme

/**
 * Base of the bottom-navigation tabs (My box, Orders, the two Discover tabs) and of the rewards tab.
 *
 * When [allowPreVersion] is true the tab follows the RADD theme: while its view exists every theme
 * change is passed to [onRADChanges], so the tab can recolour itself.
 */
abstract class NavigationFragment(private val allowPreVersion: Boolean = false) : BaseFragment() {

    /**
     * Whether the tab's list shows its first item; BoxCuisineChooserView scrolls the tab up before
     * reacting to a tap when this is false.
     */
    open fun isScrolledToTop(): Boolean = true

    /**
     * The tab's main list, set by each tab when its view is built; scrollToTop brings it back to
     * its first item.
     */
    var mainRecyclerView: RecyclerView? = null

    /**
     * Does nothing while mainRecyclerView is still null, for example before a subclass has
     * assigned it.
     */
    override fun scrollToTop() {
        mainRecyclerView?.scrollToPosition(0)
    }

    /**
     * Empty by default, so tabs that ignore theme changes need not override it.
     */
    open fun onRADChanges(theme: RADDTheme) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked on every view creation. When it is false, no observer is ever registered. When
        // it is true, null theme values are skipped rather than passed on.
        if (allowPreVersion)
            // Tied to viewLifecycleOwner, so theme updates stop when the view is destroyed.
            RADDThemeLiveDataHolder.RADThemeLiveData.observe(viewLifecycleOwner) { theme ->
                theme?.let {
                    onRADChanges(it)
                }
            }
    }
}
