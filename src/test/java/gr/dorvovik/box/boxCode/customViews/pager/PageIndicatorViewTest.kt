/*
 * Exercises the page indicator's two pure helpers without Android: which dot indices are visible,
 * and what size each page's dot is drawn at.
 */
package gr.dorvovik.box.boxCode.customViews.pager

import org.junit.Assert.assertEquals
import org.junit.Test

class PageIndicatorViewTest {

    @Test
    fun theVisibleWindowFollowsTheCurrentPageAndStopsAtTheEnds() {
        assertEquals(0 to 2, calculateVisibleDotIndices(count = 3, currentPageIndex = 1, initialDotCount = 5))
        assertEquals(0 to 4, calculateVisibleDotIndices(count = 10, currentPageIndex = 1, initialDotCount = 5))
        // Page 5 of 10 with a five-dot window sits in the middle, from 5 - 2 to 5 + 2. At page 9
        // the window is pushed back to 5..9 so it stays five dots wide.
        assertEquals(3 to 7, calculateVisibleDotIndices(count = 10, currentPageIndex = 5, initialDotCount = 5))
        assertEquals(5 to 9, calculateVisibleDotIndices(count = 10, currentPageIndex = 9, initialDotCount = 5))
    }

    @Test
    fun dotsShrinkTowardsThePagesBeyondTheWindow() {
        // 10 pages, window 3..7 around page 5
        val sizes = (0 until 10).map { calculateTargetDotSizeForPageRow(5, it, 10, 5, 3, 7) }
        assertEquals(
            listOf(
                DotSize.SMALL, DotSize.SMALL, DotSize.SMALL, DotSize.MEDIUM, DotSize.NORMAL,
                DotSize.SELECTED, DotSize.NORMAL, DotSize.MEDIUM, DotSize.SMALL, DotSize.SMALL
            ),
            sizes
        )
        // all pages fit: only the current one differs
        assertEquals(DotSize.NORMAL, calculateTargetDotSizeForPageRow(0, 2, 3, 5, 0, 2))
    }
}
