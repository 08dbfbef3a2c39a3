/*
 * Wraps content in a RADDBox and lays a thin shadow strip over it once the given lazy list has
 * scrolled. Styling parameters pass to RADDBox unchanged. Inside the box, a derived flag watches
 * the list's first visible item scroll offset, and ShadowView draws the strip only while that flag
 * is true. Because the strip is a child of the same box, contentAlignment places it too. With the
 * default TopStart, it sits along the top edge.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.valdato.radd.containers.RADDBox
import com.valdato.radd.foundations.HexColor
import com.valdato.radd.foundations.RADDColorModel
import com.valdato.radd.foundations.RADDCorners
import com.valdato.radd.foundations.RADDPadding

@Composable
fun RADDBoxWithShadow(
    state: LazyListState,
    modifier: Modifier = Modifier,
    background: List<RADDColorModel>? = null,
    padding: RADDPadding = RADDPadding(),
    cornerRadius: RADDCorners = RADDCorners(),
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {
    RADDBox(
        modifier = modifier,
        background = background,
        padding = padding,
        cornerRadius = cornerRadius,
        contentAlignment = contentAlignment
    ) {
        // The shadow is shown once the list has scrolled away from its top
        val shouldAppear by remember {
            // derivedStateOf re-notifies readers only when the Boolean flips, not on every
            // scrolled pixel. For example, offsets 12 and 40 both give true, so scrolling between
            // them triggers no recomposition.
            derivedStateOf { state.firstVisibleItemScrollOffset > 0 }
        }
        content()
        // Emitted after content so the box draws it above the content.
        ShadowView(shouldAppear)
    }
}

@Composable
fun ShadowView(shouldAppear: Boolean){
    // When false, nothing is emitted, so the strip takes no space.
    if (shouldAppear) {
        // The 0.5.dp full-width box is only a carrier for the 8.dp shadow. Its rounded bottom
        // corners shape the shadow's lower edge.
        Box(
            modifier = Modifier.shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(
                    bottomEnd = 4.dp,
                    bottomStart = 4.dp
                ),
                ambientColor = HexColor(hex = "#2E0E49").color,
                spotColor = HexColor(hex = "#2E0E49").color
            )
                .fillMaxWidth()
                .height(0.5.dp)
        )
    }
}
