/*
 * Declares an empty navigation delegate interface that requires no members, so any class can
 * implement it.
 */
package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

interface NavigationDelegate {

}
