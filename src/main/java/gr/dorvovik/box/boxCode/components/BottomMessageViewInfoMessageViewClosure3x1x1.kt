/*
 * Returns the animatable's current float on each call, giving a lazily read, live progress value.
 */
package gr.dorvovik.box.boxCode.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal class BottomMessageViewInfoMessageViewClosure3x1x1(
    private val progress: Animatable<Float, AnimationVector1D>,
) : () -> Float {
    override fun invoke(): Float = progress.value
}
