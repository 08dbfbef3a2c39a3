/*
 * Sealed base type for card management events; its body declares no members.
 */
package gr.dorvovik.box.boxCode.fragments.profile.cards

sealed class CardManagementEvent{

}
