/*
 * Compose modifiers and helpers for spacing, square layout, colour copies and click handling. Each
 * composed modifier keeps its own remembered state per element, so press flags, enabled flags and
 * last click times are not shared between elements. The click modifiers differ in how they gate
 * input: one scales the content while a pointer is down and fires on release, one chooses between
 * a rippled clickable and the library onClick, one gates clicks through a remembered flag, and one
 * throttles clicks by elapsed time.
 */
package gr.dorvovik.box.boxCode.components.utils

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.animation.core.EaseInOutBounce
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import com.valdato.radd.extensions.onClick
import com.valdato.radd.foundations.HexColor

@Composable
fun HorizontalSpace(dp: Dp) = Spacer(Modifier.width(dp))

@Composable
fun VerticalSpace(dp: Dp) = Spacer(Modifier.height(dp))

/**
 * Measures the child with the incoming constraints, then reports a square whose side is the larger
 * dimension and centers the child in it.
 */
fun Modifier.circleLayout(): Modifier {
    return layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        val h = placeable.height
        val w = placeable.width
        // For example, w=100 and h=40 give dimen=100, so the child is placed at x=0, y=30.
        val dimen = maxOf(h, w)

        layout(dimen, dimen) {
            // placeRelative mirrors the x offset in right-to-left layouts.
            placeable.placeRelative(
                x = (dimen - w) / 2,
                y = (dimen - h) / 2
            )
        }
    }
}
/**
 * Each argument left null keeps this instance's value, so a null argument cannot clear a field.
 */
fun HexColor.copy(hexColor: String? = null, alpha: Float? = null): HexColor {
    return HexColor(hexColor ?: this.hexColor, alpha ?: this.alpha)
}
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.scaleEffectClickable(
    pressValue : Float = 0.96f,
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {

    // Whether the element is currently pressed
    val pressMutableState = remember { mutableStateOf(false) }

    // Get the target value depending on state value for animation
    val scale by animateFloatAsState(
        targetValue = if (pressMutableState.value) pressValue else 1f,
        animationSpec = tween(
            durationMillis = 150,    // Animation duration
            easing = EaseInOutBounce
        )
    )

    // Modify the content scale based on the animation scale
    this.scale(scale).pointerInteropFilter {
        // Events other than down, up and cancel, such as moves, leave the press state unchanged.
        // The lambda returns true for every event, even when enabled is false.
        when (it.action) {
            // When pressed mark the state as pressed
            MotionEvent.ACTION_DOWN -> {
                if (enabled) {
                    pressMutableState.value = true
                }
            }

            // When released reset the state and perform the onClick action
            MotionEvent.ACTION_UP -> {
                // onClick runs on any ACTION_UP while enabled, without checking where the pointer
                // was released.
                if (enabled) {
                    pressMutableState.value = false
                    onClick()
                }
            }

            // When the gesture is cancelled reset the state
            MotionEvent.ACTION_CANCEL -> {
                if (enabled) {
                    pressMutableState.value = false
                }
            }
        }
        true // Consume the event
    }
}
fun Modifier.setOnClick(
    withRipple: Boolean = true,
    rippleRadius: Dp = Dp.Unspecified,
    isEnabled: Boolean = true,
    clickAction: () -> Unit,
): Modifier = composed {
    // With a ripple, clickable applies isEnabled itself. The remembered interaction source keeps
    // ripple state across recompositions.
    if (withRipple) {
        this.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(radius = rippleRadius),
            enabled = isEnabled,
            onClick = clickAction,
        )
    } else {
        // Without a ripple, isEnabled is checked here before the click is delivered.
        this.onClick(true) {
            if (isEnabled) {
                clickAction()
            }
        }
    }
}
fun Modifier.setOnSingleClick(
    withRipple: Boolean = true,
    rippleRadius: Dp = Dp.Unspecified,
    isEnabled: Boolean = true,
    clickAction: () -> Unit,
): Modifier = composed {
    // Whether clicks are currently accepted
    val reEnable = remember {
        // Without a key, this initial value is read only on first composition. Later changes to
        // isEnabled reach reEnable only through the effect below.
        mutableStateOf(isEnabled)
    }
    // This scope belongs to the composition and is cancelled when the element leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The effect restarts whenever isEnabled changes, because both keys change with it.
    LaunchedEffect(
        isEnabled,
        remember(isEnabled) { ModifierUtilsSetOnSingleClickClosure1x1x1(isEnabled, reEnable) }
    )
    // Reading reEnable.value here makes any write to it recompose the element and pass the new
    // flag into setOnClick.
    this.setOnClick(
        withRipple = withRipple,
        rippleRadius = rippleRadius,
        isEnabled = reEnable.value,
        clickAction = ModifierUtilsSetOnSingleClickClosure1x2(clickAction, coroutineScope, reEnable)
    )
}

/**
 * A click that fires once per 600 ms, with an optional ripple in rippleColor and an optional
 * haptic tick before onClick runs.
 */
fun Modifier.theOneClick(
    isVibrationEnable: Boolean = false,
    isRippleEnable: Boolean = false,
    rippleColor: Color = Color.Unspecified,
    onClick: () -> Unit,
): Modifier = composed {
    val hapticFeedback = LocalHapticFeedback.current
    // Starts at 0, so the first click passes whenever elapsedRealtime is at least 600 ms.
    val lastClickTime = remember { mutableStateOf(0L) }
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (isRippleEnable) ripple(color = rippleColor) else null,
    ) {
        // elapsedRealtime counts from boot and is not affected by changes to the wall clock.
        val now = SystemClock.elapsedRealtime()
        // lastClickTime changes only on accepted clicks, so dropped clicks do not extend the
        // window. For example, clicks at 1000, 1400 and 1700 ms: 1400 is dropped (400 < 600) and
        // 1700 passes (700 ≥ 600).
        if (now - lastClickTime.value >= 600L) {
            lastClickTime.value = now
            if (isVibrationEnable) {
                // The haptic tick is issued before onClick runs.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            onClick()
        }
    }
}
