/*
 * Null-tolerant and copying extension helpers for lists, arrays, sequences, strings and maps. The
 * safeGet family returns null for a null receiver or an out-of-range index instead of throwing.
 * Most helpers that return an ArrayList build a new one through the toArrayList overloads near the
 * end, so changing the result leaves the receiver alone. The sequence helpers count elements by
 * walking the whole sequence.
 */
package gr.valdato.kmmsharedmodule.base.utils

import kotlin.reflect.KClass
import kotlin.math.ceil

fun <T> List<T?>?.orEmptyList() = this?.toArrayList() ?: arrayListOf()

/**
 * A stored null and an out-of-range index both give null, so callers can't tell them apart; index
 * 3 on a list of size 3 gives null.
 */
fun <T> ArrayList<T?>?.safeGet(index: Int): T? {
    if (this == null || index < 0 || index >= size) return null
    return this.get(index)
}

fun <T> List<T?>?.safeGet(index: Int): T? {
    if (this == null || index < 0 || index >= size) return null
    return this.get(index)
}

fun <T> Array<out T?>?.safeGet(index: Int): T? {
    if (this == null || index < 0 || index >= size) return null
    return this[index]
}

fun String?.safeGet(index: Int): Char? {

    if (this == null || index < 0 || index >= this.length) return null

    return this[index]

}

/**
 * count() walks the whole sequence and elementAt walks it again, so a sequence that can be
 * iterated only once fails on the second pass.
 */
fun <T> Sequence<T?>?.safeGet(index: Int): T? {

    if (this == null || index < 0 || index >= count()) return null

    return this.elementAt(index)

}

/**
 * Drops the null items and the items of type [kClass], then appends [value].
 */
fun <T : Any> List<T?>.replaceWith(value: T?, kClass: KClass<out T>): ArrayList<T?> {
    // isInstance also matches subclasses of kClass; [A, null, B] with A's class and value C gives
    // [B, C], and a null value is still appended.
    val itemsToKeep = filter {
        it != null && !kClass.isInstance(it)
    }
    return itemsToKeep.toArrayList().apply { add(value) }
}

fun <T> ArrayList<T>.clearAndAddAll(newCollection: Collection<T>) {
    clear()
    addAll(newCollection)
}

fun <T> MutableList<T>.clearAndAddAll(newCollection: Collection<T>) {
    clear()
    addAll(newCollection)
}

fun <T> List<T>.areEqual(other: List<T>, condition: (first: T, second: T) -> Boolean): Boolean {
    if (size != other.size) return false
    for (i in indices) {
        if (!condition(get(i), other[i])) return false
    }
    return true
}

fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    return indexOfFirst(predicate).takeIf { it != -1 }
}

fun <T, R> Iterable<T>.mapToList(transform: (T) -> R): ArrayList<R> {
    return ArrayList(map(transform))
}

fun <T> List<T>.ifEmptyReturnNull(): ArrayList<T>? {
    return if (isEmpty()) null else toArrayList()
}

/**
 * takeLast throws for a negative n, and then the whole list is copied; an n above size already
 * returns everything.
 */
fun <T> List<T>.takeLastSafe(n: Int): ArrayList<T> {
    return try {
        takeLast(n).toArrayList()
    } catch (ignore: Exception) {
        toArrayList()
    }
}

fun <T> Sequence<T>?.isEmpty(): Boolean {
    return this == null || count() == 0
}

fun <T> Sequence<T>?.isNotEmpty(): Boolean {
    return this != null && count() != 0
}

fun <T> Sequence<T>?.toArrayList() : ArrayList<T>?{
    return this?.toCollection(ArrayList())
}

/**
 * A later pair overwrites an earlier pair with the same key: [(a,1),(a,2)] gives {a=2}.
 */
fun <K, V> List<Pair<K, V>>.toHashMap(): HashMap<K, V> {
    val map: HashMap<K, V> = HashMap()
    forEach {
        map[it.first] = it.second
    }
    return map
}

fun <K, V> HashMap<K, V>?.orEmptyHashMap(): HashMap<K, V> {
    return this ?: HashMap()
}

fun Collection<Double>.calculateAvgSafe(): Double {
    // The guard avoids 0.0/0, which is NaN; [1.0, 2.0] gives 1.5.
    if (isEmpty()) return 0.0
    return this.sum().div(this.size)
}

fun <T> compareByDescending(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    return Comparator { a, b ->
        compareValuesBy(b, a, *selectors)
    }
}

fun <T : Any> List<T>?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

fun <T : Any> List<T?>.separateIntoBuckets(numberOfBuckets: Int): List<List<T?>> {

    // Each bucket takes ceil(size / numberOfBuckets) items in order: size 10 with 3 buckets gives
    // sizes 4, 4, 2, and size 5 with 4 buckets gives 2, 2, 1, 0.
    val bucketSize: Int = ceil(size.toFloat() / numberOfBuckets.toFloat()).toInt()

    val buckets: MutableList<MutableList<T?>> = ArrayList(numberOfBuckets)

    for (i in 0 until numberOfBuckets) {
        buckets.add(mutableListOf())
    }

    var offset = 0

    for (i in 0 until numberOfBuckets) {

        val bucket = buckets[i]

        for (j in 0 until bucketSize) {

            if (offset < size) {
                bucket.add(
                    get(offset++)
                )
            }

        }

    }

    // Empty trailing buckets are dropped, so fewer than numberOfBuckets lists can come back.
    return buckets.filter { it.isNotEmpty() }.toArrayList()

}
