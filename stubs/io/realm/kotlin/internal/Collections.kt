// Stand-in for Realm Kotlin (io.realm.kotlin): the lists and dictionaries of the in-memory realm.
package io.realm.kotlin.internal

import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList

/**
 * A RealmList. [owner] is the stored object holding it, or null while it is unmanaged; elements
 * added to a managed list are stored in the owner's realm (inside a write only).
 */
internal class RealmListImpl<E>(internal var owner: ObjectState? = null) : AbstractMutableList<E>(), RealmList<E> {
    internal val items = ArrayList<E>()

    override val size: Int get() = items.size

    /**
     * Reading a managed list here never checks that its owner is still valid, unlike Realm Kotlin,
     * which throws an IllegalStateException when a list of a deleted object or a closed realm is
     * read.
     */
    override fun get(index: Int): E = items[index]

    override fun add(index: Int, element: E) {
        items.add(index, store(element))
    }

    override fun set(index: Int, element: E): E = items.set(index, store(element))

    override fun removeAt(index: Int): E {
        owner?.checkWritable()
        return items.removeAt(index)
    }

    private fun store(element: E): E {
        val owner = owner ?: return element
        owner.checkWritable()
        return owner.store.importValue(element, owner) as E
    }
}

/** A RealmDictionary; managed the same way as [RealmListImpl]. */
internal class RealmDictionaryImpl<V>(internal var owner: ObjectState? = null) : AbstractMutableMap<String, V>(), RealmDictionary<V> {
    internal val map = LinkedHashMap<String, V>()

    override val entries: MutableSet<MutableMap.MutableEntry<String, V>> get() = map.entries

    override fun put(key: String, value: V): V? {
        val owner = owner ?: return map.put(key, value)
        owner.checkWritable()
        @Suppress("UNCHECKED_CAST")
        return map.put(key, owner.store.importValue(value, owner) as V)
    }

    override fun remove(key: String): V? {
        owner?.checkWritable()
        return map.remove(key)
    }

    override fun clear() {
        owner?.checkWritable()
        map.clear()
    }
}
