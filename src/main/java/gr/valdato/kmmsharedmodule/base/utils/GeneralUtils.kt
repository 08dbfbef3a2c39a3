/*
 * Small generic helpers: a pass-through that keeps a value only when a flag is true, and a
 * dot-separated version comparison returning -1, 0 or 1.
 */
package gr.valdato.kmmsharedmodule.base.utils

fun <T> T.getOrNull(hasTerms: Boolean): T? =
    if (hasTerms) this else null

fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {
    var res = 0
    val oldNumbers: Array<String> = oldVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val newNumbers: Array<String> = newVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val maxIndex = oldNumbers.size.coerceAtMost(newNumbers.size)
    for (i in 0 until maxIndex) {
        // Non-numeric parts count as 0, so "1.a" equals "1.0".
        val oldVal = oldNumbers[i].toIntOrNull() ?: 0
        val newVal = newNumbers[i].toIntOrNull() ?: 0
        res = when {
            oldVal < newVal -> -1
            oldVal > newVal -> 1
            else -> 0
        }
        if (res != 0) break
    }
    // If the shared parts match, the longer version wins, so "1.2" against "1.2.0" gives -1.
    if (res == 0 && oldNumbers.size != newNumbers.size) {
        res = if (oldNumbers.size > newNumbers.size) 1 else -1
    }
    return res
}
