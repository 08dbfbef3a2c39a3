/*
 * Restyles the titles in a bottom navigation menu, including items one submenu level down, by
 * wrapping each title in a SpannableString that carries a typeface span. applyTypeFace walks the
 * menu and passes each item to applyFontToMenuItem, which replaces that item's title in place.
 */
package gr.dorvovik.box.boxCode.utils

import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu

import com.google.android.material.bottomnavigation.BottomNavigationView

import gr.dorvovik.box.boxCode.models.enums.TypographyWeights

object BottomNavUtils {

    private fun applyFontToMenuItem(menuItem: MenuItem, calligraphyTypefaceSpan: CustomTypefaceSpan) {
        val newTitle = SpannableString(menuItem.title)
        // The span covers the whole title, and SPAN_EXCLUSIVE_INCLUSIVE gives text appended at the
        // end the same typeface.
        newTitle.setSpan(
            calligraphyTypefaceSpan,
            0,
            newTitle.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        menuItem.title = newTitle
    }

    fun applyTypeFace(
        bottomNavigationView: BottomNavigationView?,
        calligraphyTypefaceSpan: CustomTypefaceSpan = StringUtils.getSpecificSpan(TypographyWeights.Regular)
    ) {

        // A null view is ignored instead of failing.
        if (bottomNavigationView == null) return
        val mMenu: Menu = bottomNavigationView.menu
        for (i in 0 until mMenu.size()) {
            val mMenuItem: MenuItem = mMenu.getItem(i)

            // Submenu items are styled before their parent item, and menus nested below that first
            // submenu level are not visited.
            val subMenu: SubMenu? = mMenuItem.subMenu
            if (subMenu != null && subMenu.size() > 0) {
                for (j in 0 until subMenu.size()) {
                    val subMenuItem: MenuItem = subMenu.getItem(j)
                    applyFontToMenuItem(subMenuItem, calligraphyTypefaceSpan)
                }
            }
            applyFontToMenuItem(mMenuItem, calligraphyTypefaceSpan)
        }
    }
}
