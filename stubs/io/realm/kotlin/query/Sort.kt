// Stand-in for Realm Kotlin's Sort (io.realm.kotlin.query).
package io.realm.kotlin.query

enum class Sort {
    ASCENDING,
    DESCENDING
}
