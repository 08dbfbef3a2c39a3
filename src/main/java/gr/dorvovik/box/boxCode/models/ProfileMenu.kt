/*
 * Mutable row model holding a MenuType, textId and icondId, plus two display flags that default to
 * true.
 */
package gr.dorvovik.box.boxCode.models

data class ProfileMenu(
    var menuType: MenuType = MenuType.DETAILS,
    var textId: Int = 0,
    var icondId: Int = 0,
    var showSeparator: Boolean = true,
    var showArrow: Boolean = true
) {
    enum class MenuType {
        DETAILS
    }
}
