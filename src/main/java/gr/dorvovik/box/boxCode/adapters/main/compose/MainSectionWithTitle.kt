/*
 * Draws a vertical section made of a header row, a gap and then the caller's content. The header
 * row can hold a one-line title and a tappable info icon. The 12 dp gap is added only when the
 * title is non-empty or the icon is shown, so a section with neither starts straight at its
 * content.
 */
package gr.dorvovik.box.boxCode.adapters.main.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDImage
import com.valdato.radd.atoms.RADDImageModel
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick
import gr.dorvovik.box.R
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty

@Composable
fun MainSectionWithTitle(
    modifier: Modifier = Modifier,
    title: String? = null,
    showInfoIcon: Boolean = false,
    onInfoClicked: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the title fill the free width and push the icon to the end; a long
            // title is cut to one line with an ellipsis.
            if (title.isNotNullOrEmpty()) {
                RADDText(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = RADDTextStyles.titleM,
                    color = neutralScheme.basicText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (showInfoIcon) {
                RADDImage(model = RADDImageModel(R.drawable.sdk_info_icon),
                    tint = neutralScheme.basicText.color,
                    modifier = Modifier.setOnSingleClick {
                        // The callback is optional, so with showInfoIcon true and no callback a
                        // tap does nothing.
                        onInfoClicked?.invoke()
                    },
                    width = 24.dp,
                    height = 24.dp
                )
            }
        }
        // A null title with showInfoIcon false gives no gap.
        if (title.isNotNullOrEmpty() || showInfoIcon) {
            12.VerticalSpace()
        }
        content()
    }
}
