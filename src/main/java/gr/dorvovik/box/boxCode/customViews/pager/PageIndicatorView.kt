/*
 * Draws a paging-dot indicator in Compose. A caller first computes the visible window with
 * calculateVisibleDotIndices. For each page it then picks a DotSize with
 * calculateTargetDotSizeForPageRow, passing that window's limits. PageIndicatorView takes that
 * size, animates the dot to its dimensions and, for the current page, fills the pill with the
 * active colour over the given duration.
 */
package gr.dorvovik.box.boxCode.customViews.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * How a dot of the pager indicator is drawn: the current page's elongated dot, a full dot, or a
 * smaller dot at the edge of the visible window (medium) or beyond it (small).
 */
enum class DotSize {
    SELECTED, NORMAL, MEDIUM, SMALL
}

/**
 * The visible window of dots, as first and last page index: initialDotCount dots around the
 * current page, moved as little as possible at the ends (e.g. 10 pages, 5 dots, page 8 shows 5..9).
 */
fun calculateVisibleDotIndices(count: Int, currentPageIndex: Int, initialDotCount: Int): Pair<Int, Int> {
    // When there are no more pages than dots, every page fits: 3 pages and 5 dots give 0..2. A
    // count of zero yields 0 to -1, an empty window.
    if (count <= initialDotCount) return 0 to (count - 1)
    // Centres the window on the current page using integer half the dot count, then clamps its
    // start to 0..count-initialDotCount. With 10 pages and 5 dots, page 4 gives 4-2=2, so 2..6,
    // and page 1 gives -1, clamped to 0, so 0..4.
    val lower = (currentPageIndex - initialDotCount / 2).coerceIn(0, count - initialDotCount)
    return lower to (lower + initialDotCount - 1)
}

/**
 * The size of the dot for page iteration: the current page is selected; with more pages than dots
 * the dots at an edge of the window that has more pages beyond it are medium, and the dots outside
 * the window small.
 */
fun calculateTargetDotSizeForPageRow(
    currentPageIndex: Int,
    iteration: Int,
    count: Int,
    initialDotCount: Int,
    lowerLimit: Int,
    upperLimit: Int
): DotSize = when {
    // Checked first, so the current page is always the selected dot, even at the window's edge or
    // when there are only a few pages.
    iteration == currentPageIndex -> DotSize.SELECTED
    count <= initialDotCount -> DotSize.NORMAL
    iteration < lowerLimit || iteration > upperLimit -> DotSize.SMALL
    // An edge dot is medium only when pages continue past it. For window 5..9 of 10 pages, dot 5
    // is medium, but dot 9 is normal because 9 equals count-1.
    iteration == lowerLimit && lowerLimit > 0 -> DotSize.MEDIUM
    iteration == upperLimit && upperLimit < count - 1 -> DotSize.MEDIUM
    else -> DotSize.NORMAL
}

/**
 * One dot of the pager indicator. The current page's dot is a pill of selectedLength that fills with
 * the active colour over animationDurationInMillis (the time until the pager moves on); the others
 * are round dots of their size.
 */
@Composable
fun PageIndicatorView(
    activeDotColor: Long,
    dotColor: Long,
    selectedLength: Dp,
    isLastItem: Boolean,
    normalDotSize: Dp,
    mediumDotSize: Dp,
    smallDotSize: Dp,
    itemSizeAtPageRow: DotSize,
    animationDurationInMillis: Int
) {
    // Only the selected dot differs in width and height (selectedLength by normalDotSize), which
    // makes it a pill; the other sizes give circles.
    val targetWidth = when (itemSizeAtPageRow) {
        DotSize.SELECTED -> selectedLength
        DotSize.NORMAL -> normalDotSize
        DotSize.MEDIUM -> mediumDotSize
        DotSize.SMALL -> smallDotSize
    }
    val targetHeight = when (itemSizeAtPageRow) {
        DotSize.SELECTED, DotSize.NORMAL -> normalDotSize
        DotSize.MEDIUM -> mediumDotSize
        DotSize.SMALL -> smallDotSize
    }
    // Both dimensions animate over 250 ms whenever the size class changes, so dots grow or shrink
    // smoothly as the window moves.
    val width by animateDpAsState(targetWidth, tween(250), label = "dotWidth")
    val height by animateDpAsState(targetHeight, tween(250), label = "dotHeight")
    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .clip(CircleShape)
            .background(Color(dotColor))
    ) {
        if (itemSizeAtPageRow == DotSize.SELECTED) {
            // The remembered progress lives only while this dot stays selected. When selection
            // moves away, this block leaves composition, and a later selection starts again from
            // 0.
            val progress = remember { Animatable(0f) }
            // Keyed on Unit, the fill runs once per selection and is not restarted by
            // recomposition. Reading progress.value below recomposes the inner box each frame.
            LaunchedEffect(Unit) {
                progress.animateTo(1f, tween(animationDurationInMillis, easing = LinearEasing))
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress.value)
                    .clip(CircleShape)
                    .background(Color(activeDotColor))
            )
        }
    }
}
