/*
 * NFD decomposition splits accented letters into a base letter plus combining marks, which the
 * regex then removes before trimming.
 */
package gr.valdato.kmmsharedmodule.utils

import java.text.Normalizer

fun String.removeLanguageAccentMarks(): String {
    val normalized: String = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = "\\p{Mn}+".toRegex()
    return normalized.replace(pattern, "").trim()
}
