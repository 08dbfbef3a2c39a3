/*
 * Draws a row of page dots for a Compose pager, one dot per page, each sized from the current page
 * and a visible window. When there are more pages than dotCount, the row's width is capped and
 * only code scrolls it. The window bounds come from calculateVisibleDotIndices and are kept in
 * remembered int states, which act as keys for the scroll effects. Each dot is drawn by
 * PageIndicatorView with a size from calculateTargetDotSizeForPageRow.
 */
package gr.dorvovik.box.boxCode.customViews.pager

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import gr.valdato.kmmsharedmodule.utils.toNegative

@Composable
fun PagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeDotColor: Long,
    dotColor: Long,
    dotCount: Int = 5,
    selectedLength: Dp = 8.dp,
    normalDotSize: Dp = 6.dp,
    mediumDotSize: Dp = 4.5.dp,
    smallDotSize: Dp = 4.dp,
    space: Dp = 8.dp,
    fillDuration: Int = 5000
) {
    val count: Int = pagerState.pageCount
    val currentPageIndex = pagerState.currentPage
    // Takes the smaller of dotCount and the page count, so 5 dots over 10 pages gives 5, and 5
    // dots over 3 pages gives 3.
    val initialDotCount = if (dotCount < count) dotCount else count
    val upperLimit = remember { mutableIntStateOf(0) }
    val lowerLimit = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    val normalSizePx = with(density) { normalDotSize.toPx() }
    val spacePx = with(density) { space.toPx() }
    // The cap fits initialDotCount - 1 normal dots, their gaps and one selected dot; with the
    // defaults and 5 dots this is 6*4 + 8*4 + 8 = 64dp, and the remaining dots fall into the
    // scrollable overflow.
    val indicatorMaxWidth =
        normalDotSize * (initialDotCount.toFloat() - 1) + space * (initialDotCount.toFloat() - 1) + selectedLength
    val scrollState = rememberScrollState()

    val animVisibilityRange = calculateVisibleDotIndices(
        count,
        currentPageIndex,
        initialDotCount
    )

    // These states are rewritten on every recomposition so the LaunchedEffect keys below pick up a
    // moved window.
    lowerLimit.intValue = animVisibilityRange.first
    upperLimit.intValue = animVisibilityRange.second

    // When every page has a visible dot, no scroll effects are launched.
    if (initialDotCount != count) {
        // Scroll the dot row forward when the visible window moves right
        LaunchedEffect(key1 = upperLimit.intValue) {
            // The key changes on moves in either direction, so this check stops a backward swipe
            // from scrolling the row forward.
            if (pagerState.lastScrolledForward) {
                if (upperLimit.intValue + 1 == count) {
                    // Scroll fully to the end
                    scrollState.animateScrollTo(scrollState.maxValue, animationSpec = tween(durationMillis = 250))
                } else {
                    // The step is one normal dot minus half a gap; at density 2 with the defaults
                    // this is 12px - 8px = 4px.
                    val toScroll:Float = normalSizePx - spacePx / 2
                    scrollState.animateScrollBy(toScroll, animationSpec = tween(durationMillis = 250))
                }
            }
        }
        // This mirrors the forward effect, scrolling by the negated step when the lower bound
        // changes after a backward move.
        LaunchedEffect(key1 = lowerLimit.intValue) {
            if (pagerState.lastScrolledBackward) {
                val toScroll:Float = normalSizePx - spacePx / 2
                scrollState.animateScrollBy(value = toScroll.toNegative(), animationSpec = tween(durationMillis = 250))
            }
        }
        // Returning to page 0 snaps the row back to its start without animation.
        LaunchedEffect(key1 = currentPageIndex) {
            if (currentPageIndex == 0) {
                scrollState.scrollTo(0)
            }
        }
    }

    // With enabled = false, touch input cannot scroll the row, but the effects above still move
    // scrollState.
    Row(
        modifier = modifier
            .widthIn(max = indicatorMaxWidth)
            .height(normalDotSize)
            .horizontalScroll(scrollState, enabled = false),
        horizontalArrangement = Arrangement.spacedBy(space),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val currentCount = count

        repeat(currentCount) { iteration ->
            val isLastItem = iteration == currentCount - 1

            // Each dot's size depends on its index relative to the current page and the stored
            // window bounds.
            val itemSizeAtPageRow = calculateTargetDotSizeForPageRow(
                currentPageIndex,
                iteration,
                count,
                initialDotCount,
                lowerLimit.intValue,
                upperLimit.intValue
            )

            PageIndicatorView(
                activeDotColor = activeDotColor,
                dotColor = dotColor,
                selectedLength = selectedLength,
                isLastItem = isLastItem,
                normalDotSize = normalDotSize,
                mediumDotSize = mediumDotSize,
                smallDotSize = smallDotSize,
                itemSizeAtPageRow = itemSizeAtPageRow,
                animationDurationInMillis = fillDuration
            )
        }
    }
}
