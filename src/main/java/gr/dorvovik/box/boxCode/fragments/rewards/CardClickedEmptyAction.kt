/*
 * No-op lambda of type () -> Unit for card clicks that need no action.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

val CardClickedEmptyAction = {}
