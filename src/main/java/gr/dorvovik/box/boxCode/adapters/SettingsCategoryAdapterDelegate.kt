/*
 * Receives the settings category a user tapped in SettingsCategoryAdapterAdapter.
 */
package gr.dorvovik.box.boxCode.adapters

import gr.dorvovik.box.boxCode.models.SettingsCategoryItem

interface SettingsCategoryAdapterDelegate {

    fun onCategoryClick(categoryItem: SettingsCategoryItem)

}
