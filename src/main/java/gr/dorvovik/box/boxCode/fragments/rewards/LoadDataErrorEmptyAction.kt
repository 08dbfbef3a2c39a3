/*
 * No-op lambda that LoadDataErrorAction passes as handleError's callback.
 */
package gr.dorvovik.box.boxCode.fragments.rewards

val LoadDataErrorEmptyAction = {}
