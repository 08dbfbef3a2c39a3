/*
 * Stateless switch composable. It draws either a Material3 Switch bound to isChecked or, while
 * loading, a small spinner in a box the size of a switch.
 */
package gr.dorvovik.box.boxCode.components.checkout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valdato.radd.neutralScheme

/**
 * The app's switch. It shows isChecked and only reports taps (the new state comes back through
 * isChecked); while loading it shows a progress ring instead and takes no taps.
 */
@Composable
fun BoxSwitchView(
    isChecked: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    if (isLoading) {
        // 52 by 32dp matches the Material3 switch size, so swapping in the spinner does not shift
        // the surrounding layout.
        Box(modifier = Modifier.size(width = 52.dp, height = 32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp,
                color = neutralScheme.basicAccent.color
            )
        }
    } else {
        // If the caller does not update isChecked after onCheckedChange, the switch springs back
        // to its old position. Only the enabled-state colours are set here, so isEnabled false
        // falls back to the default disabled colours.
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            enabled = isEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = neutralScheme.basicBackground.color,
                checkedTrackColor = neutralScheme.basicAccent.color,
                uncheckedThumbColor = neutralScheme.basicBackground.color,
                uncheckedTrackColor = neutralScheme.shadesNeutralShades400.color,
                uncheckedBorderColor = neutralScheme.shadesNeutralShades400.color,
            )
        )
    }
}
