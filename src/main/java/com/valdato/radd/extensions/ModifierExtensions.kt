/*
 * Adds a click handler with an optional ripple. composed gives each element that uses it its own
 * remembered interaction source, because remember cannot run in a plain modifier factory.
 */
package com.valdato.radd.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Makes the element clickable, with a ripple unless withoutRipple is set.
 */
fun Modifier.onClick(
    withoutRipple: Boolean = false,
    action: () -> Unit,
): Modifier = composed {
    // A null indication draws no press feedback at all, but the click still works.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (withoutRipple) null else ripple(),
        onClick = action,
    )
}
