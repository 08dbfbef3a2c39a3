/*
 * Settings entry with a type name and a title, where only isSelected can change after
 * construction.
 */
package gr.dorvovik.box.boxCode.models

data class SettingsCategoryItem(
    val itemTypeName: String,
    val title: String,
    val subtitle: String? = null,
    val showSeparator: Boolean = true,
    var isSelected: Boolean = false
)
