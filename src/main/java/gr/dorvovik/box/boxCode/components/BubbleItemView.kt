/*
 * Draws a tutorial bubble: an accent-coloured rounded column holding the item's title and
 * call-to-action, plus a small arrow box anchored from item.x and item.y. BubbleItemView keeps the
 * arrow side in state and composes either BubbleItemTopView or BubbleItemBottomView. Each of these
 * lays out the arrow box and the column in a full-size ConstraintLayout, with the column
 * constrained against the arrow box. After the column is placed, its onGloballyPositioned listener
 * receives the screen size, the offsetX state and shouldMirror; calling shouldMirror flips the
 * stored side, which swaps in the other variant.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.invertedScheme
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.boxCode.utils.toPx

/**
 * Side length of the clipped arrow box in both variants.
 */
internal val boxSize = 24.dp

@Composable
fun BubbleItemBottomView(
    modifier: Modifier = Modifier,
    positionX: Dp,
    positionY: Dp,
    cornerRadius: RADDCorners? = null,
    background: List<RADDColorModel>? = null,
    shouldMirror: () -> Unit,
    content: (@Composable () -> Unit)
) {

    // Horizontal correction of the bubble, updated once it is positioned //
    val offsetX = remember { mutableStateOf(0.dp) }

    // screenWidth is converted with toPx for the listener, while screenHeight stays in dp here
    // because it feeds the arrow constraints rather than the listener.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toPx()
    val screenHeight = configuration.screenHeightDp.dp

    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {

        // One reference for the content column and one for the arrow box, which the column is
        // constrained against.
        val (bubbleContent, floatingHelper) = createRefs()

        // Arrow constraints //
        val arrowAnchorConstraints = remember(screenHeight, positionY, positionX) {
            // Keyed on all three inputs, so the constraint block is rebuilt only when the screen
            // height or the target position changes.
            BubbleItemViewBubbleItemBottomViewClosure1x1x1(screenHeight, positionY, positionX)
        }

        // Helper box that draws the arrow //
        Box(
            modifier = Modifier
                .constrainAs(floatingHelper, arrowAnchorConstraints)
                .rotate(180f)
                .size(boxSize)
                .clip(GenericShape(BubbleItemViewBubbleItemBottomViewClosure1x2))
                .background(
                    neutralScheme.basicAccent.color
                )
        )

        // Ties the column's constraints to the arrow box reference, so the bubble follows wherever
        // the arrow is placed.
        val bubbleContentConstraints = remember(floatingHelper) {
            BubbleItemViewBubbleItemBottomViewClosure1x3x1(floatingHelper)
        }

        // Reading offsetX.value here means any write to it by the listener recomposes this
        // modifier and shifts the column sideways without touching its constraints.
        val bubbleContentModifier = Modifier.constrainAs(bubbleContent, bubbleContentConstraints)
            .offset(offsetX.value)

        // Listener that may shift or mirror the bubble once it is positioned //
        val positionChangedListener = remember(
            screenWidth, shouldMirror
        ) {
            // shouldMirror comes from a remember block in BubbleItemView, so its identity is
            // stable and this listener is not rebuilt on every recomposition.
            BubbleItemViewBubbleItemBottomViewClosure1x4x1(shouldMirror, screenWidth, offsetX)
        }

        // offset comes before onGloballyPositioned in the chain, so the coordinates the listener
        // sees already include the current offsetX shift.
        RADDColumn(
            modifier = bubbleContentModifier.onGloballyPositioned(positionChangedListener),
            background = background,
            cornerRadius = cornerRadius,
            content = {
                content()
            }

        )

    }
}

/**
 * Mirror of BubbleItemBottomView with the arrow unrotated. Its arrow constraints use only the
 * target position, while the listener also receives the screen height in pixels.
 */
@Composable
fun BubbleItemTopView(
    modifier: Modifier = Modifier,
    positionX: Dp,
    positionY: Dp,
    cornerRadius: RADDCorners? = null,
    background: List<RADDColorModel>? = null,
    shouldMirror: () -> Unit,
    content: (@Composable () -> Unit)
) {

    // Horizontal correction of the bubble, updated once it is positioned //
    val offsetX = remember { mutableStateOf(0.dp) }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.toPx()
    // Unlike the bottom variant, the height is converted to pixels because it goes to the
    // listener.
    val screenHeight = configuration.screenHeightDp.toPx()

    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {

        val (bubbleContent, floatingHelper) = createRefs()

        // Arrow constraints //
        val arrowAnchorConstraints = remember(positionY, positionX) {
            BubbleItemViewBubbleItemTopViewClosure1x1x1(
                positionY, positionX
            )
        }

        // Helper box that draws the arrow //
        Box(
            modifier = Modifier
                .constrainAs(floatingHelper, arrowAnchorConstraints)
                .size(boxSize)
                .clip(GenericShape(BubbleItemViewBubbleItemTopViewClosure1x2))
                .background(
                    neutralScheme.basicAccent.color
                )
        )

        // The column is constrained relative to the arrow box here as well.
        val bubbleContentConstraint = remember(floatingHelper) {
            BubbleItemViewBubbleItemTopViewClosure1x3x1(floatingHelper)
        }

        val bubbleContentModifier =
            Modifier.constrainAs(bubbleContent, bubbleContentConstraint).offset(offsetX.value)

        // Listener that may shift or mirror the bubble once it is positioned //
        val positionChangedListener = remember(
            screenHeight, shouldMirror, screenWidth
        ) {
            // This listener also gets screenHeight, so it can react to vertical placement as well
            // as horizontal.
            BubbleItemViewBubbleItemTopViewClosure1x4x1(screenHeight, shouldMirror, screenWidth, offsetX)
        }

        RADDColumn(
            modifier = bubbleContentModifier.onGloballyPositioned(positionChangedListener),
            background = background,
            cornerRadius = cornerRadius,
            content = {
                content()
            }
        )
    }
}

/**
 * Picks the arrow side from remembered state and renders the title and call-to-action inside the
 * matching bubble variant. A tap anywhere on the content calls onPositionIncrease.
 */
@Composable
fun BubbleItemView(
    item: TutorialBubble.BubbleData,
    onPositionIncrease: () -> Unit
) {
    @Composable
    fun getContent() {
        // Width is capped by item.maxWith, and the click handler is remembered per
        // onPositionIncrease so the modifier keeps the same lambda across recompositions.
        RADDColumn(
            modifier = Modifier.widthIn(
                max = item.maxWith
            ).setOnSingleClick(false, clickAction = remember(onPositionIncrease) { { onPositionIncrease() } }),
            padding = RADDPadding(12.dp, 16.dp),
            content = {
                RADDText(
                    text = item.title,
                    style = RADDTextStyles.bodySRegular,
                    color = invertedScheme.basicText
                )

                VerticalSpace(14)

                RADDText(
                    modifier = Modifier.align(Alignment.End).padding(end = 4.dp),
                    text = item.ctaText,
                    style = RADDTextStyles.buttonL,
                    color = invertedScheme.basicText
                )

            }
        )
    }

    // The state is created without keys, so it takes item.arrowPosition only on first composition
    // and later changes to the item's position do not reset it.
    var arrowPositionData by remember {
        mutableStateOf(item.arrowPosition)
    }

    // shouldMirror flips the arrow to the opposite side of the bubble
    if (arrowPositionData == TutorialBubble.BubbleData.Position.TOP) {
        // Switching to BOTTOM removes this branch from composition, so the bottom variant starts
        // with a fresh offsetX of 0.dp.
        BubbleItemTopView(
            positionX = item.x,
            positionY = item.y,
            background = listOf(RADDColorModel(neutralScheme.basicAccent)),
            cornerRadius = RADDCorners(8.dp),
            shouldMirror = remember {
                { arrowPositionData = TutorialBubble.BubbleData.Position.BOTTOM }
            },
            content = { getContent() }
        )
    } else {
        // Any side other than TOP ends up here, and mirroring from here sets the side to TOP.
        BubbleItemBottomView(
            positionX = item.x,
            positionY = item.y,
            background = listOf(RADDColorModel(neutralScheme.basicAccent)),
            cornerRadius = RADDCorners(8.dp),
            shouldMirror = remember {
                { arrowPositionData = TutorialBubble.BubbleData.Position.TOP }
            },
            content = { getContent() }
        )
    }
}
