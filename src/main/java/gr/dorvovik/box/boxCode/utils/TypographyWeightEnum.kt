/*
 * Maps weight names from configuration text to constants, and maps each constant by name to the
 * font helpers' enum. That second mapping throws IllegalArgumentException when the other enum has
 * no constant with the same name.
 */
package gr.dorvovik.box.boxCode.utils

import gr.dorvovik.box.boxCode.models.enums.TypographyWeights

/**
 * The font weights of the app's typeface, by the names the configuration texts use.
 */
enum class TypographyWeightEnum(val value: String) {
    /**
     * Each value is the constant name with a lowercase first letter, so "BoldItalic" and
     * "bolditalic" both give BoldItalic; "semibold" gives Regular.
     */
    Light("light"),
    LightItalic("lightItalic"),
    Regular("regular"),
    Medium("medium"),
    MediumItalic("mediumItalic"),
    Bold("bold"),
    BoldItalic("boldItalic");

    companion object {
        /**
         * The weight a configuration names ("bold", "mediumItalic", ...), in any letter case;
         * an unknown name is Regular.
         */
        fun fromString(value: String): TypographyWeightEnum =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Regular
    }
}

// The same weight in the font helpers' enum, matched by name
fun TypographyWeightEnum.toTypographyWeights(): TypographyWeights = TypographyWeights.valueOf(name)
