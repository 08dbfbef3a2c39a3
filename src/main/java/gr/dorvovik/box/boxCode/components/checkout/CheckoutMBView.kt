/*
 * Two optional lines in a padded column: a subtitle-style heading and a recessive description.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.atoms.RADDText
import com.valdato.radd.containers.RADDColumn
import com.valdato.radd.foundations.RADDPadding
import com.valdato.radd.neutralScheme
import com.valdato.radd.tokens.RADDTextStyles

/**
 * The checkout's megabytes reward section: its title and description.
 */
@Composable
fun CheckoutMBView(
    title: String?,
    description: String?
) {
    // 8dp of vertical padding, tighter than the 16dp used by the address and time rows.
    RADDColumn(
        modifier = Modifier.fillMaxWidth(),
        padding = RADDPadding(horizontal = 16.dp, vertical = 8.dp),
        gap = 4.dp,
    ) {
        // Each line is skipped when null; with both null, only the empty padded column remains.
        title?.let { RADDText(text = it, style = RADDTextStyles.subtitleL, color = neutralScheme.basicText) }
        description?.let { RADDText(text = it, style = RADDTextStyles.bodySRegular, color = neutralScheme.basicTextRecessive) }
    }
}
