/*
 * Maps each consent category to the exact string kept in TrackerCategory.type; safeGet matches
 * that string case-sensitively and returns General for any unknown input.
 */
package gr.dorvovik.box.boxCode.cookiesConsent.models

enum class TrackerCategoryEnum(val actual: String) {
    General("General"),
    Necessary("necessary"),
    Advertisement("advertisment"),
    Performance("performance");

    companion object {
        fun safeGet(name: String): TrackerCategoryEnum {
            return TrackerCategoryEnum.entries.firstOrNull { it.actual == name } ?: General
        }
    }
}
