// Stand-in for Realm Kotlin's UpdatePolicy (io.realm.kotlin).
package io.realm.kotlin

/**
 * What copyToRealm does when an object with the same primary key is already stored:
 * ERROR throws, ALL overwrites every stored property with the given object's.
 */
enum class UpdatePolicy {
    ERROR,
    ALL
}
