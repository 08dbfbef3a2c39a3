/*
 * Looks up the store flavour from its one-letter code.
 */
package gr.valdato.kmmsharedmodule.utils.versions

/**
 * The store build a host app comes from, by its one-letter flavour code.
 */
enum class KmmBuildFlavorEnum(val code: String) {
    PLAY_STORE("P"),
    HUAWEI_STORE("H");

    /**
     * The match is exact and case-sensitive, so lower case, unknown and null codes all give null.
     */
    companion object {
        /**
         * The flavour with this code, or null for an unknown code.
         */
        fun getKmmBuildFlavorEnum(code: String?): KmmBuildFlavorEnum? = entries.firstOrNull { it.code == code }
    }
}
