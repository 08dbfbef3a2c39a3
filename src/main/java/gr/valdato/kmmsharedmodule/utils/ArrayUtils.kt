/*
 * Extension helpers for lists and collections: element-wise comparison, safe averaging and
 * indexing, a reversed comparator, splitting into buckets, and conversion to ArrayList or HashMap.
 */
package gr.valdato.kmmsharedmodule.utils

import kotlin.math.ceil

fun <T> List<T>.areEqual(other: List<T>, condition: (T, T) -> Boolean) : Boolean {
    // Lists of different sizes are never equal; otherwise condition is checked pair by pair at the
    // same index, and the first failing pair ends the check.
    if (this.size != other.size) {
        return false
    }

    this.indices.forEach {
        if(condition(this[it], other[it]).not()) {
            return false
        }
    }
    return true
}

internal fun Collection<Double>.calculateAvgSafe(): Double {
    // An empty collection averages to 0.0 instead of dividing by zero and producing NaN.
    return if (this.isEmpty()) 0.0 else sum()/this.size
}

internal fun <T> ArrayList<T>.clearAndAddAll(newCollection: Collection<T>) {
    clear()
    addAll(newCollection)
}

internal fun <T> compareByDescending(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    // The parameters are declared as b, a but passed on as a, b, which reverses the selectors'
    // natural order.
    return Comparator { b, a ->
        compareValuesBy(a, b, *selectors)
    }
}

internal fun <T> ArrayList<T>?.safeGet(index: Int): T? {
    return if (this != null && index in indices) {
        get(index)
    } else {
        null
    }
}

internal fun <T> List<T>.separateIntoBuckets(numberOfBuckets: Int): List<List<T>> {
    // Bucket capacity is rounded up, so 5 items into 3 buckets gives a capacity of 2 and fills
    // them as 2, 2, 1.
    val itemsInEachBucket = ceil((size.toFloat() / numberOfBuckets)).toInt()
    val buckets: MutableList<ArrayList<T>> = ArrayList(numberOfBuckets)
    (0 until numberOfBuckets).forEach { _ ->
        buckets.add(ArrayList())
    }

    var currIndex = 0
    (0 until numberOfBuckets).forEach { bucketIndex ->
         (0 until itemsInEachBucket).forEach { _ ->
             if (currIndex < size) {
                 buckets[bucketIndex].add(this[currIndex])
                 currIndex++
             }
         }
    }
    // Buckets left unfilled are dropped, so 4 items into 3 buckets (capacity 2) returns only 2
    // buckets.
    return ArrayList(buckets.filter { it.isNotEmpty() })
}

internal fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

internal fun <K,V> List<Pair<K, V>>.toHashMap(): HashMap<K, V> {
    // A later pair with an already seen key overwrites the earlier value.
    return HashMap<K,V>().apply {
        this@toHashMap.forEach { pair ->
            put(pair.first, pair.second)
        }
    }
}

internal fun <T> MutableList<T>.clearAndAddAll(newCollection: Collection<T>) {
    clear()
    addAll(newCollection)
}

internal fun <T> List<T>?.safeGet(index: Int): T? {
    return if (this != null && index in indices) {
        get(index)
    } else {
        null
    }
}
