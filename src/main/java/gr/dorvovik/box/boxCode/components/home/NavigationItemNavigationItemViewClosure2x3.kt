/*
 * Pins its element to the parent's top and centers it horizontally, leaving width and height at
 * their default sizing.
 */
package gr.dorvovik.box.boxCode.components.home

import androidx.constraintlayout.compose.ConstrainScope

internal object NavigationItemNavigationItemViewClosure2x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
