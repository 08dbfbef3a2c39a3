@file:JvmName("CollectionUtilsKt")

package gr.dorvovik.box.boxCode.utils

import timber.log.Timber

/**
 * Extension used to easily clear and add all at a readable manner.
 * */
fun <T> MutableList<T>.clearAndAddAll(
    newCollection: List<T>
) {
    clear()
    addAll(newCollection)
}

/**
 * False for a null or empty collection, and for any position outside 0 until size. Example: size 3
 * accepts 0, 1 and 2.
 */
fun Collection<*>?.isValidPosition(
    position: Int
): Boolean =
    this?.let {
        return@let if (!isNullOrEmpty() && position in 0 until it.size)
            true
        else
            false
    } ?: false


/**
 * Removes only the first item that matches. No match, or an exception in the predicate, is logged
 * and not rethrown.
 */
fun <T> MutableList<T>?.remove(predicate: (T) -> Boolean) {
    if (this == null)
        return
    try {
        var itemToRemoveIndex: Int? = null
        for ((index, item) in this.withIndex()) {
            val isTargetItem = predicate.invoke(item)
            if (isTargetItem) {
                itemToRemoveIndex = index
                break
            } else {
                continue
            }
        }
        // No match leaves index -1, whose removal fails and is logged below
        this.removeAt(itemToRemoveIndex ?: -1)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * A new ArrayList holding the elements in iteration order.
 */
fun <T> Iterable<T>.toArrayList(): ArrayList<T> = if (this is Collection<T>) ArrayList(this) else ArrayList<T>().also { list -> forEach { list.add(it) } }
