/*
 * Each sorting method is tied to the backend string it is read from.
 */
package gr.valdato.kmmsharedmodule.db.models

/**
 * How the shops of a section are ordered: as the backend lists them, or shuffled.
 */
enum class SectionSortingMethodEnum(val value: String) {
    DEFAULT("default"),
    RANDOM("random");

    companion object {
        /**
         * A null or unmatched string, such as an unknown backend value, falls back to DEFAULT.
         */
        fun getSectionSortingMethodEnum(value: String?): SectionSortingMethodEnum =
            entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
