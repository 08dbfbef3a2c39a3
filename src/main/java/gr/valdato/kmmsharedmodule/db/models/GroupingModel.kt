/*
 * A stored grouping keyed by its name. Its texts and colors are dictionaries looked up by the
 * enums' nameText keys.
 */
package gr.valdato.kmmsharedmodule.db.models

import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A named grouping of products (shown as a tag on them): its texts and colors by key, and when and where it
 * applies (filter and sorting).
 */
open class GroupingModel : RealmObject {
    @PrimaryKey
    var name: String = ""
    var texts: RealmDictionary<String> = realmDictionaryOf()
    var colors: RealmDictionary<String> = realmDictionaryOf()
    var generalFilterModel: GeneralFilterModel? = null
    var generalSortingModel: GeneralSortingModel? = null

    /**
     * Null when the dictionary has no entry for the key.
     */
    fun getText(key: KmmTextKeysEnum): String? = texts[key.nameText]

    /**
     * Picks the dark or light key. For example, isDarkMode = true reads the ForegroundTagDark
     * entry, which is null when absent.
     */
    fun getForegroundTagColor(isDarkMode: Boolean): String? =
        colors[if (isDarkMode) KmmColorsKeysEnum.ForegroundTagDark.nameText else KmmColorsKeysEnum.ForegroundTagLight.nameText]

    fun getBackgroundTagColor(isDarkMode: Boolean): String? =
        colors[if (isDarkMode) KmmColorsKeysEnum.BackgroundTagDark.nameText else KmmColorsKeysEnum.BackgroundTagLight.nameText]
}
