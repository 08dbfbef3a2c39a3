// Stand-in for Realm Kotlin's RealmClassKind (io.realm.kotlin.schema).
package io.realm.kotlin.schema

/**
 * Lacks Realm's ASYMMETRIC kind.
 */
enum class RealmClassKind {
    STANDARD,
    EMBEDDED
}
