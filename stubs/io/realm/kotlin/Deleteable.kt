// Stand-in for Realm Kotlin (io.realm.kotlin): what MutableRealm.delete takes.
package io.realm.kotlin

/**
 * A stored object, a list of stored objects, results or a query: MutableRealm.delete removes it.
 */
interface Deleteable
