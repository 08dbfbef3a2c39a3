/*
 * No-op lambda of type () -> Unit for filter card clicks needing no action.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

val CardClickedEmptyFilterAction = {}
