/*
 * Renders a full-width checkout row with a title and a switch, an optional animated subtitle below
 * them, and a separator at the bottom. Toggling the switch reports the new state through
 * onCheckedChange. Tapping the row is wired to onClick, which is optional. isChangeable decides
 * whether the switch is enabled.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valdato.radd.neutralScheme
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.containers.RADDRow
import com.valdato.radd.extensions.VerticalSpace
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.tokens.RADDTextStyles

import gr.dorvovik.box.boxCode.components.BoxSeparatorView
import gr.dorvovik.box.boxCode.components.utils.setOnSingleClick

@Composable
fun CheckoutSwitchWithDataView(
    title: String,
    @Suppress("ComposeParameterOrder") subtitle: String?,
    isChecked: Boolean,
    isChangeable: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null

) {
    // The click wrapper is remembered with onClick as its key, so it is rebuilt only when that
    // callback changes. Whether onClick is non-null is passed along as the first argument.
    RADDColumn(
        modifier = Modifier.fillMaxWidth().setOnSingleClick(onClick != null, clickAction = remember(onClick) { { onClick?.invoke() } }),
        padding = RADDPadding(
            all = 16.dp
        )
    ) {
        RADDRow(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take the leftover width, which keeps the switch at the
            // end.
            RADDText(
                modifier = Modifier.weight(1f).padding(end = 4.dp),
                text = title,
                style = RADDTextStyles.subtitleL,
                color = neutralScheme.basicText
            )
            // This row never shows the switch as loading.
            BoxSwitchView(
                isChecked = isChecked,
                isLoading = false,
                isEnabled = isChangeable,
                onCheckedChange = onCheckedChange
            )
        }
        AnimatedVisibility(visible = subtitle != null) {
            RADDColumn {
                // orEmpty gives the text a non-null value. An empty string is also what shows
                // while the block animates out after subtitle becomes null.
                RADDText(
                    modifier = Modifier.fillMaxWidth(),
                    text = subtitle.orEmpty(),
                    style = RADDTextStyles.bodySRegular,
                    color = neutralScheme.basicText
                )
                12.VerticalSpace()
            }
        }
        // This spacing is always added, so there are 16dp below a shown subtitle and 4dp
        // otherwise.
        4.VerticalSpace()
        BoxSeparatorView()
    }
 }
